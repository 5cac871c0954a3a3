/*
 * Declares a pool of reusable bitmaps and buffers, with size, hit, miss and eviction counters,
 * memory clearing and trimming, and a config setter. The nested ArrayPool declares getters for
 * bitmaps and int and byte arrays by size, and put methods to return each.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

public interface BitmapPool {
    interface ArrayPool {
        @NonNull
        Bitmap getBitmap(int width, int height, @NonNull Bitmap.Config config);

        void put(@NonNull Bitmap bitmap);

        void put(@NonNull byte[] bytes);

        void put(@NonNull int[] ints);

        @NonNull
        int[] getIntArray(int len);

        @NonNull
        byte[] getByteArray(int len);
    }

    void clear();

    void setConfig(@NonNull Bitmap.Config config);

    int getMaxSize();

    int getCurrentSize();

    int getHitCount();

    int getMissCount();

    int getEvictionCount();

    void clearMemory();

    void trimMemory();

    @NonNull
    ByteBuffer getByteBuffer();

    @Nullable
    Bitmap pollBitmap();
}
