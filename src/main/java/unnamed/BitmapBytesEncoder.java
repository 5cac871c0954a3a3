/*
 * Glide transcoder that turns a decoded Bitmap resource into a byte array by compressing it, as
 * JPEG at quality 100 unless the constructor is given another format and quality.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.io.ByteArrayOutputStream;

public class BitmapBytesEncoder implements ResourceTranscoder<Bitmap, byte[]> {
    private final static int DEFAULT_QUALITY = 100;
    private final Bitmap.CompressFormat format;
    private final int quality;

    public BitmapBytesEncoder() {
        this(Bitmap.CompressFormat.JPEG, DEFAULT_QUALITY);
    }

    @Nullable
    @Override
    public com.bumptech.glide.load.engine.Resource<byte[]> transcode(@NonNull com.bumptech.glide.load.engine.Resource<Bitmap> rawData,
                                                             @NonNull com.bumptech.glide.load.Options options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        Bitmap bitmap = rawData.get();
        bitmap.compress(format, quality, os);
        // The bitmap resource is released back to Glide once its bytes are in the stream; the
        // returned resource wraps only the compressed copy.
        rawData.recycle();
        return new ByteArrayResource(os.toByteArray());
    }

    public BitmapBytesEncoder(@NonNull Bitmap.CompressFormat format, int quality) {
        this.format = format;
        this.quality = quality;
    }
}
