package unnamed;

/**
 * Told each numbered step of a request as it starts.
 */
public interface StepListener {

    void onStep(int step);
}
