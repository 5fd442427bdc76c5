/*
 * Reads and writes strings in the private preferences file named app. The file is looked up again
 * on every call through MyApp.getContext(), so this works only once the application has stored its
 * context.
 */
package com.prinorel.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.prinorel.common.myapplication.MyApp;

/**
 * String settings of the app, kept in its shared preferences.
 */
public class SpUtil {

    public static final SpUtil INSTANCE = new SpUtil();

    public static SpUtil getInstance() {
        return INSTANCE;
    }

    public SharedPreferences getPreferences() {
        return MyApp.getContext().getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    public void setStringValue(String key, String value) {
        // apply saves to disk in the background, but the new value is readable at once.
        getPreferences().edit().putString(key, value).apply();
    }

    public String getStringValue(String key) {
        // A missing key gives an empty string, not null.
        return getStringValue(key, "");
    }

    public String getStringValue(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }
}
