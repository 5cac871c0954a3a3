/*
 * Shows a full-screen, non-cancelable reward dialog that first presents a closed package and then,
 * once the reward is claimed, fades in a page showing the amount. showReward stores the amount and
 * calls show, which formats it, starts the spinning light and schedules the close button's
 * fade-in. Tapping the package either claims directly in coin-task mode or plays an ad through the
 * RewardManager and claims only if that ad reported a valid reward. claimReward credits the amount
 * as coins or cash, and a tap on the finished accept bar calls close(true), which notifies the
 * dismiss listener and dismisses.
 */
package com.rallevik.cash.view.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calrero.ads.AdEvent;
import com.calrero.ads.LoadedAd;
import com.calrero.ads.AdListener2;
import com.calrero.sun.CoinBill;
import com.rallevik.cash.R;
import com.rallevik.cash.view.widget.WaitingProgressBar;

import java.text.DecimalFormat;

import unnamed.AdReward;
import unnamed.Analytics;
import unnamed.RewardManager;
import unnamed.RewardManagerFactory;
import unnamed.TrackParams;

/**
 * One listener instance serves the close button, both package views and the accept bar; onClick
 * tells them apart by comparing the view references registered in init.
 */
public class FishTankRewardDialog extends Dialog implements View.OnClickListener {
    private ConstraintLayout packageLayout, rewardPage;
    private ImageView closeButton, titleImage, lightImage, titleImage1;
    private View openParent, animeParent, doubleButton;
    private TextView openText, moneyGetText, claimText, doubleText,claimText1;
    private WaitingProgressBar acceptProgress, progressBar;
    private FrameLayout adBannerContainer;

    private RewardManager rewardManager;
    private OnRedPkgDismissListener dismissListener;
    /**
     * Amount credited by claimReward and shown by getFormattedMoney; it stays 0 unless showReward
     * sets it before the dialog is shown.
     */
    private long rewardAmount;
    /**
     * Becomes true on the first completed accept-bar tap through markAdFallback and is never reset
     * in this class.
     */
    private boolean adFallback;
    private TrackParams trackParams;
    DecimalFormat moneyFormat;
    private Activity activity;
    /**
     * coinTaskMode sends the claim to a CoinBill instead of cash and skips the ad; videoRewarded
     * is written by the ad's onReward callback and read when the ad closes.
     */
    private boolean coinTaskMode,videoRewarded;
    /**
     * Created in show() and cancelled in close(), so close depends on show having run first.
     */
    private ObjectAnimator lightRotationAnimator;

    public FishTankRewardDialog(@NonNull Context context) {
        this(context, R.style.TransparentDialog);
    }

    public FishTankRewardDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // The context must be an Activity or this cast throws ClassCastException; the activity is
        // passed on to show the ad and bind the banner.
        activity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_fishfram_reward);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Views must be bound before init registers click listeners on them.
        bindViews();
        init();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void show() {
        // On the first call super.show() runs onCreate, so the views and rewardManager used below
        // exist only after this line.
        super.show();
        // Match-parent width and height with zero decor padding make the dialog cover the whole
        // screen rather than the theme's default size.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        Window window = getWindow();

        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(lp);
        Analytics.logEventWithParams("s_ad", trackParams);
        // Shows the pending rewardAmount, not the balance, which is why showReward assigns it
        // before calling show.
        moneyGetText.setText(getContext().getResources().getString(R.string.dollar) + getFormattedMoney());
        identity(rewardManager.getCurrentMoney());
        // The reward page stays transparent until claimReward fades it in. The close button fades
        // in over 800 ms after a 2000 ms delay.
        rewardPage.setAlpha(0f);
        closeButton.setAlpha(0f);
        ObjectAnimator closeButtonAlphaAnimator = ObjectAnimator.ofFloat(closeButton, "alpha", 0f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(800);
        set.setStartDelay(2000);
        set.play(closeButtonAlphaAnimator);
        set.start();
        // One full turn every 5000 ms at constant speed, repeating until close cancels it.
        lightRotationAnimator = ObjectAnimator.ofFloat(lightImage, "rotation", 0f, 359f);
        lightRotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        lightRotationAnimator.setInterpolator(new LinearInterpolator());
        lightRotationAnimator.setDuration(5000);
        lightRotationAnimator.start();

        // setCoinTask must be called before show for the icon to be removed in coin-task mode.
        if (coinTaskMode) {
            openText.setCompoundDrawables(null, null, null, null);
        }

        Typeface fangzheng_opti = Typeface.createFromAsset(getContext().getAssets(), "fangzheng-opti.ttf");
        openText.setTypeface(fangzheng_opti);
        claimText.setTypeface(fangzheng_opti);
        doubleText.setTypeface(fangzheng_opti);
        claimText1.setTypeface(fangzheng_opti);

    }

    private void init() {
        rewardManager = RewardManagerFactory.getInstance();
        acceptProgress.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        openParent.setOnClickListener(this);
        animeParent.setOnClickListener(this);
        rewardManager.refresh();

        // Analytics context for this dialog: path "7", the play count and the balance as captured
        // when the dialog is created, not when it is shown.
        TrackParams.Builder builder = new TrackParams.Builder();
        builder.setPath("7");
        builder.addParam("g_play_times", RewardManagerFactory.getInstance().getPlayTimes() + "");
        long currentCash = RewardManagerFactory.getInstance().getCurrentMoney();
        identity(currentCash);
        builder.addParam("current_cash", currentCash + "");
        this.trackParams = builder.build();
    }

    private void claimReward() {
        closeButton.setVisibility(View.GONE);
        // Claims are tracked under the base path with "A" appended; a null trackParams gives null
        // params here.
        TrackParams params = this.trackParams == null ? null : this.trackParams.appendPath("A");
        Analytics.logEventWithParams("f_ad_button", params);

        rewardManager.bindView(activity, adBannerContainer, params);

        long realPendingCash = rewardAmount;


        Analytics.logGetCash(3, realPendingCash);
        if (coinTaskMode) {
            // Coin-task rewards go to a non-repeating CoinBill task; the long amount is cast to
            // int, so it must fit in the int range to be recorded as is.
            CoinBill coinBill = new CoinBill(91003, CoinBill.TaskType.NOT_REPEAT);
            coinBill.setNumber((int) realPendingCash);
            coinBill.commit();
        } else {
            rewardManager.addMoney(realPendingCash);
        }
        moneyGetText.setText(getContext().getResources().getString(R.string.dollar) + getFormattedMoney());
        identity(rewardManager.getCurrentMoney());
        // Hiding the package and title leaves only the reward page, which fades in over 1000 ms
        // below.
        packageLayout.setVisibility(View.GONE);
        titleImage.setVisibility(View.GONE);

        rewardPage.animate().alpha(1f)
                .setDuration(1000)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        // At fade start the other progress bar and the double button are hidden,
                        // and the accept bar is reset and made visible.
                        hideProgress();
                        acceptProgress.cancelAnimation();
                        acceptProgress.setVisibility(View.VISIBLE);
                        rewardPage.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The accept bar starts filling only after the page is fully shown, and
                        // onClick accepts its tap only once isComplete() is true.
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

    private void bindViews() {
        packageLayout = findViewById(R.id.cl_boss_reward_pkg);
        closeButton = findViewById(R.id.img_boss_reward_close);
        openParent = findViewById(R.id.img_boss_reward_open_parent);
        titleImage = findViewById(R.id.img_title);
        lightImage = findViewById(R.id.img_light);
        openText = findViewById(R.id.img_boss_reward_open);
        claimText = findViewById(R.id.tv_claim);
        doubleText = findViewById(R.id.tv_double);
        claimText1 = findViewById(R.id.tv_claim1);
        titleImage1 = findViewById(R.id.img_title1);
        titleImage1.setImageResource(R.drawable.finish_title1);

        rewardPage = findViewById(R.id.cl_reward_page);
        moneyGetText = findViewById(R.id.tv_reward_money_get);
        adBannerContainer = findViewById(R.id.fl_reward_ad_banner);
        acceptProgress = findViewById(R.id.wp_reward_accept2);
        progressBar = findViewById(R.id.wp_reward_accept);
        doubleButton = findViewById(R.id.btn_reward_double);
        animeParent = findViewById(R.id.ff_anime_parent);
    }

    public void setCoinTask(boolean coinTaskMode) {
        this.coinTaskMode = coinTaskMode;
    }

    private void hideProgress() {
        progressBar.cancelAnimation();
        progressBar.setVisibility(View.GONE);
        doubleButton.setVisibility(View.GONE);
    }

    public void showReward(long amount) {
        identity(amount);
        rewardAmount = amount;

        show();
    }

    public String getFormattedMoney() {
        if (moneyFormat == null) {
            // The pattern groups digits in threes with no decimals, using the default locale's
            // symbols: in an English locale 1234567 gives "1,234,567" and 0 gives "0".
            moneyFormat = new DecimalFormat(",###,##0");
        }
        return moneyFormat.format(rewardAmount);
    }

    public void close(boolean claimed) {
        // The dismiss listener is told only when claimed is true; the close button passes
        // false.
        if (claimed) {
            if (dismissListener != null) {
                dismissListener.onDismiss(OnRedPkgDismissListener.TAG.TAG_BOSS, coinTaskMode);
            }
        }
        // The banner container is reloaded and the manager refreshed on every close, claimed or
        // not, before the animator stops and the dialog is dismissed.
        rewardManager.loadInto(adBannerContainer);
        rewardManager.refresh();
        lightRotationAnimator.cancel();
        dismiss();
    }

    // Marks the fallback as used; always reports that no fallback ad was shown.
    private boolean markAdFallback(View adBannerContainer, int slotId) {
        adFallback = true;
        return false;
    }

    public void setDismissListener(OnRedPkgDismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public void onClick(View view) {

        if (view == closeButton) {

            // Taps are ignored while the close button is still invisible.
            if (closeButton.getAlpha() > 0f) close(false);

        } else if (view == openParent || view == animeParent) {

            // In coin-task mode no ad plays and the claim happens at once.
            if (coinTaskMode) {
                claimReward();
            } else {

                Analytics.logEventWithParams("c_ad_button", trackParams);

                // The reward is granted in onClosed rather than onReward, so the page changes only
                // after the ad is gone; closing without a valid reward leaves the package showing.
                rewardManager.showInPlace(activity, new AdListener2() {
                    @Override
                    public void onError(AdEvent adEvent) {
                        Toast.makeText(activity, getContext().getResources().getString(R.string.ji_play_error), Toast.LENGTH_LONG).show();

                    }

                    @Override
                    public void onClosed(LoadedAd ad) {
                        if (videoRewarded){
                            claimReward();
                        }
                    }

                    @Override
                    public void onAdNotReady(LoadedAd ad) {
                        Toast.makeText(activity, getContext().getResources().getString(R.string.play_video_hint), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onReward(LoadedAd e, AdReward reward) {

                        // isValid decides whether onClosed will claim.
                        videoRewarded = reward.isValid();
                    }
                },trackParams);
            }
        } else if (view == acceptProgress && acceptProgress.isComplete()) {

            // markAdFallback returns false, so both branches end in close(true); the first such
            // tap also sets adFallback.
            if (!adFallback) {
                if (!markAdFallback(adBannerContainer, rewardManager.getSlotId())) {
                    close(true);
                }
            } else {
                close(true);
            }
        }
    }


    private long identity(long v) {
        return v;
    }

}
