/*
 * Declares the four calls that drive an implementation of time tracking.
 */
package unnamed;

/** Start, resume, pause and stop of something that tracks time. */
public interface TrackingLifecycle {
    void start();

    void resume();

    void pause();

    void stop();
}
