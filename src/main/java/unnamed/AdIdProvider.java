/*
 * Supplies an ad id, which may be null.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface AdIdProvider {
  @Nullable
  String getAdId();
}
