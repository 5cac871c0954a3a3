package com.calrero.fwk.utils;

import android.content.Context;

/**
 * Opens a named preferences file as a {@link PrefStore}.
 */
public class PrefStores {

    public static PrefStore get(Context context, String name) {
        return new PrefStore(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }
}
