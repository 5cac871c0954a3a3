/*
 * Glide model loader that serves image Uris as InputStreams, but only for thumbnail-sized
 * requests. handles accepts a Uri when MediaUriUtils reports it as an image Uri. buildLoadData
 * then returns a LoadData built on a ThumbFetcher, or null for other sizes so the request can go
 * to another loader. The nested factory builds a loader instance for Glide's registry.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

/**
 * A model loader that opens an InputStream for a uri when the requested size passes the size check.
 */
public class UriStreamLoader implements ModelLoader<Uri, InputStream> {

    private final Context appContext;

    public UriStreamLoader(Context context) {
        // Keeping the application context means the loader does not retain a shorter-lived context
        // such as an Activity.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull Uri uri, int width, int height,
            @NonNull com.bumptech.glide.load.Options options) {
        if (MediaUriUtils.isThumbnailSize(width, height)) {
            // The key is an ObjectKey of the uri itself.
            return new ModelLoader.LoadData<InputStream>(new ObjectKey(uri),
                    ThumbFetcher.buildImageFetcher(appContext, uri));
        }
        return null;
    }

    @Override
    public boolean handles(@NonNull Uri uri) {
        return MediaUriUtils.isImageUri(uri);
    }

    public static class UriStreamLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {

        private final Context appContext;

        public UriStreamLoaderFactory(Context context) {
            // The context is stored as given, and the loader it builds converts it to the
            // application context.
            this.appContext = context;
        }

        @Override
        @NonNull
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // A new loader is built on each call, and multiFactory is not used.
            return new UriStreamLoader(appContext);
        }

    }

}
