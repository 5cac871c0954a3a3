/*
 * Sends script-side events through NativeBridge after a fresh start with the game activity set up,
 * then waits for each one to reach the local analytics server. The calls only queue events, and
 * the flush pushes them out together before any waiting begins. sent looks up each event by name
 * with its expected key values and fails, naming the event, if it has not arrived within 15 s.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.calrero.fwk.analy.task.EventTaskManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import localserver.AnalyticsServer;
import unnamed.AbTestSupport;

@RunWith(RobolectricTestRunner.class)
public class NativeBridgeEventsTest {

    private static JSONObject sent(String name, Object... keyValues) throws InterruptedException {
        // keyValues alternate a key and its expected value, as in "eb_key1", 701.
        JSONObject event = AnalyticsServer.awaitEvent(name, 15000, keyValues);
        assertNotNull(name, event);
        return event;
    }

    /** Each event call of the script reaches the local server under its event name with its keys; a stored game value is eb_key2 of a later ad event. */
    @Test
    public void scriptEventsReachTheServer() throws Exception {
        AbTestSupport.freshStart(RuntimeEnvironment.getApplication());
        // The bridge calls below run with the game activity already created.
        Robolectric.buildActivity(AppActivity.class).setup();
        NativeBridge.showGuideStart(701);
        NativeBridge.showGuideEnd(702);
        NativeBridge.clickHomeButton(703);
        NativeBridge.clickFishTankButton(704);
        NativeBridge.onChallengeBossStart(705);
        NativeBridge.onChallengeBossFailed(706);
        NativeBridge.addFishToTank(707);
        NativeBridge.clickBoatItem();
        NativeBridge.clickTankFishRedPacket();
        NativeBridge.tankFishRedPacketOnceFull();
        NativeBridge.setRateEvent("h5Event_gp_rate_show", 708, 709);
        NativeBridge.setEventKeyValue("FishCoin", 71000);
        NativeBridge.openDialog("Doublebonus");
        // Pushes out the queued events so they are sent before the waits below begin.
        EventTaskManager.getInstance().flush();

        sent("guide_trigger_start", "eb_key1", 701);
        sent("guide_trigger_end", "eb_key1", 702);
        // Only the home click is checked for product_id, here 1001.
        sent("click_HomeIcon", "eb_key1", 703, "product_id", 1001);
        sent("click_AquariumIcon", "eb_key1", 704);
        sent("boss_show", "eb_key1", 705);
        sent("boss_faillure", "eb_key1", 706);
        sent("PutIn_RareCreature");
        JSONObject cabin = sent("enter_cabin");
        // The boat click arrives as enter_cabin and carries the play-count and current-cash keys.
        assertTrue(cabin.has("g_play_times") && cabin.has("current_cash"));
        sent("click_fish_RedEnvelope");
        sent("show_fish_RedEnvelope");
        // setRateEvent's two numbers become eb_key1 and eb_key2, and the h5Event_ prefix is
        // dropped from the name.
        sent("gp_rate_show", "eb_key1", 708, "eb_key2", 709);
        // The FishCoin value of 71000 stored earlier arrives as eb_key2 of 710, one hundredth of
        // it, on the ad event sent when the Doublebonus dialog opens.
        sent("s_ad", "eb_key1", 1, "eb_key2", 710);
    }
}
