/*
 * Converts a decoded GIF resource into a byte array by reading the drawable's backing ByteBuffer
 * through Glide's ByteBufferUtil. The result holds the GIF's source data rather than rendered
 * frames, wrapped in a ByteArrayResource.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.nio.ByteBuffer;

public class GifToBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {

    @Nullable
    @Override
    public com.bumptech.glide.load.engine.Resource<byte[]> transcode(@NonNull com.bumptech.glide.load.engine.Resource<GifDrawable> toTranscode,
                                                            @NonNull com.bumptech.glide.load.Options options) {
        GifDrawable gifData = toTranscode.get();
        ByteBuffer byteBuffer = gifData.getBuffer();
        byte[] data = com.bumptech.glide.util.ByteBufferUtil.toBytes(byteBuffer);
        return new ByteArrayResource(data);
    }

}
