/*
 * Holds the cache key for a server cache request, with an emptiness check and a readable toString
 * for logs.
 */
package unnamed;

import android.text.TextUtils;

public class CacheKeyParam {
    public String cacheKey;

    public CacheKeyParam(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    /**
     * False for both a null key and an empty key.
     */
    public boolean hasCacheKey() {
        return !TextUtils.isEmpty(this.cacheKey);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ParamServerCacheGet").append("{");
        sb.append("cacheKey='").append(this.cacheKey).append('\'');
        sb.append('}');
        return sb.toString();
    }

}
