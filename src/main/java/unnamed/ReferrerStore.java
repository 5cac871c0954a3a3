package unnamed;

import android.content.Context;

import com.calrero.fwk.utils.FromRecorder;

/**
 * The install's attribution as the analytics filters read it: media_source, campaign and channel
 * of the FromRecorder record.
 */
public class ReferrerStore {
    private final Context context;

    ReferrerStore(Context context) {
        this.context = context;
    }

    public ImmutableParams getParams() {
        FromRecorder recorder = FromRecorder.get(context);
        EventParams params = new EventParams();
        params.put("media_source", recorder.getMediaSource());
        params.put("campaign", recorder.getCampaign());
        params.put("channel", recorder.getChannel());
        return params;
    }
}
