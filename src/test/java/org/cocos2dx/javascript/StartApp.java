package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.QueuedWork;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrero.fwk.analy.task.EventTaskManager;
import com.calrero.fwk.utils.ConfigUtils;
import com.calrero.sun.CompanionProvider;
import com.calrero.sun.SunManager;
import com.calrero.sun.SunProviderTest;
import com.calrero.sun.SunTestSupport;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import unnamed.AbTestSupport;
import unnamed.PlayStoreReferrer;
import unnamed.RecordStore;
import unnamed.SunRecord;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Stream;

/**
 * The program's start under Robolectric (a launcher, not a test: its name keeps it out of a plain
 * {@code mvn test}). It starts the manifest's launcher activity, makes the calls of {@code -Dcalls}
 * (NativeBridge methods, and tap, type, wait, bill), lets the main looper run, starts the app's
 * activities that the calls start, then prints each window's view tree and every statement sent to
 * the script, and saves a PNG of each window. The calls and the options: README, "Start the program".
 *
 * <pre>mvn -q test -Dtest=StartApp -Dcalls="clickHomeButton 3; showBossFishReward 2"</pre>
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-port-xhdpi", application = StartApp.Device.class)
public class StartApp {
    /** The device's browser and Play Store: the activities that open https and market:// links. */
    static final ComponentName BROWSER = new ComponentName("com.android.browser", "com.android.browser.BrowserActivity");
    static final ComponentName STORE = new ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity");
    /** The sun app's provider when -Dcompanion names one. */
    private static CompanionProvider companion;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("[start] " + launch.getComponent().getClassName());
        open(launch);
        settle();
        printSun("after the start");
        for (String call : readCalls(System.getProperty("calls", ""))) {
            invoke(call);
            settle();
        }
        EventTaskManager.getInstance().flush(); // events still queued go up before the report
        settle();
        printSun("at the end");
        report(new File(System.getProperty("out", "target/start")));
        QueuedWork.waitToFinish();
        copy(app.getDataDir(), data());
    }

    /** The app's own Application on the device the start describes, set up (with the local server) before the app's providers and onCreate run. */
    public static class Device extends AppApplication {
        @Override
        protected void attachBaseContext(Context base) {
            try {
                AbTestSupport.startServer(base);
                // -Dlog.tag.NAME=LEVEL, as "adb shell setprop log.tag.NAME LEVEL" (the app's switches
                // "debug" and "testmode" are such tags); the log is then printed.
                for (String name : System.getProperties().stringPropertyNames()) {
                    if (!name.startsWith("log.tag.")) continue;
                    ShadowLog.setLoggable(name.substring("log.tag.".length()), Log.class.getField(System.getProperty(name)).getInt(null));
                    ShadowLog.stream = System.out;
                }
                copy(data(), base.getDataDir());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("log.tag.* takes a level such as DEBUG", e);
            }
            Settings.Secure.putString(base.getContentResolver(), Settings.Secure.ANDROID_ID, System.getProperty("device", "startapp"));
            super.attachBaseContext(base);
            addViewer(this, BROWSER, "https");
            String referrer = System.getProperty("referrer");
            if (referrer != null) {
                PlayStoreReferrer.install(this, referrer);
                addViewer(this, STORE, "market");
            }
        }

        /** Creates the manifest's content providers before onCreate, as Android does (Robolectric does not). */
        @Override
        public void onCreate() {
            try {
                String sunApp = System.getProperty("companion");
                if (sunApp != null) {
                    ConfigUtils.getJsonConfig(this, "sun").put("sun_package_name", sunApp);
                    SunTestSupport.install(sunApp);
                    companion = Robolectric.setupContentProvider(CompanionProvider.class, sunApp + ".sunprovider");
                }
                String ads = System.getProperty("ads");
                if (ads != null) keepNetworks(ConfigUtils.getJsonConfig(this, "ad_" + ConfigUtils.getProductId(this)).optJSONObject("ads_order"), Arrays.asList(ads.split(",")));
                ProviderInfo[] providers = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
                for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
                    Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
                }
            } catch (PackageManager.NameNotFoundException | ClassNotFoundException | JSONException e) {
                throw new IllegalStateException(e);
            }
            super.onCreate();
        }
    }

    /** An activity of another app that opens VIEW links of the scheme (a device's browser, the Play Store's details page). */
    static void addViewer(Application app, ComponentName activity, String scheme) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addDataScheme(scheme);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(activity);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(activity, filter);
    }

    /** Each waterfall keeps only the entries of the given networks or styles ("vungle", "fb_reward"). */
    private static void keepNetworks(JSONObject orders, List<String> kept) throws JSONException {
        for (Iterator<String> modules = orders.keys(); modules.hasNext(); ) {
            JSONObject reply = orders.getJSONObject(modules.next()).getJSONObject("response_data");
            JSONArray ads = reply.getJSONArray("ads"), left = new JSONArray();
            for (int i = 0; i < ads.length(); i++) {
                String style = ads.getJSONObject(i).getString("style");
                if (kept.contains(style) || kept.contains(style.substring(0, style.indexOf('_')))) left.put(ads.get(i));
            }
            reply.put("ads", left);
        }
    }

    /** The folder that keeps the app's data from one start to the next ({@code -Ddata}), or null. */
    private static File data() {
        String data = System.getProperty("data");
        return data == null ? null : new File(data);
    }

    /** Copies a folder's files into another (nothing when either is null or the source is missing). */
    private static void copy(File from, File to) throws IOException {
        if (from == null || to == null || !from.isDirectory()) return;
        try (Stream<Path> files = Files.walk(from.toPath())) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path target = to.toPath().resolve(from.toPath().relativize(file).toString());
                if (Files.isDirectory(file)) Files.createDirectories(target);
                else Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** The shown view of that id name in the topmost window that has one. */
    private static View onScreen(String name) throws Exception {
        List<View> roots = windowRoots();
        View view = null;
        for (int i = roots.size() - 1; i >= 0 && view == null; i--) view = find(roots.get(i), name);
        if (view == null) throw new IllegalArgumentException("no view #" + name + " on screen");
        return view;
    }

    private static View find(View view, String name) {
        if (!view.isShown()) return null;
        if (name.equals(idName(view))) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The coin bills in SQLite (sun_coin_bill.db), their total, the rate its provider answers, what the sun app holds. */
    private static void printSun(String when) {
        Application app = RuntimeEnvironment.getApplication();
        SunManager sun = SunManager.peekInstance();
        for (SunRecord bill : RecordStore.getInstance(app).queryRecords(0)) System.out.println("[sun] bill " + bill);
        String authority = (sun.isSunProduct() ? app.getPackageName() : sun.getSunPackageName()) + ".sunprovider";
        String rate = "-";
        try (Cursor cursor = app.getContentResolver().query(Uri.parse("content://" + authority + "/r"), null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) rate = cursor.getString(0);
        }
        System.out.println("[sun] " + when + ": bills total " + sun.getTotalAmount() + ", of this app " + sun.getRecordTotalByKey(app.getPackageName())
                + ", rate " + sun.getCurrentRate() + ", " + authority + " answers rate " + rate
                + (companion == null ? "" : ", the sun app holds " + companion.held));
    }

    private void open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Robolectric.buildActivity(type, intent).setup();
    }

    private static List<String> readCalls(String spec) throws Exception {
        File file = new File(spec);
        String text = !spec.isEmpty() && file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : spec;
        List<String> calls = new ArrayList<>();
        for (String line : text.split("[;\n]")) {
            line = line.trim();
            if (!line.isEmpty() && !line.startsWith("#")) calls.add(line);
        }
        return calls;
    }

    private static void invoke(String call) throws Exception {
        String[] parts = call.split("\\s+");
        if (parts[0].equals("wait") && parts.length == 2) {
            // The main looper's clock and the wall clock (which the ad limits read) move on together.
            for (int ms = 0; ms < Integer.parseInt(parts[1]) * 1000; ms += 100) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            System.out.println("[wait] " + parts[1] + " s");
            return;
        }
        if (parts[0].equals("bill") && parts.length == 3) {
            // Another app's relay: one coin bill by ContentResolver into this app's provider.
            Application app = RuntimeEnvironment.getApplication();
            Uri bills = Uri.parse("content://" + app.getPackageName() + ".sunprovider/bills");
            app.getContentResolver().insert(bills, SunProviderTest.bill(parts[1], 1, 0, Long.parseLong(parts[2]), System.currentTimeMillis()));
            System.out.println("[" + call + "]");
            return;
        }
        if (parts[0].equals("tap") && parts.length == 2 || parts[0].equals("type") && parts.length == 3) {
            View view = onScreen(parts[1]);
            if (parts.length == 3) ((TextView) view).setText(parts[2]);
            else view.performClick();
            System.out.println("[" + call + "]");
            return;
        }
        String[] args = Arrays.copyOfRange(parts, 1, parts.length);
        for (Method m : NativeBridge.class.getMethods()) {
            if (!m.getName().equals(parts[0]) || m.getParameterCount() != args.length) continue;
            Object[] values = new Object[args.length];
            Class<?>[] types = m.getParameterTypes();
            for (int i = 0; i < args.length; i++) {
                if (types[i] == int.class) values[i] = Integer.parseInt(args[i]);
                else if (types[i] == boolean.class) values[i] = Boolean.parseBoolean(args[i]);
                else values[i] = args[i];
            }
            Object result = m.invoke(null, values);
            System.out.println("[call] " + call + (m.getReturnType() == void.class ? "" : " -> " + result));
            return;
        }
        throw new IllegalArgumentException("no NativeBridge." + parts[0] + " with " + args.length + " argument(s)");
    }

    /** Runs the main looper and gives background work time to post back, then opens started activities. */
    private void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        Application app = RuntimeEnvironment.getApplication();
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            System.out.println("[started] " + started + (started.getData() == null ? "" : " " + started.getDataString()));
            ComponentName c = started.getComponent();
            if (c != null && c.getPackageName().equals(app.getPackageName())) {
                open(started);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    private void report(File out) throws Exception {
        out.mkdirs();
        List<View> roots = windowRoots();
        for (int i = 0; i < roots.size(); i++) {
            View root = roots.get(i);
            System.out.println("[window " + i + "] " + root.getWidth() + "x" + root.getHeight());
            dump(root, "  ");
            if (root.getWidth() > 0 && root.getHeight() > 0) {
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                File png = new File(out, "window-" + i + ".png");
                try (FileOutputStream stream = new FileOutputStream(png)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                }
                System.out.println("[png] " + png.getPath());
            }
        }
        for (String statement : Cocos2dxJavascriptJavaBridge.sent()) System.out.println("[script] " + statement);
    }

    @SuppressWarnings("unchecked")
    private static List<View> windowRoots() throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        return new ArrayList<>((List<View>) views.get(instance));
    }

    /** The view's id name, else its number (null without an id). */
    private static String idName(View view) {
        if (view.getId() == View.NO_ID) return null;
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return String.valueOf(view.getId());
        }
    }

    private static void dump(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) line.append(" #").append(idName(view));
        if (view.getVisibility() != View.VISIBLE) line.append(view.getVisibility() == View.GONE ? " gone" : " invisible");
        line.append(" [").append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) line.append(" \"").append(((TextView) view).getText()).append('"');
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), indent + "  ");
        }
    }
}
