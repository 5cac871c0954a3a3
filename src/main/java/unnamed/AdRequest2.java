package unnamed;

/**
 * Told each numbered step of a request as it starts.
 */
public interface AdRequest2 {

    void onStep(int step);
}
