/*
 * Bridges the Cocos2d-x JavaScript game and the Android side. The script calls public methods on
 * the singleton from getInstance(), and most of them post their work to the UI thread. Results go
 * back to the script by evaluating cc.SdkCenter.* calls on the GL thread. init() must run first,
 * because it sets the flag and activity that checkInit() needs; until then, after sdkExit(), or
 * once the activity is finishing, the gated calls and both thread helpers silently do nothing.
 * Reward amounts come from the static calc* methods, scaled by the SunManager rate, and the
 * dialogs that show them re-sync money to the script when dismissed.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calrero.fwk.utils.ConfigUtils;
import com.calrero.fwk.utils.DebugFlags;
import com.calrero.fwk.utils.LogUtils;
import com.calrero.fwk.utils.NetworkUtils;
import com.calrero.fwk.utils.PrefsUtils;
import com.calrero.sun.SunManager;
import com.rallevik.cash.AppSdkManager;
import com.rallevik.cash.utils.AppUtils;
import com.rallevik.cash.view.activity.MoneyExchangeActivity;
import com.rallevik.cash.view.dialog.LuckRewardDialog;
import com.rallevik.cash.view.dialog.OnRedPkgDismissListener;
import com.rallevik.cash.view.dialog.BossRewardDialog;
import com.rallevik.cash.view.dialog.FishTankRewardDialog;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

import unnamed.AdsSdk;
import unnamed.ConfigManager;
import unnamed.EventTracker;
import unnamed.ExperimentListener;
import unnamed.NtpClock;
import unnamed.RequestManager;
import unnamed.RewardManagerFactory;

public class SdkCenter
{
    /**
     * Set by init() and cleared by sdkExit(). checkInit() reads it, so it gates every ad call and
     * both thread helpers.
     */
    private boolean m_isInit = false;
    private AppActivity m_activity;
    private SplashAdManager m_splashAdManager;
    /**
     * Holds milliseconds from AppUtils.getCurrentTime(), written only after an NTP sync in
     * requestVerifyServerTime(). It stays 0 otherwise, so getServerTime() returns 0 until then.
     */
    private long m_serverTime = 0;

    /**
     * Cash display switch read from the money switch config. The welcome reward stays hidden while
     * this is false.
     */
    private boolean m_isShowRealMoney = false;
    private boolean m_isFunRateOpen = false;
    /**
     * Default config ids. init() replaces them when the client config's server_ids object supplies
     * switch_id or guide_id.
     */
    private int m_moneySwitchId = 1861;
    private int m_rateGuideId = 1963;

    /**
     * Copied from BuySwitchMagager.isFirstOpen() in init(). It also turns off the splash ad for
     * that first launch.
     */
    private boolean m_isFirstOpenGame;
    /**
     * Set on the UI thread by enterGameScene(). checkShowWelcomeReward() does nothing until it is
     * true.
     */
    private boolean m_isEnterGameScene;
    private boolean m_isRequestAB;
    private boolean m_isRequestAB2;

    // 测试模式
    private int m_testMode;

    /**
     * These values are pushed by the script through setEventKeyValue(). trackVideoEvent() picks
     * one of them as eb_key2, based on the point id.
     */
    private int m_fishRewardCoint;
    private int m_offlineRewardCoin;
    private int m_skillItemIndex;
    private int m_vigorAdCount;
    private int m_lotteryTag;

    /**
     * Last point ids passed to the full-screen and video ad calls. The track methods read them, so
     * an event describes the most recent request, whichever it was.
     */
    private static String m_fullPointId;
    private static String m_videoPointId;
    private static RedRuleConfig m_ruleConfig = new RedRuleConfig();

    /**
     * Created eagerly at class load, so getInstance() never returns null. Its state is only usable
     * after init().
     */
    static SdkCenter s_instance = new SdkCenter();
    public static SdkCenter getInstance()
    {
        return s_instance;
    }

    /**
     * 计算boss鱼的金币数量
     *
     * @return 单位：金币
     */
    public static long calcBossFishCoin(int fishID)
    {
        long result = 0;
        // Levels 1 and below get a fixed 15000. Higher levels scale a random base of 8000 to 12000
        // by the current rate; for example, base 10000 with R 0.35 gives 3500.
        if(fishID <= 1)
        {
            result = 15000;
        }
        else
        {
            double R = getFactorR();
            long base = randomAToB(8000, 12000); // 结果是以金币为单位
            if(LogUtils.isDebug()) SdkCenter.logDebug("FishCoin-BossFish:" +  base + ", R:" + R);

            // The tiny epsilon keeps a product such as 3499.9999, caused by floating-point error,
            // from truncating one coin short.
            result = (long)(base * (R + 0.00000001));
        }
        // Applies a floor of 10, then truncates to a multiple of 10. For example, 3507 becomes
        // 3500 and 4 becomes 10.
        result = result < 10 ? 10 : result;
        result = result / 10 * 10;
        return  result;
    }

    /**
     * 计算红鱼的金币数量
     *
     * @return 单位：金币
     */
    public static long calcRedFishCoin(int redFishID, int fishID)
    {
        long result = 0;
        if(fishID <= 1)
        {
            // Level 1 and below skip the rate and give 10000 to 20000 directly.
            result = randomAToB(10000, 20000);
        }
        else
        {
            double R = getRedFishCoinFactor();
            // baseR grows along a 0.7 power curve, from 0.15 at redFishID 1 to 1.0 at redFishID
            // 50. For redFishID 26 it is about 0.15 + 0.85 * 0.624 ≈ 0.68. Ids above 50 go past
            // 1.0. Below 1 the power of a negative number is NaN, which casts to 0 and ends at the
            // floor of 10.
            double baseR = Math.pow(redFishID - 1,0.7)/Math.pow(49,0.7) * 0.85 + 0.15;
            // The base is baseR times 10000, so redFishID 50 gives 10000 before the rate is
            // applied.
            long base = (long)((baseR + 0.000001) * 10000); // 结果是以金币为单位
            if(LogUtils.isDebug()) SdkCenter.logDebug("FishCoin-RedFish:" +  base + ", R:" + R);
            result = (long)(base * (R + 0.0000001));
            // Results of 30 or more are nudged by +20 or -20, each with one-in-three odds from
            // randomAToB(1, 3). At 30, the -20 case lands exactly on the floor of 10.
            if (result >= 30) {//抖动随机
                long betweenNum = SdkCenter.randomAToB(1, 3);
                if(betweenNum == 2){
                    result = result + 20;
                }else if (betweenNum == 3){
                    result = result - 20;
                }
            }
        }
        // Same floor of 10 and rounding down to tens as the boss fish calculation.
        result = result < 10 ? 10 : result;
        result = result / 10 * 10;
        return  result;
    }

    /**
     * 计算鱼缸鱼的金币数量
     *
     * @return 单位：金币
     */
    static long calcTankFishRedPacketCoin(boolean isFree)
    {
        long result = 0;
        // rewardFishInTankPacket() passes adMode 1 here as isFree, which gives 5000 to 7000
        // without the rate. Otherwise a base of 3200 to 4800 is scaled by R.
        if(isFree)
        {
            result = randomAToB(5000, 7000);
        }
        else
        {
            double R = getFactorR();
            long base = randomAToB(3200, 4800); // 结果是以金币为单位
            if(LogUtils.isDebug()) SdkCenter.logDebug("FishCoin-FishTank:" +  base + ", R:" + R);

            result = (long)(base * (R + 0.00000001));
        }
        result = result < 10 ? 10 : result;
        result = result / 10 * 10;
        return  result;
    }

    /**
     * 当前的爆率系数
     */
    public static double getFactorR()
    {
        // Every rate-scaled reward in calcBossFishCoin(), calcRedFishCoin() and
        // calcTankFishRedPacketCoin() reads this value at the moment it is calculated.
        double r = SunManager.peekInstance().getCurrentRate();

        if(LogUtils.isDebug()) LogUtils.d("SdkCenter", "getFactorR:" + r);

        return r;
    }

    /**
     * 当前现金
     */
    public static double  getMoneyNumber(){
        // Stored money is in units of 1/10000, so 250000 becomes 25.0.
        long value = RewardManagerFactory.getInstance().getCurrentMoney();
        return value / 10000d;

    }

    /**
     * 红鱼爆率
     */
    public static double getRedFishCoinFactor(){
        return getFactorR();
    }

    /**
     * boss鱼爆率
     */
    public static  double getBossFishCoinFactor(){
        // The cash amount picks the factor: under 30 gives 1, 30 to under 40 gives 0.6, and so on
        // down to 0.01 at 47 or more. A negative amount falls through to 0.0001.
        double number = getMoneyNumber();

        if(number >= 0 && number <  30){
            return 1;
        }else if(number >= 30 && number <  40){
            return 0.6;
        }else if(number >= 40 && number <  45){
            return 0.2;
        }else if(number >= 45 && number <  47){
            return 0.1;
        }else if(number >= 47){
            return 0.01;
        } else{
            return 0.0001;
        }

    }


    /**
     * boss鱼是否允许发放红包
     */
    public static boolean allowShowBossFishReward()
    {
        return true;
    }
    static void logDebug(String message)
    {
        if(LogUtils.isDebug()) LogUtils.i("SdkCenter",message);
    }
    /**
     * 返回[A,B]的随机long值
     */
    public static long randomAToB(long A, long B)
    {
        // Math.random() is in [0, 1), so scaling by B - A + 1 and truncating covers A to B
        // inclusive. For A 1 and B 3, values 1.0 to 3.999 truncate to 1, 2 or 3.
        return (long)(Math.random() * (B - A + 1) + A);
    }


    /**
     * 获取存储历史现金
     */
    public static double  getHistoryMoneyNumber(){
        // Uses the same 1/10000 scaling as getMoneyNumber(), applied to the lifetime total.
        long value = RewardManagerFactory.getInstance().getHistoryMoney();

        return value / 10000d;

    }
    /**
     * Preference key. When absent it reads as true, so the first boss reward uses the coin-bill
     * dialog style.
     */
    private static final String FIRST_BOSS = "first_boss";

    /**
     * Instance field, not persisted here, so the welcome reward shows at most once per process.
     */
    boolean m_hadShowWelcomeReward = false;
    public void checkShowWelcomeReward()
    {
        // Reached from both enterGameScene() and a switch change in requestVerifyServerTime(), so
        // the reward appears after whichever of the two happens last.
        if(!m_isShowRealMoney)
        {
            // 没开现金开关,不显示现金
            return;
        }

        // 现金开关打开前提下,只要拿了新手礼包,后面就不要再显示了
        if(m_hadShowWelcomeReward)
        {
            return;
        }

        if(!m_isEnterGameScene)
        {
            // 没进游戏就什么都不用干
            return;
        }

        // Set before launching, so a second call while the launch is pending returns early. A
        // launch that reports failure is not retried.
        m_hadShowWelcomeReward = true;
        // Only on success does the script play the fly effect and receive fresh money totals.
        SunManager.peekInstance().launchWithCallback(m_activity, success -> {
            if(success)
            {
                showRedFlyEffect();
                syncMoneyState();
            }
        });

    }


    public void showBossFishReward(final int bossLevel)
    {
        if(!allowShowBossFishReward())
        {

            logDebug("not allow showBossFishReward: getMoneyNumber >= 47");
            return;
        }
        logDebug("showBossFishReward:" + bossLevel);
        runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                // The amount is calculated inside the UI runnable, so it uses the rate at display
                // time rather than at call time.
                long totalCoin = calcBossFishCoin(bossLevel);

                boolean isFirstBoss = PrefsUtils.getInstance(m_activity).getBoolean(FIRST_BOSS, true);
                BossRewardDialog bossRewardDialog = new BossRewardDialog(m_activity);
                bossRewardDialog.setUseCoinBill(isFirstBoss);
                // Any dismissal, confirmed or not, refreshes money in the script and asks it to
                // check the rating guide with source 2.
                bossRewardDialog.setDismissListener(new OnRedPkgDismissListener() {
                    @Override
                    public void onDismiss(OnRedPkgDismissListener.TAG tag, boolean isOk) {
                        showRedFlyEffect();
                        syncMoneyState();
                        checkShowEvaluateGuide(2);
                    }
                });
                bossRewardDialog.showWithAmount(totalCoin);

                // Cleared right after showWithAmount(), not on dismiss, so the flag is gone even if the
                // dialog is never completed.
                PrefsUtils.getInstance(m_activity).putBoolean(FIRST_BOSS, false);
            }
        });
    }

    public void showRedFishReward(final int redFishCount, final int fishLevel)
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                logDebug("RedFishCount:" + redFishCount);
                // redFishCount is passed as the redFishID of calcRedFishCoin(), so the count
                // selects the point on the base curve.
                long totalCoin = calcRedFishCoin(redFishCount, fishLevel);
                LuckRewardDialog redFishDialog = new LuckRewardDialog(m_activity);
                logDebug("showRedFishReward:" + redFishCount + "-" + fishLevel);
                redFishDialog.setDismissListener(new OnRedPkgDismissListener() {
                    @Override
                    public void onDismiss(OnRedPkgDismissListener.TAG tag, boolean isOk) {
                        showRedFlyEffect();
                        syncMoneyState();
                        RewardManagerFactory.getInstance().getCurrentMoney();
                        // Passes 1 as the guide-check source, where the boss reward passes 2.
                        checkShowEvaluateGuide(1);
                    }
                });
                // Level 1 and below use the coin display, matching the rate-free amount in
                // calcRedFishCoin().
                if(fishLevel <= 1)
                {
                    redFishDialog.showCoinReward(redFishCount, totalCoin);
                }
                else
                {
                    redFishDialog.showReward(redFishCount, totalCoin);
                }
            }
        });
    }

    public void showGuideStart(final int guideIndex)
    { runOnUiThread(new Runnable() {
        @Override
        public void run()
        {
            // Sends guide_trigger_start with guideIndex as eb_key1; showGuideEnd() mirrors it with
            // guide_trigger_end.
            trackEvent("guide_trigger_start",guideIndex);
        }
    });
    }

    public void showGuideEnd(final int guideIndex)
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                trackEvent("guide_trigger_end",guideIndex);
            }
        });
    }

    public void setIsVip()
    { }
    public boolean isVip()
    { return false; }

    public void clickFishTankButton(final int type)
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                trackEvent("click_AquariumIcon",type);
            }
        });
    }
    public void clickHomeButton(final int type)
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                trackEvent("click_HomeIcon",type);
            }
        });
    }
    public void clickBoatItem()
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                trackEventA("enter_cabin");
            }
        });
    }
    public void addFishToTank(final int fishId)
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                trackEvent("PutIn_RareCreature");
            }
        });
    }
    public void startFish()
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                // Counts the fishing round and requests the Doublebonus video ad ahead of use.
                SdkAdDataManger.getInstance().addFishCount();

                loadVideoAd("Doublebonus");
                // loadVideoAd() above has already queued its own UI runnable. This nested post
                // runs after it, so detachActivity follows the ad request's setDirection and
                // onResume.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run()
                    {
                        AppSdkManager.getInstance().detachActivity(m_activity);
                    }
                });

                trackEventA("start_fishing");
            }
        });
    }
    public void finishFish(final int fishId, final int fishCoin)
    {
        logDebug("finishFish:" + fishId + ", fishCoin:" + fishCoin);
        runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                // Notifies the reward manager before tracking. fishId and fishCoin are sent as
                // eb_key1 and eb_key2.
                RewardManagerFactory.getInstance().onFishFinished();
                trackEventA("gold_settlement", fishId, fishCoin);
            }
        });

    }

    public void checkShowEvaluateGuide(final int from)
    {
        SdkCenter.logDebug("checkShowEvaluateGuide > " + from);
        // Script calls are posted to the GL thread, where the Cocos2d-x JavaScript engine runs.
        // Any exception is only printed.
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Cocos2dxJavascriptJavaBridge.evalString("cc.SdkCenter.onCheckShowEvaluateGuide("+from+");");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) ;
    }

    public void clickHeadIconButton()
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                trackEvent("c_withdrawal_entrance"); //提现入口点击
                // The sun product cashes out in its own exchange screen; a third-party app hands
                // the player to the sun app.
                if (SunManager.peekInstance().isSunProduct()) {
                    MoneyExchangeActivity.start(m_activity);
                } else {
                    SunManager.peekInstance().launchSunApp();
                }
            }
        });
    }

    public void clickTankFishRedPacket()
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                trackEvent("click_fish_RedEnvelope");
            }
        });
    }

    public void tankFishRedPacketOnceFull()
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                trackEvent("show_fish_RedEnvelope");
            }
        });
    }

    public void lightTankFishRedPacket()
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                // Releases the activity from AppSdkManager. onChallengeBossFish() attaches it and
                // startFish() detaches it.
                AppSdkManager.getInstance().releaseActivity(m_activity);
            }
        });
    }
    public void rewardFishInTankPacket(final int adMode)
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                // adMode 1 selects the free path in calcTankFishRedPacketCoin() and also marks the
                // dialog as a coin task.
                long coinCount = calcTankFishRedPacketCoin(adMode == 1);

                FishTankRewardDialog zhuanpanDialog = new FishTankRewardDialog(m_activity);
                zhuanpanDialog.setDismissListener(new OnRedPkgDismissListener() {
                    @Override
                    public void onDismiss(OnRedPkgDismissListener.TAG tag, boolean isOk) {
                        // Only money is re-synced here. Unlike the fish rewards, there is no fly
                        // effect and no rating check.
                        syncMoneyState();
                    }
                });
                if(adMode == 1)
                {
                    zhuanpanDialog.setCoinTask(true);
                }
                zhuanpanDialog.showReward(coinCount);

            }
        });
    }





    public void onChallengeBossStart(final int newValue)
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                trackEvent("boss_show", newValue);
            }
        });
    }

    public void onChallengeBossFailed(final int newValue)
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                trackEvent("boss_faillure",newValue);
            }
        });
    }

    public void onChallengeBossFish()
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                trackEvent("boss_success");
                AppSdkManager.getInstance().attachActivity(m_activity);
            }
        });
    }


    private static RequestManager mRequestManager;

    public void init(AppActivity app)
    {
        // The flag and the activity are both required by checkInit(). They are set before anything
        // here that may post back to the script, such as the splash listener.
        m_isInit = true;

        m_activity = app;
        try {

            // Missing config or keys leave the defaults 1861 and 1963 in place. A 0 money switch
            // id disables showInteceptDialogIfNeed().
            JSONObject jsonObject = ConfigUtils.getJsonConfig(m_activity, "client");
            // getJSONObject throws if server_ids is missing, and the catch keeps both defaults.
            // optInt keeps the current value when a single key is absent.
            JSONObject serverJsonObj = jsonObject.getJSONObject("server_ids");
            m_moneySwitchId = serverJsonObj.optInt("switch_id", m_moneySwitchId);
            m_rateGuideId = serverJsonObj.optInt("guide_id", m_rateGuideId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mRequestManager = RequestManager.getInstance(m_activity);
        // Started with the id read above, so the config must be parsed before this line.
        BuySwitchMagager.getInstance().start(m_moneySwitchId, m_activity);
        m_splashAdManager = new SplashAdManager(m_activity);
        m_splashAdManager.setListener(new SplashAdManager.SplashListener() {
            @Override
            public void onSplashAdShow() {
                callJsFunction("onSplashAdShow");
            }

            @Override
            public void onSplashAdClose() {
                callJsFunction("onSplashAdClose");
            }
        });

        AppSdkManager.getInstance().init(m_activity.getApplicationContext());

        // 1 when the debug flag testmode is set, otherwise 0. The script reads it through
        // getTestMode().
        m_testMode = DebugFlags.isSet("testmode") ? 1 : 0;

        AdsSdk.getInstance().newEvent("open_game").send();

        boolean isOpen = BuySwitchMagager.getInstance().isFirstOpen();

        logDebug("isFirstOpen:" + isOpen);
        m_isFirstOpenGame = isOpen;

        // No splash ad on the very first open.
        m_splashAdManager.setIsShowSplashAd(!isOpen);

        BuySwitchMagager.getInstance().showNetworkTipIfNeed(m_activity);

        RewardManagerFactory.getInstance().preloadFullAd(m_activity);
    }

    public boolean isFirstOpenGame()
    {
        return m_isFirstOpenGame;
    }

    void callJsFunction(final String fnName)
    {
        // Builds cc.SdkCenter.<fnName>() with no arguments. fnName is inserted as is, so it must
        // be a valid script identifier.
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                try {
                    logDebug("callJsFunction:" + fnName);
                    Cocos2dxJavascriptJavaBridge.evalString("cc.SdkCenter."+fnName+"();");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) ;
    }

    public int getServerTime()
    {
        // Converts milliseconds to whole seconds. The result is 0 until requestVerifyServerTime()
        // has seen an NTP sync.
        return (int)(m_serverTime / 1000);
    }

    public int getTestMode()
    {
        return m_testMode;
    }

    public void gotoAppStore()
    {
        // This method posts to the UI thread, and openStoreLink() posts again, so the store opens
        // one queue turn later.
        if (!checkInit())
        {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                openStoreLink();
            }
        });
    }


    public void loadVideoAd(final String pointId)
    {
        if (!checkInit())
        {
            return;
        }
        logDebug("loadVideoAd:" + pointId);
        // Remembered for trackVideoEvent(), which reads it to build eb_key1 and eb_key2.
        m_videoPointId = pointId;
        // Point ids that getCode() does not list give code 0.
        final int code = getCode(m_videoPointId);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRequestManager.setDirection(code);
                mRequestManager.onResume(m_activity);
            }
        });

    }
    public boolean isRewardAdReady()
    {
        // Reports ready whenever the bridge is initialized; no ad state is checked.
        if (!checkInit())
        {
            return false;
        }
        return true;
    }


    public void showVideoAd(final String pointId)
    {
        if (!checkInit())
        {
            return;
        }
        logDebug("load2showRewardAd:" + pointId);
        m_videoPointId = pointId;
        // Tracked before the show is posted, so the button event already carries the new point id.
        trackVideoEvent("c_ad_button");
        final int code = getCode(m_videoPointId);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                logDebug("load2showRewardAd:" + "start");
                mRequestManager.setDirection(code);
                mRequestManager.showAd(m_activity, pointId, code);
            }
        });

    }


    public void openAdDialog(final String pointId)
    {
        logDebug("openDialog:" + pointId);
        m_videoPointId = pointId;
        // Not gated by checkInit(), though the loadVideoAd() call below is. The video point id is
        // updated either way.
        trackVideoEvent("s_ad");


        boolean isNeedPreLoad = false;
        {
            // Only these four point ids start an ad load when the dialog opens. Any other id is
            // just logged and tracked.
            if(pointId.equals("AdsLvUp")
                    || pointId.equals("ADOpen")
                    || pointId.equals("LeaveDoublebonus")
                    || pointId.equals("Vigor"))
            {
                isNeedPreLoad = true;
            }
        }

        if(isNeedPreLoad)
        {
            loadVideoAd(pointId);
        }
    }

    public void openShopDialog()
    {
        EventTracker.track("ic_iap_show");
    }

    public void setEventKeyValue(String key, int newValue)
    {
        logDebug("setEventKeyValue:" + key + ", " + newValue);
        // Works in two steps: the key name picks an index, then the index picks the field. An
        // unknown key keeps -1, and no field changes.
        int valueIndex = -1;
        switch(key)
        {
            case "FishCoin":
            {
                valueIndex = 0;
            }
            break;
            case "OfflineRewardCoin":
            {
                valueIndex = 1;
            }
            break;
            case "SkillItem":
            {
                valueIndex = 2;
            }
            break;
            case "VigorAdCount":
            {
                valueIndex = 3;
            }
            break;
            case "LotteryTag":
            {
                valueIndex = 4;
            }
            break;
            default:
            {
                valueIndex = -1;
            }
            break;
        }

        switch(valueIndex)
        {
            case 0:
            {
                m_fishRewardCoint = newValue;
            }
            break;
            case 1:
            {
                m_offlineRewardCoin = newValue;
            }
            break;
            case 2:
            {
                m_skillItemIndex = newValue;
            }
            break;
            case 3:
            {
                m_vigorAdCount = newValue;
            }
            break;
            case 4:
            {
                m_lotteryTag = newValue;
            }
            break;
        }
    }


    public int getEventId(String productId)
    {
        // Only noad maps to 1; any other product returns 0.
        int id = 0;
        switch(productId)
        {

            case "noad":
            {
                id = 1;
            }
            break;
        }
        return id;
    }

    public String getProductId(String productId)
    {
        // Any product other than noad gets this default id.
        String id = "com.rage.race1";
        switch(productId)
        {

            case "noad":
            {
                id = "com.games.fishing.tycoon1";
            }
            break;
        }
        return id;
    }

    static int getCode(String pointId)
    {
        // Unlisted ids return 0, and Again and ADOpen share code 3. A switch on a String calls
        // hashCode, so a null pointId throws NullPointerException.
        int code = 0;
        switch (pointId)
        {
            case "Gameover":
            {
                code = 101;
            }
            break;
            case "Doublebonus":
                code = 1;
                break;
            case "AdsLvUp":
                code = 2;
                break;
           case "Nodemon":
                code = 13;
                break;
            case "Again":
                code = 3;
                break;
            case "Vigor":
                code = 7;
                break;
            case "BossFish":
                code = 6;
                break;
            case "ADOpen":
                code = 3;
                break;
            case "LeaveDoublebonus":
                code = 4;
                break;
            case "Background":
                code = 102;
                break;
            case "Banner":
                code = 201;
                break;
            case "OverAD":
                code = 12;
                break;


        }

        return code;
    }

    public int getRateShowState()
    {
        return 2;
    }

    public int getProjectType()
    {
        return 0;
    }

    public void requestMoneyState()
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                syncMoneyState();
            }
        });
    }

    public void onMoneyActivityReturn()
    {
        logDebug("onMoneyActivityReturn");
        syncMoneyState();
    }

    void requestVerifyServerTime()
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Server time is captured only once NTP reports a sync; otherwise the previous
                // value stays.
                if (NtpClock.INSTANCE.isSynced())
                {
                    m_serverTime = AppUtils.getCurrentTime();
                }

                NormalABBean bean = ConfigManager.getInstance().getConfig(m_moneySwitchId, NormalABBean.class);
                // Only a change of the switch value triggers checkShowWelcomeReward(). Repeated
                // calls with the same config do nothing more.
                if (bean != null && bean.isValid())
                {
                    boolean isOpenMoney = bean.getLuckyGoldSwitch() == 1;
                    if(m_isShowRealMoney != isOpenMoney)
                    {
                        m_isShowRealMoney = isOpenMoney;

                        checkShowWelcomeReward();
                    }
                }

                bean = ConfigManager.getInstance().getConfig(m_rateGuideId, NormalABBean.class);
                if(bean != null && bean.isValid())
                {
                    // Updated only while the rate guide config is present and valid; otherwise it
                    // keeps its last value.
                    m_isFunRateOpen = (bean.getFunRateSwitch() == 1);
                }
            }
        });
    }

    public void enterLoadingScene()
    {
        // This posts its runnable before the one below, and both run on the UI thread in posting
        // order. The money switch is therefore read before showInteceptDialogIfNeed() registers
        // its listener.
        requestVerifyServerTime();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                trackEvent("show_loading");
                m_splashAdManager.enterLoadingScene();
                showInteceptDialogIfNeed();
            }
        });
    }
    public void enterGameScene()
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Set on the UI thread before checkShowWelcomeReward(), which returns early
                // without it.
                m_isEnterGameScene = true;

                trackEvent("show_homepage");
                m_splashAdManager.enterGame();
                checkShowWelcomeReward();
            }
        });
    }



    public void showBanner(final String pointId)
    {
        if (!checkInit())
        {
            return;
        }
        logDebug("showBanner:" + pointId);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Attaches the banner into the activity's mAdLayout; pointId is only logged.
                mRequestManager.attachBanner(m_activity.mAdLayout);
            }
        });
    }

    public void setBannerVisible(final boolean isVisible)
    {
        if (!checkInit())
        {
            return;
        }
        logDebug("setBannerVisible:" + isVisible);
        runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                if (isVisible) {
                    m_activity.mAdLayout.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the banner's layout space, unlike GONE.
                    m_activity.mAdLayout.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    public void setHomeEnterFullAdEnabled(boolean enabled)
    {
    }

    public boolean isFullAdReady()
    {
        // Like isRewardAdReady(), this reports only whether the bridge is initialized.
        if (!checkInit())
        {
            return false;
        }
        return true;
    }
    public void loadFullAd(final String pointId)
    {
        if (!checkInit())
        {
            return;
        }
        logDebug("loadFullAd:" + pointId);
        m_fullPointId = pointId;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The request manager is not given pointId; the id is kept only for
                // trackFullEvent().
                mRequestManager.preload(m_activity);
            }
        });
    }

    public void showFullAd(final String pointId)
    {
        if (!checkInit())
        {
            return;
        }
        m_fullPointId = pointId;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Forwards to onPause on the request manager; the stored point id is what
                // trackFullEvent() reports.
                mRequestManager.onPause(m_activity);
            }
        });
    }

    public boolean isShowRealMoney()
    {
        return m_isShowRealMoney;
    }

    public boolean isFunRateOpen()
    {
        return m_isFunRateOpen;
    }

    public void onEnterForeground() {
        if(!checkInit())
        {
            return;
        }

        // The null check covers a call that arrives after init() but before the splash manager
        // exists.
        if(m_splashAdManager != null)
        {
            m_splashAdManager.onResume();
        }
    }

    public boolean isShowSplashAd()
    {
        logDebug("isShowSplashAd:" + m_splashAdManager.isShowSplashAd());
        // Delegates to SplashAdManager, which init() creates, so this needs init() first.
        return m_splashAdManager.isShowSplashAd();
    }

    public boolean allowSkipLoading()
    {
        if(LogUtils.isDebug()) SdkCenter.logDebug("allowSkipLoading:" + BuySwitchMagager.getInstance().isReady());
        // Skipping the loading screen is allowed only once BuySwitchMagager reports ready.
        return BuySwitchMagager.getInstance().isReady();
    }




    public void setRateEvent(final String type, final int key1, final int key2)
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                int index = -1;
                // Strips the h5Event_ prefix, so h5Event_gp_rate_show becomes gp_rate_show. Names
                // outside the six cases keep index -1, and nothing is tracked.
                String name = type.replace("h5Event_", "");
                switch (name)
                {
                    case "gp_rate_show": // 展现（求评分弹窗展示）
                    {
                        index = 0;
                    }
                    break;
                    case "gp_rate_rate": // 评价
                    {
                        index = 1;
                    }
                    break;
                    case "gp_rate_cancel": // 取消
                    {
                        index = 2;
                    }
                    break;
                    case "gp_rate_gp":
                    {
                        index = 3;
                    }
                    break;
                    case "gp_rate_reward":
                    {
                        index = 4;
                    }
                    break;
                    case "gp_rate_close":
                    {
                        index = 5;
                    }
                    break;
                }

                switch (index)
                {
                    case 0:
                    {
                        trackEventRate("gp_rate_show", key1, key2);
                    }
                    break;
                    case 1:
                    {
                        trackEventRate("gp_rate_rate", key1, key2);
                    }
                    break;
                    case 2:
                    {
                        trackEventRate("gp_rate_cancel", key1, key2);
                    }
                    break;
                    case 3:
                    {
                        trackEventRate("gp_rate_gp", key1, key2);
                    }
                    break;
                    case 4:
                    {
                        trackEventRate("gp_rate_reward", key1, key2);
                    }
                    break;
                    case 5:
                    {
                        trackEventRate("gp_rate_close", key1, key2);
                    }
                    break;
                }

            }
        });
    }

    public void jumpToPrivacy()
    {
        // Checks only the activity, not checkInit(), though the runOnUiThread() call below still
        // applies it.
        if(m_activity == null)
        {
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Opens the policy page with whichever app handles ACTION_VIEW for that address.
                Uri uri = Uri.parse("https://sites.example/view/app-privacy-policy/");
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(uri);
                m_activity.startActivity(intent);
            }
        });

    }



    public void openStoreLink()
    {
        // Posts through the activity directly, so unlike this class's runOnUiThread() there is no
        // checkInit() gate.
        m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                try
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=" + m_activity.getPackageName()));
                    // Tries the market scheme first, then the web address. If neither resolves,
                    // nothing opens and no error is raised.
                    if (intent.resolveActivity(m_activity.getPackageManager()) != null)
                    {
                        // 可以跳转到Goolge Play应用
                        m_activity.startActivity(intent);
                    }
                    else
                    {
                        // 没有Google Play应用
                        //调用浏览器跳转到Google Play
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + m_activity.getPackageName()));
                        if (intent.resolveActivity(m_activity.getPackageManager()) != null)
                        {
                            m_activity.startActivity(intent);
                        }
                    }
                }
                catch (Throwable t)
                {
                    // Any failure to launch is only printed.
                    t.printStackTrace();
                }
            }
        });

    }

    public void sdkExit()
    {
        // Turns every checkInit()-gated call into a no-op without clearing the activity or the
        // managers.
        m_isInit = false;
    }

    boolean checkInit()
    {
        // All three conditions must hold; a failure is only logged.
        if (m_isInit
                && m_activity != null
                && !m_activity.isFinishing())
        {
            return true;
        }
        logDebug("checkInit failed");
        return false;
    }

    public void onVideoAdReward(boolean rewardSucceeded) {
        // Goes through the singleton. adReward() forwards 1 or 0 to onVideoReward in the script.
        getInstance().adReward(rewardSucceeded);
    }

    public void onVideoAdLoadFinish() {
        logDebug("onVideoAdLoadFinish");
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Cocos2dxJavascriptJavaBridge.evalString("cc.SdkCenter.onVideoAdLoadFinish();");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) ;
    }

    public void onVideoAdLoadFail() {
        logDebug("onVideoAdLoadFail");
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The script function called is onVideoAdLoadFailed, while this Java method is
                    // onVideoAdLoadFail.
                    Cocos2dxJavascriptJavaBridge.evalString("cc.SdkCenter.onVideoAdLoadFailed();");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) ;
    }

    public void onVideoAdClicked() { }
    public void onVideoAdClose() { }
    public void onVideoAdShowed() { }
    public void onFullAdClicked() { }
    public void onFullAdClose() { }
    public void onFullAdLoadFail() { }
    public void onFullAdLoadFinish() { }
    public void onFullAdShowed() { }
    public void onBannerClicked() { }
    public void onBannerShowed() { }
    public void IapBuyProduct(String productId) { }

    public void syncMoneyState()
    {
        logDebug("syncMoneyState");
        // Both totals are read on the calling thread and captured, so the script gets the values
        // from the moment of the call, in raw 1/10000 units.
        long currMoney = RewardManagerFactory.getInstance().getCurrentMoney();
        long historyMoney = RewardManagerFactory.getInstance().getHistoryMoney();
        runOnGLThread(new Runnable() {
            @Override
            public void run()
            {
                try {
                    // Produces, for example, cc.SdkCenter.syncMoneyState(250000,900000).
                    String cmd_template = "cc.SdkCenter.syncMoneyState(" + currMoney + "," + historyMoney + ")";
                    Cocos2dxJavascriptJavaBridge.evalString(cmd_template);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) ;
    }

    public void showRedFlyEffect()
    {
        logDebug("showRedFlyEffect");
        runOnGLThread(new Runnable() {
            @Override
            public void run()
            {
                try {
                    String cmd_template = "cc.SdkCenter.showRedFlyEffect()";
                    Cocos2dxJavascriptJavaBridge.evalString(cmd_template);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) ;
    }

    public void onDestory()
    {
        if (mRequestManager != null) {
            mRequestManager.destroy(m_activity);
        }

        // Removes the listener stored by showInteceptDialogIfNeed() for the same switch id.
        ConfigManager.getInstance().removeStateListener(m_moneySwitchId, mInteceptListener);

        if(m_splashAdManager != null)
        {
            m_splashAdManager.onDestroy();
        }
    }

    public void adReward(final boolean result)
    {
        if (!checkInit())
        {
            return;
        }
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Success is sent as 1 and failure as 0.
                    String cmd_template = "cc.SdkCenter.onVideoReward(" + (result ? 1 : 0) + ");";
                    Cocos2dxJavascriptJavaBridge.evalString(cmd_template);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) ;
    }

    public void addMoney(int money)
    {
        final int finalMoney;
        // An input of exactly 10000 is credited as 100000; every other amount passes through
        // unchanged.
        if (money == 10000) {
            finalMoney = 100000;
        }else {
            finalMoney = money;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Credit, fly effect and sync run in one UI runnable, so the sync reads the new
                // total.
                RewardManagerFactory.getInstance().addMoney(finalMoney);
                showRedFlyEffect();
                syncMoneyState();
            }
        });
    }

    public void runOnGLThread(final Runnable runnable)
    {
        if (!checkInit())
        {
            return;
        }

        if (m_activity != null) {
            m_activity.runOnGLThread(runnable);
        }
    }
    public void runOnUiThread(final Runnable runnable)
    {
        if (!checkInit())
        {
            return;
        }

        // The finishing check repeats part of checkInit(). A null runnable is dropped.
        if (m_activity != null && !m_activity.isFinishing()) {
            if (runnable != null) {
                m_activity.runOnUiThread(runnable);
            }
        }
    }


    public void trackFullEvent(String eventName)
    {
        logDebug("trackFullEvent:" + eventName + ", parma1:" + getCode(m_fullPointId));
        // The parameter is the getCode() value of the last full ad point id.
        EventTracker.track(eventName, String.valueOf(getCode(m_fullPointId)));
    }


    public void trackVideoEvent(String eventName) {
        trackVideoEvent(eventName, m_videoPointId);
    }

    public void trackVideoEvent(String eventName, String pointId)
    {
        // key1 is the code of the point id. key2 depends on which value setEventKeyValue() stored
        // for that id, and is 0 for ids not listed below.
        int key1 = getCode(pointId);
        int key2 = 0;

        int getCodeKey = -1;
        switch (pointId)
        {
            case "Doublebonus":
            {
                getCodeKey = 0;
            }
            break;
            case "AdsLvUp":
            {
                getCodeKey = 1;
            }
            break;
            case "Again":
            {
                getCodeKey = 2;
            }
            break;
            case "ADOpen":
            {
                getCodeKey = 3;
            }
            break;
            case "LeaveDoublebonus":
            {
                getCodeKey = 4;
            }
            break;
            case "Vigor":
            {
                getCodeKey = 5;
            }
            break;
        }

        switch (getCodeKey)
        {
            case 0:
            {
                // Integer division, so a fish reward of 2550 is reported as 25.
                key2 = m_fishRewardCoint / 100;
            }
            break;
            case 1:
            {
                key2 = m_skillItemIndex;
            }
            break;
            case 2:
            {
                key2 = m_lotteryTag;
            }
            break;
            case 3:
            {
                key2 = m_lotteryTag;
            }
            break;
            case 4:
            {
                // Same division by 100 as the Doublebonus case: 1999 offline coins report as 19.
                key2 = (m_offlineRewardCoin / 100);
            }
            break;
            case 5:
            {
                key2 = m_vigorAdCount;
            }
            break;
        }

        logDebug("trackVideoEvent:" + eventName + ", key1:" + key1 + ", key2:" + key2);

        // Play times and the raw current money are attached to every video event.
        AdsSdk.getInstance().event(eventName)
                .put("eb_key1", key1)
                .put("eb_key2", key2)
                .put("g_play_times", RewardManagerFactory.getInstance().getPlayTimes())
                .put("current_cash", RewardManagerFactory.getInstance().getCurrentMoney()).send();

    }

    public void trackBannerEvent(String eventName, String pointId)
    {
        logDebug("trackBannerEvent:" + eventName + ", parma1:" + getCode(pointId));
        EventTracker.track(eventName, String.valueOf(getCode(pointId)));
    }

    public void trackEvent(String eventName, int key1)
    {
        logDebug("trackEvent:" + eventName);
        // Sends only eb_key1, without the play times and money that trackEventA() adds.
        AdsSdk.getInstance().event(eventName)
                .put("eb_key1", key1).send();
    }

    public void trackEventA(String eventName)
    {
        logDebug("trackEvent:" + eventName);
        AdsSdk.getInstance().event(eventName)
                .put("g_play_times", RewardManagerFactory.getInstance().getPlayTimes())
                .put("current_cash", RewardManagerFactory.getInstance().getCurrentMoney()).send();
    }

    public void trackEventA(String eventName, int key1, int key2)
    {
        logDebug("trackEvent:" + eventName);
        AdsSdk.getInstance().event(eventName)
                .put("eb_key1", key1)
                .put("eb_key2", key2)
                .put("g_play_times", RewardManagerFactory.getInstance().getPlayTimes())
                .put("current_cash", RewardManagerFactory.getInstance().getCurrentMoney()).send();
    }

    public void trackEventA(String eventName, int key1, double key2)
    {
        logDebug("trackEvent:" + eventName);
        AdsSdk.getInstance().event(eventName)
                .put("eb_key1", key1)
                .put("eb_key2", key2)
                .put("g_play_times", RewardManagerFactory.getInstance().getPlayTimes())
                .put("current_cash", RewardManagerFactory.getInstance().getCurrentMoney()).send();
    }

    public void trackEventAA(String eventName, int key1, double key2)
    {
        logDebug("trackEvent:" + eventName);
        // Sends the same fields as trackEventA(), but key2 goes out as single_amount instead of
        // eb_key2.
        AdsSdk.getInstance().event(eventName)
                .put("eb_key1", key1)
                .put("g_play_times", RewardManagerFactory.getInstance().getPlayTimes())
                .put("current_cash", RewardManagerFactory.getInstance().getCurrentMoney())
                .put("single_amount", key2).send();
    }

    public void trackEventRate(String eventName, int key1, double key2)
    {
        logDebug("trackEvent:" + eventName);
        AdsSdk.getInstance().event(eventName)
                .put("eb_key1", key1)
                .put("eb_key2", key2)
                .put("g_play_times", RewardManagerFactory.getInstance().getPlayTimes())
                .put("current_cash", RewardManagerFactory.getInstance().getCurrentMoney()).send();
    }

    public void trackEvent(String eventName)
    {
        logDebug("trackEvent:" + eventName);
        AdsSdk.getInstance().event(eventName).send();
    }


    /**
     * Holds the most recent listener so that onDestory() can remove it.
     */
    private ExperimentListener  mInteceptListener;
    public void showInteceptDialogIfNeed() {
        // A switch id of 0 or less registers nothing.
        if (m_moneySwitchId  > 0) {
            mInteceptListener = new ExperimentListener() {
                @Override
                public void onSuccess(int switchId, boolean success) {
                    // The success argument is not read; the config is fetched again by id.
                    NormalABBean bean = ConfigManager.getInstance().getConfig(m_moneySwitchId, NormalABBean.class);
                    if (bean != null) {
                        JSONObject jsonObject = bean.toJSON();
                        if (jsonObject != null) {
                            if (LogUtils.isDebug()) {
                                LogUtils.d("AppActivity", jsonObject.toString());
                            }
                            // refuse_switch 1 shows the dialog for everyone. Otherwise only VPN or
                            // proxy users are checked against vpn_refuse_switch. Missing keys read
                            // as 0, which shows nothing.
                            int refuseSwitch = jsonObject.optInt("refuse_switch", 0);
                            if (refuseSwitch == 1) {
                                if (LogUtils.isDebug()) {
                                    LogUtils.d("AppActivity", "屏蔽关，弹拦截弹框");
                                }
                                showInteceptDialog();
                            } else {
                                // vpn 或者代理用户需要再判断另一个开关
                                if (NetworkUtils.isVpnUsed(m_activity.getApplicationContext())
                                        || NetworkUtils.isProxyUsed()) {
                                    if (LogUtils.isDebug()) {
                                        LogUtils.d("AppActivity", "vpn或者代理用户，需要再次判断开关");
                                    }
                                    int vpnRefuseSwitch = jsonObject.optInt("vpn_refuse_switch", 0);
                                    if (vpnRefuseSwitch == 1) {
                                        if (LogUtils.isDebug()) {
                                            LogUtils.d("AppActivity", "vpn或者代理用户-屏蔽关，弹拦截弹框");
                                        }
                                        showInteceptDialog();
                                    }
                                }
                            }
                        }
                    }
                }
            };
            ConfigManager.getInstance().addStateListener(m_moneySwitchId, mInteceptListener, true);
        }

    }

    private void showInteceptDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Rechecked inside the runnable, because the activity may start finishing between
                // posting and running.
                if (!m_activity.isFinishing()) {
                    InteceptDialog interceptDialog = new InteceptDialog(m_activity);
                    interceptDialog.show();
                }
            }
        });
    }


}
