/*
 * Its constructor takes a Glide context, bitmap pool and decode format, stores none of them, and
 * builds a main-looper Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.GlideContext;
import com.bumptech.glide.load.DecodeFormat;

public final class BitmapPoolConfig {

  public BitmapPoolConfig(GlideContext glideContext,
      com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool,
      DecodeFormat decodeFormat) {
    new Handler(Looper.getMainLooper());
  }
}
