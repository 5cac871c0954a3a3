/*
 * Keeps the load parameters and show limits for one ad position. The constructor copies the static
 * AdPositionConfig into a new AdLoadParams. refreshConfig then fetches AdSettings by serverId,
 * overlays them on that state, and rebuilds the comparator that orders ad units. canShowByCount
 * and canShowByInterval check the counters kept by AdShowLimiter. Both prefer adConfig's values
 * once refreshConfig has set it, and fall back to the static config otherwise.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.calrero.fwk.utils.LogUtils;

/**
 * 广告业务
 */
public class AdPositionController {
    public AdPositionConfig config;
    public AdSettings adConfig;
    public int pId;

    public AdLoadParams state;

    /**
     * Per-position record of daily show counts, the last dismiss time and the last played unit,
     * keyed by pId.
     */
    private AdShowLimiter showRecord;

    public AdPositionController(AdPositionConfig sa) {
        config = sa;
        state = new AdLoadParams();

        pId = config.positionId;
        state.maxRetry = config.serverId;
        state.autoPlay = config.isAdSwitchOn(); // 总开关
        state.priority = config.positionId;
        state.setAdType(sa.moduleId);
        state.adType = sa.moduleId;
        state.maxRetry = sa.serverId;
        state.excludedStyles = sa.unsupport;
        state.allowedStyles = sa.support;
        state.timeoutSeconds = sa.retryTimes;
        state.closeOnClick = sa.noCache;
        state.placements = sa.placements;

        showRecord = new AdShowLimiter(pId);
    }

    private void reorderByConfig() {
        logDebug("updateModuleCfg");
        // Cleared first so that every early return below leaves the units in their natural order.
        state.comparator = null; // 关闭排序

        long currentTime = System.currentTimeMillis();
        long lastDismissTime = showRecord.getLastDismissTime();

        long intervalMillis = Math.abs(currentTime - lastDismissTime);

        String lastPlayUnitId = showRecord.getLastUnitId();

        // With no recorded last unit there is nothing to push back, so ordering stays off.
        if (lastPlayUnitId == null) {
            return;
        } else {
            logDebug("last play unitId：", lastPlayUnitId);
        }

        boolean customCfgAdjust = config.isResort();
        // When remote settings exist, both the static isResort flag and the remote switch must be
        // true; without them the static flag alone decides.
        final boolean needAdjust = adConfig != null ? customCfgAdjust && adConfig.isReorderEnabled() : customCfgAdjust;
        if (!needAdjust) {
            logDebug("重排序关闭");
            return;
        } else {
            logDebug("重排序生效");
        }

        state.comparator = (a, b) -> compareAdItems(lastPlayUnitId, a, b);
    }

    /**
     * Returns 1 when only a is the last played unit, so it sorts after b, and -1 whenever b is.
     * The result is that the unit shown last time moves behind the others.
     */
    private static int compareAdItems(String lastPlayIdentifier, AdUnit a, AdUnit b) {
        int score = 0;
        String itemUnitId = a.getUnitId();
        if (TextUtils.equals(lastPlayIdentifier, itemUnitId)) {
            score++;
        }

        itemUnitId = b.getUnitId();
        if (TextUtils.equals(lastPlayIdentifier, itemUnitId)) {
            score = -1;
        }
        return score;
    }

    public void setActivity(Activity activity) {
        state.activity = activity;
    }

    public void setContext(Context context) {
        state.appContext = context;
    }

    /**
     * Returns before building any string when logging is off. Otherwise it joins the arguments
     * with no separators after a "[pId:N]=>" prefix.
     */
    void logDebug(Object... msg) {
        if (!LogUtils.isEnabled()) {
            return;
        }
        StringBuilder builder = new StringBuilder("[pId:");
        builder.append(pId);
        builder.append("]=>");
        for (Object that : msg) {
            builder.append(that == null ? "null" : that.toString());
        }

        LogUtils.log("AdcAPI", builder.toString());
    }

    public boolean canShowByCount() {
        int maxShowTime = config.showTime;
        if (null != adConfig) {
            // A remote value replaces the static one even when it is 0, which removes the cap.
            maxShowTime = adConfig.getShowTimes();  // 单位：次
        }
        // A cap of 0 or less means unlimited. For example, with a cap of 3 and 3 shows today, 3 <=
        // 3 blocks the ad.
        if (maxShowTime > 0) {
            int todayShowTimes = showRecord.getTodayShowTimes();
            if (maxShowTime <= todayShowTimes) {
                logDebug("展示次数", todayShowTimes, "次", "已满配置", maxShowTime, "次");
                return false;
            } else {
                logDebug("展示次数", todayShowTimes, "次", "小于配置", maxShowTime, "次");
                return true;
            }
        } else {
            logDebug("次数上限", "无配置");
            return true;
        }
    }

    public boolean canShowByInterval() {
        int requiredInterval = config.splitTime;
        if (null != adConfig) {
            requiredInterval = adConfig.getIntervalSeconds();  // 单位：秒
            logDebug("间隔时间", "ab下发配置时间 = " + requiredInterval + "秒");
        }

        if (requiredInterval > 0) {
            long lastDismissTime = showRecord.getLastDismissTime();
            // Math.abs measures the distance even if the stored dismiss time lies ahead of the
            // clock.
            long intervalMillis = Math.abs(System.currentTimeMillis() - lastDismissTime);
            // Seconds are compared against milliseconds. For example, a 30 s rule with the last
            // dismiss 20 s ago gives 30000 > 20000, so the ad is refused.
            if (!(requiredInterval * 1000 > intervalMillis)) {
                logDebug("间隔时间", intervalMillis / 1000, "秒", "大于配置", requiredInterval, "秒");
                return true;
            } else {
                logDebug("间隔时间", intervalMillis / 1000, "秒", "小于配置", requiredInterval, "秒");
                return false;
            }
        } else {
            logDebug("间隔时间", "无配置");
            return true;
        }
    }

    public void refreshConfig() {
        adConfig = AdSettingsManager.getInstance().getSettings(config.serverId);
        // If no settings are found, the state keeps its earlier values, but adConfig becomes null,
        // so the show checks fall back to the static config.
        if (null != adConfig) {
            state.autoPlay = adConfig.getAutoPlay();
            state.setAdType(adConfig.getAdType());
            state.orientation = adConfig.getOrientation();
            state.refreshInterval = adConfig.getRefreshInterval();
            state.maxRetry = adConfig.getServerId();
        }
        // Runs even without remote settings, because isResort alone can enable reordering.
        reorderByConfig();
    }
}
