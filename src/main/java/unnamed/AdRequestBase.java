package unnamed;

import android.os.AsyncTask;

import org.json.JSONObject;

/**
 * An Open Measurement publish task: it builds its result off the main thread (doInBackground)
 * and hands it to the ad sessions on the main thread (onPostExecute, then handleResult). The
 * options keep the state last published, so a task can skip a state that has not changed.
 */
public abstract class AdRequestBase extends AsyncTask<Object, Void, Object> {

    public interface AdRequestOptions {
        /** The state last published; null before the first. */
        JSONObject getConfig();

        /** Records a state as published. */
        void apply(JSONObject state);
    }

    protected final AdRequestOptions options;

    public AdRequestBase(AdRequestOptions options) {
        this.options = options;
    }

    /**
     * The result has reached the sessions; the base has nothing more to do with it.
     */
    protected void handleResult(String result) {
    }
}
