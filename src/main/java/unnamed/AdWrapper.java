package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import com.calrero.ads.Style;

/**
 * A network's loaded ad, as the loaders hand it to AbstractAdLoader.onLoaded. The wrapped SDK
 * object is readable under each name the holders use; a holder with a presenter (banners,
 * natives) is shown by it into the attached container, the others override show().
 * The readiness and teardown hooks of the holders all run: isReady() asks every readiness hook,
 * destroy() every teardown hook.
 */
public class AdWrapper<T> {
    public T ad;
    public T realAd;
    public T data;
    public T target;
    public T value;

    public AdViewBase presenter;
    public AdViewBase delegate;
    public AdViewBase renderer;

    public Style adSource;
    public String unitId;
    public Object size;
    public Object extra;

    /** Where the ad shows: set by LoadedAd.attach before show(). */
    public ViewGroup container;
    public Activity activity;

    private boolean destroyed;

    public AdWrapper(T ad) {
        this.ad = this.realAd = this.data = this.target = this.value = ad;
    }

    public void show() {
        AdViewBase view = getView();
        if (view != null) {
            view.bind(this, ad, container, activity);
            view.show();
        }
    }

    /**
     * Takes a shown ad off the screen.
     */
    public void close() {
        AdViewBase view = getView();
        if (view != null) {
            view.close();
        }
    }

    private AdViewBase getView() {
        return presenter != null ? presenter : delegate != null ? delegate : renderer;
    }

    /**
     * The holder exists and is not destroyed.
     */
    public boolean isAvailable() {
        return !destroyed && ad != null;
    }

    public boolean isReady() {
        return isAvailable() && isReady(ad) && isLoaded(ad) && isAdReady(ad) && isValid(ad);
    }

    public boolean isReady(T ad) {
        return true;
    }

    public boolean isLoaded(T ad) {
        return true;
    }

    public boolean isAdReady(T ad) {
        return true;
    }

    public boolean isValid(T ad) {
        return true;
    }

    public void destroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        cancel();
        dispose();
        release();
        clear();
        onDestroy();
    }

    public void cancel() {
    }

    public void dispose() {
    }

    protected void release() {
    }

    public void clear() {
    }

    public void onDestroy() {
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtras(Object extra) {
        this.extra = extra;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setPlacementId(String placementId) {
        setUnitId(placementId);
    }

    public void setZone(String zoneId) {
        setUnitId(zoneId);
    }

    public void setAdStyle(Style style) {
        this.adSource = style;
    }

    public void setStyle(Style style) {
        setAdStyle(style);
    }

    public void setPosition(Style style) {
        setAdStyle(style);
    }

    public void setSize(Object size) {
        this.size = size;
    }

    public void setAdSize(Object size) {
        setSize(size);
    }

    public void setAdConfig(AdUnit config) {
        setUnitId(config.getUnitId());
        setAdStyle(config.getStyle());
    }

    public void setConfig(AdUnit config) {
        setAdConfig(config);
    }
}
