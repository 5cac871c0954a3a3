/*
 * Runs a full-screen reward dialog. showWithAmount stores the cash amount and shows the amount
 * page, whose close button appears after a delay. Tapping either open view logs the tap and hands
 * the shared RewardManager an ad listener. When the ad closes after a valid reward, the amount is
 * credited through CoinBill or the manager, a banner is requested in the container and the reward
 * page fades in. Tapping the completed accept progress closes with a claim, which notifies the
 * dismiss listener; the close button closes without one. Every close calls showInPlace on the
 * banner container, releases the manager and dismisses.
 */
package com.rallevik.cash.view.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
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
import com.calrero.ads.AdEvents;
import com.calrero.ads.LoadedAd;
import com.calrero.ads.AdListener2;
import com.calrero.sun.CoinBill;
import com.rallevik.cash.R;
import com.rallevik.cash.view.widget.WaitingProgressBar;

import java.text.DecimalFormat;

import unnamed.Analytics;
import unnamed.AdReward;
import unnamed.RewardManager;
import unnamed.RewardManagerFactory;
import unnamed.TrackParams;

public class BossRewardDialog extends Dialog implements View.OnClickListener {
    private Activity activity;
    private ConstraintLayout pkgLayout;
    private ImageView closeButton;
    private View ffAnimeParent;
    private View openButtonParent;
    private ImageView titleImage;
    private ImageView titleImage1;
    private View doubleButton;
    private TextView moneyGetText;
    private TextView openText;
    private TextView claimText;
    private TextView claimText1;
    private TextView doubleText;
    private ConstraintLayout rewardPage;
    private FrameLayout adBannerContainer;
    /**
     * False until the first completed accept tap; markBannerShown sets it.
     */
    private boolean bannerShown;
    /**
     * Holds the validity from the latest onRewarded call; onAdClosed credits the amount only while
     * it is true.
     */
    private boolean videoRewarded;
    /**
     * Amount shown and credited; set by showWithAmount, and still 0 if show() is called directly.
     */
    private long cashAmount;
    private TrackParams statParams;
    private RewardManager rewardManager;
    private OnRedPkgDismissListener dismissListener;
    private WaitingProgressBar acceptProgress;
    private WaitingProgressBar acceptProgressAlt;
    /**
     * Created lazily by formatAmount and then reused.
     */
    DecimalFormat moneyFormat;
    /**
     * Chooses how onAdClosed credits the reward and is passed on to the dismiss listener.
     */
    private boolean useCoinBill;

    public BossRewardDialog(@NonNull Context context) {
        this(context, R.style.TransparentDialog);
    }

    public BossRewardDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // The cast throws ClassCastException unless the context is an Activity; the activity is
        // used for toasts and ad binding.
        activity = (Activity) context;
    }

    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            // Closing here does not notify dismissListener. Taps are ignored while the button is
            // still invisible.
            if (closeButton.getAlpha() > 0f) close(false);
        } else if (v == openButtonParent || v == ffAnimeParent) {
            Analytics.logEventWithParams("c_ad_button", statParams);
            // Each tap binds a new listener. Its callbacks show a toast on error or when the ad is
            // not ready, and run the reward flow when the ad closes.
            rewardManager.bindView(activity, new AdListener2() {
                @Override
                public void onAdError(AdEvent evt) {
                    Toast.makeText(activity,
                            getContext().getResources().getString(R.string.ji_play_error),
                            Toast.LENGTH_LONG).show();
                }

                @Override
                public void onAdClicked(LoadedAd error) {
                    AdEvents.onAdClicked(this, error);
                }

                @Override
                public void onAdClosed(LoadedAd error) {
                    // Closing the ad does nothing unless onRewarded reported a valid reward.
                    if (videoRewarded) {
                        TrackParams adParams;
                        // With no stat params, null is both logged and passed to showInPlace.
                        if (statParams == null) {
                            adParams = null;
                        } else {
                            adParams = statParams.appendPath("A");
                        }
                        Analytics.logEventWithParams("f_ad_button", adParams);
                        rewardManager.showInPlace(activity, adBannerContainer, adParams);

                        long amount = cashAmount;
                        Analytics.logGetCash(3, amount);
                        // Only one crediting path runs; the manager's addMoney is used only when
                        // useCoinBill is false.
                        if (useCoinBill) {
                            CoinBill cb = new CoinBill(91001, CoinBill.TaskType.NOT_REPEAT);
                            // The (int) cast keeps the low 32 bits, so an amount above
                            // Integer.MAX_VALUE wraps.
                            cb.setNumber((int) amount);
                            cb.commit();
                        } else {
                            rewardManager.addMoney(amount);
                        }

                        // The dollar string is followed by the grouped amount, e.g. 12500 gives
                        // the dollar string then "12,500".
                        moneyGetText.setText(getContext().getResources().getString(R.string.dollar) + formatAmount());
                        identity(rewardManager.getCurrentMoney());
                        // Hides the offer page so that the reward page, left at alpha 0 by show(),
                        // replaces it.
                        pkgLayout.setVisibility(View.GONE);
                        titleImage.setVisibility(View.GONE);


                        // The reward page fades in over 1000 ms. The accept progress is reset at
                        // the start and begins its animation only at the end, so accept taps do
                        // nothing until it completes.
                        rewardPage.animate().alpha(1f).setDuration(1000).setListener(new Animator.AnimatorListener() {

                            @Override
                            public void onAnimationStart(Animator animation) {
                                hideAcceptProgress();
                                acceptProgress.cancelAnimation();
                                acceptProgress.setVisibility(View.VISIBLE);
                                rewardPage.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                acceptProgress.startAnimation();
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        }).start();
                    }
                }

                @Override
                public void onAdShown(LoadedAd error) {
                    AdEvents.onAdShown(this, error);
                }

                @Override
                public void onAdNotReady(LoadedAd error) {
                    Toast.makeText(activity,
                            getContext().getResources().getString(R.string.play_video_hint),
                            Toast.LENGTH_LONG).show();
                }

                @Override
                public void onRewarded(LoadedAd error, AdReward reward) { videoRewarded = reward.isValid(); }

            }, statParams);
        } else if (v == acceptProgress) {
            if (!acceptProgress.isComplete()) return;
            // The first completed tap marks the banner step, and because markBannerShown returns
            // false that same tap closes with a claim; later taps reach the close(true) below.
            if (!bannerShown) {
                if (!markBannerShown(adBannerContainer, rewardManager.getState())) {
                    close(true);
                }
                return;
            }
            close(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_boss_reward);
        // The back key and outside touches cannot dismiss, so the dialog ends only through close()
        // or a direct dismiss().
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Views must be bound first, because initData registers click listeners on them.
        bindViews();
        initData();
    }

    @Override
    public void show() {
        // super.show() must run first, because the first show calls onCreate, which binds the
        // views used below.
        super.show();
        // Stretches the window to full screen and removes the decor padding.
        WindowManager.LayoutParams p = this.getWindow().getAttributes();
        p.gravity = Gravity.CENTER;
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.MATCH_PARENT;
        Window window = getWindow();
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        window.setAttributes(p);
        Analytics.logEventWithParams("s_ad", statParams);
        // cashAmount must already be set, which showWithAmount does.
        moneyGetText.setText(getContext().getResources().getString(R.string.dollar) + formatAmount());

        identity(rewardManager.getCurrentMoney());

        //close delay
        rewardPage.setAlpha(0);
        closeButton.setAlpha(0f);
        // The close button stays invisible for 2000 ms, then fades in over 800 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(closeButton, "alpha", 0, 1);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(800);
        animatorSet.setStartDelay(2000);
        animatorSet.play(animator);
        animatorSet.start();

        // The font asset is loaded on every show, and createFromAsset throws if it is missing.
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fangzheng-opti.ttf");
        openText.setTypeface(tf);
        claimText.setTypeface(tf);
        doubleText.setTypeface(tf);
        claimText1.setTypeface(tf);
    }

    private long identity(long value) {
        return value;
    }

    private void initData() {
        // The factory's shared instance is kept and used for binding ads, crediting and release.
        rewardManager = RewardManagerFactory.getInstance();
        acceptProgress.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        openButtonParent.setOnClickListener(this);
        ffAnimeParent.setOnClickListener(this);
        // The manager is released before statParams is built from its play count and money.
        rewardManager.release();

        TrackParams.Builder builder = new TrackParams.Builder();
        builder.setPath("6");
        builder.addParam("g_play_times", RewardManagerFactory.getInstance().getPlayTimes() + "");
        // The current money is what gets logged as current_cash.
        long amount = RewardManagerFactory.getInstance().getCurrentMoney();
        amount = identity(amount);
        builder.addParam("current_cash", amount + "");
        statParams = builder.build();
    }

    private void bindViews() {
        pkgLayout = findViewById(R.id.cl_boss_reward_pkg);
        closeButton = findViewById(R.id.img_boss_reward_close);
        openButtonParent = findViewById(R.id.img_boss_reward_open_parent);
        titleImage = findViewById(R.id.img_title);
        titleImage1 = findViewById(R.id.img_title1);
        titleImage1.setImageResource(R.drawable.boss_tittle);

        openText = findViewById(R.id.img_boss_reward_open);
        claimText = findViewById(R.id.tv_claim);
        doubleText = findViewById(R.id.tv_double);
        claimText1 = findViewById(R.id.tv_claim1);

        rewardPage = findViewById(R.id.cl_reward_page);
        moneyGetText = findViewById(R.id.tv_reward_money_get);
        adBannerContainer = findViewById(R.id.fl_reward_ad_banner);
        // wp_reward_accept2 is the progress whose completed tap claims; the other one is only
        // hidden by hideAcceptProgress.
        acceptProgress = findViewById(R.id.wp_reward_accept2);
        acceptProgressAlt = findViewById(R.id.wp_reward_accept);
        doubleButton = findViewById(R.id.btn_reward_double);

        ffAnimeParent = findViewById(R.id.ff_anime_parent);
    }

    /**
     * Must be set before onAdClosed credits the reward for it to choose the crediting path.
     */
    public void setUseCoinBill(boolean useCoinBill) {
        this.useCoinBill = useCoinBill;
    }

    /**
     * Called when the reward page starts fading in; removes the alternate progress and the double
     * button.
     */
    private void hideAcceptProgress() {
        acceptProgressAlt.cancelAnimation();
        acceptProgressAlt.setVisibility(View.GONE);
        doubleButton.setVisibility(View.GONE);
    }

    /**
     * Stores the amount before show() so that the displayed text uses it.
     */
    public void showWithAmount(long amount) {
        amount = identity(amount);
        cashAmount = amount;
        show();
    }

    /**
     * Groups digits in threes with no decimals, e.g. 1234567 formats as "1,234,567" and 0 as "0".
     */
    public String formatAmount() {
        if (moneyFormat == null) {
            moneyFormat = new DecimalFormat(",###,##0");
        }
        return moneyFormat.format(cashAmount);
    }

    public void close(boolean claimed) {
        // Only claim-path closes (claimed true) notify the listener, always tagged TAG_BOSS.
        if (claimed && dismissListener != null) {
            dismissListener.onDismiss(OnRedPkgDismissListener.TAG.TAG_BOSS, useCoinBill);
        }
        rewardManager.showInPlace(adBannerContainer);
        rewardManager.release();
        dismiss();
    }

    // Only records that the banner step was passed; always reports no banner shown.
    private boolean markBannerShown(View bannerView, int placeId) {
        bannerShown = true;
        return false;
    }

    public void setDismissListener(OnRedPkgDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }
}
