package unnamed;

/**
 * Adds close and progress callbacks to those of StepListener.
 */
public interface AdStateListener extends StepListener {

    void onClose();

    void onProgress(int position, boolean isFinished);
}
