/*
 * Reads the Play install referrer through InstallReferrerClient and passes the referrer string and
 * the click and install-begin timestamps to an InstallReferrerCallback. connect builds the client
 * and starts a connection with this object as its state listener. onInstallReferrerSetupFinished
 * then reads the details on OK, reports onNotSupported when the feature is missing, or retries on
 * disconnection, unavailability or developer error. Retries are capped by maxRetries, and once the
 * referrer has been read, later connects and retries only close the connection. When the client
 * class can't be loaded, enabled is false and connect, retry and close return early.
 */
package unnamed;

import android.content.Context;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.calrero.fwk.utils.LogUtils;

public class InstallReferrerHelper implements InstallReferrerStateListener {
    private Context                             context;
    private InstallReferrerClient               referrerClient;

    private final static String                 TAG  = "ShareInstallAPI_Referrer";

    /**
     * Upper bound on reconnection attempts; retryCount counts the attempts made and is never
     * reset, so at most three retries happen over the object's life.
     */
    private int                                 maxRetries      = 3;
    private int                                 retryCount;
    private boolean                             enabled         = true;
    private boolean                             referrerRead;
    private InstallReferrerCallback             callback;

    public InstallReferrerHelper(Context context, InstallReferrerCallback callback) {
        this.context = context;
        this.referrerRead = false;
        this.callback = callback;
        // Disables the helper when the client class can't be loaded, so connect never builds a
        // client.
        this.enabled = isInstallReferrerAvailable();
        LogUtils.debug(TAG, "[init] has InstallReferrer API = " + isInstallReferrerAvailable());
    }

    private void retryConnection() {
        LogUtils.debug(TAG, "Retrying...");
        if (enabled == false) {
            LogUtils.debug(TAG, "Install referrer enable close");
            return;
        }

        if (referrerRead) {
            LogUtils.debug(TAG, "Install referrer has already been read");
            closeConnection();
            return;
        }

        // With maxRetries at 3, retryCount goes to 1, 2 and then 3; a fourth attempt sees 3 + 1 >
        // 3 and stops without closing the connection.
        if (retryCount + 1 > maxRetries) {
            LogUtils.debug(TAG, "Limit number of retry of " + maxRetries + " for install referrer surpassed");
            return;
        }

        retryCount++;
        LogUtils.debug(TAG, "Retry number " + retryCount + " to connect to install referrer API");
        // Reuses the existing client; the outcome again arrives in onInstallReferrerSetupFinished
        // or onInstallReferrerServiceDisconnected, so retries chain back through this method.
        referrerClient.startConnection(this);
    }

    private void handleSetupFinished(int responseCode) {

        // Ignores setup results that arrive when no client has been built.
        if (referrerClient == null) {
            LogUtils.info(TAG, "SetupFinished: Install Referrer is null");
            return;
        }

        // Chooses between retrying and closing; an exception while reading the details leaves it
        // true, so a failed read is retried.
        boolean retry = true;
        switch (responseCode) {
            case InstallReferrerClient.InstallReferrerResponse.OK:
                try{
                    ReferrerDetails response = referrerClient.getInstallReferrer();
                    String referrer = response.getInstallReferrer();
                    long beginTime = response.getInstallBeginTimestampSeconds();
                    long clickTime = response.getReferrerClickTimestampSeconds();
                    LogUtils.info(TAG, "SetupFinished: referrer = " + referrer + ", InstallBeginTimestampSeconds = " + beginTime + ", ReferrerClickTimestampSeconds = " + clickTime);
                    if(callback != null){
                        callback.onReferrerReceived(referrer, clickTime, beginTime);
                    }
                    // Set only after the callback returns; if the callback throws, the catch logs
                    // it and the read is retried, which can deliver the referrer a second time.
                    referrerRead = true;
                    retry = false;
                }catch (Exception ex) {
                    LogUtils.error(TAG, "SetupFinished: " + ex.getMessage());
                }
                break;
            case InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED:
            case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
            case InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR:
                retry = true;
                break;
            case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                if(callback != null){
                    callback.onNotSupported();
                }
                retry = false;
                break;
            default:
                // Any other response code closes the connection without retrying.
                retry = false;
                break;
        }

        if(retry) {
            retryConnection();
        }else{
            closeConnection();
        }
    }

    /**
     * Ends the connection but keeps the client, so connect or retryConnection can start it again
     * on the same instance.
     */
    private void closeConnection() {
        if (enabled == false) {
            LogUtils.debug(TAG, "Install referrer enable close");
            return;
        }

        if (referrerClient == null) {
            return;
        }

        referrerClient.endConnection();
    }

    /**
     * Checks for the install referrer library by class name; any Throwable from class loading, not
     * only ClassNotFoundException, counts as absent.
     */
    public static boolean isInstallReferrerAvailable() {
        try {
            Class.forName("com.android.installreferrer.api.InstallReferrerClient");
        } catch (Throwable e) {
            return false;
        }
        return true;
    }

    public void connect() {
        String error = null;
        // The do-while(false) lets each failed check break out to the shared logging below; a
        // successful start returns before reaching it.
        do {
            if(enabled == false) {
                error = "Install referrer enable close";
                break;
            }

            // Closes any earlier connection before checking referrerRead, so calling connect again
            // after a successful read still ends the old connection.
            closeConnection();
            if (referrerRead) {
                error = "Install referrer has already been read";
                break;
            }

            if(context == null) {
                error = "Install referrer context null!";
                break;
            }

            if (referrerClient == null) {
                // The client is built once and kept across later connects.
                referrerClient = InstallReferrerClient.newBuilder(context).build();
            }

            if (referrerClient == null) {
                error = "Install referrer newBuilder Failed!";
                break;
            }

            referrerClient.startConnection(this);
            return;
        } while (false);

        if(error != null) {
            LogUtils.debug(TAG, error);
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
        LogUtils.debug(TAG, "onInstallReferrerServiceDisconnected: " + ", Client isReady =" + (referrerClient == null ? "null" : referrerClient.isReady()));
        // A disconnection draws on the same retry budget as a failed setup.
        retryConnection();
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        LogUtils.debug(TAG, "onInstallReferrerSetupFinished: responseCode = " + responseCode + ", Client isReady =" + (referrerClient == null ? "null" : referrerClient.isReady()));
        handleSetupFinished(responseCode);
    }
}
