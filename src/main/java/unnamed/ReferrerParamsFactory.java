package unnamed;

public class ReferrerParamsFactory {

    /**
     * Each call returns a new RatioCalculator2.
     */
    public RatioCalculator2 newParams() {
        return new RatioCalculator2();
    }

}
