// Stand-in for React Native's DeviceEventManagerModule (com.facebook.react.modules.core): only its
// RCTDeviceEventEmitter, the JS module through which Java emits device events. The bridge
// context's emitter hands each event to com.facebook.react.JsSide.
package com.facebook.react.modules.core;

public final class DeviceEventManagerModule {

    private DeviceEventManagerModule() {
    }

    public interface RCTDeviceEventEmitter {

        void emit(String eventName, Object data);
    }
}
