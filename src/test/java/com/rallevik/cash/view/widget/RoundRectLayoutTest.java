/*
 * Draws a rounded panel into a bitmap and checks its pixels, first on the current Android version
 * and then with the reported SDK forced to 27. Each check builds a fresh activity and layout,
 * gives it a 20 px radius and a red background, lays it out at 100 by 100 px and draws it straight
 * into a canvas.
 */
package com.rallevik.cash.view.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/** The reward dialogs' rounded panels, drawn as pixels. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundRectLayoutTest {

    /** The corners are cut and the middle drawn, on Android 9+ (clip) and before (masked layer). */
    @Test
    public void cornersAreCutOnEveryAndroidVersion() {
        assertCornersCut();
        int sdk = Build.VERSION.SDK_INT;
        // A fresh layout is built after this change, so it sees 27 wherever it reads the version;
        // finally puts the real value back for other tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 27);
        try {
            assertCornersCut();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    private static void assertCornersCut() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RoundRectLayout layout = new RoundRectLayout(activity);
        layout.setCornerRadius(20);
        layout.setBackgroundColor(Color.RED);
        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(bitmap));
        // The corner pixels lie outside the 20 px arcs, so they are fully transparent, while the
        // centre is plain red.
        assertEquals(0, Color.alpha(bitmap.getPixel(0, 0)));
        assertEquals(0, Color.alpha(bitmap.getPixel(99, 99)));
        assertEquals(Color.RED, bitmap.getPixel(50, 50));
    }
}
