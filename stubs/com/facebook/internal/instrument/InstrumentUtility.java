package com.facebook.internal.instrument;

import android.app.ActivityThread;
import android.content.Context;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the Facebook SDK's instrument report files. com.facebook.android:facebook-core is
 * served and has these three calls, but they work only once the Facebook SDK is started with a
 * Facebook app id, which the code never does, and starting it reaches Facebook's servers. The
 * stand-in keeps the reports as the SDK does: files in the folder "instrument" of the app's cache.
 */
public final class InstrumentUtility {
    private InstrumentUtility() {
    }

    private static File reportDir() {
        Context context = ActivityThread.currentApplication();
        File dir = new File(context.getCacheDir(), "instrument");
        dir.mkdirs();
        return dir;
    }

    public static void writeFile(String fileName, String content) {
        try (FileOutputStream out = new FileOutputStream(new File(reportDir(), fileName))) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // A report that cannot be written is dropped.
        }
    }

    /** The report as JSON, or null when it cannot be read; then it is deleted if asked. */
    public static JSONObject readFile(String fileName, boolean deleteOnException) {
        File file = new File(reportDir(), fileName);
        try {
            return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            if (deleteOnException) file.delete();
            return null;
        }
    }

    public static boolean deleteFile(String fileName) {
        return new File(reportDir(), fileName).delete();
    }
}
