/*
 * A Dialog whose show and dismiss first look up the Activity behind its context and return early
 * depending on that activity's lifecycle state. When no Activity can be found, both calls go
 * straight to the Dialog superclass.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.NonNull;

/**
 * Skips show while the host activity is finishing, and dismiss once it is destroyed, since window
 * operations then can throw.
 */
public class ActivityDialog extends Dialog {

    public ActivityDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void dismiss() {
        Activity activity = getActivity();
        if (activity != null && activity.isDestroyed()) {
            return;
        }
        super.dismiss();
    }

    /**
     * Finds the Activity by checking the dialog context itself and then only one wrapper level
     * down. A context wrapped more deeply yields null, which turns off both guards.
     */
    protected Activity getActivity() {
        Context context = getContext();
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            if (baseContext != null && baseContext instanceof Activity) {
                return (Activity) baseContext;
            }
        }
        return null;
    }

    @Override
    public void show() {
        Activity activity = getActivity();
        if (activity != null && activity.isFinishing()) {
            return;
        }
        super.show();
    }
}
