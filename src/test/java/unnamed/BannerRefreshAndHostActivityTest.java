/*
 * Checks three ad-host behaviours under Robolectric: a bound banner slot asking for a new ad once
 * its interval has passed, a reward load with no activity getting one from the host activity
 * EActivity, and two EActivity launches made before that activity exists both reporting ready. The
 * tests advance the main looper's clock to run delayed work. Before checking what worker-side code
 * did, they post a latch countdown with ThreadUtils.postOnWorker and wait up to 5 s for it. The
 * shown list, filled by the shared listener, is where shows are counted.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.calrero.ads.LoadedAd;
import com.calrero.ads.AdListener2;
import com.calrero.sun.SunTestSupport;
import com.lorrabex.adc.AdRefreshViewGroupLayout;
import com.lorrabex.ads.EActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BannerRefreshAndHostActivityTest {
    /**
     * Every LoadedAd the listener hears shown, in order. JUnit makes a new instance per test, so
     * the list starts empty each time.
     */
    private final List<LoadedAd> shown = new ArrayList<>();
    private final AdListener2 listener = new AdListener2() {
        @Override
        public void onAdShowed(LoadedAd ad) {
            shown.add(ad);
        }
    };

    @Before
    public void setUp() throws Exception {
        AdsTesting.start();
    }

    @Test
    public void aBannerSeenForLongerThanItsIntervalAsksForTheNextOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdRefreshViewGroupLayout slot = new AdRefreshViewGroupLayout(activity);
        activity.setContentView(slot);
        // The slot is bound to host 1004 at index 0 before the show, so the banner has a view to
        // land in; exactly one show is then expected.
        AdManager.getInstance().getAdHost(1004).bindView(slot, 0);
        AdManager.showRewardAd(1004, activity, listener, null);
        AdsTesting.idle();
        assertEquals(1, shown.size());

        // The slot gets the first shown ad as its listener and an interval of 120. The assertion
        // below expects the slot's own refresh to produce a second show within 1 s of looper time.
        slot.setListener(shown.get(0));
        slot.setShowSecond(120);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(2, shown.size());
    }

    @Test
    public void withoutAnActivityTheLoaderGetsOneFromTheHostActivity() throws Exception {
        // The load passes a null activity, so the only way for it to finish is through the started
        // EActivity.
        AdManager.getInstance().getAdHost(1001).addListener(listener);
        AdManager.loadRewardAd(1001, null);
        AdsTesting.idle();
        CountDownLatch worker = new CountDownLatch(1);
        ThreadUtils.postOnWorker(worker::countDown);
        assertTrue(worker.await(5, TimeUnit.SECONDS));
        // getNextStartedActivity pops the recorded intent, which must name EActivity.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EActivity.class.getName(), started.getComponent().getClassName());

        // Building the activity from that same intent is what lets the pending load complete;
        // isCached is then checked.
        Robolectric.buildActivity(EActivity.class, started).setup();
        AdsTesting.idle();

        assertTrue(AdManager.getInstance().getAdHost(1001).isCached());
    }

    @Test
    public void twoLaunchesBeforeTheHostActivityStartsAreBothReady() throws Exception {
        // The static "instance" field of EActivity is cleared, so neither launch finds a host
        // activity left over from an earlier test.
        SunTestSupport.clear(EActivity.class, "instance");
        List<String> heard = new ArrayList<>();
        // Each callback tags its line with its own name, so the expected list shows both order and
        // outcome: both ready, in launch order, and no "failed" even after the timeouts pass.
        for (String name : new String[]{"first", "second"}) {
            EActivity.launch(RuntimeEnvironment.getApplication(), new EActivity.OpenCallback() {
                @Override
                public void onReady(Activity activity) {
                    heard.add(name + " ready");
                }

                @Override
                public void onFailed() {
                    heard.add(name + " failed");
                }
            });
        }
        CountDownLatch worker = new CountDownLatch(1);
        ThreadUtils.postOnWorker(worker::countDown);
        assertTrue(worker.await(5, TimeUnit.SECONDS));
        // Only one activity is built from the first started intent, and it has to satisfy both
        // pending launches.
        Robolectric.buildActivity(EActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // The launches' 4 s timeouts pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        CountDownLatch later = new CountDownLatch(1);
        ThreadUtils.postOnWorker(later::countDown);
        assertTrue(later.await(5, TimeUnit.SECONDS));

        assertEquals("[first ready, second ready]", heard.toString());
    }
}
