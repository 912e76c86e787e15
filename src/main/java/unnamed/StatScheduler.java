/*
 * Declares one callback that asks for a later flush and passes a reason code.
 */
package unnamed;

/** Schedules a later flush of the statistics queue; the argument tells why. */
public interface StatScheduler {
    void scheduleFlush(int reason);
}
