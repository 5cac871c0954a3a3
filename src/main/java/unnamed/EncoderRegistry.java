package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains a set of registered {@link com.bumptech.glide.load.Encoder}s for different data
 * classes.
 */
public class EncoderRegistry {

  /**
   * Scanned in registration order; access is synchronized on this registry.
   */
  private final List<EncoderEntry<?>> entries = new ArrayList<>();

  /**
   * Returns a matching {@link com.bumptech.glide.load.Encoder} or null if no matches
   * are registered.
   *
   * @param dataClass The class of data to be encoded.
   * @param <T> The specific subtype of data to be encoded.
   */
  @SuppressWarnings("unchecked")
  @Nullable
  public synchronized <T> com.bumptech.glide.load.Encoder<T> get(@NonNull Class<T> dataClass) {
    // Returns the first entry whose class is dataClass or a supertype of it. An encoder registered
    // for Object first would shadow every later one.
    for (EncoderEntry<?> entry : entries) {
      if (entry.handles(dataClass)) {
        return (com.bumptech.glide.load.Encoder<T>) entry.encoder;
      }
    }
    return null;
  }

  /**
   * Adds the given encoder for the given class to the set of existing encoders.
   *
   * @param dataClass The data class the encoder can encode.
   * @param encoder   The encoder capable of encoding data of the given data class.
   * @param <T> The specific subtype of data to be encoded.
   */
  public synchronized <T> void register(@NonNull Class<T> dataClass,
      @NonNull com.bumptech.glide.load.Encoder<T> encoder) {
    // Appended without deduplication, so re-registering a class never replaces the earlier
    // encoder.
    entries.add(new EncoderEntry<>(dataClass, encoder));
  }

  private static final class EncoderEntry<T> {
    private final Class<T> dataClass;
    final com.bumptech.glide.load.Encoder<T> encoder;

    EncoderEntry(@NonNull Class<T> dataClass, @NonNull com.bumptech.glide.load.Encoder<T> encoder) {
      this.dataClass = dataClass;
      this.encoder = encoder;
    }

    /**
     * True for the registered class itself and for any subclass of it.
     */
    boolean handles(@NonNull Class<?> dataClass) {
      return this.dataClass.isAssignableFrom(dataClass);
    }
  }
}
