package com.calrero.executor;

import android.app.Activity;
import android.content.Intent;

import com.calrero.fwk.utils.LogUtils;
import com.calrero.fwk.utils.PackageUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Wakes a companion app from this app's foreground: it starts the companion's invisible execute
 * activity (action {@link #ACTION_WAKE} in that package), which brings the companion's process up
 * and closes. Each package is woken once per process.
 */
public class WakeManager {
    public static final String ACTION_WAKE = "com.calrero.executor.action.WAKE";

    private static WakeManager instance;

    private final Set<String> woken = new HashSet<>();

    public static synchronized WakeManager getInstance() {
        if (instance == null) {
            instance = new WakeManager();
        }
        return instance;
    }

    /**
     * Does nothing when the package is not installed, has no execute activity, or was woken before.
     */
    public synchronized void registerWakeApp(Activity activity, String packageName) {
        if (woken.contains(packageName) || !PackageUtils.isInstalled(activity, packageName)) {
            return;
        }
        Intent intent = new Intent(ACTION_WAKE).setPackage(packageName);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            LogUtils.w("WakeManager", "no execute activity in ", packageName);
            return;
        }
        woken.add(packageName);
        activity.startActivity(intent);
    }
}
