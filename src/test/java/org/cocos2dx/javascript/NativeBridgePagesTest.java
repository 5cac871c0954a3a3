/*
 * Checks which VIEW intent each NativeBridge page call starts under Robolectric. Each test starts
 * AppActivity, clears what that launch started, and registers the apps that should open the link
 * with StartApp.addViewer. It then reads the call's intent from the application's record of
 * started activities.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The outside pages the script opens: the store page, the rating (the store page) and the privacy policy. */
@RunWith(RobolectricTestRunner.class)
public class NativeBridgePagesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final String storePage = "market://details?id=" + app.getPackageName();

    @Before
    public void setUp() {
        Robolectric.buildActivity(AppActivity.class).setup();
        // Without this, an activity started by the launch would be read as the bridge call's
        // result.
        shadowOf(app).clearNextStartedActivities();
    }

    private void addStore() {
        StartApp.addViewer(app, StartApp.STORE, "market");
    }

    private Intent started() {
        // This returns null when nothing was started, and the next line would then throw, so
        // started() is only used where a link must open.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent;
    }

    /** The store app opens market://, else a browser the Play page; with neither nothing starts. */
    @Test
    public void openStoreLinkOpensTheStoreElseThePlayPage() {
        NativeBridge.openStoreLink();
        // Neither a market nor an https viewer is registered yet, so nothing resolves and no
        // activity starts.
        assertNull(shadowOf(app).getNextStartedActivity());

        StartApp.addViewer(app, StartApp.BROWSER, "https");
        NativeBridge.openStoreLink();
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), started().getDataString());

        addStore();
        NativeBridge.openStoreLink();
        assertEquals(storePage, started().getDataString());
    }

    @Test
    public void goAppRatingOpensTheStorePage() {
        addStore();
        NativeBridge.goAppRating();
        assertEquals(storePage, started().getDataString());
    }

    @Test
    public void jumpPrivacyPolicyOpensThePolicyPage() {
        // No viewer is added in this test, yet the policy link is still started.
        NativeBridge.jumpPrivacyPolicy();
        assertEquals("https://sites.example/view/app-privacy-policy/", started().getDataString());
    }
}
