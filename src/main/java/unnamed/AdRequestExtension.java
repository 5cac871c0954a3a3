package unnamed;

/**
 * Declares nothing of its own; every implementation is also a StepListener.
 */
public interface AdRequestExtension extends StepListener {
}
