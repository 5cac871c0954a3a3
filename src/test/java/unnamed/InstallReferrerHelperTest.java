/*
 * Checks that InstallReferrerHelper connects to the application, runs the main looper, and
 * captures the callback's values in fields. When PlayStoreReferrer.install provides a referrer
 * service, the referrer string and both timestamps arrive and the connection is unbound
 * afterwards. Without that service, onNotSupported fires and no referrer is set.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Written only by the callback; they stay null, 0 or false unless it is called.
     */
    private String referrer;
    private long clickSeconds;
    private long beginSeconds;
    private boolean notSupported;

    private final InstallReferrerCallback callback = new InstallReferrerCallback() {
        @Override
        public void onReferrerReceived(String installReferrer, long referrerClickTimestampSeconds, long installBeginTimestampSeconds) {
            referrer = installReferrer;
            clickSeconds = referrerClickTimestampSeconds;
            beginSeconds = installBeginTimestampSeconds;
        }

        @Override
        public void onNotSupported() {
            notSupported = true;
        }
    };

    @Test
    public void readsTheReferrerFromThePlayStoreService() {
        PlayStoreReferrer.install(app, "utm_source=share&sac_iref=abc");

        new InstallReferrerHelper(app, callback).connect();
        // The callback values are checked only after the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("utm_source=share&sac_iref=abc", referrer);
        // The click time must be positive and earlier than the install-begin time.
        assertTrue("the click comes before the install began", clickSeconds > 0 && clickSeconds < beginSeconds);
        assertFalse(notSupported);
        // One unbound connection shows the helper released the service after reading it.
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }

    @Test
    public void reportsNotSupportedWithoutAPlayStore() {
        new InstallReferrerHelper(app, callback).connect();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(notSupported);
        assertNull(referrer);
    }
}
