/*
 * A single-method callback that can be written as a lambda taking an int.
 */
package unnamed;

/** Takes an int value. */
public interface IntCallback {
    void accept(int value);
}
