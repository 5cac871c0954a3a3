package unnamed;

/**
 * A functional interface (callback) that returns a value.
 *
 * @param <R> the result type returned by {@code invoke}
 */
public interface Provider<R> extends kotlin.Function<R> {
    /**
     * Invokes the callback.
     *
     * @return the value returned.
     */
    R invoke();
}
