/*
 * Mutable set of ad load settings, filled in by setting public fields directly. Only setAdType
 * returns this, so it can start a chain of calls.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.calrero.ads.Style;

import java.util.Set;

public class AdLoadParams {
    public int adType;
    public boolean autoPlay;
    public boolean closeOnClick;
    public int maxRetry;
    public int orientation;
    /**
     * Starts at -1, while every other number field starts at zero and every reference starts at
     * null until a caller sets it.
     */
    public int priority = -1;
    public int refreshInterval;
    public int timeoutSeconds;
    public Context appContext;
    public Activity activity;
    public StyleConfig placements;
    public ItemComparator comparator;
    public Set<Style> excludedStyles;
    public Set<Style> allowedStyles;
    /** The request's params (its id is the game's code); null: none. */
    public TrackParams extras;
    public int width;
    public int height;

    /**
     * Returns the same instance, so a caller can write new AdLoadParams().setAdType(t) inline.
     */
    public AdLoadParams setAdType(int adType) {
        this.adType = adType;
        return this;
    }
}
