/*
 * Each method matches the screen callback of the same name.
 */
package unnamed;

/** A presenter following its screen lifecycle. */
public interface LifecycleCallbacks {
    void onStart();

    void onStop();

    void onDestroy();
}
