package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.calrero.fwk.utils.FromRecorder;

/**
 * Attribution from the Play install referrer: its utm_source is the media source ("organic" for
 * utm_medium=organic) and its utm_campaign the campaign. resolve gives a store link the referrer
 * that attributes an install from it to a source.
 */
public class ReferrerTracker implements InstallReferrerCallback {
    private static ReferrerTracker instance;
    private Context context;

    public static synchronized ReferrerTracker getInstance() {
        if (instance == null) {
            instance = new ReferrerTracker();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        new InstallReferrerHelper(this.context, this).connect();
    }

    /**
     * The url with a referrer parameter "utm_source=source[&utm_campaign=campaign]"; an empty url
     * stays as it is.
     */
    public static String resolve(String url, String source, String campaign) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String referrer = "utm_source=" + source + (TextUtils.isEmpty(campaign) ? "" : "&utm_campaign=" + campaign);
        return Uri.parse(url).buildUpon().appendQueryParameter("referrer", referrer).build().toString();
    }

    /**
     * Sorts the install by the attribution that the tracker was given (on the worker, after the
     * record was loaded), reports it, and sends active_buy when the install was bought.
     */
    static void report(Context context, AttributionTracker tracker, String attrUrl) {
        tracker.dispatchByMediaSource();
        tracker.report();
        if (FromRecorder.get(context).isBuy()) {
            PurchaseTracker.trackActiveBuy(context, attrUrl);
        }
    }

    @Override
    public void onReferrerReceived(String installReferrer, long referrerClickTimestampSeconds, long installBeginTimestampSeconds) {
        boolean organic = "organic".equals(QueryParamParser.getParam("utm_medium", installReferrer));
        String mediaSource = organic ? "organic" : QueryParamParser.getParam("utm_source", installReferrer);
        ThreadUtils.postOnWorker(() -> report(context, AttributionTracker.getInstance(context).reset()
                .setMediaSource(mediaSource)
                .setCampaign(QueryParamParser.getParam("utm_campaign", installReferrer))
                .setRawReferrer(installReferrer), installReferrer));
    }

    @Override
    public void onNotSupported() {
        PurchaseTracker.flushPending();
    }
}
