// Stand-in for React Native's ReadableMap (com.facebook.react.bridge): a JS object handed to Java.
// Numbers are doubles, nested objects are ReadableMaps, arrays are Lists.
package com.facebook.react.bridge;

import java.util.HashMap;

public interface ReadableMap {

    /** Null when the key is missing or null. */
    String getString(String name);

    /** Throws when the key is missing or does not hold a boolean. */
    boolean getBoolean(String name);

    ReadableMapKeySetIterator keySetIterator();

    /** Plain copy: nested maps become HashMaps too. */
    HashMap<String, Object> toHashMap();
}
