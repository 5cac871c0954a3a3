package unnamed;

import android.content.Context;

import com.calrero.sun.SunPreferences;

/**
 * The sun module's environment, set up first when SunManager starts: the sun preferences, which
 * the welcome reward and the rate pull reach through peekInstance and setRate, are opened here.
 */
public class Env {

    public static void init(Context context) {
        SunPreferences.getInstance(context);
    }
}
