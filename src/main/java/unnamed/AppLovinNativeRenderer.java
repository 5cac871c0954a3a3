package unnamed;

import android.view.View;

import com.applovin.nativeAds.AppLovinNativeAd;

/**
 * Renders an AppLovin native ad into a CombinationAdLayout: title, text and call to action. Once
 * bound the impression is tracked; a tap on the call to action or the layout is the ad's click.
 */
public class AppLovinNativeRenderer extends AdViewBase<ProgressiveHolder, AppLovinNativeAdHolder> {

    @Override
    public void render() {
        if (adLayout == null) {
            return;
        }
        AppLovinNativeAd ad = holder.getNativeAd();
        setText(adLayout.summaryText, ad.getTitle());
        setText(adLayout.bodyText, ad.getDescriptionText());
        setText(adLayout.rightEnterText, ad.getCtaText());
        View.OnClickListener click = v -> holder.handleClick();
        adLayout.setOnClickListener(click);
        if (adLayout.rightEnterText != null) {
            adLayout.rightEnterText.setOnClickListener(click);
        }
        holder.recordImpression();
    }
}
