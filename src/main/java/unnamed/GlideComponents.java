/*
 * Deprecated Glide module contract that re-declares the hooks for adding components to Glide's
 * registry and for setting GlideBuilder options before Glide is built.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

@Deprecated
public interface GlideComponents extends com.bumptech.glide.module.GlideModule {
  void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry);

  void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder);
}
