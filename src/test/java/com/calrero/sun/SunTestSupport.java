package com.calrero.sun;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.calrero.fwk.utils.ConfigUtils;
import com.lorrabex.sun.provider.SunProvider;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

import unnamed.BillingManager;

/**
 * Starts the sun module afresh for a test: its singletons outlive one test in the same sandbox,
 * so they are cleared and the manifest-registered SunProvider is created again (which starts
 * SunManager), as this app (the sun product) or as a third-party app of the companion package.
 */
public final class SunTestSupport {
    public static final String COMPANION = "com.example.sun";

    private SunTestSupport() {
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    public static String authority() {
        return context().getPackageName() + ".sunprovider";
    }

    /**
     * @param sunPackage "" for the sun product, else the companion package to relay to
     */
    public static SunProvider start(String sunPackage) throws Exception {
        ConfigUtils.refreshConfig(context());
        ConfigUtils.getJsonConfig(context(), "sun").put("sun_package_name", sunPackage);
        return restart();
    }

    /**
     * Starts the module again as a new process would, on the same files and config.
     */
    public static SunProvider restart() throws Exception {
        BillingManager old = BillingManager.peekInstance();
        if (old != null) {
            old.getHandler().getLooper().quit();
        }
        clear(SunManager.class, "instance");
        clear(RecordManager.class, "instance");
        clear(SunPreferences.class, "instance");
        for (String name : new String[]{"BillingManager", "CoinBillStore", "CoinBillDbHelper", "BillDatabase", "RecordStore"}) {
            clear(Class.forName("unnamed." + name), "instance");
        }
        for (String name : new String[]{"billUri", "rateUri", "openDayUri"}) {
            clear(SunProvider.class, name);
        }
        ContentProviderClient client = context().getContentResolver().acquireContentProviderClient(authority());
        SunProvider provider = (SunProvider) client.getLocalContentProvider();
        client.close();
        provider.onCreate();
        idleWorker();
        return provider;
    }

    /**
     * Leaves the module as the sun product with the shipped config, for the tests that follow.
     */
    public static void finish() throws Exception {
        start("");
        ConfigUtils.refreshConfig(context());
    }

    /**
     * Runs what the bill worker has due now.
     */
    public static void idleWorker() {
        shadowOf(worker()).idle();
    }

    public static void idleWorkerFor(Duration duration) {
        shadowOf(worker()).idleFor(duration);
    }

    private static Looper worker() {
        return BillingManager.peekInstance().getHandler().getLooper();
    }

    /**
     * Installs a launchable app of this package name.
     */
    public static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(context().getPackageManager()).installPackage(info);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = new ActivityInfo();
        resolve.activityInfo.packageName = packageName;
        resolve.activityInfo.name = packageName + ".Main";
        shadowOf(context().getPackageManager()).addResolveInfoForIntent(launch, resolve);
    }

    public static ContentResolver resolver() {
        return context().getContentResolver();
    }

    /** Empties a static field, such as a singleton's instance. */
    public static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
