// Stand-in for React Native's ReactApplicationContext (com.facebook.react.bridge): the bridge
// context handed to native modules, a ContextWrapper over the application context. It knows the
// current activity (the one last resumed, until it is destroyed) and gives the JS modules Java may
// call; the only one is the device event emitter, whose events go to com.facebook.react.JsSide.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.react.JsSide;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.lang.ref.WeakReference;

public class ReactApplicationContext extends ContextWrapper {

    private static final DeviceEventManagerModule.RCTDeviceEventEmitter EMITTER = JsSide::emitted;

    private volatile WeakReference<Activity> currentActivity = new WeakReference<>(null);

    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext());
    }

    public Activity getCurrentActivity() {
        return currentActivity.get();
    }

    public void onHostResume(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public void onHostDestroy(Activity activity) {
        if (currentActivity.get() == activity) {
            currentActivity = new WeakReference<>(null);
        }
    }

    public <T> T getJSModule(Class<T> jsModule) {
        if (jsModule == DeviceEventManagerModule.RCTDeviceEventEmitter.class) {
            return jsModule.cast(EMITTER);
        }
        throw new IllegalArgumentException("No JS module " + jsModule.getName());
    }
}
