package unnamed;

import android.content.Context;

/**
 * The Open Measurement library's request side: the application context it was activated with.
 */
final class HttpExecutor {
    private static final HttpExecutor instance = new HttpExecutor();

    private Context context;

    private HttpExecutor() {
    }

    static HttpExecutor getInstance() {
        return instance;
    }

    void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
