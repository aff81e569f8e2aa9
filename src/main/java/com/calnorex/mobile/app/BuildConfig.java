package com.calnorex.mobile.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.calnorex.mobile.app.CalnoRexMobile";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "calnorex";
  public static final int VERSION_CODE = 390;
  public static final String VERSION_NAME = "2.8.0-RC21";
  public static final boolean IS_NEW_ARCHITECTURE_ENABLED = false;
  public static final boolean IS_HERMES_ENABLED = true;
}
