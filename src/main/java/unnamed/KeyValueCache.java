/*
 * Abstract base for encrypted key-value stores backed by SharedPrefs, which it opens under the
 * name the subclass returns. The helpers encode and decode strings and numbers through Encryptor
 * with UTF-8, log any failure and return a fallback. memoryCache maps plain keys to stored keys.
 * getCacheName is called from this constructor before subclass fields are set, so its result must
 * not depend on them.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

import com.calrero.fwk.utils.Logger;
import com.calrero.fwk.utils.PrefsFactory;
import com.calrero.fwk.utils.SharedPrefs;

public abstract class KeyValueCache implements ServiceMarker {
    protected ConcurrentHashMap<String, String> memoryCache;

    //获取缓存文件名
    protected abstract String getCacheName();

    private SharedPrefs store;
    protected Context context;

    public KeyValueCache(Context context) {

        this.context = context;
        memoryCache = new ConcurrentHashMap<>();

        String cacheFile = getCacheName();
        // A null or empty name aborts construction.
        if (TextUtils.isEmpty(cacheFile)) throw new NullPointerException("缓存文件名称不能为空");

        store = PrefsFactory.getPrefs(context,cacheFile);

    }


    /**
     * On failure returns "", while encodeInt and encodeLong return null.
     */
    protected synchronized String encode(String value) {
        try {
            return Encryptor.encode(value, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    protected synchronized String encodeInt(int value) {
        try {
            return Encryptor.encode(String.valueOf(value), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A decode or parse failure gives 0, the same as a stored 0.
     */
    protected synchronized long decodeLong(String value) {
        long result = 0;
        try {
            value = Encryptor.decode(value, "UTF-8");
            result = Long.parseLong(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public SharedPrefs getStore() {
        return this.store;
    }

    protected synchronized String encodeLong(long value) {
        try {
            return Encryptor.encode(Long.toString(value), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected synchronized int decodeInt(String value) {
        int result = 0;
        try {
            value = Encryptor.decode(value, "UTF-8");
            result = Integer.parseInt(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns null if decoding fails.
     */
    protected synchronized String decode(String value) {
        try {
            value = Encryptor.decode(value, "UTF-8");
        } catch (Exception e) {
            value = null;
            e.printStackTrace();

        }
        return value;
    }

    /**
     * Uses the memoryCache entry if there is one, else the encoded key, and if encoding gives
     * nothing, the plain key. The result is not written back into memoryCache.
     */
    protected synchronized String resolveKey(String key) {


        String mapKey = null;
        if (memoryCache != null)
            mapKey = memoryCache.get(key);

        if (TextUtils.isEmpty(mapKey))
            mapKey = encode(key);
        if (TextUtils.isEmpty(mapKey))
            mapKey = key;
        else
            Logger.info("BaseKey", "Key加密： " + key + ">> " + mapKey);
        return mapKey;
    }

}
