/*
 * Maps a volume and its maximum to a ratio clamped to 0..1; a non-positive maximum or volume gives
 * 0.
 */
package unnamed;

public class VolumeRatioCalculator {

    public float ratio(int volume , int max){
        if (max <= 0 ){
            return 0;
        } else {
            if (volume <= 0){
                return 0;
            }
            float ratio = volume / (max * 1f);
            return ratio > 1 ? 1 : ratio;
        }
    }
}
