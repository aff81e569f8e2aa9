/*
 * Fills a launch Bundle with twenty color strings, one light and one dark value for each of ten
 * theme roles. loadColors reads two optional properties assets, one per mode, each holding the ten
 * unsuffixed role keys. It copies each value under the matching Light or Dark key. When an asset
 * cannot be opened or parsed, that whole mode falls back to the hard-coded defaults built by the
 * two factory methods. The two modes are resolved independently, so one file can load while the
 * other falls back.
 */
package com.calnorex.mobile.app.theme;

import android.content.Context;
import android.os.Bundle;

import java.io.InputStream;
import java.util.Properties;

import javax.annotation.Nullable;

/**
 * Instances serve only as holders for a full default palette. The private fields are read only
 * inside this class, by loadColors when a properties asset is unavailable.
 */
public class PrimaryColors {

  private String primary;
  private String background;
  private String onBackground;
  private String onSurface;
  private String onPrimaryContainer;
  private String primaryContainer;
  private String primaryVariant1;
  private String primaryVariant2;
  private String primaryVariant3;
  private String primaryVariant4;

  // Define color keys
  private static final String PRIMARY_LIGHT = "primaryLight";
  private static final String PRIMARY_DARK = "primaryDark";
  private static final String ON_PRIMARY_CONTAINER_LIGHT = "onPrimaryContainerLight";
  private static final String ON_PRIMARY_CONTAINER_DARK = "onPrimaryContainerDark";
  private static final String PRIMARY_CONTAINER_LIGHT = "primaryContainerLight";
  private static final String PRIMARY_CONTAINER_DARK = "primaryContainerDark";
  private static final String PRIMARY_VARIANT_1_LIGHT = "primaryVariant1Light";
  private static final String PRIMARY_VARIANT_1_DARK = "primaryVariant1Dark";
  private static final String PRIMARY_VARIANT_2_LIGHT = "primaryVariant2Light";
  private static final String PRIMARY_VARIANT_2_DARK = "primaryVariant2Dark";
  private static final String PRIMARY_VARIANT_3_LIGHT = "primaryVariant3Light";
  private static final String PRIMARY_VARIANT_3_DARK = "primaryVariant3Dark";
  private static final String PRIMARY_VARIANT_4_LIGHT = "primaryVariant4Light";
  private static final String PRIMARY_VARIANT_4_DARK = "primaryVariant4Dark";
  private static final String BACKGROUND_LIGHT = "backgroundLight";
  private static final String BACKGROUND_DARK = "backgroundDark";
  private static final String ON_BACKGROUND_LIGHT = "onBackgroundLight";
  private static final String ON_BACKGROUND_DARK = "onBackgroundDark";
  private static final String ON_SURFACE_LIGHT = "onSurfaceLight";
  private static final String ON_SURFACE_DARK = "onSurfaceDark";
    /**
     * Unsuffixed key read from the properties files, like the block below, whereas the Light and
     * Dark constants above are the Bundle keys that get written.
     */
    private static final String ON_SURFACE="onSurface";


  /**
   * Properties-file keys: the same name is looked up in both the light and the dark asset, and
   * only the Bundle key that receives the result differs.
   */
  private static final String PRIMARY = "primary";
  private static final String ON_BACKGROUND = "onBackground";
  private static final String ON_PRIMARY_CONTAINER = "onPrimaryContainer";
  private static final String PRIMARY_CONTAINER = "primaryContainer";
  private static final String PRIMARY_VARIANT_1 = "primaryVariant1";
  private static final String PRIMARY_VARIANT_2 = "primaryVariant2";

  private static final String PRIMARY_VARIANT_3 = "primaryVariant3";
  private static final String PRIMARY_VARIANT_4 = "primaryVariant4";
  private static final String BACKGROUND = "background";

  /**
   * Builds the fallback light palette. Every one of the ten fields is set, so no Bundle entry
   * taken from these defaults is null.
   */
  private static PrimaryColors defaultLightColors() {
    PrimaryColors defaultColors= new PrimaryColors();
    defaultColors.primary="#1BADFF";
    defaultColors.onPrimaryContainer="#168ACC";
    defaultColors.primaryContainer="#E7F6FF";
    defaultColors.primaryVariant1="#C6EAFF";
    defaultColors.primaryVariant2="#A4DEFF";
    defaultColors.primaryVariant3="#82D2FF";
    defaultColors.primaryVariant4="#5FC6FF";
    defaultColors.background="#FFFFFF";
    defaultColors.onBackground="#1F1F1F";
    defaultColors.onSurface="#042859";
    return defaultColors;
  }

  /**
   * The dark fallback matches the light one except that background and onBackground swap their two
   * values.
   */
  private static PrimaryColors defaultDarkColors() {
    PrimaryColors defaultColors= new PrimaryColors();
    defaultColors.primary="#1BADFF";
    defaultColors.onPrimaryContainer="#168ACC";
    defaultColors.primaryContainer="#E7F6FF";
    defaultColors.primaryVariant1="#C6EAFF";
    defaultColors.primaryVariant2="#A4DEFF";
    defaultColors.primaryVariant3="#82D2FF";
    defaultColors.primaryVariant4="#5FC6FF";
    defaultColors.background="#1F1F1F";
    defaultColors.onBackground="#FFFFFF";
    defaultColors.onSurface="#042859";
    return defaultColors;
  }

  /**
   * Each role follows one pattern. For example, if the light asset loaded and contains primary,
   * its value is stored under primaryLight. If that asset failed to load, the default light
   * primary is stored instead. A file that loads but lacks a key yields null from getProperty, and
   * that null is stored as is, because defaults apply only per whole file. Existing Bundle entries
   * with these keys are overwritten.
   */
  public static void loadColors(Bundle runProps, Context context) {

    // Both assets are read on every call, with no caching, so changes to the asset files take
    // effect on the next call.
    Properties lightProperties=loadLightColorsProperties(context);
    Properties darkProperties=loadDarkColorsProperties(context);

    // Both default palettes are built whether or not they end up being used.
    PrimaryColors defaultLightColors=defaultLightColors();
    PrimaryColors defaultDarkColors=defaultDarkColors();
    // Retrieve primary colors from properties or default values
    runProps.putString(PRIMARY_LIGHT, lightProperties != null ? lightProperties.getProperty(PRIMARY) : defaultLightColors.primary);
    runProps.putString(PRIMARY_DARK, darkProperties != null ? darkProperties.getProperty(PRIMARY) : defaultDarkColors.primary);
    runProps.putString(ON_PRIMARY_CONTAINER_LIGHT, lightProperties != null ? lightProperties.getProperty(ON_PRIMARY_CONTAINER) : defaultLightColors.onPrimaryContainer);
    runProps.putString(ON_PRIMARY_CONTAINER_DARK, darkProperties != null ? darkProperties.getProperty(ON_PRIMARY_CONTAINER) : defaultDarkColors.onPrimaryContainer);
    runProps.putString(PRIMARY_CONTAINER_LIGHT, lightProperties != null ? lightProperties.getProperty(PRIMARY_CONTAINER) : defaultLightColors.primaryContainer);
    runProps.putString(PRIMARY_CONTAINER_DARK, darkProperties != null ? darkProperties.getProperty(PRIMARY_CONTAINER) : defaultDarkColors.primaryContainer);
    runProps.putString(PRIMARY_VARIANT_1_LIGHT, lightProperties != null ? lightProperties.getProperty(PRIMARY_VARIANT_1) : defaultLightColors.primaryVariant1);
    runProps.putString(PRIMARY_VARIANT_1_DARK, darkProperties != null ? darkProperties.getProperty(PRIMARY_VARIANT_1) : defaultDarkColors.primaryVariant1);
    runProps.putString(PRIMARY_VARIANT_2_LIGHT, lightProperties != null ? lightProperties.getProperty(PRIMARY_VARIANT_2) : defaultLightColors.primaryVariant2);
    runProps.putString(PRIMARY_VARIANT_2_DARK, darkProperties != null ? darkProperties.getProperty(PRIMARY_VARIANT_2) : defaultDarkColors.primaryVariant2);
    runProps.putString(PRIMARY_VARIANT_3_LIGHT, lightProperties != null ? lightProperties.getProperty(PRIMARY_VARIANT_3) : defaultLightColors.primaryVariant3);
    runProps.putString(PRIMARY_VARIANT_3_DARK, darkProperties != null ? darkProperties.getProperty(PRIMARY_VARIANT_3) : defaultDarkColors.primaryVariant3);
    runProps.putString(PRIMARY_VARIANT_4_LIGHT, lightProperties != null ? lightProperties.getProperty(PRIMARY_VARIANT_4) : defaultLightColors.primaryVariant4);
    runProps.putString(PRIMARY_VARIANT_4_DARK, darkProperties != null ? darkProperties.getProperty(PRIMARY_VARIANT_4) : defaultDarkColors.primaryVariant4);
    runProps.putString(BACKGROUND_LIGHT, lightProperties != null ? lightProperties.getProperty(BACKGROUND) : defaultLightColors.background);
    runProps.putString(BACKGROUND_DARK, darkProperties != null ? darkProperties.getProperty(BACKGROUND) : defaultDarkColors.background);
    runProps.putString(ON_BACKGROUND_LIGHT, lightProperties != null ? lightProperties.getProperty(ON_BACKGROUND) : defaultLightColors.onBackground);
    runProps.putString(ON_BACKGROUND_DARK, darkProperties != null ? darkProperties.getProperty(ON_BACKGROUND) : defaultDarkColors.onBackground);
    // The last pair handles onSurface exactly like the other roles, using the ON_SURFACE
    // properties key.
    runProps.putString(ON_SURFACE_LIGHT, lightProperties != null ? lightProperties.getProperty(ON_SURFACE) : defaultLightColors.onSurface);
    runProps.putString(ON_SURFACE_DARK, darkProperties != null ? darkProperties.getProperty(ON_SURFACE) : defaultDarkColors.onSurface);
  }

  /**
   * Returns null when the dark asset is missing or unreadable; loadColors treats null as the
   * signal to use every dark default.
   */
  @Nullable
  private static Properties loadDarkColorsProperties(Context context) {
    // try-with-resources closes the asset stream on both success and failure, so nothing stays
    // open after a parse error.
    try (InputStream inputStream = context.getAssets().open("primary-colors-dark.properties")) {
      Properties properties = new Properties();
      properties.load(inputStream);
      return properties;
    } catch (Exception e) {
      e.printStackTrace();
      // Returning null instead of an empty Properties matters here, because an empty set would
      // make every dark color null rather than falling back to the defaults.
      return null;
    }
  }

  /**
   * Same contract as the dark loader, reading the light asset instead.
   */
  @Nullable
  private static Properties loadLightColorsProperties(Context context) {
    try (InputStream inputStream = context.getAssets().open("primary-colors-light.properties")) {
      Properties properties = new Properties();
      properties.load(inputStream);
      return properties;
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

}
