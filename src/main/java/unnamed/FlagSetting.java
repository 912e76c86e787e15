/*
 * Implementations store the flag, and isEnabled reads it back.
 */
package unnamed;

/** A stored on/off setting. */
public interface FlagSetting {
    boolean isEnabled();

    boolean setEnabled(boolean enabled);
}
