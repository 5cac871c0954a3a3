/*
 * Pairs a native ad holder with a presenter. Release frees the holder's ad before the base
 * release, and readiness is delegated entirely to the holder.
 */
package unnamed;

public class ReadinessHolder extends AdWrapper<VungleNativeAdHolder> {

    public ReadinessHolder(VungleNativeAdHolder data) {
        super(data);
        delegate = new VungleAdPresenter();
    }

    @Override
    public void release() {
        if (this.data != null) {
            this.data.releaseAd();
        }
        super.release();
    }

    @Override
    public boolean isReady() {
        return this.data != null && this.data.isReady();
    }
}
