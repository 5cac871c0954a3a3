package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pools;

import com.bumptech.glide.load.model.ModelLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the registered {@link ModelLoader}s and caches them per model class.
 */
public class ModelLoaderRegistry {
    //modelClass => loader map
    private final LoaderCache cache = new LoaderCache();
    /**
     * Holds the registrations that the cached loader lists are built from.
     */
    private final MultiModelLoaderFactory factory;

    public ModelLoaderRegistry(@NonNull Pools.Pool<List<Throwable>> throwableListPool) {
        this(new MultiModelLoaderFactory(throwableListPool));
    }

    /**
     * Builds and caches the list once per exact model class. The list is unmodifiable, so callers
     * cannot change the cached copy. It is synchronized with register.
     */
    @NonNull
    private synchronized <A> List<ModelLoader<A, ?>> getLoaders(@NonNull Class<A> modelClass) {
        List<ModelLoader<A, ?>> loaders = cache.get(modelClass);
        if (loaders == null) {
            loaders = Collections.unmodifiableList(factory.buildLoaders(modelClass));
            cache.put(modelClass, loaders);
        }
        return loaders;
    }

    public synchronized <Model, Data> void register(
            @NonNull
                    Class<Model> modelClass, @NonNull Class<Data> dataClass, @NonNull ModelLoaderFactory<? extends Model, ? extends Data> factory) {
        this.factory.register(modelClass, dataClass, factory);
        // Cached lists may now be out of date, so the next lookup rebuilds them.
        cache.clear();
    }

    private ModelLoaderRegistry(@NonNull MultiModelLoaderFactory factory) {
        this.factory = factory;
    }

    /**
     * Keeps only the loaders whose handles(model) is true. When none match, it returns the shared
     * immutable empty list.
     */
    @NonNull
    public <A> List<ModelLoader<A, ?>> getApplicableLoaders(
            @NonNull
                    A model) {
        List<ModelLoader<A, ?>> modelLoaders = getLoaders(getModelClass(model));
        int size = modelLoaders.size();
        List<ModelLoader<A, ?>> filteredLoaders =
                Collections.emptyList();
        boolean isEmpty = true;
        for (int i = 0; i < size; i++) {
            ModelLoader<A, ?> loader = modelLoaders.get(i);
            if (loader.handles(model)) {
                if (isEmpty) {
                    // The capacity is the number of loaders left to check. For example, with size
                    // 5 and a first match at i = 2, the capacity is 3.
                    filteredLoaders = new ArrayList<>(size - i);
                    isEmpty = false;
                }

                filteredLoaders.add(loader);
            }
        }
        return filteredLoaders;
    }

    @NonNull
    private static <A> Class<A> getModelClass(@NonNull A model) {
        // Lookup uses the model's runtime class, so a subclass has its own cache entry.
        return (Class<A>) model.getClass();
    }

    @NonNull
    public synchronized List<Class<?>> getDataClasses(
            @NonNull
                    Class<?> modelClass) {
        return factory.getDataClasses(modelClass);
    }

    /**
     * 按模型类缓存的 loader 列表
     */
    private static class LoaderCache {
        private final Map<Class<?>, CachedLoaders<?>> loaders = new HashMap<>();

        LoaderCache() {
        }

        public void clear() {
            loaders.clear();
        }

        public <Model> void put(
                Class<Model> modelClass, List<ModelLoader<Model, ?>> loaders) {
            CachedLoaders<?> previous =
                    this.loaders.put(modelClass, new CachedLoaders<Model>(loaders));
            // Putting twice for one class throws. getLoaders only puts after a miss while holding
            // the lock.
            if (previous != null) {
                throw new IllegalStateException(
                        "Already cached loaders for model: " + modelClass);
            }
        }

        @Nullable
        public <Model> List<ModelLoader<Model, ?>> get(Class<Model> modelClass) {
            CachedLoaders<Model> cacheModel = (CachedLoaders<Model>) loaders.get(modelClass);
            return cacheModel == null ? null : cacheModel.loaders;
        }

        private static class CachedLoaders<Model> {
            final List<ModelLoader<Model, ?>> loaders;

            public CachedLoaders(List<ModelLoader<Model, ?>> loaders) {
                this.loaders = loaders;
            }
        }
    }
}
