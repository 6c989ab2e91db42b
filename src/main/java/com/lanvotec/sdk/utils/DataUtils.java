/*
 * Stores string key-value data in one private SharedPreferences file. Missing keys read as an
 * empty string, and writes are applied asynchronously. The context comes from setContext if it was
 * called, otherwise from the Application held by OkApplication.
 */
package com.lanvotec.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanvotec.sdk.OkApplication;

//SDK的本地数据，存在SharedPreferences里
public class DataUtils {

    private static final String PREFS = "lanvotec_sdk";
    private static Context context;

    public static void setContext(Context ctx) {
        // Keeps the application context, so holding it does not keep an activity alive.
        context = ctx.getApplicationContext();
    }

    private static SharedPreferences prefs() {
        Context ctx = context != null ? context : OkApplication.get();
        return ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getData(String key) {
        return prefs().getString(key, "");
    }

    public static void saveData(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
