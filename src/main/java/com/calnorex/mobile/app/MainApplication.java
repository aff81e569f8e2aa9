/*
 * Android entry point that serves React Native its host. The anonymous ReactNativeHost enables
 * developer support only in debug builds, registers AppNativePackage as its single package and
 * loads the JS entry module named index. onCreate passes the application to
 * CalnoRexApp.INSTANCE.init once super.onCreate has run.
 */
package com.calnorex.mobile.app;

import android.app.Application;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;

import java.util.ArrayList;
import java.util.List;

public class MainApplication extends Application implements ReactApplication {

    /**
     * The host is built once with the application and the same instance is returned on every
     * getReactNativeHost call.
     */
    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
            return BuildConfig.DEBUG;
        }

        @Override
        protected List<ReactPackage> getPackages() {
            List<ReactPackage> packages = new ArrayList<>();
            packages.add(new AppNativePackage());
            return packages;
        }

        @Override
        protected String getJSMainModuleName() {
            return "index";
        }
    };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CalnoRexApp.INSTANCE.init(this);
    }
}
