package unnamed;

public class RatioCalculator2 {

    public float ratio(int k , int r){
        if (r <= 0 ){
            return 0;
        } else {
            if (k <= 0){
                return 0;
            }
            float ratio = k / (r * 1f);
            return ratio > 1 ? 1 : ratio;
        }
    }
}
