/*
 * Tracks three things for each ad position: when its ad was last closed, which unit id last
 * showed, and how many times it has shown today. Each value is saved to a SharedPrefs file named
 * after the position, so the values survive restarts. The constructor registers the instance as
 * the listener for its position and reloads the saved values. Show callbacks raise the daily
 * count, while close and dismiss callbacks record the current time as the last close time.
 */
package unnamed;

import android.text.TextUtils;

import com.calrero.ads.AdEvent;
import com.calrero.ads.LoadedAd;
import com.calrero.ads.AdListener2;
import com.calrero.fwk.utils.PrefsFactory;
import com.calrero.fwk.utils.SharedPrefs;

import java.util.Calendar;

/**
 * 广告展示限制器
 **/
public class AdShowLimiter implements AdListener2 {
    /**
     * 每个广告位都对应着一个广告展示限制器
     * last_ad_dismiss_time 该申请位最后关闭的时间
     * last_show_ad_unitid 上次展示广告的广告id
     *
     */
    SharedPrefs prefs;

    private long lastDismissTime;
    private String lastUnitId;
    private int lastShowDate;//上次展示的日期，格式为某年的第某天,用于判断是否是同一天
    private int todayShowTimes;
    /**
     * Registration comes first, so from then on callbacks for this position reach this instance;
     * the fields are then seeded from prefs, falling back to empty id, 0 time, date 0 and count 0.
     */
    public AdShowLimiter(int adPosition) {
        AdListenerRegistry.getInstance().addListener(adPosition, this);
        prefs = PrefsFactory.getPrefs(AppContextHolder.getContext(), "Adc_position_" + adPosition);
        lastUnitId = prefs.getString("last_show_ad_unitid", "");

        lastDismissTime = prefs.getLong("last_ad_dismiss_time", 0L);
        lastShowDate = prefs.getInt("last_show_date", 0);
        todayShowTimes = prefs.getInt("today_show_times", 0);
    }

    @Override
    public void onAdLoaded(LoadedAd ad) {
        AdListener2.super.onAdLoaded(ad);
    }

    @Override
    public void onAdOpened(LoadedAd ad) {
        AdListener2.super.onAdOpened(ad);
    }

    @Override
    public void onAdClosed(LoadedAd ad) {
        // Closed and dismissed are handled the same way: both record the unit id and stamp the
        // close time.
        setLastUnitId(ad.getUnitId());
        recordDismissTime();
    }

    @Override
    public void onAdShown(LoadedAd ad) {
        setLastUnitId(ad.getUnitId());
        recordShow();
    }

    private void recordShow() {
        Calendar calendar = Calendar.getInstance();
        int today = calendar.get(Calendar.DAY_OF_YEAR);
        // The day is Calendar's day-of-year number. For example, a show on day 45 when
        // lastShowDate is 45 raises the count from 2 to 3. A show on day 46 instead saves 46 and
        // restarts the count at 1.
        if (today == lastShowDate) {
            setTodayShowTimes(++todayShowTimes);
        } else {
            lastShowDate = today;
            prefs.putInt("last_show_date", lastShowDate);
            setTodayShowTimes(1);
        }
    }

    @Override
    public void onAdDismissed(LoadedAd ad, AdCloseReason closeReason) {
        setLastUnitId(ad.getUnitId());
        recordDismissTime();
    }

    @Override
    public void onAdFailed(AdEvent failure) {
        AdListener2.super.onAdFailed(failure);
    }

    private void setLastUnitId(String unitId) {
        // Skips the prefs write when the id has not changed; TextUtils.equals treats two nulls as
        // equal.
        if (TextUtils.equals(unitId, lastUnitId)) {
            return;
        }
        lastUnitId = unitId;
        prefs.putString("last_show_ad_unitid", lastUnitId);
    }

    private void recordDismissTime() {
        lastDismissTime = System.currentTimeMillis();
        prefs.putLong("last_ad_dismiss_time", lastDismissTime);
    }

    private void setTodayShowTimes(int showTimes) {
        todayShowTimes = showTimes;
        prefs.putInt("today_show_times", showTimes);
    }

    public long getLastDismissTime() {
        return lastDismissTime;
    }

    public String getLastUnitId() {
        return lastUnitId;
    }

    public int getTodayShowTimes() {
        Calendar calendar = Calendar.getInstance();
        int today = calendar.get(Calendar.DAY_OF_YEAR);
        // On a new day, reading the count writes today's day to prefs and zeroes the saved count.
        // A count left over from an earlier day therefore reads as 0.
        if (today != lastShowDate) {
            prefs.putInt("last_show_date", today);
            setTodayShowTimes(0);
        }
        return todayShowTimes;
    }
}
