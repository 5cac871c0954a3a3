/*
 * Builds the common JSON body of a request from device identifiers, a session id, the app and
 * channel ids and a client timestamp. The session id comes from stored preferences, or is created
 * when none is stored. Subclasses supply getCategory, which buildParams writes into the body, and
 * getExtraParams.
 */
package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseRequestParams {
    /**
     * Static, so each construction replaces the context seen by every instance. buildParams reads
     * it through get(), which yields null once the context has been collected.
     */
    static WeakReference<Context> contextRef;
    BaseRequestParams(Context context){
        contextRef = new WeakReference<>(context);
    }
    public abstract JSONObject getExtraParams();

    public abstract String getCategory();

    public final JSONObject buildParams(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CCID", DeviceUtils.getUniqueId(contextRef.get()));
            jsonObject.put("uniqueID", DeviceUtils.getAndroidId(contextRef.get()));
            jsonObject.put("IMEI",  DeviceUtils.getImei(contextRef.get()));
            Context context = contextRef.get();
            String sessionId = new PrefStore(context).getString("session_id", "");
            // An empty stored value means no session exists yet, so one is created from the
            // context.
            if (sessionId.equals(""))
                sessionId = LogResponse.createSessionId(context);
            jsonObject.put("sessionID", sessionId);
            jsonObject.put("appID", AppConfig.getAppId());
            jsonObject.put("userID", DeviceUtils.getUid(contextRef.get()));
            jsonObject.put("channelID", AppConfig.getChannelId());
            // Seconds rather than milliseconds: 1700000000123 ms becomes 1700000000.
            jsonObject.put("tsClient", System.currentTimeMillis() / 1000L);
            jsonObject.put("versionCode", 2);
            jsonObject.put("category", getCategory());
            jsonObject.put("platform", "android");
            jsonObject.put("engine", "android");
        } catch (JSONException e) {
            // A JSONException stops filling at the failing key, and the partly filled object is
            // still returned.
            ErrorLogger.log(e);
        }
        return jsonObject;
    }

}
