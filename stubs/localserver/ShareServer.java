package localserver;

import com.sun.net.httpserver.HttpHandler;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Properties;

import unnamed.Encryptor;

/**
 * Stand-in for the app's share server (not reachable here), at the paths of unnamed.ApiUrls.
 * Requests and replies are JSON in the project's own Encryptor text, as ActivateApi sends and
 * reads them; the request values are URL-encoded.
 * <ul>
 * <li>{@code /sharein/activate} {share_code, active_code, pkg_name}: the first activation of an
 * active_code in a package answers active_status 20000 and counts as one invite of share_code; a
 * repeat answers 20001.</li>
 * <li>{@code /sharein/config} {key "&lt;app key&gt;-shareincache-&lt;code&gt;"}: response_data is
 * the URL-encoded JSON {"value": count}, the number of first activations that named the code as
 * their inviter.</li>
 * </ul>
 * Activations are kept in {@code target/localserver/share.properties} ({@code -Dlocalserver.dir}),
 * so a later start finds them.
 */
public final class ShareServer {
    static final int FIRST = 20000;
    static final int REPEAT = 20001;
    private static final String CACHE_KEY = "-shareincache-";

    /** "pkg active_code" to the share_code of its first activation. */
    private final Properties activations = new Properties();
    private final File file;

    private ShareServer(File file) throws IOException {
        this.file = file;
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                activations.load(in);
            }
        }
    }

    public static void register() throws IOException {
        ShareServer server = new ShareServer(new File(System.getProperty("localserver.dir", "target/localserver"), "share.properties"));
        LocalServer.register("/sharein/activate", handler(server::activate));
        LocalServer.register("/sharein/config", handler(server::query));
    }

    synchronized JSONObject activate(JSONObject request) throws Exception {
        String inviter = decode(request.optString("share_code"));
        String code = decode(request.optString("active_code"));
        if (inviter.isEmpty() || code.isEmpty()) return new JSONObject().put("status", "fail").put("error", "no share_code or active_code");
        String key = decode(request.optString("pkg_name")) + " " + code;
        boolean first = !activations.containsKey(key);
        if (first) {
            activations.setProperty(key, inviter);
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                activations.store(out, "share activations: pkg active_code = share_code");
            }
        }
        System.out.println("[server] share activate " + code + " invited by " + inviter + (first ? ": first" : ": repeat"));
        return success(new JSONObject().put("active_status", first ? FIRST : REPEAT));
    }

    synchronized JSONObject query(JSONObject request) throws Exception {
        String key = decode(request.optString("key"));
        int at = key.indexOf(CACHE_KEY);
        if (at < 0) return new JSONObject().put("status", "fail").put("error", "unknown key");
        String code = key.substring(at + CACHE_KEY.length());
        int count = 0;
        for (String activation : activations.stringPropertyNames()) {
            if (code.equals(activations.getProperty(activation))) count++;
        }
        System.out.println("[server] share reward count of " + code + ": " + count);
        return success(URLEncoder.encode(new JSONObject().put("value", String.valueOf(count)).toString(), "UTF-8"));
    }

    private static JSONObject success(Object data) throws Exception {
        return new JSONObject().put("status", "success").put("response_data", data);
    }

    /** Decrypts the request, runs the action, encrypts its answer. */
    private static HttpHandler handler(Action action) {
        return exchange -> {
            try {
                JSONObject request = new JSONObject(Encryptor.decrypt(LocalServer.read(exchange), "UTF-8"));
                LocalServer.send(exchange, 200, Encryptor.encrypt(action.run(request).toString(), "UTF-8"));
            } catch (IOException e) {
                throw e;
            } catch (Exception e) {
                throw new IOException(e);
            }
        };
    }

    private interface Action {
        JSONObject run(JSONObject request) throws Exception;
    }

    private static String decode(String value) throws IOException {
        return URLDecoder.decode(value, "UTF-8");
    }
}
