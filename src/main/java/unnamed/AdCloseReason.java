package unnamed;

/**
 * Why a shown ad went away.
 */
public enum AdCloseReason {
}
