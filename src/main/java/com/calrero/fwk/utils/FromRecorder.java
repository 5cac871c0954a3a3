package com.calrero.fwk.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The install's attribution record, kept in the prefs "FromRecorder": the values AttributionTracker
 * writes (media source, campaign, adset, channel, ad name, keywords, ad id) and the buyer class it
 * sorted the install into (first to fourth). report() tells the listeners the record is ready.
 */
public class FromRecorder {

    public interface Listener {
        void onAttributionReady(FromRecorder fromRecorder);
    }

    private static FromRecorder instance;

    private final SharedPrefs prefs;
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    private FromRecorder(Context context) {
        prefs = PrefsFactory.getPrefs(context, "FromRecorder");
    }

    public static synchronized FromRecorder get(Context context) {
        if (instance == null) {
            instance = new FromRecorder(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The kind of install: a source starting with "share" or "self_" is that kind; else a first,
     * third or fourth buyer is bought, a second buyer is organic (source "organic" or none) or
     * other, and an install not sorted yet is organic.
     */
    public FromBean getBean() {
        String source = getMediaSource();
        FromBean.Type type;
        if (source.startsWith("share")) {
            type = FromBean.Type.share;
        } else if (source.startsWith("self_")) {
            type = FromBean.Type.self;
        } else if (isFirstBuyUser() || isThirdBuyUser() || isFourthBuyUser()) {
            type = FromBean.Type.buy;
        } else if (isSecondBuyUser() && !TextUtils.isEmpty(source) && !"organic".equals(source)) {
            type = FromBean.Type.other;
        } else {
            type = FromBean.Type.organic;
        }
        return new FromBean(source, type);
    }

    public boolean isBuy() {
        return getBean().type == FromBean.Type.buy;
    }

    /**
     * Marks the record ready and tells every listener.
     */
    public void report() {
        prefs.putBoolean("reported", true);
        for (Listener listener : listeners) {
            listener.onAttributionReady(this);
        }
    }

    /**
     * With notifyIfReady, a record already reported is handed to the listener at once.
     */
    public void addListener(Listener listener, boolean notifyIfReady) {
        listeners.add(listener);
        if (notifyIfReady && prefs.getBoolean("reported", false)) {
            listener.onAttributionReady(this);
        }
    }

    /**
     * Forgets the values, the buyer class and the ready mark.
     */
    public void clear() {
        prefs.clear();
    }

    public String getMediaSource() {
        return prefs.getString("media_source", "");
    }

    public void setMediaSource(String mediaSource) {
        prefs.putString("media_source", mediaSource);
    }

    public String getCampaign() {
        return prefs.getString("campaign", "");
    }

    public void setCampaign(String campaign) {
        prefs.putString("campaign", campaign);
    }

    public String getAdset() {
        return prefs.getString("adset", "");
    }

    public void setAdset(String adset) {
        prefs.putString("adset", adset);
    }

    public String getChannel() {
        return prefs.getString("channel", "");
    }

    public void setChannel(String channel) {
        prefs.putString("channel", channel);
    }

    public String getAdName() {
        return prefs.getString("ad_name", "");
    }

    public void setAdName(String adName) {
        prefs.putString("ad_name", adName);
    }

    /**
     * The ad group is the ad's name.
     */
    public String getAdgroup() {
        return getAdName();
    }

    public String getKeywords() {
        return prefs.getString("keywords", "");
    }

    public void setKeywords(String keywords) {
        prefs.putString("keywords", keywords);
    }

    public String getAdId() {
        return prefs.getString("ad_id", "");
    }

    public void setAdId(String adId) {
        prefs.putString("ad_id", adId);
    }

    public boolean isFirstBuyUser() {
        return prefs.getBoolean("first_buy", false);
    }

    public void setFirstBuyUser(boolean firstBuyUser) {
        prefs.putBoolean("first_buy", firstBuyUser);
    }

    public boolean isSecondBuyUser() {
        return prefs.getBoolean("second_buy", false);
    }

    public void markSecondBuyUser() {
        prefs.putBoolean("second_buy", true);
    }

    public boolean isThirdBuyUser() {
        return prefs.getBoolean("third_buy", false);
    }

    public void markThirdBuyUser() {
        prefs.putBoolean("third_buy", true);
    }

    public boolean isFourthBuyUser() {
        return prefs.getBoolean("fourth_buy", false);
    }

    public void markFourthBuyUser() {
        prefs.putBoolean("fourth_buy", true);
    }
}
