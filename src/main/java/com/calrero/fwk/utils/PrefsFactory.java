package com.calrero.fwk.utils;

import android.content.Context;

/**
 * Opens {@link SharedPrefs}: the app's default file, or a named one.
 */
public class PrefsFactory {

    /**
     * The app's default file, "&lt;package&gt;_preferences".
     */
    public static SharedPrefs getInstance(Context context) {
        return getPrefs(context, context.getPackageName() + "_preferences");
    }

    public static SharedPrefs getPrefs(Context context, String name) {
        return new SharedPrefs(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }
}
