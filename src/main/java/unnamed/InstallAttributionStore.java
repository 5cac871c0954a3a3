/*
 * Filters events so that an active_buy event passes only when its attr_url, or the referrer's
 * media_source, campaign or channel, differs from the last saved values; every other event passes.
 * The saved values are loaded from SharedPreferences at construction. Each accepted active_buy
 * overwrites them both in memory and in preferences, so a repeat of the same attribution is
 * dropped, even after a restart.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

public class InstallAttributionStore implements EventFilter {
    private SharedPreferences prefs;
    private AppEnvironment settings;

    /**
     * Last accepted attribution, mirrored from the last_active_buy_ preferences.
     */
    private String lastUrl;
    private String lastMediaSource;
    private String lastCampaign;
    private String lastChannel;

    public InstallAttributionStore(AppEnvironment settings) {
        prefs = settings.getPreferences();
        this.settings = settings;

        lastUrl = prefs.getString("last_active_buy_url", "");
        lastMediaSource = prefs.getString("last_active_buy_media_source", "");
        lastCampaign = prefs.getString("last_active_buy_campaign", "");
        lastChannel = prefs.getString("last_active_buy_channel", "");
    }

    @Override
    public boolean accept(EventBuilder e) {
        if (e.isEventName("active_buy")) {
            return saveAttribution(e);
        }
        return true;
    }

    boolean saveAttribution(EventBuilder e) {
        ImmutableParams params = e.getParams();

        String url = params.getString("attr_url");

        ReferrerStore store = settings.getReferrerStore();
        ImmutableParams referrer = store.getParams();

        String media_source = referrer.getString("media_source");
        String campaign = referrer.getString("campaign");
        String channel = referrer.getString("channel");

        // Normalising null and empty values the same way lets the equals checks below run without
        // null checks.
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        if (TextUtils.isEmpty(media_source)) {
            media_source = "";
        }
        if (TextUtils.isEmpty(campaign)) {
            campaign = "";
        }
        if (TextUtils.isEmpty(channel)) {
            channel = "";
        }

        // Returning false drops the event; a change in any one of the four values is enough to
        // accept it.
        if (lastUrl.equals(url)
                && lastMediaSource.equals(media_source)
                && lastCampaign.equals(campaign)
                && lastChannel.equals(channel)) {
            //all same
            return false;
        }

        // Memory is updated before preferences, so later calls in this process compare against the
        // new values even while apply is still writing.
        lastUrl = url;
        lastMediaSource = media_source;
        lastCampaign = campaign;
        lastChannel = channel;

        SharedPreferences.Editor edit = prefs.edit()
                .putString("last_active_buy_url", url)
                .putString("last_active_buy_media_source", media_source)
                .putString("last_active_buy_campaign", campaign)
                .putString("last_active_buy_channel", channel);
        // apply writes asynchronously and is only available from Gingerbread on; older releases
        // use the blocking commit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            edit.apply();
        } else {
            edit.commit();
        }

        return true;
    }
}
