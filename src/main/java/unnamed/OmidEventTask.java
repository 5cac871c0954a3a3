/*
 * Builds a JSON state string in doInBackground and, in onPostExecute, publishes it to each OMID ad
 * session whose id appears in the request's tags. buildResult produces the string, and
 * handleResult passes it to notifySessions before handing it to the base class.
 */
package unnamed;

import android.text.TextUtils;

import com.iab.omid.library.adcolony.adsession.OmidAdSession;

import java.util.HashSet;

import org.json.JSONObject;

public class OmidEventTask extends BaseAdRequest {

    public OmidEventTask(AdRequestBase.AdRequestOptions options, HashSet<String> tags, JSONObject json,
            long timeout) {
        super(options, tags, json, timeout);
    }

    /**
     * When there is no registry instance, nothing is published. The whole result string is passed
     * as the event, together with the request's timeout.
     */
    private void notifySessions(String eventType) {
        final AdSessionRegistry sessionRegistry = AdSessionRegistry.getInstance();
        if (sessionRegistry != null) {
            for (OmidAdSession session : sessionRegistry.getSessions()) {
                if (tags.contains(session.getSessionId())) {
                    session.getStatePublisher().publishState(eventType, timeoutMs);
                }
            }
        }

    }

    @Override
    protected Object doInBackground(Object[] params) {
        return buildResult(params);
    }

    protected String buildResult(Object... params) {
        // A state equal to the last one gives null, and handleResult publishes nothing.
        if (OmidValidator.isSameState(requestJson, options.getConfig())) {
            return null;
        }
        // options.apply edits requestJson before it is serialized, so the published string
        // includes those changes.
        options.apply(requestJson);
        return requestJson.toString();
    }

    @Override
    protected void handleResult(String args) {
        if (!TextUtils.isEmpty(args)) {
            notifySessions(args);
        }
        // The base handler runs for null and empty results too, after any sessions have been
        // notified.
        super.handleResult(args);
    }

    @Override
    protected void onPostExecute(Object o) {
        // The cast holds because doInBackground returns buildResult's String or null.
        handleResult((String) o);
    }
}
