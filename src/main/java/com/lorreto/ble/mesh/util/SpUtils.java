package com.lorreto.ble.mesh.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide key/value store over one SharedPreferences file. init must run before any other call.
 * Numbers are read back whatever number type they were written with, so a key written as 0 (an
 * Int) reads back through decodeLong as 0L.
 */
public class SpUtils {
    private static final String SP_NAME = "lorreto_sp";
    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores a Boolean, Integer, Long, Float, Double (as Float) or String; any other value is
     * stored through its toString, and null removes the key.
     */
    public static void encode(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float || value instanceof Double) {
            editor.putFloat(key, ((Number) value).floatValue());
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    private static Number decodeNumber(String key) {
        Object value = sp.getAll().get(key);
        return value instanceof Number ? (Number) value : null;
    }

    public static Boolean decodeBoolean(String key) {
        return decodeBoolean(key, false);
    }

    public static Boolean decodeBoolean(String key, boolean defaultValue) {
        Object value = sp.getAll().get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public static Boolean decodeBooleanDefaultTrue(String key) {
        return decodeBoolean(key, true);
    }

    public static int decodeInt(String key) {
        return decodeInt(key, 0);
    }

    public static int decodeInt(String key, int defaultValue) {
        Number value = decodeNumber(key);
        return value == null ? defaultValue : value.intValue();
    }

    /**
     * Like decodeInt, but an unset key reads as -1.
     */
    public static Integer decodeInt2(String key) {
        return decodeInt(key, -1);
    }

    public static Long decodeLong(String key) {
        Number value = decodeNumber(key);
        return value == null ? 0L : value.longValue();
    }

    public static String decodeString(String key) {
        Object value = sp.getAll().get(key);
        return value == null ? null : value.toString();
    }
}
