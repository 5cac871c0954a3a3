/*
 * Single shared reward manager whose members all work through one FishRewardData instance.
 * checkData builds that data and, when it is ready, creates a fresh Handler and starts a timed
 * refresh chain through scheduleRefresh. Nearly every other member first calls isDataValid and, on
 * failure, returns a default value or does nothing. Otherwise it reads a value from data, changes
 * data, or passes an id taken from data to AdDispatcher. addMoney notifies the registered
 * listeners after data changes.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import com.calrero.ads.AdListener2;
import com.calrero.fwk.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class RewardManagerFactory extends BaseDataVerifier implements RewardManager {

    /**
     * Drives the refresh chain. It is replaced on each successful checkData and set to null by
     * releaseHandler, which makes scheduleRefresh do nothing.
     */
    private Handler handler;

    private Runnable refreshTask;

    private FishRewardData data;

    /**
     * Created only by a successful check in init mode, so it stays null until then and
     * notifyListeners does nothing before that.
     */
    private List<RewardListener> listeners;


    /**
     * Needs both a handler and valid data. Clearing the handler's queue first leaves at most one
     * pending chain. Example: an interval of 3600000 ms posts refreshTask one hour later and logs
     * 3600 seconds, while an interval of zero or less schedules nothing.
     */
    private void scheduleRefresh() {
        if (null != handler) {
            if (isDataValid()) {
                try {
                    handler.removeCallbacksAndMessages(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reloads the data and reposts itself after each interval while the data stays valid
                refreshTask = new Runnable() {
                    @Override
                    public void run() {
                        // Clearing the queue before reloading leaves the repost from this run as
                        // the only pending task.
                        handler.removeCallbacksAndMessages(null);
                        if (isDataValid()) {
                            loadData();
                            // The interval is read again on each run. A value of zero or less
                            // ends the chain.
                            long duration = data.getIntervalMillis();
                            if (duration <= 0) return;
                            handler.postDelayed(this, duration);
                            LogUtils.info("FishRewardManager", "开始活动结束 定时任务，" + duration / 1000 + "秒后开始重启任务");
                        }
                    }
                };
                long duration = data.getIntervalMillis();
                if (duration <= 0) return;
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(refreshTask, duration);
                LogUtils.info("FishRewardManager", "开始第二天 定时任务，" + duration / 1000 + "秒后开始重启任务");
            }
        }
    }

    private RewardManagerFactory() {
    }

    public static RewardManagerFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * This is the gate used by every data-backed member. It fails when data is null or not ready,
     * and it logs the data's state on failure.
     */
    private boolean isDataValid() {
        boolean b = data != null && data.isReady();
        if (!b) {
            LogUtils.debug("FishRewardManager",
                    RewardManagerFactory.class.getSimpleName() +":数据校验失败--"+"mIData:"+(data!=null?data.toString():"null"));
        }
        return b;
    }

    @Override
    public void pause() {
        // Like the members below, this returns early on invalid data, and the id it dispatches
        // comes from data.
        if (!isDataValid()) return;
        AdDispatcher.dispatch(data.getBannerNormal());
    }

    @Override
    public int getIndex() {
        if (!isDataValid()) return 0;
        return data.getBannerNormal();
    }

    public long getRemainingMillis() {
        if (!isDataValid()) return 0L;
        return data.getRemainingMillis();
    }

    public List<AdCampaign> getCampaigns() {
        // Returns null when data is invalid, unlike getItems and getPrices, which return an empty
        // list.
        if (!isDataValid()) return null;
        return data.getCampaigns();
    }

    /**
     * 加载数据
     */
    public void loadData() {
        if (!isDataValid()) return;
        // When loading finishes, the base class's init runs with isInitMode false and cacheable
        // true.
        data.load(new DataLoadCallback() {
            @Override
            public void onLoaded() {
                init(context, false, true);
            }
        });
    }

    public void clearData() {
        if (!isDataValid()) return;
        data.clear();
    }

    @Override
    public int getState() {
        if (!isDataValid()) return 0;
        return data.getBannerBoss();
    }

    @Override
    public List<RewardTask> getItems() {
        if (!isDataValid()) return new ArrayList<>();
        return data.getItems();
    }

    @Override
    public List<Double> getPrices() {
        if (!isDataValid()) return new ArrayList<>();
        return data.getPrices();
    }

    @Override
    public int getSlotId() {
        if (!isDataValid()) return 0;
        return data.getBannerTank();
    }

    @Override
    public void refresh() {
        if (!isDataValid()) return;
        AdDispatcher.dispatch(data.getBannerTank());
    }

    @Override
    public int getPriority() {
        if (!isDataValid()) return 0;
        return data.getBannerDouble();
    }

    @Override
    public void release() {
        if (!isDataValid()) return;
        AdDispatcher.dispatch(data.getBannerBoss());
    }

    public void notifyListeners() {
        if (null != listeners) {
            for (RewardListener listener : listeners) {
                listener.onChanged();
            }
        }
    }

    /**
     * Nulling the handler stops scheduleRefresh from posting until checkData creates a new
     * handler.
     */
    public void releaseHandler() {
        if (null != handler) {
            try {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showAd(ViewGroup parent) {
        if (!isDataValid()) return;
        AdDispatcher.dispatch(data.getBannerDouble(), parent);
    }

    @Override
    public int getPlayTimes() {
        if (!isDataValid()) return 0;
        return data.getPlayTimes();
    }

    /**
     * Counts one finished fishing round.
     */
    public void onFishFinished() {
        if (!isDataValid()) return;
        data.onFishFinished();
    }

    @Override
    protected boolean checkData(Context context, boolean isInitMode, boolean cacheable) {
        LogUtils.debug("FishRewardManager", "第一次初始化 = " + isInitMode);
        // On a first initialization, any previous handler chain is torn down before data is
        // replaced.
        if (isInitMode) {
            try {
                releaseHandler();
            } catch (Exception e) {
                LogUtils.info("FishRewardManager", "二次初始化时候，销毁旧数据发生异常！！！！！！！！！！！！");
                e.printStackTrace();
            }
        }
        // data is replaced even when the new instance is not ready, so a failed check makes every
        // guarded member fall back to its default.
        this.data = new DefaultFishRewardData(context, cacheable);
        boolean initOK = data.isReady();
        LogUtils.info("FishRewardManager", "initOK:" + initOK + "-mIData:" + data.toString());
        if (initOK) {
            if (isInitMode) {
                // Only init mode starts a new, empty listener list. A later non-init check keeps
                // the existing listeners.
                listeners = new ArrayList<>();
            }
            // In non-init mode the old handler still exists, so clearing it stops its chain before
            // the new Handler takes its place.
            if (null != handler) {
                handler.removeCallbacksAndMessages(null);
            }
            // The no-argument Handler constructor uses the calling thread's Looper, so checkData
            // must run on a thread that has one.
            handler = new Handler();
            scheduleRefresh();
        }
        return initOK;
    }

    @Override
    public AdConfig getAdInfo() {
        // The result is null only when data is invalid. Otherwise a config is always returned,
        // falling back to a default AdConfig when the id is zero or less or when the lookup yields
        // null. Example: configId 0 logs the missing id and returns a new AdConfig.
        AdConfig config = null;
        if (isDataValid()) {
            int configId = data.getConfigId();
            if (configId > 0) {
                config = ConfigManager.getInstance().getConfig(configId, AdConfig.class);
            } else {
                LogUtils.debug("FishRewardManager", RewardManagerFactory.class.getSimpleName() + ":AB 业务ID未配置");
            }
            if (null == config) config = new AdConfig();
        }
        return config;
    }

    @Override
    public void preloadFullAd(Activity activity) {
        if (!isDataValid()) return;
        AdDispatcher.dispatch(data.getFullNormal());
    }

    public void showAd(Activity activity) {
        if (!isDataValid()) return;
        AdDispatcher.dispatch(data.getRewardTankOpen(), activity);
    }

    @Override
    public void loadInto(Activity activity, AdListener2 listener, TrackParams params) {
        if (!isDataValid()) return;
        AdDispatcher.dispatch(data.getRewardNormalDouble(), activity, listener, params);
    }

    public void showInPlace(Activity activity) {
        if (!isDataValid()) return;
        AdDispatcher.dispatch(data.getRewardNormalDouble(), activity);
    }

    @Override
    public void showAd(Activity activity, ViewGroup parent, TrackParams params) {
        if (!isDataValid()) return;
        AdDispatcher.dispatch(data.getBannerNormal(), activity, parent, params);
    }

    @Override
    public void loadInto(Activity activity, ViewGroup parent, TrackParams params) {
        if (!isDataValid()) return;
        AdDispatcher.dispatch(data.getBannerDouble(), activity, parent, params);
    }

    @Override
    public void showInPlace(Activity activity, AdListener2 listener, TrackParams params) {
        if (!isDataValid()) return;
        AdDispatcher.dispatch(data.getRewardTankOpen(), activity, listener, params);
    }

    @Override
    public long getCurrentMoney() {
        if (!isDataValid()) return 0L;
        return data.getCurrentMoney();
    }

    /**
     * All money ever credited, in the same 1/10000 units.
     */
    public long getHistoryMoney() {
        if (!isDataValid()) return 0L;
        return data.getHistoryMoney();
    }

    @Override
    public void loadInto(ViewGroup parent) {
        if (!isDataValid()) return;
        AdDispatcher.dispatch(data.getBannerTank(), parent);
    }

    @Override
    public void showInPlace(Activity activity, ViewGroup parent, TrackParams params) {
        if (!isDataValid()) return;
        AdDispatcher.dispatch(data.getBannerBoss(), activity, parent, params);
    }

    public void showBanner(Activity activity) {
        if (!isDataValid()) return;
        AdDispatcher.dispatch(data.getRewardBossOpen(), activity);
    }

    @Override
    public boolean canShow(Activity activity, TrackParams params) {
        if (!isDataValid()) return false;
        // Unlike the other dispatching members, this one returns the dispatch result. Invalid data
        // gives false.
        return AdDispatcher.dispatch(data.getFullNormal(), activity, params);
    }

    @Override
    public void showInPlace(ViewGroup parent) {
        if (!isDataValid()) return;
        AdDispatcher.dispatch(data.getBannerBoss(), parent);
    }

    @Override
    public void resume() {
        if (!isDataValid()) return;
        AdDispatcher.dispatch(data.getBannerDouble());
    }

    @Override
    public void addMoney(long interval) {
        if (!isDataValid()) return;
        data.addMoney(interval);
        // Listeners run after data has taken the added amount, so each onChanged call sees the
        // updated state.
        notifyListeners();
    }

    @Override
    public void bindView(Activity activity, AdListener2 listener, TrackParams params) {
        if (!isDataValid()) return;
        AdDispatcher.dispatch(data.getRewardBossOpen(), activity, listener, params);
    }

    public void addItem(AdCampaign item) {
        if (!isDataValid()) return;
        data.addCampaign(item);
    }

    @Override
    public void bindView(ViewGroup container) {
        if (!isDataValid()) return;
        AdDispatcher.dispatch(data.getBannerNormal(), container);
    }

    @Override
    public void bindView(Activity activity, ViewGroup container, TrackParams params) {
        if (!isDataValid()) return;
        AdDispatcher.dispatch(data.getBannerTank(), activity, container, params);
    }


    /**
     * The holder idiom creates the single instance on the first getInstance call, and the JVM's
     * class initialization makes that creation thread-safe.
     */
    private static class InstanceHolder {
        private static final RewardManagerFactory INSTANCE = new RewardManagerFactory();
    }

}
