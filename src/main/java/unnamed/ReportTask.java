package unnamed;

import java.util.HashSet;

import org.json.JSONObject;

public class ReportTask extends KeywordAdRequest {

    public ReportTask(AdRequestBase.AdRequestOptions options, HashSet<String> keywords, JSONObject extras, double weight) {
        super(options, keywords, extras, weight);
    }

    /**
     * 上报OMID
     * @param omidJs
     */
    private void reportToOmid(String omidJs) {
        AdSessionRegistry omidAdSessionManager = AdSessionRegistry.getInstance();
        if (omidAdSessionManager != null) {
            // Only sessions whose id is in keywords receive the script, together with the stored
            // weight (the timestamp).
            for (com.iab.omid.library.mintegral.adsession.jk_6b adSession : omidAdSessionManager.getAdSessions()) {
                if (keywords.contains(adSession.kvf5j())) {
                    adSession.nnfe4().e2b2(omidJs, weight);
                }
            }
        }
    }
    /**
     * The parameters are ignored. The result is always extras.toString().
     */
    @Override
    protected Object doInBackground(Object[] params) {
        return buildResult(params);
    }

    protected String buildResult(Object... params) {
        return extras.toString();
    }

    @Override
    protected void handleResult(String result) {
        // The OMID report runs before the superclass handling of the result.
        reportToOmid(result);
        super.handleResult(result);
    }

    /**
     * The cast assumes that doInBackground returned the String from buildResult.
     */
    @Override
    protected void onPostExecute(Object obj) {
        handleResult((String) obj);
    }

}
