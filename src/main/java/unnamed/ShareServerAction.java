package unnamed;

import android.content.Context;

/**
 * The share server's actions as ShareInstallManager starts them: each tells its listener the
 * step (3 activation, 5 reward count) and sends the request through ActivateApi.
 */
public class ShareServerAction {
    private final Context context;

    public ShareServerAction(Context context) {
        this.context = context;
    }

    public void activate(ActivateParam param, ActivationListener listener) {
        listener.onStep(3);
        ActivateApi.activate(context, param.inviteCode, param.myCode, param.packageName, listener);
    }

    public void fetchCache(CacheKeyParam param, ConfigCallback callback) {
        callback.onStep(5);
        ActivateApi.queryByKey(context, param.cacheKey, callback);
    }
}
