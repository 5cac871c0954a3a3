package unnamed;

/**
 * Marks the holders of the reward dialogs' ad positions.
 */
public interface AdSlot {
}
