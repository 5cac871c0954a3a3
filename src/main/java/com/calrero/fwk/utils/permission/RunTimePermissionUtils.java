/*
 * Runs an Android runtime-permission request through a helper activity and reports the outcome to
 * up to three optional callbacks. request sorts the distinct permissions into already granted and
 * still to ask, and answers at once when nothing is left. Otherwise it stores the new object in
 * the static instance and starts PermissionActivity, which either hands off to the rationale
 * callback or asks the system. On the reply, handleResult re-checks each asked permission and
 * fires the callbacks. The static instance is the only link between request and the activity, and
 * a later request replaces it.
 */
package com.calrero.fwk.utils.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class RunTimePermissionUtils {
    /**
     * Set by request only when something must be asked; PermissionActivity finishes at once if it
     * is null.
     */
    private static RunTimePermissionUtils instance;
    /**
     * Every distinct permission passed to request, in call order; its size is compared with
     * grantedPermissions to decide full success.
     */
    private Set<String> allPermissions;
    /**
     * The permissions not granted when request ran; only these are asked for and re-checked.
     */
    private List<String> requestedPermissions;
    private PermissionRequestCallback requestCallback;
    /**
     * Starts with the permissions already granted at request time; classifyPermissions appends
     * those granted afterwards.
     */
    private List<String> grantedPermissions;
    private List<String> deniedPermissions;
    /**
     * Denied permissions for which the system no longer offers a rationale; always a subset of
     * deniedPermissions.
     */
    private List<String> permanentlyDenied;

    private PermissionRationaleCallback rationaleCallback;
    private PermissionResultCallback resultCallback;

    /**
     * Helper activity that exists only to call requestPermissions, which needs API 23; it reads
     * its work from the static instance.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static class PermissionActivity extends Activity {

        @Override
        protected void onCreate(@Nullable Bundle savedInstanceState) {
            // The window takes no touches itself, while touches outside it are still reported.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            RunTimePermissionUtils instance = RunTimePermissionUtils.instance;
            super.onCreate(savedInstanceState);
            if (instance == null) {
                finish();
                return;
            }
            // When the rationale callback takes over, the activity closes without asking the
            // system, and neither the result nor the request callback is called on this path.
            if (RunTimePermissionUtils.instance.showRationaleIfNeeded(this)) {
                finish();
                return;
            }

            if (RunTimePermissionUtils.instance.requestedPermissions == null) {
                return;
            }

            int size = RunTimePermissionUtils.instance.requestedPermissions.size();
            if (size <= 0) {
                finish();
                return;
            }
            requestPermissions(RunTimePermissionUtils.instance.requestedPermissions.toArray(new String[size]), 1);
        }

        /**
         * Ignores the request code and result arrays; handleResult re-checks each permission with
         * checkSelfPermission, and then the activity closes.
         */
        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            instance.handleResult(this);
            finish();
        }


        /**
         * Any touch dispatched to this activity closes it, and returning true consumes the touch.
         */
        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            finish();
            return true;
        }
    }

    /**
     * Asks for the given permissions. Those already granted count as granted and are not asked
     * for again; the rest are requested by PermissionActivity. Any callback may be null.
     */
    public static void request(Context context, String[] permissions, PermissionRequestCallback requestCallback,
                               PermissionResultCallback resultCallback, PermissionRationaleCallback rationaleCallback) {
        RunTimePermissionUtils utils = new RunTimePermissionUtils();
        // The LinkedHashSet drops duplicate names and keeps their order, so asking for A, A, B
        // gives two entries.
        utils.allPermissions = new LinkedHashSet<>(Arrays.asList(permissions));
        utils.requestedPermissions = new ArrayList<>();
        utils.grantedPermissions = new ArrayList<>();
        utils.deniedPermissions = new ArrayList<>();
        utils.permanentlyDenied = new ArrayList<>();
        // Example: with A already granted and B not, grantedPermissions is [A] and
        // requestedPermissions is [B], so only B goes to the activity.
        for (String perm : utils.allPermissions) {
            if (isGranted(context, perm)) {
                utils.grantedPermissions.add(perm);
            } else {
                utils.requestedPermissions.add(perm);
            }
        }
        utils.requestCallback = requestCallback;
        utils.resultCallback = resultCallback;
        utils.rationaleCallback = rationaleCallback;
        // An empty permissions array also ends here; dispatchCallbacks then reports onGranted with
        // an empty list, and onAllGranted is not called on this path.
        if (utils.requestedPermissions.isEmpty()) {
            // Nothing left to ask for: answer at once.
            utils.dispatchCallbacks();
            return;
        }
        instance = utils;
        Intent intent = new Intent(context, PermissionActivity.class);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Denied permissions for which shouldShowRequestPermissionRationale returns false are also put
     * in permanentlyDenied.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void classifyPermissions(Activity activity) {
        for (String perm : this.requestedPermissions) {
            if (isGranted(activity, perm)) {
                this.grantedPermissions.add(perm);
            } else {
                this.deniedPermissions.add(perm);
                if (!activity.shouldShowRequestPermissionRationale(perm)) {
                    this.permanentlyDenied.add(perm);
                }
            }
        }
    }

    /**
     * Below API 23 permissions are granted at install, so every permission counts as granted
     * there.
     */
    private static boolean isGranted(Context context, String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }


    private void notifyAllGranted() {
        if (requestCallback != null) {
            requestCallback.onAllGranted();
        }
    }

    /**
     * Example: asked for A and B with A pre-granted; if B is now granted, both sizes are 2, so
     * onAllGranted runs before the onGranted callbacks. If B is refused, deniedPermissions is [B]
     * and the denied callbacks run instead.
     */
    private void handleResult(Activity activity) {
        classifyPermissions(activity);
        if (allPermissions.size() == grantedPermissions.size()) {
            notifyAllGranted();
        }
        dispatchCallbacks();
    }


    /**
     * Both callbacks take the same branch: success when nothing had to be asked or every distinct
     * permission is granted. Otherwise the denied path runs, and it fires only if
     * deniedPermissions is non-empty. Each callback is cleared after use, so this object reports
     * at most once.
     */
    private void dispatchCallbacks() {
        if (resultCallback != null) {
            if (requestedPermissions.size() != 0 && allPermissions.size() != grantedPermissions.size()) {
                if (!deniedPermissions.isEmpty()) {
                    resultCallback.onDenied();
                }
            } else {
                resultCallback.onGranted();
            }
            resultCallback = null;
        }
        if (requestCallback != null) {
            if (requestedPermissions.size() != 0 && allPermissions.size() != grantedPermissions.size()) {
                if (!deniedPermissions.isEmpty()) {
                    requestCallback.onResult(permanentlyDenied, deniedPermissions);
                }
            } else {
                requestCallback.onGranted(grantedPermissions);
            }
            requestCallback = null;
        }
        rationaleCallback = null;
    }


    /**
     * Acts only when a rationale callback was given. If any asked permission needs a rationale, it
     * classifies the current states, passes an empty Rationale to the callback and returns true.
     * The callback is cleared either way.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean showRationaleIfNeeded(final Activity activity) {
        if (rationaleCallback != null) {
            boolean showedUI = false;

            for (String p : requestedPermissions) {
                if (activity.shouldShowRequestPermissionRationale(p)) {
                    // result 包含未通过的权限
                    classifyPermissions(activity);
                    showedUI = true;
                    break;
                }
            }
            if (showedUI) {
                rationaleCallback.onRationaleNeeded(new PermissionRationaleCallback.Rationale() {
                });
            }
            rationaleCallback = null;
            return showedUI;
        }
        return false;
    }


    public interface PermissionResultCallback {
        void onGranted();

        void onDenied();
    }

    /**
     * 权限申请请求回调
     */
    public interface PermissionRequestCallback {
        /**
         * Receives the permanently denied subset first and all denied permissions second.
         */
        void onResult(List<String> permanentlyDeniedPermissions, List<String> deniedPermissions);


        void onGranted(List<String> permissions);

        /**
         * Called only from handleResult, before onGranted, when every distinct permission ended up
         * granted.
         */
        void onAllGranted();
    }

    public interface PermissionRationaleCallback {
        interface Rationale {
        }

        void onRationaleNeeded(Rationale rationale);
    }
}
