package unnamed;

public class ReferrerParamsFactory {

    /**
     * Each call returns a new VolumeRatioCalculator.
     */
    public VolumeRatioCalculator newParams() {
        return new VolumeRatioCalculator();
    }

}
