/*
 * Checks opening cross-promotion games and ordering the game list. Tests build GameInfo records
 * from JSON with Gson and pass them to ExpManager.launchExp or to an AppExpManager. Each test
 * starts the sun environment with SunTestSupport.start(""), and tearDown finishes it. The first
 * test checks which intent each game opens. The second sets up an installed package, a white list,
 * one coin bill and an opened-today mark. It then runs the manager's install check, sorting and
 * never-installed steps by setting its package-visible fields directly and reading them back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.calrero.fwk.utils.ConfigUtils;
import com.calrero.sun.SunPreferences;
import com.calrero.sun.SunProviderTest;
import com.calrero.sun.SunTestSupport;
import com.calrero.sun.explosion.bean.ExpState;
import com.calrero.sun.explosion.bean.GameInfo;
import com.calrero.sun.explosion.bean.TipGameInfo;
import com.google.gson.Gson;
import com.lorrabex.sun.provider.SunProvider;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Cross-promotion games: opening one (ExpManager) and the game list's states (AppExpManager).
 */
@RunWith(RobolectricTestRunner.class)
public class ExpManagerTest {
    /**
     * One package is made installed with SunTestSupport.install; the other never is.
     */
    private static final String INSTALLED = "com.example.installed";
    private static final String MISSING = "com.example.missing";

    @After
    public void tearDown() throws Exception {
        SunTestSupport.finish();
    }

    private static GameInfo game(int id, String pkg, String url) {
        return new Gson().fromJson("{\"id\":" + id + ",\"packageName\":\"" + pkg + "\",\"gameName\":\"Game " + id
                + "\",\"url\":\"" + url + "\"}", GameInfo.class);
    }

    @Test
    public void anInstalledGameOpensAndAMissingOneOpensItsStorePage() throws Exception {
        SunTestSupport.start("");
        SunTestSupport.install(INSTALLED);
        GameInfo installed = game(1, INSTALLED, "");
        // The state is set to INSTALLED by hand before launching; the started intent must then
        // target that package.
        installed.setState(ExpState.INSTALLED);
        ExpManager.getInstance().launchExp(installed);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(INSTALLED, started.getComponent().getPackageName());

        // This game has no state set and a market link, so the expected intent is a view action
        // rather than a launch of the package.
        ExpManager.getInstance().launchExp(game(2, MISSING, "market://details?id=" + MISSING));
        assertEquals(Intent.ACTION_VIEW, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());

        // Not a store link: nothing opens.
        ExpManager.getInstance().launchExp(game(3, MISSING, "https://127.0.0.1/download"));
        // Each getNextStartedActivity call pops one intent, so null here means the https game
        // started nothing new.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theGameListPutsInstalledGamesFirstWithTheirCoinsAndOpenDay() throws Exception {
        SunTestSupport.start("");
        SunTestSupport.install(INSTALLED);
        // Putting MISSING on the "sun" config's white list is what makes the not-installed game
        // below count as completed.
        ConfigUtils.getJsonConfig(SunTestSupport.context(), "sun").put("white_list", new JSONArray().put(MISSING));
        // One bill for INSTALLED, timestamped now; its 40 is what both coin totals read later.
        SunTestSupport.resolver().insert(SunProvider.getBillUri(SunTestSupport.context().getPackageName(), 1),
                SunProviderTest.bill(INSTALLED, 91001, 2, 40, System.currentTimeMillis()));
        SunPreferences.getInstance(SunTestSupport.context()).markOpenedToday(INSTALLED);

        AppExpManager manager = new AppExpManager(SunTestSupport.context());
        GameInfo missing = game(1, MISSING, "");
        GameInfo installed = game(2, INSTALLED, "");
        // A white-listed game counts as completed without being installed.
        assertTrue(manager.refreshInstallState(missing));
        assertTrue(manager.refreshInstallState(installed));
        // Neither installed nor white-listed, so the check returns false.
        assertFalse(manager.refreshInstallState(game(3, "com.example.other", "")));

        // The missing game is inserted first. Sorting must still put the installed one ahead of
        // it.
        manager.installedMap = new LinkedHashMap<>();
        manager.installedMap.put(1, missing);
        manager.installedMap.put(2, installed);
        manager.sortExpLists();
        assertEquals(Arrays.asList(installed, missing), manager.sortedExps);
        // Today's and total coins both come from the single bill made today: 40 and 40.
        assertEquals(40, installed.getTodayCoins());
        assertEquals(40, installed.getTotalCoins());
        assertTrue(installed.isOpenedToday());
        assertFalse(missing.isOpenedToday());

        // Games never installed, after the tip row.
        manager.neverInstallMap = new HashMap<>();
        // Game 4 uses the white-listed package. After collecting and initDefaultExp, the list has
        // two entries with the tip row second.
        manager.checkNeverInstall(game(4, MISSING, ""));
        manager.collectNeverInstall();
        manager.initDefaultExp();
        assertEquals(2, manager.neverInstallList.size());
        assertTrue(manager.neverInstallList.get(1) instanceof TipGameInfo);
    }
}
