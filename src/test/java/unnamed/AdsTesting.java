package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.calrero.fwk.utils.ConfigUtils;
import com.calrero.sun.SunTestSupport;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.SdkCenter;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The ad framework's process state made fresh for each test (the singletons outlive a test under
 * Robolectric), and the game's side of the ad events as a recording double.
 */
final class AdsTesting {
    private AdsTesting() {
    }

    /**
     * Fresh framework state: the shipped config, changed by edit before the positions are built.
     */
    static void start(ConfigEdit edit) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConfigUtils.refreshConfig(app);
        SunTestSupport.clear(AppContextHolder.class, "context");
        SunTestSupport.clear(AdManager.class, "instance");
        SunTestSupport.clear(AdListenerRegistry.class, "instance");
        SunTestSupport.clear(ConfigManager.class, "instance");
        if (edit != null) {
            edit.apply(ConfigUtils.getJsonConfig(app, "ad_1001"));
        }
        AppContextHolder.getInstance().init(app);
    }

    static void start() throws Exception {
        start(null);
    }

    /**
     * The game started afresh, as a new process starts it: the ad framework with the config changed
     * by edit, the A/B start, the script's SdkCenter and RequestManager, and AppActivity launched.
     */
    static ActivityController<AppActivity> startGame(ConfigEdit edit) throws Exception {
        start(edit);
        AbTestSupport.freshStart(RuntimeEnvironment.getApplication());
        // Both are one per process; each test's game starts with its own.
        Field center = SdkCenter.class.getDeclaredField("s_instance");
        center.setAccessible(true);
        center.set(null, new SdkCenter());
        SunTestSupport.clear(RequestManager.class, "instance");
        Cocos2dxJavascriptJavaBridge.clear();
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
        idle();
        return game;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the seconds pass on the main looper (a splash's countdown, a reload after a close). */
    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(seconds));
    }

    /** One module's waterfall: style and unit pairs. */
    static JSONObject order(String... styleAndUnits) throws Exception {
        org.json.JSONArray ads = new org.json.JSONArray();
        for (int i = 0; i < styleAndUnits.length; i += 2) {
            ads.put(new JSONObject().put("style", styleAndUnits[i]).put("unit_id", styleAndUnits[i + 1]));
        }
        return new JSONObject().put("response_data", new JSONObject().put("ads", ads));
    }

    interface ConfigEdit {
        void apply(JSONObject adSection) throws Exception;
    }

    /**
     * RequestManager's role: records what the game would be told.
     */
    static class Game implements AdInitParams {
        final List<String> events = new ArrayList<>();

        @Override
        public void onAdFail(AdInfo adInfo) {
            events.add("fail " + kind(adInfo));
        }

        @Override
        public void onAdFinish(AdInfo adInfo) {
            events.add("loaded " + kind(adInfo));
        }

        @Override
        public void onAdClosed(AdInfo adInfo) {
            events.add("closed " + kind(adInfo));
        }

        @Override
        public void onAdClicked(AdInfo adInfo) {
            events.add("clicked " + kind(adInfo));
        }

        @Override
        public void onAdShowed(AdInfo adInfo) {
            events.add("shown " + kind(adInfo));
        }

        @Override
        public void onReward(boolean isValid) {
            events.add("reward " + isValid);
        }

        private static String kind(AdInfo info) {
            return info.isReward() ? "reward" : info.isFull() ? "full" : info.isBanner() ? "banner" : "other";
        }
    }
}
