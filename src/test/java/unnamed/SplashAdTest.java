package unnamed;

import static org.junit.Assert.assertEquals;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.SplashAdManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {
    @Test
    public void splashLoadsInTheLoadingSceneAndShowsOnEnteringTheGame() throws Exception {
        AdsTesting.start();
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        List<String> heard = new ArrayList<>();
        SplashAdManager splash = new SplashAdManager(activity);
        splash.setIsShowSplashAd(true);
        splash.setListener(new SplashAdManager.SplashListener() {
            @Override
            public void onSplashAdClose() {
                heard.add("close");
            }

            @Override
            public void onSplashAdShow() {
                heard.add("show");
            }
        });

        splash.enterLoadingScene();
        AdsTesting.idle();
        assertEquals(true, AdManager.getInstance().getAdHost(1003).isCached());
        splash.enterGame();
        AdsTesting.idle();
        assertEquals(Arrays.asList("show"), heard);
        AdsTesting.idle(5);

        assertEquals(Arrays.asList("show", "close"), heard);
    }
}
