/*
 * Checks that WakeManager starts a companion package's activity with its ACTION_WAKE intent only
 * once that package is installed and resolves the intent, and that a repeat registration starts
 * nothing more.
 */
package com.calrero.executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WakeManagerTest {

    @Test
    public void wakesAnInstalledCompanionOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WakeManager.getInstance().registerWakeApp(activity, "com.example.sun");
        // The package is not installed yet, so this first registration starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        PackageInfo sun = new PackageInfo();
        sun.packageName = "com.example.sun";
        // Installing the package and making an ACTION_WAKE intent aimed at it resolve to an
        // activity gives the next registration a target.
        shadowOf(activity.getPackageManager()).installPackage(sun);
        ResolveInfo execute = new ResolveInfo();
        execute.activityInfo = new ActivityInfo();
        execute.activityInfo.packageName = "com.example.sun";
        execute.activityInfo.name = "com.example.sun.ExecuteActivity";
        Intent wake = new Intent(WakeManager.ACTION_WAKE).setPackage("com.example.sun");
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(wake, execute);

        WakeManager.getInstance().registerWakeApp(activity, "com.example.sun");
        assertEquals(WakeManager.ACTION_WAKE, shadowOf(activity).getNextStartedActivity().getAction());
        // The same package registered again starts no second activity, so the wake happens once.
        WakeManager.getInstance().registerWakeApp(activity, "com.example.sun");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
