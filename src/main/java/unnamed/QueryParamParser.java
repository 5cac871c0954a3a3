/*
 * Reads single values out of URL query strings. Each parsed query is cached in a static map under
 * its exact text, so repeated lookups on the same string skip parsing.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class QueryParamParser {

    private static Map<String,Map<String,String>> cache = new HashMap<>();

    /**
     * Missing keys and empty values both come back as "", never null.
     */
    public static String getParam(String key, String query) {
        Map<String,String> mapTemp = getParamMap(query);
        String value = mapTemp.get(key);
        return TextUtils.isEmpty(value) ? "" : value;
    }

    private static HashMap<String, String> parseQuery(String query) {
        HashMap<String, String> results = new HashMap<>();
        if (!TextUtils.isEmpty(query)) {
            // Encoded separators are decoded first, so a%3D1%26b%3D2 splits the same way as
            // a=1&b=2.
            query = query.replace("%26","&");
            query = query.replace("%3D","=");
            String[] pairs = query.split("&");
            for (String pair : pairs) {

                String[] parts = pair.split("=");
                // Pairs without a value, such as "a" or "a=", are dropped. The value keeps any
                // later equals signs, so a=b=c maps a to b=c, and a repeated key keeps its last
                // value.
                if (parts.length > 1) {
                    String key = parts[0];
                    results.put(key, pair.substring(key.length() + 1));
                }
            }
        }
        return results;
    }

    /**
     *  通过缓存策略返回queryMap
     *
     * @param query urlQuery
     */
    private static Map<String, String> getParamMap(String query) {

        // An empty or null query returns a fresh empty map that is not cached.
        Map<String, String> results = new HashMap<>();
        if (!TextUtils.isEmpty(query)){
            results = cache.get(query);
            if (results == null){
                results = parseQuery(query);
                cache.put(query , new HashMap<>(results));
            }
        }
        return results;
    }
}
