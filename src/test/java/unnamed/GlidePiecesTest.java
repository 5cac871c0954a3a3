/*
 * Exercises image-loading pieces built on Glide one at a time, with no full Glide instance. The
 * pieces are the transcoder and encoder registries, a ModelLoaderRegistry holding content-Uri and
 * URL loaders, the ImageView target factory, a drawable decoder and the disk cache builder. The
 * media-Uri test registers the nested MediaProvider under the "media" authority. Its query answers
 * with a one-row cursor whose path is built from the Uri's last segment, so the file fetcher's
 * result can be checked exactly. Each test builds its own objects; only the application context is
 * shared.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.core.util.Pools;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import com.bumptech.glide.signature.ObjectKey;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GlidePiecesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void transcoderRegistryHandsBackWhatWasRegistered() {
        TranscoderRegistry registry = new TranscoderRegistry();
        BitmapBytesEncoder encoder = new BitmapBytesEncoder(Bitmap.CompressFormat.PNG, 100);
        // After registering Bitmap to byte[], asking for Bitmap to Object returns Glide's
        // UnitTranscoder, which passes the resource through unchanged. Only byte[] is listed as a
        // target.
        registry.register(Bitmap.class, byte[].class, encoder);
        assertSame(encoder, registry.get(Bitmap.class, byte[].class));
        assertSame(UnitTranscoder.get(), registry.get(Bitmap.class, Object.class));
        assertEquals(Arrays.asList(byte[].class), registry.findTranscodeTargets(Bitmap.class, byte[].class));

        // A 3 by 2 bitmap, so a width and height mix-up after the PNG round trip would show up.
        Bitmap bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        // Glide's BitmapPoolAdapter keeps no bitmaps, so wrapping the bitmap for the transcode
        // pools nothing.
        byte[] png = encoder.transcode(new BitmapResource(bitmap, new BitmapPoolAdapter()), new Options()).get();
        Bitmap decoded = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(3, decoded.getWidth());
        assertEquals(2, decoded.getHeight());
    }
    @Test
    public void encoderRegistryHandsBackWhatWasRegisteredAndTheEncoderWritesTheStream() throws Exception {
        EncoderRegistry registry = new EncoderRegistry();
        StreamToFileEncoder encoder = new StreamToFileEncoder(new LruArrayPool());
        registry.register(InputStream.class, encoder);
        // Lookup matches by assignability: ByteArrayInputStream finds the InputStream encoder,
        // while File, with nothing registered, gives null.
        assertSame(encoder, registry.get(ByteArrayInputStream.class));
        assertNull(registry.get(File.class));

        File file = File.createTempFile("stream", ".bin");
        // encode returns true and the file holds exactly the three bytes read from the stream.
        assertTrue(encoder.encode(new ByteArrayInputStream(new byte[] {1, 2, 3}), file, new Options()));
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void mediaUriLoadersBuildLoadDataAndTheFileFetcherFindsThePath() {
        // Glide uses a pool of throwable lists for collecting load failures; a capacity of 1 is
        // enough here.
        ModelLoaderRegistry registry = new ModelLoaderRegistry(new Pools.SimplePool<List<Throwable>>(1));
        registry.register(Uri.class, File.class, new FileUriLoader.FileUriLoaderFactory(context));
        registry.register(Uri.class, InputStream.class, new UriStreamLoader.UriStreamLoaderFactory(context));
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // Data classes come back in registration order: File, then InputStream.
        assertEquals(Arrays.asList(File.class, InputStream.class), registry.getDataClasses(Uri.class));
        List<ModelLoader<Uri, ?>> loaders = registry.getApplicableLoaders(uri);
        assertEquals(2, loaders.size());
        assertTrue(registry.getApplicableLoaders(Uri.parse("file:///sdcard/a.png")).isEmpty());
        // The stream loader gives no load data for this content Uri, while the file loader gives
        // some.
        assertNull(loaders.get(1).buildLoadData(uri, 1024, 768, new Options()));

        ModelLoader.LoadData<?> loadData = loaders.get(0).buildLoadData(uri, 100, 100, new Options());
        assertEquals(new ObjectKey(uri), loadData.sourceKey);
        // The provider must be registered before loadData, because the file fetcher queries it.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        List<Object> results = new ArrayList<>();
        // Both the data and a failure go into results, so a failed load shows up as a mismatched
        // list rather than a thrown error.
        loadData.fetcher.loadData(Priority.NORMAL, new DataFetcher.DataCallback<Object>() {
            @Override
            public void onDataReady(Object data) {
                results.add(data);
            }

            @Override
            public void onLoadFailed(Exception e) {
                results.add(e);
            }
        });
        // The Uri's last segment is "7", so the provider answers "/sdcard/DCIM/7.jpg".
        assertEquals(Arrays.asList(new File("/sdcard/DCIM/7.jpg")), results);
    }

    @Test
    public void urlLoaderHandsTheUrlToTheRegisteredGlideUrlLoader() throws Exception {
        ModelLoaderRegistry registry = new ModelLoaderRegistry(new Pools.SimplePool<List<Throwable>>(1));
        registry.register(URL.class, InputStream.class, new UrlModelLoader.UrlLoaderFactory());
        // This factory ignores its registry argument and returns a fresh HttpGlideUrlLoader, which
        // the URL loader hands its work to.
        registry.register(GlideUrl.class, InputStream.class,
                request -> new HttpGlideUrlLoader());
        URL url = new URL("http://localhost/icon.png");
        ModelLoader<URL, ?> loader = registry.getApplicableLoaders(url).get(0);
        // The source key equals GlideUrl(url), showing that the URL was wrapped and passed on to
        // that loader.
        assertEquals(new GlideUrl(url), loader.buildLoadData(url, 10, 10, new Options()).sourceKey);
    }

    @Test
    public void targetsShowTheirResource() {
        ImageView view = new ImageView(context);
        ImageViewTargetFactory factory = new ImageViewTargetFactory();
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // The bitmap target shows its resource as a BitmapDrawable holding the same bitmap;
        // NoTransition means no animation is run.
        factory.buildTarget(view, Bitmap.class)
                .onResourceReady(bitmap, NoTransition.<Bitmap>getFactory().build(DataSource.REMOTE, true));
        assertSame(bitmap, ((BitmapDrawable) view.getDrawable()).getBitmap());

        ColorDrawable drawable = new ColorDrawable(0xff00ff00);
        // The drawable target sets the drawable itself, and it accepts a null transition.
        factory.buildTarget(view, ColorDrawable.class).onResourceReady(drawable, null);
        assertSame(drawable, view.getDrawable());

        // The decoder returns a resource of the drawable's own class.
        Resource<Drawable> decoded = new DrawableResourceDecoder().decode(drawable, 1, 1, new Options());
        assertEquals(ColorDrawable.class, decoded.getResourceClass());
    }

    @Test(expected = IllegalArgumentException.class)
    public void targetFactoryRefusesOtherClasses() {
        // Only classes the factory handles are accepted; String is rejected.
        new ImageViewTargetFactory().buildTarget(new ImageView(context), String.class);
    }

    @Test
    public void imageDiskCacheKeepsFilesInTheAppCache() throws Exception {
        DiskCache cache = new ImageDiskCache(context).build();
        ObjectKey key = new ObjectKey("icon");
        // The writer returns true after writing the single byte 9, or false on IOException; under
        // Glide's DiskCache.Writer contract, false means the entry is not kept.
        cache.put(key, file -> {
            try {
                Files.write(file.toPath(), new byte[] {9});
                return true;
            } catch (IOException e) {
                return false;
            }
        });
        File cached = cache.get(key);
        // Entries live in "image_manager_disk_cache" under the app's cache directory.
        assertEquals(new File(context.getCacheDir(), "image_manager_disk_cache"), cached.getParentFile());
        assertArrayEquals(new byte[] {9}, Files.readAllBytes(cached.toPath()));
    }

    /**
     * Test provider that ignores selection and order and answers every query with one row. Its
     * other methods change and return nothing.
     */
    public static class MediaProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The row holds one value, so the caller's projection must name exactly one column;
            // MatrixCursor rejects a row of a different length.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {"/sdcard/DCIM/" + uri.getLastPathSegment() + ".jpg"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
