/*
 * Pairs a banner holder with a view renderer. Release frees the holder before the base release,
 * and readiness is left to the base class.
 */
package unnamed;

public class ReleasableHolder extends AdWrapper<AdColonyBannerHolder> {

    public ReleasableHolder(AdColonyBannerHolder data) {
        super(data);
        delegate = new AdViewRenderer();
    }

    @Override
    public void release() {
        if (this.data != null) {
            this.data.release();
        }
        super.release();
    }

}
