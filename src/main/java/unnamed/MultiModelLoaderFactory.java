/*
 * Keeps loader registrations as entries of model class, data class and factory, and builds
 * ModelLoaders from them by class matching. register appends under the object lock, and
 * buildLoaders, getDataClasses and build scan the entries in order, so earlier registrations come
 * first in every result. Each build calls factory.build again and passes this object, so a factory
 * can build nested loaders from the same registry.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The registered loader factories, in registration order; builds the loaders for a model class.
 */
public class MultiModelLoaderFactory {
  /**
   * Every access goes through a synchronized method, so registration and lookups on different
   * threads see a consistent list.
   */
  private final List<Entry<?, ?>> entries = new ArrayList<>();

  public MultiModelLoaderFactory(@NonNull Pools.Pool<List<Throwable>> throwableListPool) {
  }

  synchronized <Model, Data> void register(@NonNull Class<Model> modelClass,
      @NonNull Class<Data> dataClass,
      @NonNull ModelLoaderFactory<? extends Model, ? extends Data> factory) {
    entries.add(new Entry<>(modelClass, dataClass, factory));
  }

  /**
   * One loader per entry whose model class is modelClass or a supertype of it.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  synchronized <Model> List<ModelLoader<Model, ?>> buildLoaders(@NonNull Class<Model> modelClass) {
    List<ModelLoader<Model, ?>> loaders = new ArrayList<>();
    for (Entry<?, ?> entry : entries) {
      // The entry matches when its model class is the requested class or a supertype: an entry for
      // Object matches a String request, but an entry for String does not match Object.
      if (entry.modelClass.isAssignableFrom(modelClass)) {
        loaders.add((ModelLoader<Model, ?>) entry.factory.build(this));
      }
    }
    return loaders;
  }

  @NonNull
  synchronized List<Class<?>> getDataClasses(@NonNull Class<?> modelClass) {
    List<Class<?>> result = new ArrayList<>();
    for (Entry<?, ?> entry : entries) {
      // Each data class is listed once, at its first matching entry: two matching entries that
      // both produce InputStream give a single InputStream.
      if (!result.contains(entry.dataClass) && entry.modelClass.isAssignableFrom(modelClass)) {
        result.add(entry.dataClass);
      }
    }
    return result;
  }

  /**
   * The loader for modelClass to dataClass. With several registered, the first that handles a
   * model and gives load data for it is used.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public synchronized <Model, Data> ModelLoader<Model, Data> build(@NonNull Class<Model> modelClass,
      @NonNull Class<Data> dataClass) {
    final List<ModelLoader<Model, Data>> loaders = new ArrayList<>();
    for (Entry<?, ?> entry : entries) {
      // Both sides must match as supertypes: an entry registered for model Object and data
      // InputStream serves a request for String to InputStream.
      if (entry.modelClass.isAssignableFrom(modelClass)
          && entry.dataClass.isAssignableFrom(dataClass)) {
        loaders.add((ModelLoader<Model, Data>) entry.factory.build(this));
      }
    }
    // No match is an error, never a null loader.
    if (loaders.isEmpty()) {
      throw new IllegalArgumentException(
          "No loader registered for " + modelClass + " to " + dataClass);
    }
    // A single match is returned as is, without the combining wrapper.
    if (loaders.size() == 1) {
      return loaders.get(0);
    }
    return new ModelLoader<Model, Data>() {
      @Override
      public LoadData<Data> buildLoadData(@NonNull Model model, int width, int height,
          @NonNull Options options) {
        // Loaders are tried in registration order; one that does not handle the model or returns
        // null is skipped, and null is returned only when all of them are skipped.
        for (ModelLoader<Model, Data> loader : loaders) {
          LoadData<Data> loadData =
              loader.handles(model) ? loader.buildLoadData(model, width, height, options) : null;
          if (loadData != null) {
            return loadData;
          }
        }
        return null;
      }

      @Override
      public boolean handles(@NonNull Model model) {
        // Handles the model if any wrapped loader does.
        for (ModelLoader<Model, Data> loader : loaders) {
          if (loader.handles(model)) {
            return true;
          }
        }
        return false;
      }
    };
  }

  /**
   * One immutable registration: the classes are compared by isAssignableFrom, and the factory is
   * called on every build.
   */
  private static final class Entry<Model, Data> {
    final Class<Model> modelClass;
    final Class<Data> dataClass;
    final ModelLoaderFactory<? extends Model, ? extends Data> factory;

    Entry(Class<Model> modelClass, Class<Data> dataClass,
        ModelLoaderFactory<? extends Model, ? extends Data> factory) {
      this.modelClass = modelClass;
      this.dataClass = dataClass;
      this.factory = factory;
    }
  }
}
