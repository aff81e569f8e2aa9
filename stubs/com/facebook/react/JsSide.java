// Stand-in for the JavaScript side of React Native (the JS engine and bridge cannot run on the
// JVM). It keeps the native modules by name, calls a module's @ReactMethod by name with JSON
// arguments (as the bridge does from JS), and prints each promise settled, each event emitted to
// JS and the root component run with its initial props, one line each, starting "[js] ".
package com.facebook.react;

import android.os.Bundle;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public final class JsSide {

    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static final Map<String, NativeModule> MODULES = new ConcurrentHashMap<>();
    private static final List<String> EVENTS = new ArrayList<>();

    private JsSide() {
    }

    /** Makes the module callable under its name (a later module of the same name replaces it). */
    public static void register(NativeModule module) {
        MODULES.put(module.getName(), module);
    }

    public static NativeModule module(String name) {
        return MODULES.get(name);
    }

    /**
     * Calls the module's @ReactMethod of that name, on this thread, with the values of the JSON
     * array (null or blank: no arguments). A Promise last parameter gets a new JsPromise, which is
     * returned; null when the method takes no promise. What the method throws is thrown on.
     */
    public static JsPromise call(String moduleName, String method, String jsonArgsArray) {
        NativeModule module = module(moduleName);
        if (module == null) {
            throw new IllegalArgumentException("No native module " + moduleName);
        }
        Method target = findMethod(module.getClass(), method);
        if (target == null) {
            throw new IllegalArgumentException("No @ReactMethod " + moduleName + "." + method);
        }

        JsonNode args;
        try {
            args = jsonArgsArray == null || jsonArgsArray.isBlank()
                    ? MAPPER.createArrayNode() : MAPPER.readTree(jsonArgsArray);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException("Arguments are not JSON: " + jsonArgsArray, e);
        }
        if (!args.isArray()) {
            throw new IllegalArgumentException("Arguments are not a JSON array: " + jsonArgsArray);
        }

        Class<?>[] types = target.getParameterTypes();
        boolean takesPromise = types.length > 0 && types[types.length - 1] == Promise.class;
        int jsCount = takesPromise ? types.length - 1 : types.length;
        if (args.size() != jsCount) {
            throw new IllegalArgumentException(moduleName + "." + method + " takes " + jsCount
                    + " arguments, got " + args.size());
        }

        Object[] values = new Object[types.length];
        for (int i = 0; i < jsCount; i++) {
            values[i] = toParameter(args.get(i), types[i], moduleName + "." + method + " argument " + i);
        }
        JsPromise promise = takesPromise ? new JsPromise(moduleName, method) : null;
        if (takesPromise) {
            values[types.length - 1] = promise;
        }

        target.setAccessible(true);
        try {
            target.invoke(module, values);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return promise;
    }

    /** Every event emitted to JS so far, as "NAME json" (json "null" when there was no data). */
    public static List<String> events() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }

    /** What RCTDeviceEventEmitter.emit does here: print and record the event. */
    public static void emitted(String eventName, Object data) {
        String event = eventName + " " + json(data);
        synchronized (EVENTS) {
            EVENTS.add(event);
        }
        System.out.println("[js] event " + event);
    }

    /** The value as JSON: maps (ReadableMap, Map), lists, strings, numbers, booleans, null. */
    public static String json(Object value) {
        try {
            return MAPPER.writeValueAsString(plain(value));
        } catch (JsonProcessingException e) {
            return String.valueOf(value);
        }
    }

    /** What AppRegistry.runApplication would get: the root component and its initial props. */
    static void run(String componentName, Bundle initialProps) {
        Map<String, Object> props = null;
        if (initialProps != null) {
            props = new TreeMap<>();
            for (String key : initialProps.keySet()) {
                props.put(key, initialProps.get(key));
            }
        }
        System.out.println("[js] run " + componentName + " " + json(props));
    }

    private static Method findMethod(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && m.isAnnotationPresent(ReactMethod.class)) {
                    return m;
                }
            }
        }
        return null;
    }

    private static Object toParameter(JsonNode node, Class<?> type, String where) {
        boolean isNull = node == null || node.isNull();
        if (type == String.class) {
            if (isNull) return null;
            if (node.isTextual()) return node.asText();
        } else if (type == boolean.class || type == Boolean.class) {
            if (isNull && type == Boolean.class) return null;
            if (!isNull && node.isBoolean()) return node.booleanValue();
        } else if (type == int.class || type == Integer.class) {
            if (isNull && type == Integer.class) return null;
            if (!isNull && node.isNumber()) return (int) node.asDouble();
        } else if (type == double.class || type == Double.class) {
            if (isNull && type == Double.class) return null;
            if (!isNull && node.isNumber()) return node.asDouble();
        } else if (type == ReadableMap.class) {
            if (isNull) return null;
            if (node.isObject()) return Arguments.makeNativeMap(objectOf(node));
        } else {
            throw new IllegalArgumentException(where + ": unsupported parameter type " + type.getName());
        }
        throw new IllegalArgumentException(where + ": expected " + type.getSimpleName() + ", got " + node);
    }

    private static Map<String, Object> objectOf(JsonNode node) {
        Map<String, Object> map = new LinkedHashMap<>();
        Iterator<Map.Entry<String, JsonNode>> fields = node.fields();
        while (fields.hasNext()) {
            Map.Entry<String, JsonNode> field = fields.next();
            map.put(field.getKey(), javaOf(field.getValue()));
        }
        return map;
    }

    private static Object javaOf(JsonNode node) {
        if (node.isObject()) {
            return objectOf(node);
        }
        if (node.isArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonNode item : node) {
                list.add(javaOf(item));
            }
            return list;
        }
        if (node.isTextual()) return node.asText();
        if (node.isBoolean()) return node.booleanValue();
        if (node.isNumber()) return node.asDouble();
        return null;
    }

    private static Object plain(Object value) {
        if (value instanceof ReadableMap) {
            return ((ReadableMap) value).toHashMap();
        }
        if (value instanceof Map) {
            Map<Object, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put(entry.getKey(), plain(entry.getValue()));
            }
            return map;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) {
                list.add(plain(item));
            }
            return list;
        }
        return value;
    }
}
