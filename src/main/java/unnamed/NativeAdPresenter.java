/*
 * Renders an AdMob unified native ad into the presenter's container. It reads the texts, rating,
 * icon and first image from the ad, fills the container's views, and registers each filled view on
 * a new UnifiedNativeAdView before attaching the ad to it. Clicks on the title, icon and body are
 * forwarded to the call-to-action view. The advertiser or store line, the rating and the icon are
 * bound only when the container has those views. Closing notifies the holder's callback before the
 * base close runs.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.calrero.fwk.utils.LogUtils;

import java.util.List;

public class NativeAdPresenter extends AdViewBase<InterstitialAdWrapper, AdmobNativeAdHolder> {
    UnifiedNativeAdView adView;
    UnifiedNativeAd nativeAd;

    @Override
    public void showAd() {
        InterstitialAdWrapper interstitialAdWrapper = wrapper;
        LogUtils.i("AdsAPI", "显示广告内容：" + interstitialAdWrapper.adSource.getName());
        nativeAd = holder.getNativeAd();

        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        String headline = nativeAd.getHeadline();
        String body = nativeAd.getBody();
        String cta = nativeAd.getCallToAction();
        Double starRating = nativeAd.getStarRating();

        NativeAd.Image icon = nativeAd.getIcon();
        List<NativeAd.Image> images = nativeAd.getImages();

        Drawable imageMainDrawable = null;
        // Only the first image is used. It stays null when the list is null or empty, and it
        // serves both the media or banner slot and the icon fallback.
        if (images != null && !images.isEmpty()) {
            NativeAd.Image imageMain = images.get(0);
            if (imageMain != null) {
                imageMainDrawable = imageMain.getDrawable();
            }
        }

        bindText(container.summaryText, headline);//标题
        bindText(container.bodyText, body);//内容

        adView = new UnifiedNativeAdView(container.getContext());
        UnifiedNativeAdView topParent = adView;
        // The ad view goes under choiceParent when one exists, otherwise directly into the
        // container.
        if (container.choiceParent != null) {
            container.choiceParent.addView(adView);
        } else {
            container.addView(adView);
        }

        // The media view takes priority over the banner image; when neither is visible, no main
        // image is bound.
        if (container.isViewVisible(container.admobMediaView)) {
            topParent.setMediaView(container.admobMediaView);
            container.adjustAdmobMedia(imageMainDrawable);
        } else if (container.isViewVisible(container.bannerImage)) {
            topParent.setImageView(container.bannerImage);
            container.setBannerDrawable(imageMainDrawable);
        }

        //Call to action告知用户应该做什么，例如“安装”或“点击视频”。
        if (container.rightEnterText != null) {
            container.rightEnterText.setText(cta);
            // Set only when rightEnterText exists, because each listener forwards to it;
            // summaryText, iconImage and bodyText must be non-null here.
            container.summaryText.setOnClickListener(this::clickCallToAction);
            container.iconImage.setOnClickListener(this::clickIcon);
            container.bodyText.setOnClickListener(this::clickBody);
            topParent.setCallToActionView(container.rightEnterText);
        }

        //显示广告提供商：Admob/Store
        if (container.tertiaryText != null) {
            // Only one label is shown. Store only shows the store name in the store view.
            // Advertiser only, or both present, shows the advertiser in the advertiser view. When
            // neither is present, the text is cleared and no view is registered.
            if (hasStoreOnly(nativeAd)) {
                topParent.setStoreView(container.tertiaryText);
            } else if (hasAdvertiserOnly(nativeAd)) {
                topParent.setAdvertiserView(container.tertiaryText);
                store = advertiser;
            } else if (hasAdvertiserAndStore(nativeAd)){
                store = advertiser;
                topParent.setAdvertiserView(container.tertiaryText);
            } else {
                store = "";
            }

            bindText(container.tertiaryText, store);
        }
        if (container.ratingBar != null) {
            // The rating view is registered only for a positive rating; a null or zero rating
            // empties the bar by setting progress to 0.
            container.ratingBar.setMax(5);//RatingBar上的星星最大可调为多大
            if (starRating != null && starRating > 0) {
                container.ratingBar.setRating(starRating.floatValue());
                topParent.setStarRatingView(container.ratingBar);
            } else {
                container.ratingBar.setProgress(0);
            }
        }
        if (container.iconImage != null) {
            topParent.setIconView(container.iconImage);
            // The ad icon comes first. Without one, the main image is shown center-cropped. With
            // neither, the view keeps whatever it showed before.
            if (icon != null) {
                loadIcon(icon, container.iconImage);
            } else if (imageMainDrawable != null) {
                container.iconImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                container.iconImage.setImageDrawable(imageMainDrawable);
            }
        }
        container.showNativeIcon();
        // Runs last, so the ad is attached only after every asset view above has been registered.
        topParent.setNativeAd(nativeAd);
    }


    /**
     * This and the next two helpers click the call-to-action view, so taps on other parts go
     * through its registered click handling.
     */
    private void clickCallToAction(View view) {
        container.rightEnterText.performClick();
    }

    private void clickIcon(View view) {
        container.rightEnterText.performClick();
    }

    private void clickBody(View view) {
        container.rightEnterText.performClick();
    }

    @Override
    public void close() {
        // The holder's callback is notified before the base close runs.
        if (holder != null) {
            holder.notifyCallback();
        }
        super.close();
    }

    //是否全部的字段都不为空
    private boolean hasAdvertiserAndStore(UnifiedNativeAd unifiedNativeAd) {
        String store = unifiedNativeAd.getStore();
        String advertiser = unifiedNativeAd.getAdvertiser();
        return !isBlank(advertiser) && !isBlank(store);
    }

    //仅仅提供者有结果
    private boolean hasAdvertiserOnly(UnifiedNativeAd unifiedNativeAd) {
        String store = unifiedNativeAd.getStore();
        String advertiser = unifiedNativeAd.getAdvertiser();
        return !isBlank(advertiser) && isBlank(store);
    }

    //仅仅调用地址有结果
    private boolean hasStoreOnly(UnifiedNativeAd unifiedNativeAd) {
        String store = unifiedNativeAd.getStore();
        String advertiser = unifiedNativeAd.getAdvertiser();
        return !isBlank(store) && isBlank(advertiser);
    }

    /**
     * Whitespace counts as present; only a null or empty string is blank.
     */
    private boolean isBlank(String str) {
        return str == null || str.isEmpty();
    }

    /**
     * Shows the ad icon from its drawable or, failing that, loads it from its URI.
     */
    @SuppressLint("CheckResult")
    private void loadIcon(NativeAd.Image icon, ImageView iconView) {
        // successSet becomes true once either a drawable or a URI has been applied, and the
        // drawable is preferred over the URI.
        boolean successSet = false;
        if (icon != null) {
            Drawable drawable = icon.getDrawable();
            if (drawable != null) {
                if (LogUtils.isDebug()) {
                    LogUtils.i("AdsAPI", "设置展示icon");
                }
                successSet = true;
                iconView.setImageDrawable(drawable);

            } else if (icon.getUri() != null) {
                successSet = true;
                // Glide loads the image asynchronously into the view.
                Glide.with(iconView.getContext()).load(icon.getUri()).into(iconView);
            }
        } else {
            if (LogUtils.isDebug()) {
                LogUtils.i("AdsAPI", "获取的icon为空，故展示默认icon");
            }

        }
        // Reached only when the icon had neither a drawable nor a URI, so the view is left
        // unchanged.
        if (icon != null && !successSet) {
            if (LogUtils.isDebug()) {
                LogUtils.i("AdsAPI", "获取的icon的url为空，故展示默认icon");
            }
        }
    }

}
