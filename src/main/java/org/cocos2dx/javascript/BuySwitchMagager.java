/*
 * Computes a ready flag and a reason code for app startup from a BuyAB config, which is fetched
 * only on the first start; callers poll isReady and getReason. start saves a flag on that first
 * run, and later runs report reason 0 at once. On the first run it sends a startup event and
 * reports reason 1 when there is no network. Otherwise it arms a 5-second Handler timer and asks
 * ConfigManager for the config. onSuccess then races that timer and a second switch timer of at
 * most 15 seconds. Each later notifyCallback overwrites the earlier reason.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.calrero.fwk.utils.DebugLog;
import com.calrero.fwk.utils.FromRecorder;
import com.calrero.fwk.utils.NetworkUtils;
import com.calrero.fwk.utils.PrefsFactory;
import com.calrero.fwk.utils.SharedPrefs;

import unnamed.ConfigManager;
import unnamed.EventBuilder;
import unnamed.ActivityTracker;
import unnamed.ExperimentListener;

public class BuySwitchMagager implements ExperimentListener {
    private static final String LOG = "BuySwitchMagager";
    private static final long MAX_TIME = 100;
    private static final long AB_MAX_TIME = 5;
    private static final long SWITCH_MAX_TIME = 15;
    private static final int FOUR = 4;
    private static final int THREE = 3;
    private static final int TWO = 2;
    private static final int ONE = 1;
    private static final int FIVE = 5;
    private static final int HANDLER_AB = 99;
    private static final int HANDLER_SWITCH = 100;
    private static final String STARUP_ENTER = "starup_enter";
    private static final String STARUP_ABTIME = "starup_abtime";
    private static final String STARUP_ICON = "starup_icon";
    private static final String EB_KEY1 = "eb_key1";
    private static final String EB_KEY2 = "eb_key2";
    private static final String GET_BUY_SWITCH = "get_buy_switch";
    /**
     * Volatile, so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile BuySwitchMagager instance;
    /**
     * Bound to the Looper of the thread that first calls getInstance. start replaces it only on
     * the network path, so onSuccess checks pending messages on whichever Handler is current.
     */
    private Handler mHandler = new Handler();
    private Context mContext;
    private boolean mIsReady;
    /**
     * Codes: 0 already fetched, 1 no network, 2 config timer expired, 3 or 5 switch timer expired
     * without or with isBuy, 4 isBuy with isJiOpen.
     */
    private int mReason;
    private long mStartTime;

    private boolean mIsFirstOpen;
    private SharedPrefs mSpUtils;
    private boolean mHadGet;

    private int mServerId;

    private BuySwitchMagager() {
    }

    public static BuySwitchMagager getInstance() {
        if (instance == null) {
            synchronized (BuySwitchMagager.class) {
                if (instance == null) {
                    instance = new BuySwitchMagager();
                }
            }
        }
        return instance;
    }

    private int getLoadingTime(int maxTime) {
        // Elapsed whole seconds plus one, capped: 2500 ms gives 2 + 1 = 3, and min(3, 5) is 3.
        // Even 0 ms gives 1.
        int seconds = (int) Math.abs(System.currentTimeMillis() - mStartTime) / 1000 + 1;
        return Math.min(seconds, maxTime);
    }

    private void notifyCallback(int reason) {
        // Reason 0 sends no event; any other reason logs the startup wait, capped at 15 seconds.
        if (reason > 0) {
            sendEvent(STARUP_ENTER, String.valueOf(reason), getLoadingTime((int) SWITCH_MAX_TIME) + "");
        }
        mReason = reason;
        mIsReady = true;
        if (DebugLog.isDebug()) {
            DebugLog.log(LOG, "status ready--time:" + getLoadingTime((int) MAX_TIME));
        }

    }

    private void sendEvent(String key, String value1, String value2) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        EventBuilder event = ActivityTracker.getInstance().event(key);
        if (!TextUtils.isEmpty(value1)) {
            event.put(EB_KEY1, value1);
        }
        if (!TextUtils.isEmpty(value2)) {
            event.put(EB_KEY2, value2);
        }
        event.send();
    }

    public int getReason() {
        return mReason;
    }

    public boolean isFirstOpen() {
        return mIsFirstOpen;
    }

    public boolean isReady() {
        return mIsReady;
    }

    @Override
    public void onSuccess(int id, boolean changed) {
        // A null config changes nothing, and the pending timers then decide the reason.
        BuyAB buyab = ConfigManager.getInstance().getConfig(mServerId, BuyAB.class);
        if (buyab != null) {
            if (DebugLog.isDebug()) {
                DebugLog.log(LOG, "ab onSuccess：time：" + getLoadingTime((int) MAX_TIME) +
                        "--content:" + buyab.toString()
                        + "--isbuy:" + FromRecorder.get(mContext).isBuy()
                        + "--mediasource:" + FromRecorder.get(mContext).getMediaSource()
                        + "--compaign:" + FromRecorder.get(mContext).getCampaign());
            }
            // A pending HANDLER_AB means the config came within 5 seconds, so the timer is
            // cancelled and code 1 is logged. If the timer already fired, reason 2 was set and may
            // now be overwritten.
            if (mHandler.hasMessages(HANDLER_AB)) {
                mHandler.removeMessages(HANDLER_AB);
                sendEvent(STARUP_ABTIME, String.valueOf(ONE), getLoadingTime((int) AB_MAX_TIME) + "");
                if (DebugLog.isDebug()) {
                    DebugLog.log(LOG, "get time ab success：time：" + getLoadingTime((int) MAX_TIME));
                }
            }

            // The switch timer is cancelled so its 3 or 5 cannot replace reason 4.
            if (FromRecorder.get(mContext).isBuy() && buyab.isJiOpen()) {
                mHandler.removeMessages(HANDLER_SWITCH);
                notifyCallback(FOUR);
                if (DebugLog.isDebug()) {
                    DebugLog.log(LOG, "get switch ab success：time：" + getLoadingTime((int) MAX_TIME));
                }
            } else {
                // Armed only once across repeated onSuccess calls. Example: a config loading time
                // of 8 gives 8000 ms, while 30 gives the 15000 ms cap.
                if (!mHandler.hasMessages(HANDLER_SWITCH)) {
                    long delaySwitch = Math.min(SWITCH_MAX_TIME * 1000, buyab.getLoadingTime() * 1000L);
                    mHandler.sendEmptyMessageDelayed(HANDLER_SWITCH, delaySwitch);
                }
            }

        }
    }

    public boolean showNetworkTipIfNeed(Activity activity) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            return false;
        } else {
            new NetworkTipDialog(activity).show();
            return true;
        }
    }

    /**
     * 启动配置开关请求
     */
    public void start(int serverId, final Context context) {
        if (DebugLog.isDebug()) {
            DebugLog.log(LOG, "start");
        }
        this.mServerId = serverId;
        // The singleton stores the application context, which lives as long as the process.
        mContext = context.getApplicationContext();
        mSpUtils = PrefsFactory.getInstance(context);
        mStartTime = System.currentTimeMillis();
        mIsFirstOpen = true;
        mIsReady = false;
        mReason = 0;

        mHadGet = mSpUtils.getBoolean(GET_BUY_SWITCH, false);
        // Once GET_BUY_SWITCH is saved as true, start reports reason 0 right away and requests
        // nothing.
        if (mHadGet) {//已经请求过了
            mIsFirstOpen = false;
            notifyCallback(0);
            return;
        }
        mHadGet = true;
        // Saved before the network check, so a first run without network also counts as fetched.
        mSpUtils.putBoolean(GET_BUY_SWITCH, mHadGet);

        sendEvent(STARUP_ICON, "", "");

        if (!NetworkUtils.isNetworkAvailable(context)) {
            notifyCallback(ONE);
            if (DebugLog.isDebug()) {
                DebugLog.log(LOG, "network fail：time：" + getLoadingTime((int) MAX_TIME));
            }
            return;
        }

        // Created before the timer and the request below, so onSuccess finds HANDLER_AB pending on
        // this Handler. The no-argument constructor binds it to the calling thread's Looper.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case HANDLER_AB:

                        // The config did not arrive within 5 seconds: log code 2 and become ready
                        // with reason 2. No switch timer is armed on this path.
                        sendEvent(STARUP_ABTIME, String.valueOf(TWO), getLoadingTime((int) AB_MAX_TIME) + "");
                        notifyCallback(TWO);
                        if (DebugLog.isDebug()) {
                            DebugLog.log(LOG, "get time ab fail：time：" + getLoadingTime((int) MAX_TIME));
                        }
                        break;

                    case HANDLER_SWITCH:
                        // The switch wait ended without reason 4: the reason is 5 when isBuy is
                        // true, else 3.
                        notifyCallback(FromRecorder.get(mContext).isBuy() ? FIVE : THREE);
                        if (DebugLog.isDebug()) {
                            DebugLog.log(LOG, "get switch ab fail：time：" + getLoadingTime((int) MAX_TIME));
                        }
                        break;

                }
            }
        };

        mHandler.sendEmptyMessageDelayed(HANDLER_AB, AB_MAX_TIME * 1000);

        // Registers this object as the listener, so the result arrives through onSuccess.
        ConfigManager.getInstance().requestConfig(serverId, this, true);
    }
}
