// Stand-in for React Native's ReactContextBaseJavaModule (com.facebook.react.bridge): base of the
// app's native modules, giving them the bridge context and its current activity.
package com.facebook.react.bridge;

import android.app.Activity;

public abstract class ReactContextBaseJavaModule implements NativeModule {

    private final ReactApplicationContext reactContext;

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    protected final ReactApplicationContext getReactApplicationContext() {
        return reactContext;
    }

    protected final Activity getCurrentActivity() {
        return reactContext.getCurrentActivity();
    }

    @Override
    public void initialize() {
    }

    /** Called when the bridge is torn down, as on a reload; this stand-in never tears it down. */
    public void invalidate() {
    }
}
