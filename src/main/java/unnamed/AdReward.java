package unnamed;

/**
 * What a rewarded ad granted: the network's reward object, and whether the reward is earned (a
 * video closed before its end is not).
 */
public class AdReward {
    private Object data;
    private boolean valid = true;

    public void markFailed() {
        valid = false;
    }

    public boolean isValid() {
        return valid;
    }

    public void setRewardData(Object data) {
        this.data = data;
    }

    public void setRewardItem(Object item) {
        setRewardData(item);
    }

    public void setData(Object data) {
        setRewardData(data);
    }

    public void setPayload(Object payload) {
        setRewardData(payload);
    }
}
