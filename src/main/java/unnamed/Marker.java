package unnamed;

/**
 * Empty marker interface with no methods.
 * Declares no methods. Implementing it only marks a type.
 */
public interface Marker {
    // Tag interface.
}
