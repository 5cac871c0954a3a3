package unnamed;

/**
 * A timed event of the core (ActivityTracker.createTimer/findTimer).
 */
public interface Timer {
    void start();

    void pause();

    void resume();
}
