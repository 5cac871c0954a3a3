/*
 * Shows a full-screen tip dialog that first plays a Lottie loading animation. After 3000 ms it
 * reveals its content and becomes cancelable, unless the activity is finishing. The close view
 * dismisses it; the more view dismisses it and then calls the OnMoreClickListener. BaseDialog's
 * activity checks apply to both show and dismiss.
 */
package com.rallevik.cash.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.rallevik.cash.R;

public class CashTipDialog extends BaseDialog implements View.OnClickListener {
    private View contentLayout;
    private LottieAnimationView lottieLoading;
    /**
     * Optional; called after the more view has dismissed the dialog.
     */
    private OnMoreClickListener moreListener;
    /**
     * Created on the first show and reused to schedule the delayed reveal.
     */
    private Handler handler;


    public interface OnMoreClickListener {
        void onAction();
    }

    public void setMoreListener(OnMoreClickListener moreListener) {
        this.moreListener = moreListener;
    }

    public CashTipDialog(@NonNull Context context) {
        this(context, R.style.TransparentDialog);
    }

    public CashTipDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void dismiss() {
        // The animation is cancelled even when BaseDialog skipped the dismiss because the activity
        // is destroyed.
        super.dismiss();
        // Cancelling is guarded, so a failure here is printed and not thrown from dismiss.
        try {
            if (null != lottieLoading && lottieLoading.isAnimating()) {
                lottieLoading.cancelAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.img_close) {
            this.dismiss();
        } else if (view.getId() == R.id.tv_more) {
            // The dialog is dismissed before the callback runs.
            this.dismiss();
            if (moreListener != null) {
                moreListener.onAction();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ji_dialog_cash_tip_parent);
        // Neither the back key nor an outside touch dismisses until the delayed reveal makes the
        // dialog cancelable.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        this.contentLayout = findViewById(R.id.ji_pay_load_layout_content);
        this.lottieLoading = findViewById(R.id.ji_pay_load_lottie_loading);

        this.findViewById(R.id.img_close).setOnClickListener(this);
        this.findViewById(R.id.tv_more).setOnClickListener(this);
        // Starts with the content hidden and only the loading animation visible.
        this.contentLayout.setVisibility(View.GONE);
        this.lottieLoading.setVisibility(View.VISIBLE);

    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams p = this.getWindow().getAttributes();
        p.gravity = Gravity.CENTER;
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.MATCH_PARENT;
        Window window = this.getWindow();
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        window.setAttributes(p);

        // Each show resets to the loading state, because an earlier reveal left the content
        // visible.
        contentLayout.setVisibility(View.GONE);
        lottieLoading.setVisibility(View.VISIBLE);
        if (null != lottieLoading && !lottieLoading.isAnimating()) {
            lottieLoading.playAnimation();
        }

        // Handler() binds to the calling thread's looper, so show() must run on a looper thread
        // such as the main thread. A reveal still pending from an earlier show is dropped.
        if (handler == null) {
            handler = new Handler();
        }
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A reveal that comes after the activity has started finishing is skipped.
                Activity activity = getActivity();
                if (activity != null && activity.isFinishing()){
                    return;
                }
                try {
                    contentLayout.setVisibility(View.VISIBLE);
                    lottieLoading.setVisibility(View.GONE);
                    // From now on the back key can dismiss; outside touches stay disabled.
                    setCancelable(true);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }, 3000);
    }
}
