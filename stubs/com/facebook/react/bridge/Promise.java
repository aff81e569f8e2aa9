// Stand-in for React Native's Promise (com.facebook.react.bridge): the JS promise a module method
// settles. Only the overloads the app calls.
package com.facebook.react.bridge;

public interface Promise {

    void resolve(Object value);

    void reject(String code, String message);

    void reject(Throwable throwable);
}
