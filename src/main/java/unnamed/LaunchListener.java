package unnamed;

/**
 * Listens to the cross-promotion launcher that ExpManager holds.
 */
public interface LaunchListener {
}
