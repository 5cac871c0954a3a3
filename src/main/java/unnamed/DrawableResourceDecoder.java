/*
 * Glide decoder that hands an already decoded Drawable back unchanged, wrapped by
 * DrawableResource.of, and claims every source whatever the options.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DrawableResourceDecoder implements com.bumptech.glide.load.ResourceDecoder<Drawable, Drawable> {
  @Nullable
  @Override
  public com.bumptech.glide.load.engine.Resource<Drawable> decode(
      @NonNull Drawable source, int width, int height, @NonNull com.bumptech.glide.load.Options options) {
    // Width and height are ignored, so no scaling happens here.
    return DrawableResource.of(source);
  }

  @Override
  public boolean handles(@NonNull Drawable source, @NonNull com.bumptech.glide.load.Options options) {
    return true;
  }
}
