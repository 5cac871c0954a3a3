package com.calrero.fwk.utils;

import android.content.SharedPreferences;

/**
 * {@link SharedPrefs} under the name the sun code uses; opened by {@link PrefStores#get}.
 */
public class PrefStore extends SharedPrefs {

    PrefStore(SharedPreferences prefs) {
        super(prefs);
    }

    /**
     * False when the key is absent.
     */
    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }
}
