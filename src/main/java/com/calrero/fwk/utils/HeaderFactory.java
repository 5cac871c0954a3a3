package com.calrero.fwk.utils;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import unnamed.DigestUtils;

/**
 * The parts every request to the project's own servers (A/B config, share activation) carries:
 * the "basic" object describing the client, the headers and the body, both made from the already
 * encrypted payload.
 */
public class HeaderFactory {
    static final String FORM = "application/x-www-form-urlencoded";

    /**
     * product_id, package_name, version_code, version_name, channel, device_id, os ("android"),
     * os_version, model, language, country.
     */
    public static JSONObject buildBasicInfo(Context context) {
        JSONObject basic = new JSONObject();
        try {
            basic.put("product_id", ConfigUtils.getProductId(context));
            basic.put("package_name", context.getPackageName());
            basic.put("version_code", PackageUtils.getVersionCode(context, context.getPackageName()));
            basic.put("version_name", PackageUtils.getVersionName(context, context.getPackageName()));
            basic.put("channel", ConfigUtils.getChannel(context));
            basic.put("device_id", DeviceUtils.getDeviceId(context));
            basic.put("os", "android");
            basic.put("os_version", Build.VERSION.RELEASE);
            basic.put("model", Build.MODEL);
            basic.put("language", Locale.getDefault().getLanguage());
            basic.put("country", Locale.getDefault().getCountry());
        } catch (JSONException e) {
            LogUtils.e("HeaderFactory", "basic: ", e);
        }
        return basic;
    }

    /**
     * Content-Type (form), and with sign the payload's MD5 under "sign", which the server checks
     * against the body it received.
     */
    public static Headers buildHeaders(String payload, boolean sign) {
        Headers.Builder headers = new Headers.Builder().add("Content-Type", FORM);
        if (sign) {
            headers.add("sign", DigestUtils.md5(payload.getBytes(StandardCharsets.UTF_8)));
        }
        return headers.build();
    }

    public static RequestBody buildBody(String payload) {
        return RequestBody.create(MediaType.parse(FORM), payload);
    }
}
