package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import unnamed.Encryptor;

/**
 * Stand-in for the A/B config server (part of {@link LocalServer}): answers a request for
 * {"server_ids":[...], "basic":{...}} with the configures of each asked id from the data file
 * ab_config.json beside this class (another file through -Dlocalserver.ab), the user's A/B group
 * and the server time. Request and reply are encrypted with the project's own Encryptor, as
 * AbTestClient sends and reads them.
 */
public class AbConfigHandler implements HttpHandler {
    public static final String PATH = "/ab/config";
    public static final String PATH_TEST = "/ab/config_test";

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String request = LocalServer.read(exchange);
        try {
            // AbTestClient sends the plain text when its encryption fails
            request = Encryptor.decrypt(request, "UTF-8");
        } catch (IllegalArgumentException plain) {
        }
        try {
            LocalServer.send(exchange, 200, Encryptor.encrypt(reply(new JSONObject(request)).toString(), "UTF-8"));
        } catch (JSONException e) {
            LocalServer.send(exchange, 400, "bad request: " + e.getMessage());
        }
    }

    private static JSONObject reply(JSONObject request) throws JSONException, IOException {
        File file = new File(System.getProperty("localserver.ab", "stubs/localserver/ab_config.json"));
        JSONObject data = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        JSONObject configures = data.getJSONObject("configures");
        String country = request.optJSONObject("basic") == null ? "" : request.optJSONObject("basic").optString("country");
        JSONArray ids = request.getJSONArray("server_ids");
        JSONArray abList = new JSONArray();
        for (int i = 0; i < ids.length(); i++) {
            JSONArray list = configures.optJSONArray(String.valueOf(ids.getInt(i)));
            abList.put(new JSONObject()
                    .put("server_id", ids.getInt(i))
                    .put("server_err_code", list == null ? 1 : 0)
                    .put("country", country)
                    .put("configures", list == null ? new JSONArray() : list));
        }
        return new JSONObject()
                .put("status", "success")
                .put("unix_ms", System.currentTimeMillis())
                .put("response_data", new JSONObject().put("ab_value", data.optInt("ab_value")).put("ab_list", abList));
    }
}
