// Stand-in for React Native's Arguments (com.facebook.react.bridge): makes the maps passed between
// Java and JS. Here they are plain Java maps.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Arguments {

    private Arguments() {
    }

    public static WritableMap createMap() {
        return new ArgumentMap();
    }

    /**
     * A map holding the given values: String, Boolean, Number (kept as Double), null, nested Maps
     * (made into ReadableMaps) and Lists.
     */
    public static WritableMap makeNativeMap(Map<String, Object> values) {
        ArgumentMap map = new ArgumentMap();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            map.values.put(entry.getKey(), fromJava(entry.getValue()));
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    private static Object fromJava(Object value) {
        if (value instanceof Map) {
            return makeNativeMap((Map<String, Object>) value);
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<Object>) value) {
                list.add(fromJava(item));
            }
            return list;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        // Any other value is stored unchanged, whereas React Native's makeNativeMap throws
        // IllegalArgumentException for a value it cannot convert.
        return value;
    }

    private static Object toJava(Object value) {
        if (value instanceof ReadableMap) {
            return ((ReadableMap) value).toHashMap();
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) {
                list.add(toJava(item));
            }
            return list;
        }
        return value;
    }

    private static final class ArgumentMap implements WritableMap {

        private final Map<String, Object> values = new LinkedHashMap<>();

        @Override
        public synchronized String getString(String name) {
            return (String) values.get(name);
        }

        @Override
        public synchronized boolean getBoolean(String name) {
            Object value = values.get(name);
            if (!(value instanceof Boolean)) {
                throw new IllegalArgumentException("Key " + name + " does not hold a boolean: " + value);
            }
            return (Boolean) value;
        }

        @Override
        public synchronized ReadableMapKeySetIterator keySetIterator() {
            Iterator<String> keys = new ArrayList<>(values.keySet()).iterator();
            return new ReadableMapKeySetIterator() {
                @Override
                public boolean hasNextKey() {
                    return keys.hasNext();
                }

                @Override
                public String nextKey() {
                    return keys.next();
                }
            };
        }

        @Override
        public synchronized HashMap<String, Object> toHashMap() {
            HashMap<String, Object> copy = new LinkedHashMap<>();
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                copy.put(entry.getKey(), toJava(entry.getValue()));
            }
            return copy;
        }

        @Override
        public synchronized void putString(String key, String value) {
            values.put(key, value);
        }

        @Override
        public synchronized void putBoolean(String key, boolean value) {
            values.put(key, value);
        }

        @Override
        public synchronized String toString() {
            return toHashMap().toString();
        }
    }
}
