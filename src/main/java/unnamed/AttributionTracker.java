/*
 * Keeps one process-wide copy of an install's attribution fields, backed by FromRecorder, and
 * sorts the user into buyer tiers by media source. Creating the tracker schedules a reload: it
 * resets the fields, copies the recorder's stored values in and runs dispatchByMediaSource, which
 * picks the first, second or third tier check. A tier check that passes stores its mark in the
 * recorder, then writes the in-memory fields back through saveToRecorder. Setters return the
 * tracker so calls can be chained.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.calrero.fwk.utils.FromRecorder;
import com.calrero.fwk.utils.Logger;

public class AttributionTracker {

    static AttributionTracker instance;

    public boolean isFirstLaunch() {
        return firstLaunch;
    }

    /**
     * Copied from recorder.isFirstBuyUser() by each reset, so after a load it holds the stored
     * flag as it was before dispatchByMediaSource could set it.
     */
    boolean firstLaunch;

    String mediaSource = "";
    String rawReferrer = "";
    String campaign = "";
    String adset = "";
    String channel = "";
    String adName = "";
    String keywords = "";
    String adId = "";
    /**
     * Set by isSecondBuyUser when the stored source is a placeholder that differs from the
     * in-memory one. It lets that method save again even though the second tier is already marked.
     * Only reset or setChangedFromNull clear it.
     */
    boolean changedFromNull;
    FromRecorder recorder;


    /**
     * track media source user
     *
     * @param context context
     */
    private AttributionTracker(Context context) {
        // The recorder must exist before loading starts, because reset reads firstLaunch from it.
        recorder = FromRecorder.get(context);
        // Loading runs on the ThreadUtils worker, so fields may still hold defaults right after getInstance
        // returns.
        ThreadUtils.postOnWorker(this::loadFromRecorder);
    }

    /**
     * reset runs first so that firstLaunch and changedFromNull start fresh. Every stored field
     * except the raw referrer is then copied in, and classification comes last, because the tier
     * checks write these fields back to the recorder.
     */
    private void loadFromRecorder() {
        reset();
        setMediaSource(recorder.getMediaSource());
        setCampaign(recorder.getCampaign());
        setAdset(recorder.getAdset());
        setChannel(recorder.getChannel());
        setAdName(recorder.getAdName());
        setKeywords(recorder.getKeywords());
        setAdId(recorder.getAdId());
        dispatchByMediaSource();
    }

    /**
     * Builds the tracker on the first call only. Later calls return the same object and ignore
     * their context, and its fields may still be loading.
     */
    public static AttributionTracker getInstance(Context context) {
        if (instance == null) {
            instance = new AttributionTracker(context);

        }
        return instance;
    }


    /**
     * Scans the &-separated pairs for the first one containing utm_campaign anywhere and returns
     * the piece after its first '='. For example, "utm_source=x&utm_campaign=a=b" gives "a". A
     * match with nothing after '=' (split drops the empty piece) is skipped, and null comes back
     * for an empty referrer or no usable match.
     */
    private static String extractCampaign(String rawReferrer) {

        if (!TextUtils.isEmpty(rawReferrer)) {
            String[] referrers = rawReferrer.split("&");
            for (String substring : referrers) {
                if (substring != null && substring.contains("utm_campaign")) {
                    String[] utmCampaign = substring.split("=");
                    if (utmCampaign.length > 1) {
                        return utmCampaign[1];
                    }
                }
            }
        }
        return null;
    }


    /**
     * Writes the in-memory fields to the recorder. An empty campaign is first refilled from
     * rawReferrer; if that yields null, the field becomes null and the stored campaign is left as
     * it was.
     */
    private void saveToRecorder() {
        recorder.setMediaSource(mediaSource);
        recorder.setAdset(adset);
        recorder.setChannel(channel);
        recorder.setAdName(adName);
        recorder.setKeywords(keywords);
        recorder.setAdId(adId);

        if (TextUtils.isEmpty(this.campaign)) {
            this.campaign = extractCampaign(rawReferrer);
        }
        if (campaign != null) {
            recorder.setCampaign(campaign);
        }
    }

    public AttributionTracker setAdId(String adId) {
        this.adId = adId;
        return this;
    }

    /**
     * Clears only the recorder; the in-memory fields keep their values until reset or a reload.
     */
    public void clearRecord() {
        recorder.clear();
    }

    public String getMediaSource() {
        return mediaSource;
    }

    public AttributionTracker setAdset(String adset) {
        this.adset = adset;
        return this;
    }

    /**
     * second buyer user
     *
     * @return true: recorded as second buyer user, false: no need
     */
    public boolean isSecondBuyUser() {
        // mMediaSource is the stored value and mediaSource the in-memory one. On the load path
        // both come from the recorder and compare equal, so a change is seen only if
        // setMediaSource altered the field afterwards.
        String mMediaSource = recorder.getMediaSource();
        if ((TextUtils.equals(mMediaSource, "af_null") || TextUtils.equals(mMediaSource, "null"))) {
            if (!TextUtils.equals(mediaSource, mMediaSource)) {
                changedFromNull = true;
                if(Logger.isEnabled()) Logger.d("FromAPI", "change:" + mMediaSource, "--last:" + recorder.getMediaSource());
            }

        }
        // Returns false without writing when the second tier is already stored and no placeholder
        // change was seen. Otherwise it marks the tier and saves, so after a change it re-saves on
        // every call.
        if (recorder.isSecondBuyUser() && !changedFromNull) {
            if(Logger.isEnabled()) Logger.d("FromAPI", "no need,secondBuyUserIfNeed:" + mMediaSource, "--last:" + recorder.getMediaSource());
            return false;
        }
        if(Logger.isEnabled()) Logger.d("FromAPI", "secondBuyUser:" + mMediaSource, "--last:" + recorder.getMediaSource());
        //second user
        recorder.markSecondBuyUser();
        this.saveToRecorder();
        return true;
    }

    public AttributionTracker setMediaSource(String mediaSource) {
        this.mediaSource = mediaSource;
        return this;
    }


    /**
     * Setting true lets isSecondBuyUser save again over an already-marked second tier.
     */
    public AttributionTracker setChangedFromNull(boolean changedFromNull) {
        this.changedFromNull = changedFromNull;
        return this;
    }

    /**
     * Clears every in-memory field and the change flag but not the recorder, and re-reads
     * firstLaunch from it.
     */
    public AttributionTracker reset() {
        mediaSource = "";
        rawReferrer = "";
        campaign = "";
        adset = "";
        channel = "";
        adName = "";
        keywords = "";
        adId = "";
        changedFromNull = false;
        firstLaunch = recorder.isFirstBuyUser();
        return this;
    }

    public AttributionTracker setRawReferrer(String rawReferrer) {
        this.rawReferrer = rawReferrer;
        return this;
    }

    public AttributionTracker setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    /**
     * third buyer user
     *
     * @return true: recorded as third buyer user, false: no need
     */
    public boolean isThirdBuyUser() {
        // A stored second or third mark blocks this, so a user marked second never moves to third.
        // A first-tier mark does not block it.
        if (recorder.isSecondBuyUser() || recorder.isThirdBuyUser()) {
            if(Logger.isEnabled()) Logger.d("FromAPI", "no need,ThirdBuyUserIfNeed:" + mediaSource, "--last:" + recorder.getMediaSource());
            return false;
        }
        if(Logger.isEnabled()) Logger.d("FromAPI", "ThirdBuyUser:" + mediaSource, "--last:" + recorder.getMediaSource());
        //third user
        recorder.markThirdBuyUser();
        this.saveToRecorder();
        return true;
    }

    public AttributionTracker setAdName(String adName) {
        this.adName = adName;
        return this;
    }

    /**
     * fourth buyer user
     *
     * @return true: recorded as fourth buyer user, false: no need
     */
    public boolean isFourthBuyUser() {
        // Blocked by any stored second, third or fourth mark. dispatchByMediaSource never calls
        // this method.
        if (recorder.isSecondBuyUser() || recorder.isThirdBuyUser() || recorder.isFourthBuyUser()) {
            if(Logger.isEnabled()) Logger.d("FromAPI", "no need,FourthBuyUserIfNeed:" + mediaSource, "--last:" + recorder.getMediaSource());
            return false;
        }
        if(Logger.isEnabled()) Logger.d("FromAPI", "FourthBuyUser:" + mediaSource, "--last:" + recorder.getMediaSource());
        //fourth user
        recorder.markFourthBuyUser();
        this.saveToRecorder();
        return true;
    }

    public AttributionTracker setKeywords(String keywords) {
        this.keywords = keywords;
        return this;
    }

    public void report() {
        recorder.report();
    }

    public void dispatchByMediaSource() {
        // The isEmpty check also keeps a null source out of the switch, where a null string would
        // throw. Each listed value picks its tier, and any other non-empty value, e.g. "xyz", goes
        // to isThirdBuyUser.
        if (!TextUtils.isEmpty(mediaSource)) {
            switch (mediaSource) {
                case "fb":
                case "adwords":
                case "gp_af":
                case "apk":
                case "ga_s2s":
                    // Each branch empties rawReferrer before the check. The save that follows
                    // therefore finds no utm_campaign, and an empty campaign leaves the stored one
                    // untouched.
                    setRawReferrer("");
                    isFirstBuyUser();
                    break;
                case "unknown":
                case "af_null":
                case "null":
                case "other":
                case "af_other":
                case "af_free":
                case "organic":
                case "self_buy":
                case "self_other":
                    setRawReferrer("");
                    isSecondBuyUser();
                    break;
                default:
                    setRawReferrer("");
                    isThirdBuyUser();
                    break;
            }
        }
    }

    public String getCampaign() {
        return campaign;
    }

    public AttributionTracker setCampaign(String campaign) {
        this.campaign = campaign;
        return this;
    }

    /**
     * first buyer user
     *
     * @return true: recorded as first buyer user, false: no need
     */
    public boolean isFirstBuyUser() {
        // Marks and saves only while the stored first-tier flag is unset; every later call returns
        // false without writing. Second or third marks do not affect it.
        if (!recorder.isFirstBuyUser()) {
            if(Logger.isEnabled()) Logger.d("FromAPI", "fristBuyUser:" + mediaSource, "--last:" + recorder.getMediaSource());
            recorder.setFirstBuyUser(true);
            this.saveToRecorder();
            return true;
        }
        if(Logger.isEnabled()) Logger.d("FromAPI", "no need，secondBuyUserIfNeed:" + mediaSource, "--last:" + recorder.getMediaSource());
        return false;
    }


}
