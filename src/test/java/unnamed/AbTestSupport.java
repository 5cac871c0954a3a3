package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.calrero.fwk.utils.ConfigUtils;
import com.calrero.fwk.utils.FromRecorder;
import com.calrero.fwk.utils.PrefsFactory;
import com.calrero.sun.SunTestSupport;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;

import localserver.AnalyticsServer;
import localserver.LocalServer;

/**
 * Test helper for the A/B config: a fresh start of the store and the clock (the singletons outlive
 * a test), the local server and its data, and waiting for replies that come on background threads.
 */
public final class AbTestSupport {
    private AbTestSupport() {
    }

    /**
     * The program's A/B start on new instances, once the fetches of earlier tests have landed, for
     * an install with no attribution recorded yet, with the local server (A/B data as shipped,
     * events) up.
     */
    public static void freshStart(Application app) throws Exception {
        settle();
        SunTestSupport.clear(ConfigManager.class, "instance");
        NtpClock.INSTANCE = new NtpClock();
        NtpClock.INSTANCE.init(app);
        ConfigManager.getInstance().init(app, PrefsFactory.getInstance(app));
        FromRecorder.get(app).clear();
        System.clearProperty("localserver.ab");
        startServer(app);
    }

    /** The local server up, its analytics backend knowing the app of the shipped log report config. */
    public static void startServer(Context context) throws IOException {
        LocalServer.start();
        JSONObject logReport = ConfigUtils.getJsonConfig(context, "log_report");
        AnalyticsServer.register(logReport.optString("app_id"), logReport.optString("app_secret"));
    }

    /**
     * Waits until no A/B fetch is under way (a launch starts two, and a fetch may outlive its test),
     * then runs what they posted to the main looper. A fetch goes from the worker to an OkHttp
     * thread, named after the call while it runs it and its callback, and back: three looks in a
     * row must find the worker through with what it had and no such thread.
     */
    public static void settle() throws InterruptedException {
        for (int quiet = 0, look = 0; quiet < 3 && look < 500; look++) {
            CountDownLatch worker = new CountDownLatch(1);
            ThreadUtils.postOnWorker(worker::countDown);
            worker.await(10, TimeUnit.SECONDS);
            Thread.sleep(20);
            quiet++;
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (thread.getName().startsWith("OkHttp http")) quiet = 0;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Marks each event of this test's analytics core, so the server's events of earlier tests don't count. */
    public static long markEvents() {
        long mark = System.nanoTime();
        AdsSdk.getInstance().addEventInterceptor(new EventInterceptor() {
            @Override
            public boolean intercept(int src, String eventName) {
                return true;
            }

            @Override
            public void fillCommit(EventBuilder builder) {
                builder.put("mark", mark);
            }
        });
        return mark;
    }

    /** Serves {"ab_value":3,"configures":configures} from a data file of its own. */
    public static void serve(String configures) throws IOException {
        File file = File.createTempFile("ab_config", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), ("{\"ab_value\":3,\"configures\":" + configures + "}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("localserver.ab", file.getPath());
    }

    /** Runs the main looper until the condition holds, up to 10 s. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
