package unnamed;

import android.view.View;

/**
 * A loaded ad that is one view (a banner), as AdViewRenderer puts it into the slot.
 */
public class AdHolder {
    public final View view;

    public AdHolder(View view) {
        this.view = view;
    }

    /**
     * The view is on screen. The networks whose views report their own impression need nothing
     * here.
     */
    void onShown() {
    }
}
