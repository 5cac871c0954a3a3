package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lorrabex.ads.CombinationAdLayout;
import com.lorrabex.ads.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The network tests' pieces: a position served by a waterfall of their styles, and a native ad
 * layout with each view CombinationAdLayout looks up.
 */
final class AdNetworksTesting {
    private AdNetworksTesting() {
    }

    /** The position supports the styles of the waterfall (style and unit pairs) it is served. */
    static AdsTesting.ConfigEdit serve(int positionId, String... styleAndUnits) {
        return ad -> {
            JSONArray positions = ad.getJSONArray("positions");
            for (int i = 0; i < positions.length(); i++) {
                JSONObject position = positions.getJSONObject(i);
                if (position.getInt("positionId") != positionId) {
                    continue;
                }
                JSONArray support = new JSONArray();
                for (int s = 0; s < styleAndUnits.length; s += 2) {
                    support.put(styleAndUnits[s]);
                }
                position.put("support", support);
                ad.getJSONObject("ads_order").put(position.getString("moduleId"), AdsTesting.order(styleAndUnits));
            }
        };
    }

    /** Fresh ad framework whose position is served by one unit of the style; a new activity. */
    static Activity startServing(int positionId, String style, String unit) throws Exception {
        AdsTesting.start(serve(positionId, style, unit));
        return org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The reward position shows its video to the game. */
    static void showReward(Activity activity, AdsTesting.Game game) {
        AdManager.showRewardAd(1001, activity, new RewardAdListener(game), null);
        AdsTesting.idle();
    }

    /** The banner position shows its banner to the game, in a slot filling the activity. */
    static FrameLayout showBanner(Activity activity, AdsTesting.Game game) {
        FrameLayout slot = new FrameLayout(activity);
        activity.setContentView(slot);
        return showBanner(activity, game, slot);
    }

    /** The banner position shows its ad to the game in the given slot. */
    static <T extends android.view.ViewGroup> T showBanner(Activity activity, AdsTesting.Game game, T slot) {
        AdManager.getInstance().getAdHost(1004).bindView(slot, 0);
        AdManager.showRewardAd(1004, activity, new AdRequest(game), new TrackParams.AdParamsBuilder().add("201").build());
        AdsTesting.idle();
        return slot;
    }

    static CombinationAdLayout nativeLayout(Activity activity) {
        CombinationAdLayout layout = new CombinationAdLayout(activity) {
            {
                add(new ImageView(activity), R.id.ads_id_icon);
                add(new com.facebook.ads.MediaView(activity), R.id.ads_id_fb_icon);
                add(new TextView(activity), R.id.ads_id_summary);
                add(new TextView(activity), R.id.ads_id_body);
                add(new TextView(activity), R.id.ads_id_tertiary);
                add(new RatingBar(activity), R.id.ads_id_ratingBar);
                add(new TextView(activity), R.id.ads_id_right_enter);
                add(new FrameLayout(activity), R.id.ads_id_choice_parent);
                add(new ImageView(activity), R.id.ads_id_banner_image);
                add(new com.facebook.ads.MediaView(activity), R.id.ads_id_media_view);
                add(new com.google.android.gms.ads.formats.MediaView(activity), R.id.ads_id_admob_media);
                onFinishInflate();
            }

            private void add(View view, int id) {
                view.setId(id);
                addView(view, new FrameLayout.LayoutParams(100, 100));
            }
        };
        activity.setContentView(layout);
        return layout;
    }

    static String text(TextView view) {
        return view.getText().toString();
    }
}
