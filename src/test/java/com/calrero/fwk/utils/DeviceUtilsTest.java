/*
 * Checks that the device id is ANDROID_ID when it is set, and otherwise a non-empty value that
 * stays the same from one call to the next.
 */
package com.calrero.fwk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void deviceIdIsAndroidIdElseAStableInstallUuid() {
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "");
        String first = DeviceUtils.getDeviceId(context);
        assertFalse(first.isEmpty());
        // A second call returns the same fallback, so it is kept rather than made again.
        assertEquals(first, DeviceUtils.getDeviceId(context));
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        // Once ANDROID_ID has a value, it replaces the fallback.
        assertEquals("a1b2c3", DeviceUtils.getDeviceId(context));
    }
}
