package com.calrero.fwk.utils;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Static reader of the app's local config, the asset "local_config.json": one JSON object whose
 * sections (client, sun, ab_sdk, sharein_sdk, analy_sdk, ad_&lt;productId&gt;, ad_&lt;channel&gt;,
 * fish_config) belong to the modules, beside the product keys product_id, key, app_key and channel.
 * The file is read once and kept until {@link #refreshConfig(Context)}. A missing or unreadable file
 * and a missing section both read as an empty object, so callers only see absent keys.
 */
public class ConfigUtils {
    static final String CONFIG_FILE = "local_config.json";

    private static JSONObject config;

    /**
     * The whole config.
     */
    public static synchronized JSONObject getConfig(Context context) {
        if (config == null) {
            config = readAsset(context);
        }
        return config;
    }

    /**
     * One section of the config, e.g. "client".
     */
    public static JSONObject getJsonConfig(Context context, String section) {
        JSONObject json = getConfig(context).optJSONObject(section);
        return json == null ? new JSONObject() : json;
    }

    /**
     * Drops the kept copy: the next read loads the file again.
     */
    public static synchronized void refreshConfig(Context context) {
        config = null;
    }

    public static int getProductId(Context context) {
        return getConfig(context).optInt("product_id");
    }

    public static String getKey(Context context) {
        return getConfig(context).optString("key");
    }

    public static String getAppKey(Context context) {
        return getConfig(context).optString("app_key");
    }

    public static String getChannel(Context context) {
        return getConfig(context).optString("channel");
    }

    private static JSONObject readAsset(Context context) {
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new JSONObject(out.toString("UTF-8"));
        } catch (Exception e) {
            LogUtils.e("ConfigUtils", "no readable " + CONFIG_FILE + ": ", e);
            return new JSONObject();
        }
    }
}
