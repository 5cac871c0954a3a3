/*
 * Posts a log payload to the reporting endpoint and turns the JSON reply into a status object. It
 * also has helpers for network and permission checks, hashing, and session ids. reportLog
 * base64-encodes the payload, puts a truncated SHA-1 signature over the payload plus the app
 * secret in front of it, posts it, and parses an HTTP 200 body through the constructor.
 * createSessionId and saveSessionTime write the preference keys session_id and session_save_time
 * together.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public class LogResponse {

    /**
     * Reply status; isSuccess treats only 0 as success.
     */
    private int status = 0;

    /**
     * getInt throws JSONException when status is missing or not numeric, so no object is built.
     * Only codes 101 to 104 log a message; any other nonzero code is kept without logging.
     */
    public LogResponse(String data) throws JSONException {
        JSONObject jsonObject = new JSONObject(data);
        status = jsonObject.getInt("status");
        String msg = "";
        switch (status) {
            case 101:
                msg = "missing appID";
                break;
            case 102:
                msg = "app not exist";
                break;
            case 103:
                msg = "app sign error";
                break;
            case 104:
                msg = "json format invalid";
                break;
        }
        if (!TextUtils.isEmpty(msg))
            ErrorLogger.logError("response failed: " + msg);
    }

    /**
     * Returns the lowercase hex SHA-1 of the string's default-charset bytes, always 40 characters,
     * or an empty string if SHA-1 is unavailable.
     */
    static String sha1(String val) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.update(val.getBytes());
            byte[] m = md.digest();
            StringBuilder hexString = new StringBuilder();
            for (int i = 0; i < m.length; i++) {
                // Masking maps each signed byte to 0..255 and single digits get a leading zero,
                // e.g. 0x0A gives "a" then "0a", and -1 gives 255 then "ff".
                String hex = Integer.toHexString(0xFF & m[i]);
                if (hex.length() < 2) {
                    hexString.append(0);
                }
                hexString.append(hex);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            // An empty result makes substring(0, 32) in reportLog throw, and its catch then
            // returns null.
            return "";
        }
    }

    /**
     * True only for a non-null context, both INTERNET and ACCESS_NETWORK_STATE granted, and an
     * active network reporting available; every false path except a null ConnectivityManager logs
     * why.
     */
    public static boolean isNetworkAvailable(Context context) {

        if (context == null) {
            ErrorLogger.logError("context is null");
            return false;
        }
        if (hasPermission(context, Manifest.permission.INTERNET)) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return false;
            } else if (hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isAvailable()) {
                    return true;
                }
                ErrorLogger.logWarning("Network is not available.");
                return false;

            } else {
                ErrorLogger.logError("android.permission.ACCESS_NETWORK_STATE permission should be added into AndroidManifest.xml.");
                return false;
            }
        } else {
            ErrorLogger.logError("android.permission.INTERNET permission should be added into AndroidManifest.xml.");
            return false;
        }
    }

    /**
     * Checked against this app's own package.
     */
    static boolean hasPermission(Context context, String permission) {
        if (context == null || permission.equals("")) {
            ErrorLogger.logWarning( "Incorrect permission");
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        return packageManager.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns the parsed reply only on HTTP 200 with JSON containing status; other codes, I/O or
     * JSON errors are logged and give null, so callers must null-check.
     */
    public static LogResponse reportLog(String data) {
        ErrorLogger.logDebug("post log: " + data);
        URL url = null;
        try {
            url = new URL(AppConfig.getReportUrl());

            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
            urlConnection.setReadTimeout(5000); //5s read timeout
            urlConnection.setConnectTimeout(5000 * 2); //10s connection timeout
            urlConnection.setDoOutput(true);
            urlConnection.connect();

            DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream());
            // Base64.DEFAULT wraps lines and ends with a newline; the signature is computed over
            // this exact text, so the hashed and sent strings match.
            final String base64 = Base64.encodeToString(data.getBytes(), Base64.DEFAULT);
            // body: first 32 hex chars of the SHA-1 over payload and app secret, followed by the payload
            wr.writeBytes(sha1(base64 + AppConfig.getAppSecret()).substring(0, 32) + base64);
            wr.flush();
            wr.close();

            int responseCode = urlConnection.getResponseCode();

            if (HttpURLConnection.HTTP_OK == responseCode) {
                BufferedReader rd = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "UTF-8"));

                StringBuilder result = new StringBuilder();
                String line;
                // readLine drops line breaks, so a multi-line JSON reply is joined into one string
                // that still parses.
                while ((line = rd.readLine()) != null) {
                    result.append(line);
                }
                rd.close();

                return new LogResponse(result.toString());
            } else {
                ErrorLogger.logError("response code = " + responseCode);
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return null;
    }

    /**
     * Hashes the device id plus the formatted current time into a 32-character hex id, stores it,
     * then stamps the save time.
     */
    public static String createSessionId(Context context) {
        String sessionId = md5(DeviceUtils.getDeviceId(context) + DeviceUtils.formatNow());
        PrefStore store = new PrefStore(context);
        store.putString("session_id", sessionId);

        saveSessionTime(context);
        return sessionId;
    }

    /**
     * Same padding scheme as sha1 but MD5, giving 32 characters; on failure it logs and returns an
     * empty string, which createSessionId would store.
     */
    private static String md5(String string) {
        String resultStr;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(string.getBytes());
            byte[] es = md.digest();
            StringBuilder hexValue = new StringBuilder();
            for (byte anEs : es) {
                int val = anEs & 0xff;
                if (val < 16) {
                    hexValue.append("0");
                }
                hexValue.append(Integer.toHexString(val));
            }
            resultStr = hexValue.toString();
        } catch (Exception e) {
            resultStr = "";
            ErrorLogger.logException(e);
        }
        return resultStr;
    }

    /**
     * Stores whole seconds, e.g. 12345678 ms becomes 12345.
     */
    public static void saveSessionTime(Context context) {
        PrefStore store = new PrefStore(context);
        store.putLong("session_save_time", System.currentTimeMillis() / 1000);
    }

    public boolean isSuccess() {
        return status == 0;
    }

    public boolean isFailed() {
        return status == 101 || status == 102 || status == 103 || status == 104;
    }
}
