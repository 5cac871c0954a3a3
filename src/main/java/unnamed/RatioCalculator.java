/*
 * Width-to-height ratio capped at 1, giving 0 for any size that is not positive.
 */
package unnamed;

public class RatioCalculator {
    public float calculateRatio(int width, int height) {
        if (height <= 0 || width <= 0) {
            return 0.0f;
        }
        float ratio = (float) width / height;
        // For example, 300x600 gives 0.5 and 800x600 gives 1.0 after the cap.
        return ratio > 1.0f ? 1.0f : ratio;
    }
}
