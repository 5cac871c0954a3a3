package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calrero.sun.CoinBill;
import com.calrero.sun.SunTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;
import java.util.TreeSet;
import java.util.function.LongSupplier;

/**
 * SdkCenter's coin formulas on the drop rate of the sun module (0.4 for a fresh sun product):
 * ranges, the first or free fixed draws, rounding down to tens and the floor of 10.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinFormulaTest {
    @After
    public void tearDown() throws Exception {
        SunTestSupport.finish();
    }

    /** Every value of 300 draws. */
    private static Set<Long> draws(LongSupplier formula) {
        Set<Long> values = new TreeSet<>();
        for (int i = 0; i < 300; i++) {
            values.add(formula.getAsLong());
        }
        return values;
    }

    private static void inTens(Set<Long> values, long low, long high) {
        for (long value : values) {
            assertTrue(value + " not in " + low + ".." + high, value >= low && value <= high);
            assertEquals(0, value % 10);
        }
        assertTrue(values.size() > 1);
    }

    @Test
    public void coinsFollowTheRateInTensFirstAndFreeDrawsAreFixed() throws Exception {
        SunTestSupport.start("");
        assertEquals(Set.of(15000L), draws(() -> SdkCenter.calcBossFishCoin(1)));
        inTens(draws(() -> SdkCenter.calcBossFishCoin(2)), 3200, 4800);
        inTens(draws(() -> SdkCenter.calcRedFishCoin(9, 1)), 10000, 20000);
        // Red fish 1 is worth 1500 * 0.4, red fish 50 10000 * 0.4, each jittered by 20 either way.
        assertEquals(Set.of(580L, 600L, 620L), draws(() -> SdkCenter.calcRedFishCoin(1, 2)));
        assertEquals(Set.of(3980L, 4000L, 4020L), draws(() -> SdkCenter.calcRedFishCoin(50, 2)));
        inTens(draws(() -> SdkCenter.calcTankFishRedPacketCoin(true)), 5000, 7000);
        inTens(draws(() -> SdkCenter.calcTankFishRedPacketCoin(false)), 1280, 1920);
    }

    /** At the lowest rate (0.001, from 9.8M coins earned) every rated coin amount is the floor of 10. */
    @Test
    public void ratedCoinsNeverFallBelowTen() throws Exception {
        SunTestSupport.start("");
        new CoinBill(7, CoinBill.TaskType.DEFAULT).setNumber(9800000).commit();
        SunTestSupport.idleWorker();
        assertEquals(0.001, SdkCenter.getFactorR(), 1e-6);
        assertEquals(Set.of(10L), draws(() -> SdkCenter.calcBossFishCoin(2)));
        assertEquals(Set.of(10L), draws(() -> SdkCenter.calcRedFishCoin(50, 2)));
        assertEquals(Set.of(10L), draws(() -> SdkCenter.calcTankFishRedPacketCoin(false)));
        assertEquals(Set.of(15000L), draws(() -> SdkCenter.calcBossFishCoin(1)));
    }
}
