// Stand-in for React Native's ReactNativeHost (com.facebook.react): holds the packages of the
// app. There is no JS engine here; the host only keeps the one bridge context whose native modules
// were built from its packages (see ReactActivityDelegate).
package com.facebook.react;

import android.app.Application;

import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

public abstract class ReactNativeHost {

    private final Application application;

    /** Built on the first activity start, then reused, as the bridge outlives its activities. */
    ReactApplicationContext reactContext;

    protected ReactNativeHost(Application application) {
        this.application = application;
    }

    protected final Application getApplication() {
        return application;
    }

    public abstract boolean getUseDeveloperSupport();

    protected abstract List<ReactPackage> getPackages();

    /** Name of the JS bundle's entry module; unused, as no bundle is loaded. */
    protected String getJSMainModuleName() {
        return "index.android";
    }
}
