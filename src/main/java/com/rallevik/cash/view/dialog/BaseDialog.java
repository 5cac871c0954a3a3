package com.rallevik.cash.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.NonNull;

/**
 * Dialog base that drops show while the owning activity is finishing, and dismiss once it is
 * destroyed.
 */
public class BaseDialog extends Dialog {
    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void dismiss() {
        // Skipping avoids touching a window whose activity has been torn down.
        Activity activity = getActivity();
        if (activity != null && activity.isDestroyed()) {
            return;
        }
        super.dismiss();
    }

    /**
     * Unwraps at most one ContextWrapper level; deeper wrapping or a non-activity context yields
     * null.
     */
    protected Activity getActivity() {
        Context context = getContext();
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity)context;
        }else if (context instanceof ContextWrapper){
            context = ((ContextWrapper)context).getBaseContext();
            if (context != null && context instanceof Activity) {
                activity = (Activity)context;
            }
        }
        return activity;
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
