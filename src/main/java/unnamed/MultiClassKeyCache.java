/*
 * Maps a triple of classes to a list of classes in an ArrayMap guarded by its own lock. get
 * borrows one reusable key through the AtomicReference and returns it after the lookup. get
 * returns null for an absent triple.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class MultiClassKeyCache {
    private final AtomicReference<com.bumptech.glide.util.MultiClassKey> reusableKey  = new AtomicReference<>();
    private final ArrayMap<com.bumptech.glide.util.MultiClassKey, List<Class<?>>> cache = new ArrayMap<>();

    @Nullable
    public List<Class<?>> get(@NonNull Class<?> type1, @NonNull Class<?> type2, @NonNull Class<?> type3) {
        // getAndSet(null) hands the key to one caller; a concurrent caller sees null and allocates
        // its own.
        com.bumptech.glide.util.MultiClassKey key = reusableKey.getAndSet(null);
        if (key == null) {
            key = new com.bumptech.glide.util.MultiClassKey(type1, type2, type3);
        } else {
            key.set(type1, type2, type3);
        }

        final List<Class<?>> result;
        synchronized (cache) {
            result = cache.get(key);
        }
        reusableKey.set(key);
        return result;
    }

    public void put(@NonNull Class<?> type1, @NonNull Class<?> type2, @NonNull Class<?> type3,
                    @NonNull List<Class<?>> result) {
        synchronized (cache) {
            // A fresh key is stored because the reusable one is mutated by later get calls, which
            // would alter the stored entry.
            cache.put(new com.bumptech.glide.util.MultiClassKey(type1, type2, type3), result);
        }
    }
}
