/*
 * Checks that debug flags stay off until ShadowLog marks their tag loggable, and that the debug
 * tag turns on both LogUtils and DebugLog.
 */
package com.calrero.fwk.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DebugFlagsTest {

    @Test
    public void flagsAreOffUntilTheirTagIsSetLoggable() {
        assertFalse(DebugFlags.isSet("testmode"));
        assertFalse(LogUtils.isDebug());
        ShadowLog.setLoggable("testmode", Log.DEBUG);
        ShadowLog.setLoggable("debug", Log.VERBOSE);
        assertTrue(DebugFlags.isSet("testmode"));
        // The abtest tag was never set, so its flag stays off while the others are on.
        assertFalse(FlagUtils.isEnabled("abtest"));
        assertTrue(LogUtils.isDebug());
        assertTrue(DebugLog.isDebug());
    }
}
