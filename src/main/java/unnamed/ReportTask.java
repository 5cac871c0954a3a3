package unnamed;

import java.util.HashSet;

import org.json.JSONObject;

public class ReportTask extends SessionPublishTask {

    public ReportTask(TaskRunner.Callback mCue, HashSet<String> mOptions, JSONObject mMessage, double mScore) {
        super(mCue, mOptions, mMessage, mScore);
    }

    /**
     * 上报OMID
     * @param omidJs
     */
    private void reportToOmid(String omidJs) {
        AdSessionRegistry omidAdSessionManager = AdSessionRegistry.getInstance();
        if (omidAdSessionManager != null) {
            // Only sessions whose id is in sessionIds receive the script, together with the stored
            // timestamp.
            for (com.iab.omid.library.mintegral.adsession.jk_6b adSession : omidAdSessionManager.getAdSessions()) {
                if (sessionIds.contains(adSession.kvf5j())) {
                    adSession.nnfe4().e2b2(omidJs, timestamp);
                }
            }
        }
    }
    /**
     * The parameters are ignored. The result is always payload.toString().
     */
    @Override
    protected Object doInBackground(Object[] _hostages) {
        return buildResult(_hostages);
    }

    protected String buildResult(Object... params) {
        return payload.toString();
    }

    @Override
    protected void onResult(String result) {
        // The OMID report runs before the superclass handling of the result.
        reportToOmid(result);
        super.onResult(result);
    }

    /**
     * The cast assumes that doInBackground returned the String from buildResult.
     */
    @Override
    protected void onPostExecute(Object obj) {
        onResult((String) obj);
    }

}
