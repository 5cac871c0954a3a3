package unnamed;

import android.text.TextUtils;

import java.util.HashSet;

import org.json.JSONObject;

public class TrackingTask extends AsyncTaskBase {
    public TrackingTask(Task.Callback callback, HashSet<String> ids, JSONObject j, long timeStamp) {
        super(callback, ids, j, timeStamp);
    }

    /**
     * Forwards the event only to sessions whose kbvBv() value is in trackerIds. Returns quietly
     * when no registry exists.
     */
    private void notifyTrackers(String event) {
        SessionRegistry registry = SessionRegistry.getInstance();
        if (registry == null) return;

        for (com.iab.omid.library.ironsrc.adsession.jk_6b s : registry.getAllSessions()) {
            if (trackerIds.contains(s.kbvBv())) {
                s.B5a6J().e225(event, timeStamp);
            }
        }
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return buildResult(objects);
    }

    /**
     * Returns null, so no tracker is notified, when TaskGuard finds data equivalent to the
     * callback's key.
     */
    protected String buildResult(Object... urls) {
        if (TaskGuard.isEquivalent(data, callback.getKey())) return null;
        callback.start(data);
        return data.toString();
    }

    @Override
    protected void onResult(String result) {
        if (!TextUtils.isEmpty(result)) {
            notifyTrackers(result);
        }
        super.onResult(result);
    }

    @Override
    protected void onPostExecute(Object o) {
        // buildResult yields only a String or null, so this cast holds.
        onResult((String) o);
    }
}
