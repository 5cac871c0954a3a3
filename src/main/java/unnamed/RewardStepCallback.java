package unnamed;

/**
 * A step listener of the share-install flow.
 */
public interface RewardStepCallback extends StepListener {
}
