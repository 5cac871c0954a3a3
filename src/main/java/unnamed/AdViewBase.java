package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorrabex.ads.CombinationAdLayout;

/**
 * Shows a holder's ad into views. W is the holder (AdWrapper), H the SDK object it wraps; both are
 * readable under each name the renderers use. container (adLayout, adView) is the slot when it is
 * a native-ad layout; customContainer is the slot as given; defaultContainer (fallbackContainer)
 * is where an ad goes: the slot, or without one a layer over the activity's content (clearing it
 * leaves the activity's own views).
 */
public abstract class AdViewBase<W, H> {
    public W wrapper;
    public W adSlot;
    public W item;
    public W adData;
    public W adResult;

    public H holder;
    public H adHolder;
    public H nativeAd;

    public CombinationAdLayout container;
    public CombinationAdLayout adLayout;
    public CombinationAdLayout adView;
    public ViewGroup customContainer;
    public ViewGroup defaultContainer;
    public ViewGroup fallbackContainer;

    void bind(W wrapper, H holder, ViewGroup slot, Activity activity) {
        this.wrapper = this.adSlot = this.item = this.adData = this.adResult = wrapper;
        this.holder = this.adHolder = this.nativeAd = holder;
        this.container = this.adLayout = this.adView = slot instanceof CombinationAdLayout ? (CombinationAdLayout) slot : null;
        this.customContainer = slot;
        this.defaultContainer = this.fallbackContainer = slot != null || activity == null ? slot : new FrameLayout(activity);
        if (slot == null && activity != null) {
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(defaultContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void show() {
        showAd();
    }

    protected void showAd() {
        render();
    }

    public void render() {
    }

    /**
     * Takes the ad's views out of its slot (and the layer off the activity).
     */
    public void close() {
        if (defaultContainer != null) {
            defaultContainer.removeAllViews();
            if (customContainer == null && defaultContainer.getParent() != null) {
                ((ViewGroup) defaultContainer.getParent()).removeView(defaultContainer);
            }
        }
    }

    /**
     * Shows the text, or hides the view when there is none.
     */
    protected void bindText(TextView view, String text) {
        if (view == null) {
            return;
        }
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    protected void setText(TextView view, String text) {
        bindText(view, text);
    }
}
