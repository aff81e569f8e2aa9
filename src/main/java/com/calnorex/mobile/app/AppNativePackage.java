/*
 * Gives React Native one native module, a new AppNative built on the application context, and no
 * view managers; MainApplication's host lists this package.
 */
package com.calnorex.mobile.app;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Registers AppNative, which the JS side looks up as NativeModules.AppNative. */
public class AppNativePackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Each call builds a fresh mutable list holding a new AppNative instance.
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new AppNative(reactContext));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
