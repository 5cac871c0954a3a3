package unnamed;

/**
 * Adds close and progress callbacks to those of AdRequest2.
 */
public interface AdStateListener extends AdRequest2 {

    void onClose();

    void onProgress(int position, boolean isFinished);
}
