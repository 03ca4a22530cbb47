/*
 * Stores and reads settings in one private preferences file, reaching it through the application
 * instance from AppHolder in put and get, while remove takes the caller's context. put picks the
 * typed setter from the value's runtime class and falls back to Gson JSON. get picks the typed
 * getter from the default's class, so the default must have the same type as the value that was
 * stored.
 */
package com.hc.juniu.tool;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.hc.juniu.http.AppHolder;

/**
 * Key-value settings in SharedPreferences. Strings, numbers and booleans are stored as they are;
 * any other object as JSON, read back as the class of the default value.
 */
public class SPUtils {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object object) {
        SharedPreferences.Editor editor = sp(AppHolder.getInstance()).edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, new Gson().toJson(object));
        }
        // apply writes to disk in the background, but the new value can be read back through get
        // straight away.
        editor.apply();
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultObject) {
        SharedPreferences sp = sp(AppHolder.getInstance());
        // A missing key returns the default without reading anything, so a null default only works
        // for keys that are absent.
        if (!sp.contains(key)) {
            return defaultObject;
        }
        Object value;
        if (defaultObject instanceof String) {
            value = sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            value = sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            value = sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            value = sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            value = sp.getLong(key, (Long) defaultObject);
        } else {
            // The stored JSON is parsed into the default's runtime class, so a value saved as one
            // class must be read with a default of that same class.
            value = new Gson().fromJson(sp.getString(key, null), defaultObject.getClass());
        }
        return (T) value;
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
