// Stand-in for React Native's ReactApplication (com.facebook.react): the Application side of a
// React Native app, which hands out the host that lists the native packages.
package com.facebook.react;

public interface ReactApplication {

    ReactNativeHost getReactNativeHost();
}
