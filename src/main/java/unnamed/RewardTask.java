package unnamed;

/**
 * One exchange option of the cash-out screen: an amount in dollars, selected or not.
 */
public class RewardTask {
    private final Double amount;
    private boolean selected;

    public RewardTask(Double amount) {
        this.amount = amount;
    }

    public Double getAmount() {
        return amount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
