/*
 * Pairs a native ad holder with a native renderer. It is ready only while the holder exists and
 * reports a native ad, and release frees the base before the holder.
 */
package unnamed;

public class ProgressiveHolder extends AdWrapper<AppLovinNativeAdHolder> {

    public ProgressiveHolder(AppLovinNativeAdHolder data) {
        super(data);
        delegate = new AppLovinNativeRenderer();

    }


    @Override
    protected void release() {
        super.release();
        if (this.data != null) {
            this.data.release();
        }
    }

    @Override
    public boolean isReady() {
        return this.data!=null&&this.data.hasNativeAd();
    }
}
