/*
 * Checks that RunTimePermissionUtils.request, started from the application, opens a translucent
 * PermissionActivity for the permissions not yet granted, and that the activity's result or
 * rationale drives the callbacks in a fixed order. Each test grants permissions through the shadow
 * application, then answers as the system would and compares the recorded calls.
 */
package com.calrero.fwk.utils.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.android.executor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RunTimePermissionUtilsTest {
    private static final String CAMERA = Manifest.permission.CAMERA;
    private static final String AUDIO = Manifest.permission.RECORD_AUDIO;

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every callback appends here, so one list assertion checks both which callbacks ran and in
     * what order.
     */
    private final List<String> calls = new ArrayList<>();

    private final RunTimePermissionUtils.PermissionRequestCallback requestCallback =
            new RunTimePermissionUtils.PermissionRequestCallback() {
                @Override
                public void onResult(List<String> permanentlyDeniedPermissions, List<String> deniedPermissions) {
                    calls.add("onResult " + permanentlyDeniedPermissions + " " + deniedPermissions);
                }

                @Override
                public void onGranted(List<String> permissions) {
                    calls.add("onGranted " + permissions);
                }

                @Override
                public void onAllGranted() {
                    calls.add("onAllGranted");
                }
            };

    private final RunTimePermissionUtils.PermissionResultCallback resultCallback =
            new RunTimePermissionUtils.PermissionResultCallback() {
                @Override
                public void onGranted() {
                    calls.add("granted");
                }

                @Override
                public void onDenied() {
                    calls.add("denied");
                }
            };

    /** Starts the request from the application and opens the activity it asked for. */
    private RunTimePermissionUtils.PermissionActivity request(RunTimePermissionUtils.PermissionRationaleCallback rationaleCallback) {
        // Both permissions are asked for from the application context rather than from an
        // activity.
        RunTimePermissionUtils.request(app, new String[]{CAMERA, AUDIO}, requestCallback, resultCallback, rationaleCallback);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(RunTimePermissionUtils.PermissionActivity.class.getName(), started.getComponent().getClassName());
        // An activity started from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Registered in the manifest, with the translucent theme.
        assertEquals(R.style.ActivityTranslucent, app.getPackageManager().resolveActivity(started, 0).activityInfo.getThemeResource());
        // setup runs the activity through create, start and resume, where it makes its request or
        // consults the rationale callback.
        return Robolectric.buildActivity(RunTimePermissionUtils.PermissionActivity.class, started).setup().get();
    }

    /** The user answers: the activity gets the system's result for what it asked. */
    private void answer(RunTimePermissionUtils.PermissionActivity activity, String... requested) {
        // The activity must ask only for the given permissions, and no callback may have run
        // before the answer.
        assertArrayEquals(requested, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals(0, calls.size());
        int[] results = new int[requested.length];
        for (int i = 0; i < requested.length; i++) {
            // Each result mirrors what the shadow app grants at this moment, so granting before
            // answer turns that entry into granted.
            results[i] = app.checkSelfPermission(requested[i]);
        }
        activity.onRequestPermissionsResult(1, requested, results);
        // The activity finishes after handling the result.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void oneGrantedOneDeniedReachesTheDeniedCallbacks() {
        RunTimePermissionUtils.PermissionActivity activity = request(null);
        shadowOf(app).grantPermissions(CAMERA);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(AUDIO, true);
        // AUDIO is denied but its rationale can still be shown, so it is denied without being
        // permanent: denied comes first, then onResult with an empty permanent list.
        answer(activity, CAMERA, AUDIO);
        assertEquals(Arrays.asList("denied", "onResult [] [" + AUDIO + "]"), calls);
    }

    @Test
    public void aDenialThatCannotBeAskedAgainIsPermanent() {
        RunTimePermissionUtils.PermissionActivity activity = request(null);
        shadowOf(app).grantPermissions(CAMERA);
        // With no rationale set for AUDIO, its denial counts as permanent and it appears in both
        // lists.
        answer(activity, CAMERA, AUDIO);
        assertEquals(Arrays.asList("denied", "onResult [" + AUDIO + "] [" + AUDIO + "]"), calls);
    }

    @Test
    public void anAlreadyGrantedPermissionIsNotAskedAgainAndCountsTowardsAllGranted() {
        shadowOf(app).grantPermissions(CAMERA);
        // CAMERA is granted before the request, so the activity asks only for AUDIO.
        RunTimePermissionUtils.PermissionActivity activity = request(null);
        shadowOf(app).grantPermissions(AUDIO);
        answer(activity, AUDIO);
        // onAllGranted comes first, then granted, and onGranted lists both permissions, the
        // earlier grant included.
        assertEquals(Arrays.asList("onAllGranted", "granted", "onGranted [" + CAMERA + ", " + AUDIO + "]"), calls);
    }

    @Test
    public void withEverythingGrantedItAnswersAtOnce() {
        shadowOf(app).grantPermissions(CAMERA, AUDIO);
        RunTimePermissionUtils.request(app, new String[]{CAMERA, AUDIO}, requestCallback, resultCallback, null);
        // With everything granted, no activity is started and the callbacks run during request.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(Arrays.asList("granted", "onGranted [" + CAMERA + ", " + AUDIO + "]"), calls);
    }

    @Test
    public void aRationaleClosesTheActivityWithoutAsking() {
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(AUDIO, true);
        // A rationale callback is given and AUDIO needs a rationale, so the activity calls it and
        // finishes.
        Activity activity = request(rationale -> calls.add("rationale"));
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getLastRequestedPermission());
        // Only the rationale callback runs: no permission request is made, and neither denied nor
        // onResult is called.
        assertEquals(Arrays.asList("rationale"), calls);
    }
}
