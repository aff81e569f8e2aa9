package com.calnorex.mobile.app.util;

import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * JSON helpers for data sent over Bluetooth.
 */
public class JSONUtil {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * Serialises the object with Jackson to UTF-8 JSON bytes. A failure is logged and gives an
     * empty array.
     */
    public static byte[] objectToBytes(Object object) {
        try {
            return MAPPER.writeValueAsBytes(object);
        } catch (JsonProcessingException e) {
            Log.e("JSONUtil", "objectToBytes failed", e);
            return new byte[0];
        }
    }
}
