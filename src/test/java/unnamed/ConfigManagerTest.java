/*
 * Checks that ConfigManager fetches experiment configs from the test server and restores them
 * later. Each test begins from AbTestSupport.freshStart. The first test requests id 1861 and polls
 * until the listener hears "1861:false" and NtpClock is synced. It then reads typed beans for 1861
 * and 1963, restarts fresh, and expects an added state listener to hear "1861:true" at once with
 * the same values. The second test makes the server refuse and expects a failure event and no
 * state change.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.cocos2dx.javascript.BuyAB;
import org.cocos2dx.javascript.NormalABBean;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import localserver.AnalyticsServer;

@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A thread-safe list, because AbTestSupport.await polls it while the listener may add to it
     * from whichever thread delivers results.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();
    /**
     * Records "serverId:fromCache". Here the fetched result arrives as false, and the copy
     * restored after a fresh start arrives as true.
     */
    private final ExperimentListener listener = (serverId, fromCache) -> heard.add(serverId + ":" + fromCache);

    @Before
    public void setUp() throws Exception {
        AbTestSupport.freshStart(app);
    }

    /** requestConfig fetches every configured id from the server: typed beans, the server time, and a copy the next start restores. */
    @Test
    public void requestConfigFetchesBeansAndServerTime() throws Exception {
        // Precondition: the clock starts unsynced, so being synced afterwards shows that this
        // fetch set it.
        assertFalse(NtpClock.INSTANCE.isSynced());
        ConfigManager.getInstance().requestConfig(1861, listener, true);
        AbTestSupport.await(() -> heard.contains("1861:false") && NtpClock.INSTANCE.isSynced());

        NormalABBean money = ConfigManager.getInstance().getConfig(1861, NormalABBean.class);
        assertTrue(money.isValid());
        assertEquals(1, money.getLuckyGoldSwitch());
        assertEquals(1, money.toJSON().optInt("vpn_refuse_switch"));
        // Id 1963 is readable from the same request; the failure test shows one request carries
        // 1861, 1963 and 1995 together.
        assertEquals(1, ConfigManager.getInstance().getConfig(1963, NormalABBean.class).getFunRateSwitch());
        BuyAB buy = ConfigManager.getInstance().getConfig(1861, BuyAB.class);
        assertTrue(buy.isJiOpen());
        assertEquals(8, buy.getLoadingTime());
        // The server time may differ from the device time by less than 60 000 ms.
        assertTrue(Math.abs(NtpClock.INSTANCE.getCurrentTimeMillis() - System.currentTimeMillis()) < 60_000);

        AbTestSupport.freshStart(app);
        heard.clear();
        // Asserted with no await, so the restored value has to be delivered inside the
        // addStateListener call itself.
        ConfigManager.getInstance().addStateListener(1861, listener, true);
        assertEquals("[1861:true]", heard.toString());
        assertEquals(1, ConfigManager.getInstance().getConfig(1861, NormalABBean.class).getLuckyGoldSwitch());
    }

    /** A refused request (the server answers 400) lands nothing, sets no time and reports the failure with its status. */
    @Test
    public void failedFetchLandsNothing() throws Exception {
        AbTestSupport.serve("[]");
        ConfigManager.getInstance().requestConfig(1861, listener, true);

        // The event is awaited for up to 15000 with status 400 and the three ids joined as
        // "1861,1963,1995".
        assertNotNull(AnalyticsServer.awaitEvent("ab_request_fail", 15000, "eb_key1", 400, "server_ids", "1861,1963,1995"));
        assertTrue(heard.isEmpty());
        assertNull(ConfigManager.getInstance().getConfig(1861, NormalABBean.class));
        assertFalse(NtpClock.INSTANCE.isSynced());
    }
}
