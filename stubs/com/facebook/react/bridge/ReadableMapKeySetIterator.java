// Stand-in for React Native's ReadableMapKeySetIterator (com.facebook.react.bridge).
package com.facebook.react.bridge;

public interface ReadableMapKeySetIterator {

    boolean hasNextKey();

    String nextKey();
}
