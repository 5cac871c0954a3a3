/*
 * Checks that SharedPrefs values of each type round-trip through a named file, stay apart from
 * other files, and that PrefsUtils and PrefsFactory share one default file.
 */
package com.calrero.fwk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void valuesRoundTripPerFile() {
        SharedPrefs prefs = PrefsFactory.getPrefs(context, "ShareInstallRecord");
        prefs.putString("s", "v");
        prefs.putBoolean("b", true);
        prefs.putInt("i", 7);
        // 1L << 40 lies beyond int range, so the long must be stored whole to read back equal.
        prefs.putLong("l", 1L << 40);
        PrefStores.get(context, "sun_data_sp").putFloat("sun_r", 0.4f);

        // A fresh handle on the same name reads what the first handle wrote.
        SharedPrefs again = PrefsFactory.getPrefs(context, "ShareInstallRecord");
        assertEquals("v", again.getString("s", null));
        assertTrue(again.getBoolean("b", false));
        assertEquals(7, again.getInt("i", 0));
        assertEquals(1L << 40, again.getLong("l", 0));
        // A delta of 0 asks for the exact stored float back.
        assertEquals(0.4f, PrefStores.get(context, "sun_data_sp").getFloat("sun_r", 1f), 0f);
        // Another file, and the default file, do not see these keys.
        assertFalse(PrefsFactory.getPrefs(context, "other").contains("s"));
        assertFalse(PrefsUtils.getInstance(context).contains("s"));
        // A key written through PrefsUtils is read through PrefsFactory.getInstance, so both reach
        // the same default file.
        PrefsUtils.getInstance(context).putInt("num_verson_sp", 3);
        assertEquals(3, PrefsFactory.getInstance(context).getInt("num_verson_sp", 0));
    }
}
