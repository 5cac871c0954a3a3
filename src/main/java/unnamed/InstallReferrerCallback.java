package unnamed;

/**
 * Receives what InstallReferrerHelper reads from the install referrer service.
 */
public interface InstallReferrerCallback {

    void onReferrerReceived(String installReferrer, long referrerClickTimestampSeconds, long installBeginTimestampSeconds);

    /**
     * The device has no install referrer service (no compatible Play Store).
     */
    void onNotSupported();
}
