package com.tuya.smart.camera.utils;

/** Values of a message's untyped object. */
public class ObjectUtils {

    /** A number (or a number's text) as a long; 0 for anything else. */
    public static long getLong(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value == null ? 0 : Long.parseLong(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
