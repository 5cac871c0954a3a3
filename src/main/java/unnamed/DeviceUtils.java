/*
 * Static helpers that read device and network facts: IMEI, Android id, manufacturer, model,
 * language, screen size, last GPS fix, operator code and a coarse network class. Several values
 * are cached in static fields after the first read. getUniqueId also persists its value through
 * PrefStore under "ccid", so later runs return the same id. getDeviceId prefers the IMEI and falls
 * back to that stored id, which is built with LogResponse.sha1 from build, Android id and Wi-Fi
 * MAC values. Most readers return an empty string rather than null when data or permission is
 * missing, and none of the caches are synchronized.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DeviceUtils {

    /**
     * For these three fields, an empty string means not read yet, so an empty result from the
     * system is recomputed on every call.
     */
    private static String uniqueId = "";
    private static String manufacturer = "";
    private static String model = "";
    /**
     * For these three fields, null means not read yet; a non-null value, even an empty one, is
     * reused for the life of the process.
     */
    private static String buildFingerprint;
    private static String androidId;
    private static String macAddress;

    /**
     * Returns "" without READ_PHONE_STATE, when the id comes back null, or when the call throws;
     * any exception is logged first.
     */
    public static String getImei(Context context) {
        String imei = "";
        try {
            if (LogResponse.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                TelephonyManager telephonyManager =
                        (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String value = telephonyManager.getDeviceId();
                if (value != null) {
                    imei = value;
                }
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return imei;
    }


    /**
     * @return 设备制造商
     */
    public static String getManufacturer() {
        // Capitalizes and trims Build.MANUFACTURER once, so "samsung" becomes "Samsung"; a null
        // value becomes "" and is read again on the next call.
        if (manufacturer.equals("")) {
            String deviceVender = Build.MANUFACTURER;
            deviceVender = deviceVender == null ? "" : deviceVender;
            manufacturer = capitalize(deviceVender).trim();
        }
        return manufacturer;
    }

    /**
     * 获取手机的android_id
     *
     * @param ctx 上下文对象
     */
    public static String getAndroidId(Context ctx) {
        return Settings.System.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The IMEI where it can be read, else the CC-ID.
     */
    public static String getDeviceId(Context context) {
        String imei = getImei(context);
        // An empty IMEI, whether from a missing permission or an error, selects the stored id
        // instead.
        return imei.equals("") ? getUniqueId(context) : imei;
    }

    /**
     * 格式化当前时间输出格式为: yyyy-MM-dd HH:mm:ss
     */
    static String formatNow() {
        // A new SimpleDateFormat is made per call because that class is not thread-safe; Locale.US
        // keeps the digits ASCII, and any failure yields "".
        try {
            Date date = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            return sdf.format(date);
        } catch (Exception exception) {
            return "";
        }
    }

    /**
     * 获取手机唯一标识CC-ID
     */
    public static String getUniqueId(Context context) {
        // Lookup order is the static cache, then "ccid" from PrefStore, then compute and store.
        // The computed value is the upper-cased hash of the build, Android id and MAC values
        // joined with "-". If anything throws before the id is set, the error is logged, "" is
        // returned and the next call tries again.
        if (uniqueId.equals("")) {
            try {
                PrefStore prefStore = new PrefStore(context);
                String ccid = prefStore.getString("ccid", "");
                if (!ccid.equals("")) {
                    uniqueId = ccid;
                } else {
                    uniqueId = LogResponse.sha1(getDeviceProperty(context, "build") + "-" +
                            getDeviceProperty(context, "androidid") + "-" +
                            getDeviceProperty(context, "macaddress"))
                            .toUpperCase();
                    prefStore.putString("ccid", uniqueId);
                }
            } catch (Exception e) {
                ErrorLogger.logException(e);
            }
        }
        return uniqueId;
    }

    /**
     * @return 语言名称
     */
    public static String getLanguage() {
        // Language code of the default locale, such as "en", logged at debug level.
        String language = Locale.getDefault().getLanguage();
        ErrorLogger.debug("Language : " + language);
        return language == null ? "" : language;
    }

    /**
     * @param context 上下文对象
     * @return 像素尺寸
     */
    public static String getResolution(Context context) {
        // Formats the default display's pixel size as width*height, for example "1080*2340".
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        ErrorLogger.debug("resolution : " + displayMetrics.widthPixels + "*" + displayMetrics
                .heightPixels);
        return displayMetrics.widthPixels + "*" + displayMetrics.heightPixels;
    }

    /**
     * 获取手机的型号
     */
    public static String getModel() {
        // Same caching and capitalizing as getManufacturer, applied to Build.MODEL.
        if (model.equals("")) {
            String deviceVender = Build.MODEL;
            deviceVender = deviceVender == null ? "" : deviceVender;
            model = capitalize(deviceVender).trim();
        }
        return model;
    }

    public static String getLocation(Context context) {
        // Uses only the GPS provider's last fix and returns "lat|lng", such as "31.2|121.5". It
        // returns "" with no fix or without ACCESS_FINE_LOCATION, and only SecurityException is
        // caught.
        String location = "";
        try {
            if (LogResponse.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
                LocationManager locationManager
                        = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                Location l = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                location = "";
                if (l != null) {
                    location += l.getLatitude() + "|" + l.getLongitude();
                }
                ErrorLogger.info("getLocation : " + location);
            }
        } catch (SecurityException e) {
            ErrorLogger.logException(e);
        }
        return location;
    }

    /**
     * @param context 上下文对象
     * @return 手机接入的网络运营商代码
     */
    public static String getNetworkOperator(Context context) {
        // Returns the operator code (MCC+MNC), or "" when it is null or the call throws.
        String networkOperator = "";
        try {
            TelephonyManager telephonyManager =
                    ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
            String value = telephonyManager.getNetworkOperator();
            if (value != null) {
                networkOperator = value;
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return networkOperator;
    }

    //查看当前网络类型

    /**
     * @return NONE : 0 ;  WIFI : 1 ; 2G : 2; 3g : 3 ;  4G : 4 ; Other : 5
     */
    public static int getNetworkType(Context context) {
        // Returns 0 early without ACCESS_NETWORK_STATE, without a ConnectivityManager, or when no
        // active network is available.
        if (!LogResponse.hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
            ErrorLogger.warn("android.permission.ACCESS_NETWORK_STATE permission " +
                    "should be added into AndroidManifest.xml.");
            return 0;
        }

        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm == null) {
            return 0; // 没有网络
        }

        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isAvailable()) {// 没有任何网络
            return 0;
        }

        int type;

        // Wifi
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiInfo != null) {
            NetworkInfo.State state = wifiInfo.getState();
            if (state != null) {
                if (state == NetworkInfo.State.CONNECTED ||
                        state == NetworkInfo.State.CONNECTING) {
                    return 1;
                }
            }
        }

        // 如果当前不是Wifi连接
        NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (netInfo != null) {
            NetworkInfo.State state = netInfo.getState();
            String strSubTypeName = netInfo.getSubtypeName();
            if (state != null) {
                if (state == NetworkInfo.State.CONNECTED ||
                        state == NetworkInfo.State.CONNECTING) {
                    // The subtype is mapped by TelephonyManager constant, so HSPA gives 3 and LTE
                    // gives 4. Unknown codes fall back to the subtype name: "WCDMA" still gives 3,
                    // and any other name gives 5.
                    type = netInfo.getSubtype();
                    switch (type) {
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            return 2; // 2G
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            return 3; // 3G
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            return 4; // 4G
                        default:
                            if (strSubTypeName.equalsIgnoreCase("TD-SCDMA") ||
                                    strSubTypeName.equalsIgnoreCase("WCDMA") ||
                                    strSubTypeName.equalsIgnoreCase("CDMA2000")) {
                                return 3; //3G
                            } else {
                                return 5;
                            }
                    }
                }
            }
        }
        // Reached when neither Wi-Fi nor mobile is connected or connecting, even though an active
        // network exists.
        return 0;
    }

    /**
     * @return 系统版本 例如 6.0
     */
    public static String getOsVersion() {
        String osVersion = Build.VERSION.RELEASE;
        ErrorLogger.debug("OS Version : " + osVersion);
        return osVersion == null ? "" : osVersion;
    }

    /**
     * Looks up one of three named values and caches each in its static field; an unknown name logs
     * a warning and returns "".
     */
    private static String getDeviceProperty(Context context, String name) {
        switch (name) {
            case "build":
                if (buildFingerprint != null) {
                    return buildFingerprint;
                }
                StringBuilder buildFingerprintBuilder = new StringBuilder();

                // Ten pairs, each a 0 followed by a char whose code is a Build field's length
                // modulo 10. For example, a BRAND of "google" adds 0 then char code 6, so the
                // result depends only on field lengths.
                buildFingerprintBuilder.append(0)
                        .append((char) (Build.BOARD.length() % 10))
                        .append(0)
                        .append((char) (Build.BRAND.length() % 10))
                        .append(0)
                        .append((char) (Build.CPU_ABI.length() % 10))
                        .append(0)
                        .append((char) (Build.DEVICE.length() % 10))
                        .append(0)
                        .append((char) (Build.MANUFACTURER.length() % 10))
                        .append(0)
                        .append((char) (Build.MODEL.length() % 10))
                        .append(0)
                        .append((char) (Build.PRODUCT.length() % 10))
                        .append(0)
                        .append((char) (Build.TAGS.length() % 10))
                        .append(0)
                        .append((char) (Build.TYPE.length() % 10))
                        .append(0)
                        .append((char) (Build.USER.length() % 10));
                return buildFingerprint = buildFingerprintBuilder.toString();
            case "androidid":
                if (androidId != null) {
                    return androidId;
                } else {
                    return androidId = getAndroidId(context);
                }
            case "macaddress":
                if (macAddress != null) {
                    return macAddress;
                }
                WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                String macAddress = wm.getConnectionInfo().getMacAddress();
                DeviceUtils.macAddress = macAddress;
                return macAddress;
            default:
                ErrorLogger.warn("Requested string unknown " + name);
                return "";
        }
    }


    /**
     * Upper-cases only the first character and leaves the rest alone, so "pixel 7" becomes "Pixel
     * 7"; null or empty input gives "".
     */
    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * 获取sharedPref中的用户uid
     *
     * @param context 上下文对象
     */
    public static String getUid(Context context) {
        // Reads "uid" from PrefStore and returns "" when it is absent.
        PrefStore sharedPreferenceStore =
                new PrefStore(context);
        return sharedPreferenceStore.getString("uid", "");
    }

}
