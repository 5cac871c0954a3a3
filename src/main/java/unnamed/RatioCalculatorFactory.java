package unnamed;

public class RatioCalculatorFactory {

    /**
     * Each call returns a new VolumeRatioCalculator.
     */
    public VolumeRatioCalculator newCalculator() {
        return new VolumeRatioCalculator();
    }

}
