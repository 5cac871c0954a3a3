package unnamed;

/**
 * A resource a ResourceHolder keeps: alive until recycled or closed.
 */
public interface Resource {
    void recycle();

    boolean isAlive();

    void close();
}
