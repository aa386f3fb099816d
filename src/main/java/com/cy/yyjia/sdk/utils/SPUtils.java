/*
 * Wraps one private SharedPreferences file chosen by name, with string and boolean reads and
 * writes. getInstance builds a new wrapper on every call, and every write goes through apply, so
 * it is visible in memory at once, reaches disk in the background and never reports failure.
 */
package com.cy.yyjia.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Thin wrapper over the SharedPreferences file of the given name.
 */
public class SPUtils {
    private final SharedPreferences sp;

    private SPUtils(SharedPreferences sp) {
        this.sp = sp;
    }

    public static SPUtils getInstance(Context context, String spName) {
        return new SPUtils(context.getSharedPreferences(spName, Context.MODE_PRIVATE));
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * Gives "" when the key is unset.
     */
    public String getString(String key) {
        return getString(key, "");
    }

    /**
     * defValue comes back when the key is missing; a key stored with another type throws
     * ClassCastException.
     */
    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }

    public void clear() {
        sp.edit().clear().apply();
    }
}
