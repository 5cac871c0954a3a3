/*
 * Glide model loader that turns media content Uris into local Files by reading the _data column of
 * the row the Uri points to. The factory builds a loader bound to its context. buildLoadData keys
 * each load on the Uri and hands the query to a fetcher, which reports either the File or a
 * FileNotFoundException through its callback.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.io.FileNotFoundException;

public final class FileUriLoader implements ModelLoader<Uri, File> {

  private final Context context;

  public FileUriLoader(Context context) {
    this.context = context;
  }

  @Override
  public LoadData<File> buildLoadData(@NonNull Uri uri, int width, int height,
      @NonNull Options options) {
    // Equal Uris share a cache key; width, height and options affect neither the key nor the
    // fetch.
    return new LoadData<>(new ObjectKey(uri), new FileUriFetcher(context, uri));
  }

  @Override
  public boolean handles(@NonNull Uri uri) {
    // Glide checks this before buildLoadData, so only Uris that MediaUriUtils accepts as media are
    // taken.
    return MediaUriUtils.isMediaUri(uri);
  }

  /**
   * Handles loading {@link java.io.File}s from {@link Uri}s.
   */
  public static final class FileUriLoaderFactory implements ModelLoaderFactory<Uri, File> {

    private final Context context;

    public FileUriLoaderFactory(Context context) {
      this.context = context;
    }

    @NonNull
    @Override
    public ModelLoader<Uri, File> build(MultiModelLoaderFactory multiFactory) {
      return new FileUriLoader(context);
    }

  }

  @SuppressWarnings("WeakerAccess")
  private static class FileUriFetcher implements DataFetcher<File> {

    private static final String[] PROJECTION = new String[]{
        "_data"
    };

    private final Context context;
    private final Uri uri;

    FileUriFetcher(Context context, Uri uri) {
      this.context = context;
      this.uri = uri;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super File> callback) {
      // The query runs synchronously on the calling thread. A null cursor, no rows, or a null or
      // empty _data value all end in onLoadFailed.
      Cursor cursor = context.getContentResolver().query(uri, PROJECTION, null, null, null);
      String filePath = null;
      if (cursor != null) {
        try {
          if (cursor.moveToFirst()) {
            filePath = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
          }
        } finally {
          // Closing in finally releases the cursor even when getColumnIndexOrThrow throws because
          // the column is absent.
          cursor.close();
        }
      }

      if (TextUtils.isEmpty(filePath)) {
        callback
            .onLoadFailed(new FileNotFoundException("Failed to find file path for: " + uri));
        return;
      }

      // The File is handed over without checking that it exists on disk.
      File file = new File(filePath);
      callback.onDataReady(file);
    }

    @Override
    public void cleanup() {
      // Do nothing.
    }

    /**
     * A no-op, so cancelling has no effect on a query already running in loadData.
     */
    @Override
    public void cancel() {
      // Do nothing.
    }

    @NonNull
    @Override
    public Class<File> getDataClass() {
      return File.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
      // LOCAL tells Glide that the data comes from the device rather than the network.
      return DataSource.LOCAL;
    }
  }
}
