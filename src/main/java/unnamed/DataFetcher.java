/*
 * Contract for an asynchronous fetch of T at a Glide Priority. loadData reports either
 * onDataReady, whose data may be null, or onLoadFailed with an exception.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

public interface DataFetcher<T> {
    interface DataCallback<T> {
        void onLoadFailed(@NonNull Exception exception);

        void onDataReady(@Nullable T data);
    }

    void cleanup();

    void cancel();

    @NonNull
    Class<T> getDataClass();

    @NonNull
    DataSource getDataSource();

    void loadData(@NonNull Priority priority, @NonNull DataCallback<? super T> callback);
}
