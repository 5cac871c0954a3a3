package unnamed;

/**
 * Declares nothing of its own; every implementation is also an AdRequest2.
 */
public interface AdRequestExtension extends AdRequest2 {
}
