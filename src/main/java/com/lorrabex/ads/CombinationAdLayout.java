/*
 * A FrameLayout container for native ad views that switches which icon and media views are visible
 * and sizes media to the aspect ratio of its content. onFinishInflate looks up the child views by
 * id and sets maxBannerHeight to a third of the display height. setBannerDrawable,
 * adjustAdmobMedia and adaptMediaView each register a one-shot layout listener. On the first
 * layout change, that listener posts a resize built by computeLayoutParams, which fits the media
 * to the view's width but never lets it exceed maxBannerHeight. Until onFinishInflate has run,
 * maxBannerHeight is 0, so any positive computed height is clamped to 0 and the media collapses.
 */
package com.lorrabex.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.facebook.ads.MediaView;
import com.calrero.ads.LoadedAd;
import com.calrero.fwk.utils.LogUtils;

public class CombinationAdLayout extends FrameLayout {
    /**
     * Set by setListener and nulled by clearListener.
     */
    protected LoadedAd listener;
    /**
     * Drawable resource shown in the banner when setBannerDrawable receives null; the value 0
     * leaves the current image untouched.
     */
    public int placeholderResId;
    public int mode = 1;
    public boolean enabled = true;
    /**
     * Height cap in pixels for resized media, equal to a third of the display height; it stays 0
     * until onFinishInflate runs.
     */
    private int maxBannerHeight;

    public ImageView iconImage;
    public MediaView fbIconView;
    public TextView summaryText;
    public TextView bodyText;
    public TextView tertiaryText;
    public TextView rightEnterText;
    public RatingBar ratingBar;

    public ViewGroup choiceParent;
    public ImageView bannerImage;
    public MediaView mediaView;
    /**
     * Fully qualified because the simple name MediaView is already taken by the Facebook import.
     */
    public com.google.android.gms.ads.formats.MediaView admobMediaView;

    public CombinationAdLayout(Context context) {
        super(context);
    }

    public CombinationAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinationAdLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CombinationAdLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Mirror of showFbIcon: shows the plain ImageView icon and hides the Facebook icon, skipping
     * whichever view the inflated layout lacks.
     */
    public void showNativeIcon() {
        if (fbIconView != null) {
            fbIconView.setVisibility(GONE);
        }

        if (iconImage != null) {
            iconImage.setVisibility(VISIBLE);
        }
    }

    /**
     * 从父控件移除
     */
    public void removeFromParent() {
        ViewParent parent = getParent();
        // Detaches only from a ViewGroup parent; a view with no parent is left as is.
        if (parent instanceof ViewGroup) {
            ViewGroup parent1 = (ViewGroup) parent;
            parent1.removeView(this);
        }
    }

    /**
     * 计算LayoutParams
     *
     * @param view       目标控件
     * @param width      目标控件宽
     * @param srcWidth   源宽
     * @param srcHeight  源高
     */
    public ViewGroup.LayoutParams computeLayoutParams(View view,
                                                      int width,
                                                      int srcWidth,
                                                      int srcHeight) {
        //根据图片的原始长宽比例, 动态计算图片显示框的高度
        int drawableWidth = srcWidth;
        int drawableHeight = srcHeight;

        int dWidth = width;
        // Scales the height to the target width, e.g. width 1080 with a 1200x600 source gives
        // 1080/1200*600 = 540. With maxBannerHeight 640 this fits; a 600x1200 source would give
        // 2160, so the next branch sets height 640 and width 640/1200*600 = 320.
        int dHeight = (int) (((double) dWidth / drawableWidth) * drawableHeight);

        if (dHeight > maxBannerHeight) {
            dHeight = maxBannerHeight;
            dWidth = (int) (((double) dHeight / drawableHeight) * drawableWidth);

            if (LogUtils.isDebug()) {
                LogUtils.d("CombinationAdLayout", "banner图片高度大于屏幕1/3，以高度适配宽度");
            }
        } else {
            if (LogUtils.isDebug()) {
                LogUtils.d("CombinationAdLayout", "banner图片高度小于屏幕1/3，以宽度适配高度");
            }
        }

        // Mutates and returns the view's existing params, so the view must already have
        // LayoutParams; callers only reach this after a layout pass.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = dWidth;
        params.height = dHeight;

        // Centring is applied only to FrameLayout params; other params types keep their own
        // alignment.
        if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
        }
        return params;
    }

    public void setBannerDrawable(final Drawable drawable) {
        if (bannerImage == null) {
            return;
        }

        // CENTER_CROP fills the view while it still has its old size; the posted resize then
        // matches the view to the bitmap's ratio.
        bannerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (drawable != null) {
            // The drawable is applied on the next layout change, not immediately, so the resize
            // below can read the banner's laid-out width.
            bannerImage.addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    bannerImage.setImageDrawable(drawable);
                    // The drawable must be a BitmapDrawable, because the source size comes from
                    // its bitmap.
                    final Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

                    if (bitmap != null) {
                        // Posted so the new params are applied after the current layout pass
                        // finishes rather than in the middle of it.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                bannerImage.setLayoutParams(computeLayoutParams(bannerImage, bannerImage.getWidth(),
                                        bitmap.getWidth(), bitmap.getHeight()));
                            }
                        });
                    }
                    // Removing the listener makes it one-shot, so later layouts don't reapply the
                    // drawable or the resize.
                    bannerImage.removeOnLayoutChangeListener(this);
                }
            });
        } else {
            // A null drawable with placeholderResId 0 leaves whatever image the banner already
            // shows.
            if (placeholderResId != 0) {
                bannerImage.setImageResource(placeholderResId);
            }
        }
    }

    public boolean isViewVisible(View view) {
        // A null view counts as not visible, and both INVISIBLE and GONE give false.
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * 调整媒体显示
     */
    public void adjustAdmobMedia(final Drawable drawable) {
        // Only resizes the AdMob media view and never sets the drawable on it; the layout must
        // contain admobMediaView, which is dereferenced without a check.
        if (drawable == null) {
            return;
        }

        admobMediaView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                if (bitmap != null) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            admobMediaView.setLayoutParams(computeLayoutParams(admobMediaView, admobMediaView.getWidth(),
                                    bitmap.getWidth(), bitmap.getHeight()));
                        }
                    });
                }
                admobMediaView.removeOnLayoutChangeListener(this);
            }
        });
    }

    public void clearListener() {
        this.listener = null;
    }

    public void setListener(LoadedAd listener) {
        this.listener = listener;
    }

    public void reset() {

    }

    /**
     * 显示接管媒体控件
     */
    public void showMediaView() {
        // Shows the Facebook media view and hides the banner and AdMob views; those two are hidden
        // even when mediaView is absent.
        if (mediaView != null) {
            mediaView.setVisibility(VISIBLE);
            if (LogUtils.isDebug()) {
                LogUtils.d("CombinationAdLayout", "showFBMedia");
            }
        }

        if (bannerImage != null) {
            bannerImage.setVisibility(GONE);
        }

        if (admobMediaView != null) {
            admobMediaView.setVisibility(GONE);
        }
    }

    /**
     * 显示Icon
     */
    public void showFbIcon() {
        if (fbIconView != null) {
            fbIconView.setVisibility(VISIBLE);
        }

        if (iconImage != null) {
            iconImage.setVisibility(GONE);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // findViewById returns null for ids the inflated layout lacks, which is why the show and
        // resize methods check their views for null.
        iconImage = findViewById(R.id.ads_id_icon);
        fbIconView = findViewById(R.id.ads_id_fb_icon);

        summaryText = findViewById(R.id.ads_id_summary);
        bodyText = findViewById(R.id.ads_id_body);
        tertiaryText = findViewById(R.id.ads_id_tertiary);
        ratingBar = findViewById(R.id.ads_id_ratingBar);
        rightEnterText = findViewById(R.id.ads_id_right_enter);
        choiceParent = findViewById(R.id.ads_id_choice_parent);

        findViewById(R.id.ads_id_banner_parent);
        bannerImage = findViewById(R.id.ads_id_banner_image);
        mediaView = findViewById(R.id.ads_id_media_view);
        admobMediaView = findViewById(R.id.ads_id_admob_media);

        // e.g. heightPixels 1920 gives a cap of 640.
        this.maxBannerHeight = getResources().getDisplayMetrics().heightPixels / 3;
    }

    public void adaptMediaView() {
        if (mediaView == null) {
            return;
        }

        // Same one-shot pattern as the banner, but the source size comes from the media view's own
        // getMediaWidth and getMediaHeight instead of a bitmap.
        mediaView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        mediaView.setLayoutParams(computeLayoutParams(mediaView, mediaView.getWidth(), mediaView.getMediaWidth(), mediaView.getMediaHeight()));
                    }
                });

                mediaView.removeOnLayoutChangeListener(this);
            }
        });
    }
}
