package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;

import java.io.File;

/**
 * Interface for on disk cache.
 */
public interface DiskCache {
    /**
     * A factory for building a {@link DiskCache}.
     */
    interface DiskCacheFactory {
        /**
         * Builds a {@link DiskCache}; may return null.
         */
        @Nullable
        DiskCache build();
    }

    /**
     * Writes the file for the given key through the {@link Writer}.
     *
     * @param key    The key to index the file under.
     * @param writer Writes the file.
     */
    void writeToCache(Key key, Writer writer);

    /**
     * Get a {@link File} from the cache.
     *
     * @param key The key to look up the file under.
     */
    @Nullable
    File getCachedFile(Key key);

    /**
     * An interface that lets the caller write to a file
     *
     * @see #writeToCache(Key, DiskCache.Writer)
     */
    interface Writer {
        /**
         * Writes to the given file.
         *
         * @param file A file that can be written to.
         */
        boolean write(@NonNull File file);
    }
}
