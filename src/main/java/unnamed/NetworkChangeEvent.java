/*
 * status is fixed at construction; no meaning is given here for values other than 0 and 1.
 */
package unnamed;

/**
 * Posted on the EventBus when connectivity changes: 0 = a network is available, 1 = none.
 */
public class NetworkChangeEvent {
    private final int status;

    public NetworkChangeEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
