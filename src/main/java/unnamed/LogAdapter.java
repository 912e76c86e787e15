/*
 * isLoggable always returns true here, so every line Logger.print passes reaches the format
 * strategy unless a subclass filters by priority or tag.
 */
package unnamed;

/** Where Logger's lines go: written with its format strategy when isLoggable lets them through. */
public class LogAdapter {
    private final LogFormatStrategy formatStrategy;

    public LogAdapter(LogFormatStrategy formatStrategy) {
        this.formatStrategy = formatStrategy;
    }

    public boolean isLoggable(int priority, String tag) {
        return true;
    }

    public void log(int priority, String tag, String message) {
        formatStrategy.log(priority, tag, message);
    }
}
