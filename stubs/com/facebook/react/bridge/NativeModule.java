// Stand-in for React Native's NativeModule (com.facebook.react.bridge): a Java module the JS side
// looks up by name.
package com.facebook.react.bridge;

public interface NativeModule {

    String getName();

    void initialize();
}
