package unnamed;

/**
 * Receives progress values tagged with an integer type.
 */
public interface ProgressListener {
    void onProgress(int type, int progress);
}
