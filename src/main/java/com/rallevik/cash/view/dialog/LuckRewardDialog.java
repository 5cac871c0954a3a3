/*
 * Runs a reward pop-up in two stages: a closed envelope page, then a reward page that credits a
 * coin amount either as a CoinBill or through the shared RewardManager. Callers use showReward or
 * showCoinReward, which store the amount and call show(); onCreate binds the views and, in
 * initData, decides from counters kept in PrefsUtils whether a full-screen ad is due. Tapping open
 * credits the base amount and fades in the reward page, and the double button plays a rewarded
 * video and credits the amount again once the reward is verified. Accepting or closing ends in
 * dismissWithResult, which notifies the listener and hands the banner back to the manager.
 */
package com.rallevik.cash.view.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calrero.ads.AdEvent;
import com.calrero.ads.LoadedAd;
import com.calrero.ads.RewardAdListener;
import com.calrero.fwk.utils.LogUtils;
import com.calrero.fwk.utils.NetworkUtils;
import com.calrero.fwk.utils.PrefsUtils;
import com.calrero.sun.CoinBill;
import com.rallevik.cash.R;
import com.rallevik.cash.view.widget.WaitingProgressBar;

import java.text.DecimalFormat;

import unnamed.AdConfig;
import unnamed.AdReward;
import unnamed.RewardManager;
import unnamed.RewardManagerFactory;
import unnamed.Analytics;
import unnamed.TrackParams;

/**
 * 红包Dialog
 */

public class LuckRewardDialog extends Dialog implements View.OnClickListener {
    private Activity activity;

    /**
     * Used only for the analytics calls that log the envelope being shown and closed.
     */
    private int rewardType;
    //领取积分的默认布局相关
    private ConstraintLayout normalPackage;
    private ImageView closeButton, titleImage;
    private TextView openButton, claimView, doubleText, claimAltView;
    //领取积分成功相关
    private ConstraintLayout rewardPage;

    private RewardManager rewardManager;
    private FrameLayout adBannerContainer;

    /**
     * fullAdNeeded is decided once per dialog in initData; the two counts and intervalTime keep
     * copies of the stored counters, which preloadFullAd reads again when the dialog is dismissed.
     */
    private boolean fullAdNeeded;
    private int everShowFullAdCount, fullAdShowCount;
    private int intervalTime;
    private WaitingProgressBar acceptBar;
    private WaitingProgressBar secondAcceptBar;

    /**
     * Set in show() when the play count exceeds 30. It selects the layout with only the second
     * accept bar and no double button.
     */
    private boolean highFishCount;

    private View doubleButton;
    /**
     * The base reward. It is credited once on opening and a second time after a verified
     * double-reward video.
     */
    private long coinAmount;
    private TrackParams trackParams;

    private OnRedPkgDismissListener dismissListener;
    /**
     * Set by the first markAdSkipped call, so later completed taps on either accept bar dismiss at
     * once.
     */
    private boolean adSkipped;
    /**
     * Written by onRewardVerify and read in onAdClosed to decide whether the double reward is
     * credited.
     */
    private boolean videoRewarded;
    /**
     * Set only by showCoinReward. It chooses CoinBill over addMoney and forces the
     * second-accept-bar layout.
     */
    private boolean useCoinBill;

    private View animeParent;
    private TextView rewardMoneyText;

    private DecimalFormat cashFormat;
    DecimalFormat moneyFormat;

    /**
     * The back key and outside touches cannot dismiss the dialog; it closes only through the close
     * button or the accept bars.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_luck_reward);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // Must run before initData, which attaches click listeners to the views found here.
        bindViews();
        initData();
    }

    @Override
    public void show() {
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setAttributes(lp);

        // rewardManager is assigned in initData, which runs through onCreate during the first
        // super.show(), so it is set by this point.
        int playTimes = rewardManager.getPlayTimes();
        LogUtils.d("FishRewardControl", "当前的钓鱼次数：" + playTimes);
        // For example 31 plays gives true and 30 gives false.
        highFishCount = playTimes > 30;

        // The reward page stays transparent until the open tap fades it in.
        rewardPage.setAlpha(0);
        //关闭按钮
        closeButton.setAlpha(0f);
        ObjectAnimator closeAlpha = ObjectAnimator.ofFloat(closeButton, "alpha", 0, 1);
        AnimatorSet animatorSet = new AnimatorSet();
        // The close button is invisible for the first 2 seconds and then fades in over 0.8
        // seconds.
        animatorSet.setDuration(800).setStartDelay(2000);
        animatorSet.play(closeAlpha);
        animatorSet.start();

        // The typeface is loaded from assets again on every show() call.
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fangzheng-opti.ttf");
        openButton.setTypeface(tf);
        rewardMoneyText.setTypeface(tf);
        claimView.setTypeface(tf);
        doubleText.setTypeface(tf);
        claimAltView.setTypeface(tf);
    }

    public LuckRewardDialog(@NonNull Context context) {
        this(context, R.style.TransparentDialog);
    }

    public LuckRewardDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // The context is cast to Activity, so passing any other Context throws a
        // ClassCastException during construction.
        activity = (Activity) context;
    }

    private void initData() {
        rewardManager = RewardManagerFactory.getInstance();
        doubleButton.setOnClickListener(this);
        acceptBar.setOnClickListener(this);
        secondAcceptBar.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        openButton.setOnClickListener(this);
        animeParent.setOnClickListener(this);

        // needShowFullAd increments the stored counters, so every created dialog counts toward the
        // next full ad even if the envelope is never opened.
        fullAdNeeded = needShowFullAd();
        if (fullAdNeeded) {
            rewardManager.preloadFullAd(activity);
        }
        rewardManager.pause();

        //TrackParams
        TrackParams.Builder builder = new TrackParams.Builder();
        // Base tracking path; each ad placement below derives its own params from it with
        // appendPath.
        builder.setPath("5");
        builder.addParam("g_play_times", "" + RewardManagerFactory.getInstance().getPlayTimes());//游戏总次数
        long cash = RewardManagerFactory.getInstance().getCurrentMoney();
        echoAmount(cash);
        builder.addParam("current_cash", "" + cash);//当前所剩金币
        trackParams = builder.build();
    }

    /**
     * Checks a global counter first: a stored 30 becomes 31 and returns true without touching the
     * interval counter. Because this class only ever increments that counter, every later dialog
     * also returns true. Otherwise the interval counter is incremented and compared with 4 if no
     * full ad has been shown yet, or else with the configured interval (3 when there is no
     * config). On a fresh install the fifth dialog returns true (5 > 4); after a full ad resets
     * the count with interval 3, the fourth does.
     */
    private boolean needShowFullAd() {
        //先更新全局的显示次数，如果超过30次，直接显示全屏广告
        everShowFullAdCount = PrefsUtils.getInstance(getContext()).getInt("reward_show_ever_full_ad_time", 0);
        everShowFullAdCount++;
        PrefsUtils.getInstance(getContext()).putInt("reward_show_ever_full_ad_time", everShowFullAdCount);
        LogUtils.d("FishRewardControl", "neeshowFullAd：mHadShowTime:" + everShowFullAdCount + "--needShow:" + (everShowFullAdCount >= 31));
        if (everShowFullAdCount >= 31)
            return true;

        fullAdShowCount = PrefsUtils.getInstance(getContext()).getInt("reward_show_full_ad_time", 0);
        fullAdShowCount++;
        PrefsUtils.getInstance(getContext()).putInt("reward_show_full_ad_time", fullAdShowCount);
        boolean hadShow = PrefsUtils.getInstance(getContext()).getBoolean("reward_had_show_full_ad", false);
        if (hadShow) {
            AdConfig adConfig = rewardManager.getAdInfo();
            intervalTime = adConfig == null ? 3 : adConfig.getFullAdInterval();
        } else {
            intervalTime = 4;
        }
        LogUtils.d("FishRewardControl", "neeshowFullAd：mShowTime:" + fullAdShowCount + "--mIntervalTime:" + intervalTime + "--needShow:" + (fullAdShowCount > intervalTime));
        return fullAdShowCount > intervalTime;
    }

    //第一次犒赏啊
    private void playRewardAnimation() {
        //领取钓鱼积分类型的弹窗显示：
        TrackParams params = trackParams == null ? null : trackParams.appendPath("A");
        Analytics.logEventWithParams("f_ad_button", params);
        rewardManager.showAd(activity, adBannerContainer, params);
        Analytics.logCloseLuckyEnvelope(rewardType);
        long amount = coinAmount;
        Analytics.logGetCash(1, amount);
        if (useCoinBill) {
            CoinBill bill = new CoinBill(91002, CoinBill.TaskType.NOT_REPEAT);
            bill.setNumber((int) amount);
            bill.commit();
        } else {
            rewardManager.addMoney(amount);
        }
        // The reward text shows the dollar string and the grouped base amount, for example 1500
        // gives the dollar string followed by "1,500".
        rewardMoneyText.setText(getContext().getResources().getString(R.string.dollar) + formatCoinAmount());
        echoAmount(rewardManager.getCurrentMoney());


        normalPackage.setVisibility(View.GONE);
        titleImage.setVisibility(View.GONE);

        //显示领取奖金的页面
        rewardPage.animate().alpha(1.0f).setDuration(1000L).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

                // Choices made at fade start: the second bar alone for high play counts, otherwise
                // the first bar with the double button.
                if (highFishCount) {
                    hideAcceptBar();
                    secondAcceptBar.cancelAnimation();
                    secondAcceptBar.setVisibility(View.VISIBLE);
                } else {
                    acceptBar.setVisibility(View.VISIBLE);
                    doubleButton.setVisibility(View.VISIBLE);
                    secondAcceptBar.cancelAnimation();
                    secondAcceptBar.setVisibility(View.GONE);
                }

                // Coin-bill rewards always use the second bar, even when the play count would have
                // chosen the first bar and double button.
                if (useCoinBill) {
                    hideAcceptBar();
                    secondAcceptBar.cancelAnimation();
                    secondAcceptBar.setVisibility(View.VISIBLE);
                }

                rewardPage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (useCoinBill) {
                    secondAcceptBar.startAnimation();
                } else {
                    if (highFishCount) {
                        secondAcceptBar.startAnimation();
                    } else {
                        // The s_ad event is logged only on the path that shows the first accept
                        // bar.
                        Analytics.logEventWithParams("s_ad", trackParams);
                        acceptBar.startAnimation();
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();
    }

    //预加载全屏广告
    private void preloadFullAd() {
        LogUtils.d("FishRewardControl", "preloadshowFullAd：mHadShowTime:" + everShowFullAdCount + "--needShow:" + (everShowFullAdCount >= 30));
        if (everShowFullAdCount >= 30) {
            rewardManager.preloadFullAd(activity);
        } else {
            LogUtils.d("FishRewardControl", "preloadshowFullAd：mShowTime:" + fullAdShowCount + "--mIntervalTime:" + intervalTime + "--needPreloadShow:" + (fullAdShowCount >= intervalTime));
            if (fullAdShowCount < intervalTime)
                return;
            rewardManager.preloadFullAd(activity);
        }
    }

    //绑定视图
    private void bindViews() {
        normalPackage = findViewById(R.id.cl_normal_reward_pkg);
        closeButton = findViewById(R.id.img_normal_reward_close);
        titleImage = findViewById(R.id.img_title);
        openButton = findViewById(R.id.img_normal_reward_open);
        claimView = findViewById(R.id.tv_claim);
        doubleText = findViewById(R.id.tv_double);
        claimAltView = findViewById(R.id.tv_claim1);

        rewardPage = findViewById(R.id.cl_reward_page);
        rewardMoneyText = findViewById(R.id.tv_reward_money_get);
        adBannerContainer = findViewById(R.id.fl_reward_ad_banner);

        acceptBar = findViewById(R.id.wp_reward_accept);
        doubleButton = findViewById(R.id.btn_reward_double);

        secondAcceptBar = findViewById(R.id.wp_reward_accept2);

        animeParent = findViewById(R.id.ff_anime_parent);
    }

    /**
     * Must be used instead of a plain show() so that coinAmount and rewardType are set before
     * opening; otherwise the open tap credits the default 0.
     */
    public void showReward(int type, long amount) {
        rewardType = type;
        echoAmount(amount);
        this.coinAmount = amount;
        Analytics.logLuckyEnvelope(type);
        show();
    }

    /**
     * useCoinBill is never set back to false, so a reused instance stays in coin-bill mode.
     */
    public void showCoinReward(int type, long amount) {
        useCoinBill = true;
        showReward(type, amount);
    }

    @Override
    public void onClick(View view) {
        if (view == closeButton) {
            // Taps are ignored while the close button is still invisible.
            if (closeButton.getAlpha() > 0f) dismissWithResult(false);
        } else if (view == openButton || view == animeParent) {
            // The network check runs before anything is credited, so an offline tap leaves the
            // envelope closed.
            if (!NetworkUtils.isConnected(activity)) {
                Toast.makeText(activity, getContext().getResources().getString(R.string.network_error), Toast.LENGTH_LONG).show();
                return;
            }

            playRewardAnimation();
        } else if (view == doubleButton) {
            //领取双倍奖励
            Analytics.logEventWithParams("c_ad_button", trackParams);
            // Nothing is credited here; crediting happens in onAdClosed, and only if
            // onRewardVerify reported a valid reward.
            rewardManager.loadInto(activity, new RewardAdListener() {
                @Override
                public void onShowError(AdEvent adEvent) {
                    //视频播放失败
                    Toast.makeText(activity, getContext().getResources().getString(R.string.ji_play_error), Toast.LENGTH_LONG).show();
                }

                @Override
                public void onAdClosed(LoadedAd adError) {
                    //领取双倍奖励成功
                    if (videoRewarded) {
                        TrackParams params = trackParams == null ? null : trackParams.appendPath("B");
                        Analytics.logEventWithParams("f_ad_button", params);
                        rewardManager.loadInto(activity, adBannerContainer, params);
                        // Switches to the second bar and hides the double button, so the double
                        // reward cannot be taken twice from this page.
                        hideAcceptBar();
                        secondAcceptBar.cancelAnimation();
                        secondAcceptBar.setVisibility(View.VISIBLE);
                        secondAcceptBar.startAnimation();

                        long amount = coinAmount;

                        Analytics.logGetCash(2, coinAmount);
                        if (useCoinBill) {
                            CoinBill bill = new CoinBill(91002, CoinBill.TaskType.NOT_REPEAT);
                            bill.setNumber((int) amount);
                            bill.commit();
                        } else {
                            rewardManager.addMoney(amount);
                        }
                        echoAmount(rewardManager.getCurrentMoney());

                        //金额显示动画
                        ValueAnimator vAnimator = ValueAnimator.ofInt((int) coinAmount, (int) (coinAmount * 2L));
                        vAnimator.setDuration(3000);
                        vAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                int currentValue = (int) animation.getAnimatedValue();
                                if (cashFormat == null) {
                                    cashFormat = new DecimalFormat("#0.00");
                                }
                                rewardMoneyText.setText("+" + formatCoinAmount(currentValue));
                            }
                        });
                        vAnimator.start();
                    }
                }

                @Override
                public void onVideoError(LoadedAd adError) {
                    //领取双倍奖励失败
                    Toast.makeText(activity, getContext().getResources().getString(R.string.play_video_hint), Toast.LENGTH_LONG).show();
                    // After a failed video the banner is bound back to its container.
                    rewardManager.bindView(adBannerContainer);
                    rewardManager.resume();
                }

                @Override
                public void onRewardVerify(LoadedAd adError, AdReward adReward) {
                    // The last verification result wins, and onAdClosed reads it after the ad
                    // closes.
                    videoRewarded = adReward.isValid();
                }
            }, trackParams);
        } else if (view == acceptBar) {
            //领取默认的奖励
            if (acceptBar.isComplete()) {
                if (!adSkipped) {
                    // The first completed tap sets adSkipped, and the false result lets this
                    // branch go on to the full-ad attempt.
                    if (!markAdSkipped(adBannerContainer, rewardManager.getIndex())) {
                        if (!highFishCount && fullAdNeeded) {
                            TrackParams params = trackParams == null ? null : trackParams.appendPath("C");
                            Analytics.logEventWithParams("f_ad_button", params);
                            // A shown full ad resets the interval counter and records that one has
                            // been shown, which switches later intervals from 4 to the configured
                            // value.
                            if (rewardManager.canShow(activity, params)) {
                                fullAdShowCount = 0;//显示过全屏广告
                                PrefsUtils.getInstance(getContext()).putInt("reward_show_full_ad_time", fullAdShowCount);
                                PrefsUtils.getInstance(getContext()).putBoolean("reward_had_show_full_ad", true);
                            }
                        }
                        dismissWithResult(true);
                    }
                } else {
                    dismissWithResult(true);
                }
            }
        } else if (view == secondAcceptBar) {
            if (secondAcceptBar.isComplete()) {
                if (!adSkipped) {
                    // This path tries a full ad only for high play counts and does not change the
                    // interval counters.
                    if (!markAdSkipped(adBannerContainer, rewardManager.getPriority())) {
                        if (highFishCount) {
                            TrackParams params = trackParams == null ? null : trackParams.appendPath("C");
                            Analytics.logEventWithParams("f_ad_button", params);
                            rewardManager.canShow(activity, params);
                        }
                        dismissWithResult(true);
                    }
                } else {
                    dismissWithResult(true);
                }
            }
        }
    }

    /**
     * The countdown animation is cancelled before the views are hidden.
     */
    private void hideAcceptBar() {
        acceptBar.cancelAnimation();
        acceptBar.setVisibility(View.GONE);
        doubleButton.setVisibility(View.GONE);
    }

    /**
     * Creates the shared format on first use. ",###,##0" groups thousands and drops decimals, so
     * 1234567 becomes "1,234,567".
     */
    public String formatCoinAmount() {
        if (moneyFormat == null) {
            moneyFormat = new DecimalFormat(",###,##0");
        }
        return moneyFormat.format(coinAmount);
    }

    public String formatCoinAmount(long value) {
        if (moneyFormat == null) {
            moneyFormat = new DecimalFormat(",###,##0");
        }
        return moneyFormat.format(value);
    }

    /**
     * The listener is told only on accept (true), so the close button dismisses without a
     * callback. Every path still preloads the next full ad, hands the banner back, pauses the
     * manager and closes the dialog.
     */
    public void dismissWithResult(boolean result) {
        if (result) {
            if (dismissListener != null) {
                dismissListener.onDismiss(OnRedPkgDismissListener.TAG.TAG_NORMAL, useCoinBill);
            }
        }
        preloadFullAd();
        rewardManager.bindView(adBannerContainer);
        rewardManager.showAd(adBannerContainer);
        rewardManager.pause();
        dismiss();
    }

    public void setDismissListener(OnRedPkgDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Records that the accept path has run once and returns false, so the caller goes on to its ad
     * handling.
     */
    private boolean markAdSkipped(View adContainer, int space) {
        adSkipped = true;
        return false;
    }

    private long echoAmount(long cash) {
        return cash;
    }

}
