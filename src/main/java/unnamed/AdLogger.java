package unnamed;

/**
 * A position's log: lines prefixed with its id.
 */
public class AdLogger {
    private final AdPositionController state;

    AdLogger(AdPositionController state) {
        this.state = state;
    }

    void log(Object... parts) {
        state.logDebug(parts);
    }
}
