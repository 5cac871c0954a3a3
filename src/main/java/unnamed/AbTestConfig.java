/*
 * Reads the "ab_sdk" section of the analytics config once and turns it into server ids plus four
 * endpoint strings: the main host and the retry ("sub") host, each joined with the normal path or
 * the test path. getInstance builds the single instance lazily. The getters then choose the test
 * or normal variant on every call from ConfigManager's test mode and add the scheme. The path
 * parts live in the static abUrl and abUrlTest, so a config value overwrites them for the whole
 * process.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.calrero.fwk.utils.AnalyticsConfig;
import com.calrero.fwk.utils.DebugMode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AbTestConfig {


    private JSONObject config;
    /**
     * Stays null when the config has no "server_ids" array or an empty one.
     */
    public int[] serverIds;
    private String url;
    private String subUrl;
    private String testUrl;
    private String testSubUrl;

    public static String abUrl = "";
    public static String abUrlTest = "";
    private static AbTestConfig instance;

    /**
     * On a missing config or a missing "ab_sdk" key it returns early, leaving every endpoint field
     * null.
     */
    private AbTestConfig(Context context){
        JSONObject allConfig = AnalyticsConfig.getConfig(context);
        if (allConfig == null || !allConfig.has("ab_sdk")) {
            if (DebugMode.isBuild()) {
                DebugMode.log("ABTestAPI", "LocalJsonConfig：" + toString());
            }
            return;
        }
        JSONObject abConfig = null;
        try {
            abConfig = allConfig.getJSONObject("ab_sdk");
            if(abConfig == null){
                return;
            }
            config = abConfig;
            JSONArray ids = config.optJSONArray("server_ids");
            if(ids != null) {
                int length = ids.length();
                if( length > 0){
                    // Slots whose entry is not a non-zero Integer keep the default 0; for example
                    // [5, "x", 0] gives {5, 0, 0}.
                    serverIds = new int[length];
                }else{
                    serverIds = null;
                }

                for (int i = 0; i < length; i++) {
                    Object o = ids.get(i);
                    if (o instanceof Integer) {
                        Integer id = (Integer) o;
                        if (id != 0)
                            serverIds[i] = id;
                    }
                }
            }
            String host = config.optString("host","");
            String subHost = config.optString("sub_host","");
            // With no "sub_host" the retry URLs are built on the main host, so both variants point
            // at the same server.
            if(TextUtils.isEmpty(subHost)){
                DebugMode.log("ABTestAPI","没有配置ab重试url，默认使用原url");
                subHost = host;
            }
            if(!TextUtils.isEmpty(host)){
                String ab_url = config.optString("ab_url");
                String ab_url_test = config.optString("ab_url_test");
                // An empty config value keeps the current static path, so the earlier value or the
                // empty default is reused.
                if(!TextUtils.isEmpty(ab_url))
                    abUrl = ab_url;
                if(!TextUtils.isEmpty(ab_url_test))
                    abUrlTest = ab_url_test;

                url = host + abUrl;
                subUrl = subHost + abUrl;
                testUrl = host + abUrlTest;
                testSubUrl = subHost + abUrlTest;
                DebugMode.log("ABTestAPI", "ab url="+url);
                DebugMode.log("ABTestAPI", "ab sub url="+subUrl);
                DebugMode.log("ABTestAPI", "ab test url="+ testUrl);
                DebugMode.log("ABTestAPI", "ab test sub url="+testSubUrl);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (DebugMode.isBuild()) {
            DebugMode.log("ABTestAPI", "LocalJsonConfig：" + toString());
        }
}


    /**
     * The instance is made on the first call and reused, and later contexts are ignored, so the
     * config is read once per process.
     */
    public static AbTestConfig getInstance(Context context){
        if(instance != null)
            return instance;
        instance = new AbTestConfig(context);
        return instance;
    }


    public String getHttpsUrl(){
        boolean testMode = ConfigManager.getInstance().isTestMode();
        return "https://" + (testMode ? testUrl : url);
    }

    public String getHttpUrl(){
        boolean testMode = ConfigManager.getInstance().isTestMode();
        return "http://" + (testMode ? testUrl : url);
    }

    /**
     * The retry URL is offered only with the http scheme.
     */
    public String getSubHttpUrl(){
        boolean testMode = ConfigManager.getInstance().isTestMode();
        return "http://" + (testMode ? testSubUrl : subUrl);
    }

    @Override
    public String toString(){
        if(serverIds == null || serverIds.length == 0){
            return "empty-id";
        }
        // Each id is followed by a comma, so {3, 7} prints as "3,7,".
        StringBuilder sb = new StringBuilder();
        for(Integer id:serverIds){
            sb.append(id.toString());
            sb.append(",");
        }
        return sb.toString();
    }

}
