package unnamed;

/**
 * Told the width and height, in pixels, that a target will take.
 */
public interface SizeReadyCallback {
    void onSizeReady(int width, int height);
}
