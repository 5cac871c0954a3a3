package unnamed;

/**
 * The share server's endpoints under the host that ShareInstallManager reads from the
 * "sharein_sdk" config.
 */
public class ApiUrls {
    private static String host = "";

    public static void setHost(String host) {
        ApiUrls.host = host;
    }

    public static String getActivateUrl() {
        return host + "/sharein/activate";
    }

    public static String getConfigUrl() {
        return host + "/sharein/config";
    }
}
