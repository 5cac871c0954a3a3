package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Wraps a Drawable that its caller still owns, so recycle leaves it alone.
 */
final class DrawableResource
    extends com.bumptech.glide.load.resource.drawable.DrawableResource<Drawable> {

  private DrawableResource(Drawable drawable) {
    super(drawable);
  }

  @Nullable
  static com.bumptech.glide.load.engine.Resource<Drawable> of(@Nullable Drawable drawable) {
    return drawable != null ? new DrawableResource(drawable) : null;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  @Override
  public Class<Drawable> getResourceClass() {
    return (Class<Drawable>) drawable.getClass();
  }

  @Override
  public int getSize() {
    // Four bytes a pixel at the intrinsic size; at least 1 when the size is unknown.
    return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
  }

  @Override
  public void recycle() {
  }
}
