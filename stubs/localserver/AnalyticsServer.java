package localserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's analytics backend (not reachable here), served by {@link LocalServer}:
 * <ul>
 * <li>{@code POST /analytics/events} (analy_sdk.upload_url): a JSON array of events; each is stored
 * and printed, the answer is {"status":0}.</li>
 * <li>{@code POST /log/report} (log_report.url, the engine vendor's log report of LogResponse): the
 * first 32 hex digits of sha1(base64 + app secret) followed by the base64 of a JSON object with its
 * appID. Answers {"status":0} and stores it, or 101 (no appID), 102 (an app it does not know), 103
 * (a wrong signature), 104 (not JSON).</li>
 * </ul>
 */
public final class AnalyticsServer {
    private static final List<JSONObject> events = new ArrayList<>();
    private static final List<JSONObject> logs = new ArrayList<>();

    private AnalyticsServer() {
    }

    /**
     * Serves both paths; the log report knows the one app given.
     */
    public static void register(String appId, String appSecret) {
        LocalServer.register("/analytics/events", exchange -> {
            JSONArray received;
            try {
                received = new JSONArray(LocalServer.read(exchange));
            } catch (JSONException e) {
                LocalServer.send(exchange, 400, "{\"status\":104}");
                return;
            }
            synchronized (events) {
                for (int i = 0; i < received.length(); i++) {
                    JSONObject event = received.optJSONObject(i);
                    System.out.println("[server] event " + event);
                    events.add(event);
                }
                events.notifyAll();
            }
            LocalServer.send(exchange, 200, "{\"status\":0}");
        });
        LocalServer.register("/log/report", exchange -> {
            String body = LocalServer.read(exchange);
            LocalServer.send(exchange, 200, "{\"status\":" + logReport(body, appId, appSecret) + "}");
        });
    }

    private static int logReport(String body, String appId, String appSecret) {
        if (body.length() < 32) {
            return 104;
        }
        String base64 = body.substring(32);
        JSONObject log;
        try {
            log = new JSONObject(new String(Base64.getMimeDecoder().decode(base64), StandardCharsets.UTF_8));
        } catch (JSONException | IllegalArgumentException e) {
            return 104;
        }
        String app = log.optString("appID");
        if (app.isEmpty()) {
            return 101;
        }
        if (!app.equals(appId)) {
            return 102;
        }
        if (!body.substring(0, 32).equals(sha1(base64 + appSecret).substring(0, 32))) {
            return 103;
        }
        System.out.println("[server] log report " + log);
        synchronized (logs) {
            logs.add(log);
        }
        return 0;
    }

    private static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The first stored event of this name that holds all the given key/value pairs, waiting up to
     * timeoutMillis for it; null if none came.
     */
    public static JSONObject awaitEvent(String name, long timeoutMillis, Object... keyValues) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        synchronized (events) {
            while (true) {
                for (JSONObject event : events) {
                    if (name.equals(event.optString("event")) && holds(event, keyValues)) {
                        return event;
                    }
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return null;
                }
                events.wait(left);
            }
        }
    }

    private static boolean holds(JSONObject event, Object... keyValues) {
        for (int i = 0; i < keyValues.length; i += 2) {
            if (!String.valueOf(keyValues[i + 1]).equals(event.optString((String) keyValues[i], null))) {
                return false;
            }
        }
        return true;
    }

    /**
     * The log reports stored so far.
     */
    public static List<JSONObject> logs() {
        synchronized (logs) {
            return new ArrayList<>(logs);
        }
    }
}
