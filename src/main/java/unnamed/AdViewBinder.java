/*
 * Contract for binding views from JSON descriptions, reading them back, and reporting each bound
 * view via Callback.
 */
package unnamed;

import android.view.View;

import org.json.JSONObject;

public interface AdViewBinder {
    void bindView(View view, JSONObject viewInfo, AdViewBinder.Callback callback, boolean flag);

    JSONObject getViewInfo(View view);

    public interface Callback {
        void onViewBound(View view, AdViewBinder binder, JSONObject viewInfo);
    }
}
