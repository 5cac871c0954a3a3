package unnamed;

import android.os.AsyncTask;

import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

/**
 * An Open Measurement publish task: it builds its result off the main thread (doInBackground)
 * and hands it to the ad sessions on the main thread (onPostExecute, then handleResult). The
 * options keep the state last published, so a task can skip a state that has not changed. A
 * TaskQueue runs such tasks one at a time: each tells it when its result is handled.
 */
public abstract class AdRequestBase extends AsyncTask<Object, Void, Object> {

    public interface AdRequestOptions {
        /** The state last published; null before the first. */
        JSONObject getConfig();

        /** Records a state as published. */
        void apply(JSONObject state);
    }

    public interface TaskCallback {
        void onTaskFinished(AdRequestBase task);
    }

    protected final AdRequestOptions options;
    private TaskCallback taskCallback;

    public AdRequestBase(AdRequestOptions options) {
        this.options = options;
    }

    public void setCallback(TaskCallback taskCallback) {
        this.taskCallback = taskCallback;
    }

    public void start(ThreadPoolExecutor executor) {
        executeOnExecutor(executor);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResult((String) result);
    }

    /**
     * The result has reached the sessions: the queue may start the next task.
     */
    protected void handleResult(String result) {
        if (taskCallback != null) {
            taskCallback.onTaskFinished(this);
        }
    }
}
