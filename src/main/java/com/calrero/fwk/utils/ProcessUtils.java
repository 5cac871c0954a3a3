package com.calrero.fwk.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.Collections;
import java.util.List;

/**
 * This app's processes, as the ActivityManager lists them.
 */
public class ProcessUtils {

    /**
     * The calling process is the one named after the package (not ":something").
     */
    public static boolean isMainProcess(Context context) {
        for (ActivityManager.RunningAppProcessInfo info : getProcesses(context)) {
            if (info.pid == Process.myPid()) {
                return context.getPackageName().equals(info.processName);
            }
        }
        return false;
    }

    public static boolean isProcessAlive(Context context, String processName) {
        for (ActivityManager.RunningAppProcessInfo info : getProcesses(context)) {
            if (processName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    private static List<ActivityManager.RunningAppProcessInfo> getProcesses(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
        return list == null ? Collections.<ActivityManager.RunningAppProcessInfo>emptyList() : list;
    }
}
