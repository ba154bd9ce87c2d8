package com.lorreto.ble.mesh.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorreto.ble.mesh.MineApp;

/**
 * The user's account settings (login state, bound accounts, profile) in their own
 * SharedPreferences file.
 */
public class Prefs {
    private static final String PREFS_NAME = "lorreto_prefs";
    private static Prefs instance;
    private final SharedPreferences sp;

    private Prefs(Context context) {
        sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized Prefs getInstance() {
        if (instance == null) instance = new Prefs(MineApp.getAppContext());
        return instance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void saveBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void saveString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void saveInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }
}
