/*
 * Checks that the reward ledger rebuilds its money, its history, its play count and its campaign
 * records from storage when it is initialised again. It also checks that the stored preferences do
 * not hold the balance as plain text. SunTestSupport and a fresh A/B start run before the test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.calrero.fwk.utils.PrefsFactory;
import com.calrero.sun.SunTestSupport;
import com.rallevik.cash.AppSdkManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewardLedgerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        SunTestSupport.start("");
        AbTestSupport.freshStart(app);
    }

    @After
    public void tearDown() throws Exception {
        SunTestSupport.finish();
    }

    @Test
    public void ledgerSurvivesARestartEncrypted() {
        AppSdkManager.getInstance().init(app);
        RewardManagerFactory ledger = RewardManagerFactory.getInstance();
        // Adding 15000 and then -5000 leaves 10000 current. The history stays at 15000, so as
        // asserted, the negative amount does not lower it.
        ledger.addMoney(15000);
        ledger.addMoney(-5000);
        ledger.onFishFinished();
        ledger.addItem(new AdCampaign(10.0, "2026-12-18  10:00:00"));

        // A new process builds the data again from what is stored.
        ledger.init(app, true, false);
        assertEquals(10000, ledger.getCurrentMoney());
        assertEquals(15000, ledger.getHistoryMoney());
        assertEquals(1, ledger.getPlayTimes());
        List<AdCampaign> records = ledger.getCampaigns();
        assertEquals(1, records.size());
        assertEquals(10.0, records.get(0).getAmount(), 0);
        assertEquals("2026-12-18  10:00:00", records.get(0).getTime());
        // The preferences file name is the encoded form of "reward_coin", and the test reads that
        // file directly.
        String file = Encryptor.encode("reward_coin", "UTF-8");
        // No stored value may equal the string "10000", so the balance is not kept in readable
        // form.
        assertFalse(app.getSharedPreferences(file, 0).getAll().containsValue("10000"));
    }
}
