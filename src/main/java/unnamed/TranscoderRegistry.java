package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import java.util.ArrayList;
import java.util.List;

/**
 * A collection of {@link ResourceTranscoder}s for different resource classes.
 */
public class TranscoderRegistry {
  private final List<TranscoderEntry<?, ?>> entries = new ArrayList<>();

  /**
   * Register the given transcoder for the given input and output classes.
   *
   * @param sourceClass   The class of data to be converted.
   * @param resourceClass The class of data that will be produced.
   * @param transcoder    The transcoder that will be used to convert intermediate data to final resource.
   */
  public synchronized <Z, R> void register(
      @NonNull Class<Z> sourceClass, @NonNull Class<R> resourceClass,
      @NonNull ResourceTranscoder<Z, R> transcoder) {
    // Appends without checking for duplicates. An earlier matching entry always shadows a later
    // one in get.
    entries.add(new TranscoderEntry<>(sourceClass, resourceClass, transcoder));
  }

  /**
   * Returns a list of resource classes that the given source class can be transcoded to.
   * <p>
   * <p> If the source class is the resource class or a subclass of it, only the resource class
   * is returned. Otherwise the resource class is added once for every matching transcoder.
   * <p>
   * <p> Note - If no transcodable or matching receive types are found, this will return an empty list.
   *
   * @param sourceClass         the source class
   * @param resourceClass       the resource {@link Class} to transcode to
   */
  @NonNull
  public synchronized <Z, R> List<Class<R>> findTranscodeTargets(@NonNull Class<Z> sourceClass,
      @NonNull Class<R> resourceClass) {
    List<Class<R>> transcodeClasses = new ArrayList<>();
    // This check comes first, so registered transcoders are never consulted when no conversion is
    // needed.
    if (resourceClass.isAssignableFrom(sourceClass)) {
      transcodeClasses.add(resourceClass);
      return transcodeClasses;
    }

    // Every matching entry adds resourceClass again. Two matching transcoders give a list of two
    // identical classes, and callers may rely on that count.
    for (TranscoderEntry<?, ?> entry : entries) {
      if (entry.matches(sourceClass, resourceClass)) {
        transcodeClasses.add(resourceClass);
      }
    }
    return transcodeClasses;
  }

  /**
   * Returns the registered {@link ResourceTranscoder} for the given classes.
   * <p>
   * <p>If the source class is already assignable to the resource class, a unit transcoder is
   * returned.
   *
   * @param sourceClass   The class of data that was originally loaded.
   * @param resourceClass The class the original data should be transformed to.
   * @throws IllegalArgumentException if no transcoder is registered for the given classes.
   * @see #findTranscodeTargets(Class, Class)
   */
  @NonNull
  public synchronized <Z, R> ResourceTranscoder<Z, R> get(@NonNull Class<Z> sourceClass,
      @NonNull Class<R> resourceClass) {
    // The identity case is checked before the entries, mirroring findTranscodeTargets so both
    // methods agree on what is transcodable.
    if (resourceClass.isAssignableFrom(sourceClass)) {
      @SuppressWarnings("unchecked")
      ResourceTranscoder<Z, R> result = (ResourceTranscoder<Z, R>) UnitTranscoder.get();
      return result;
    }

    // The first registered match wins, even when a later entry has a narrower source class.
    for (TranscoderEntry<?, ?> entry : entries) {
      if (entry.matches(sourceClass, resourceClass)) {
        @SuppressWarnings("unchecked") ResourceTranscoder<Z, R> result = (ResourceTranscoder<Z, R>) entry.transcoder;
        return result;
      }
    }

    throw new IllegalArgumentException("No transcoder registered to transcode from " + sourceClass
        + " to " + resourceClass);
  }

  private static final class TranscoderEntry<Z, R> {
    private final Class<Z> sourceClass;
    private final Class<R> resourceClass;
    final ResourceTranscoder<Z, R> transcoder;

    TranscoderEntry(@NonNull Class<Z> sourceClass, @NonNull Class<R> resourceClass,
        @NonNull ResourceTranscoder<Z, R> transcoder) {
      this.sourceClass = sourceClass;
      this.resourceClass = resourceClass;
      this.transcoder = transcoder;
    }

    // Matches subclasses of the registered source class and supertypes of the registered
    // resource class.
    public boolean matches(@NonNull Class<?> sourceClass, @NonNull Class<?> resourceClass) {
      return this.sourceClass.isAssignableFrom(sourceClass)
          && resourceClass.isAssignableFrom(this.resourceClass);
    }
  }
}
