// Stand-in for React Native's ReactActivityDelegate (com.facebook.react). On create it computes
// the launch options (the root component's initial props, handed to JsSide), and, the first time
// for its host, builds the native modules: every package of the ReactApplication's host is asked
// for its modules, each is registered with JsSide, then each is initialised. It keeps the bridge
// context's current activity up to date.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.List;

public class ReactActivityDelegate {

    private final Activity activity;
    private final String mainComponentName;

    public ReactActivityDelegate(Activity activity, String mainComponentName) {
        this.activity = activity;
        this.mainComponentName = mainComponentName;
    }

    protected Bundle getLaunchOptions() {
        return null;
    }

    public String getMainComponentName() {
        return mainComponentName;
    }

    protected ReactNativeHost getReactNativeHost() {
        return ((ReactApplication) activity.getApplication()).getReactNativeHost();
    }

    void onCreate() {
        Bundle launchOptions = getLaunchOptions();
        reactContext();
        JsSide.run(mainComponentName, launchOptions);
    }

    void onResume() {
        reactContext().onHostResume(activity);
    }

    void onDestroy() {
        reactContext().onHostDestroy(activity);
    }

    private ReactApplicationContext reactContext() {
        ReactNativeHost host = getReactNativeHost();
        synchronized (host) {
            if (host.reactContext == null) {
                ReactApplicationContext context = new ReactApplicationContext(activity.getApplicationContext());
                List<NativeModule> modules = new ArrayList<>();
                for (ReactPackage reactPackage : host.getPackages()) {
                    modules.addAll(reactPackage.createNativeModules(context));
                }
                for (NativeModule module : modules) {
                    JsSide.register(module);
                }
                for (NativeModule module : modules) {
                    module.initialize();
                }
                host.reactContext = context;
            }
            return host.reactContext;
        }
    }
}
