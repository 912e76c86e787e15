/*
 * isResult is true when the user got the reward and false otherwise; it is fixed at construction.
 */
package unnamed;

/** Posted on the EventBus once the reward of a reward ad is settled: whether the user got it. */
public class RewardResultEvent {
    private final boolean result;

    public RewardResultEvent(boolean result) {
        this.result = result;
    }

    public boolean isResult() {
        return result;
    }
}
