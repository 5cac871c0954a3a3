/*
 * Creates the game activity through its full start-up and checks where its layouts end up. The
 * main layout is the first child of the content view, and the ad layout is a full-width child of
 * the main layout, all in place once setup returns.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Test
    public void startsWithTheEngineLayoutAndTheBannerSlot() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity activity = controller.get();
        assertFalse(activity.isFinishing());
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(activity.getMainLayout(), content.getChildAt(0));
        assertSame(activity.getMainLayout(), activity.mAdLayout.getParent());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, activity.mAdLayout.getLayoutParams().width);
    }
}
