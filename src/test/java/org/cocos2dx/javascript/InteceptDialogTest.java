/*
 * Shows the block dialog over a plain activity and works through its controls in order. The mail
 * check reads the intent that the dialog started on that activity.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.widget.TextView;

import com.happy.fishing.fungame.fish.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InteceptDialogTest {
    /** The block dialog shows the support mail, stays up for the back key, its button writes a mail there with the app's details, and its close icon closes it. */
    @Test
    public void showsTheMailAndWritesToIt() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        InteceptDialog dialog = new InteceptDialog(activity);
        dialog.show();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_email)).getText().toString().endsWith("support@example.com"));
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.tv_go_setting).performClick();
        // The mail is started on the host activity, so it is read from that activity's shadow.
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@example.com", mail.getDataString());
        // The subject and body carry the app's version name 1.0 and code 1, as this test build
        // reports them.
        assertEquals("Fishing Fun feedback (version 1)", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Version: 1.0 (1)\nTime: "));
        // Build.MODEL is the test environment's value, so the body is checked against it rather
        // than against a fixed name.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Model: " + Build.MODEL));

        dialog.findViewById(R.id.img_close).performClick();
        assertFalse(dialog.isShowing());
    }
}
