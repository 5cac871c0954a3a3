package unnamed;

import android.text.TextUtils;

import java.util.HashSet;

import org.json.JSONObject;

public class TrackingTask extends BaseAdRequest {
    public TrackingTask(AdRequestBase.AdRequestOptions callback, HashSet<String> tags, JSONObject requestJson, long timeoutMs) {
        super(callback, tags, requestJson, timeoutMs);
    }

    /**
     * Forwards the event only to sessions whose kbvBv() value is in tags. Returns quietly when no
     * registry exists.
     */
    private void notifyTrackers(String event) {
        AdSessionRegistry registry = AdSessionRegistry.getInstance();
        if (registry == null) return;

        for (com.iab.omid.library.ironsrc.adsession.jk_6b s : registry.getAllSessions()) {
            if (tags.contains(s.kbvBv())) {
                s.B5a6J().e225(event, timeoutMs);
            }
        }
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return buildResult(objects);
    }

    /**
     * Returns null, so no tracker is notified, when the state equals the one the options last
     * published.
     */
    protected String buildResult(Object... urls) {
        if (OmidValidator.isSameState(requestJson, options.getConfig())) return null;
        options.apply(requestJson);
        return requestJson.toString();
    }

    @Override
    protected void handleResult(String result) {
        if (!TextUtils.isEmpty(result)) {
            notifyTrackers(result);
        }
        super.handleResult(result);
    }

    @Override
    protected void onPostExecute(Object o) {
        // buildResult yields only a String or null, so this cast holds.
        handleResult((String) o);
    }
}
