/*
 * The Builder starts with thread info on, two stack lines, offset 0 and the tag "Logger". log
 * builds the line's tag, optionally puts the thread name first, appends methodCount stack frames
 * starting at methodOffset, and writes the line with Log.println.
 */
package unnamed;

import android.util.Log;

/** How Logger writes a line: under its tag (plus the call's own tag), with the thread's name when asked. */
public class LogFormatStrategy {
    private final boolean showThreadInfo;
    private final int methodCount;
    private final int methodOffset;
    private final String tag;

    /**
     * Private, so Builder.build is the only way to create an instance.
     */
    private LogFormatStrategy(Builder builder) {
        showThreadInfo = builder.showThreadInfo;
        methodCount = builder.methodCount;
        methodOffset = builder.methodOffset;
        tag = builder.tag;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public void log(int priority, String onceTag, String message) {
        // For example, tag "Logger" with onceTag "Net" gives "Logger-Net", and a null or empty
        // onceTag gives just "Logger".
        String lineTag = onceTag == null || onceTag.isEmpty() ? tag : tag + "-" + onceTag;
        if (showThreadInfo) {
            message = "Thread: " + Thread.currentThread().getName() + " " + message;
        }
        // The trace starts at this log call, so frame 0 is LogFormatStrategy.log, then
        // LogAdapter.log, then Logger.print. With the defaults (offset 0, count 2), the first two
        // of these are appended.
        StackTraceElement[] trace = new Throwable().getStackTrace();
        // Stops early when the stack is shorter than offset plus count, and a count of 0 or less
        // appends nothing.
        for (int n = 0; n < methodCount && methodOffset + n < trace.length; n++) {
            message += "\n    at " + trace[methodOffset + n];
        }
        Log.println(priority, lineTag, message);
    }

    public static class Builder {
        private boolean showThreadInfo = true;
        private int methodCount = 2;
        private int methodOffset;
        private String tag = "Logger";

        public Builder showThreadInfo(boolean show) {
            showThreadInfo = show;
            return this;
        }

        public Builder methodCount(int count) {
            methodCount = count;
            return this;
        }

        public Builder methodOffset(int offset) {
            methodOffset = offset;
            return this;
        }

        public Builder tag(String logTag) {
            tag = logTag;
            return this;
        }

        public LogFormatStrategy build() {
            return new LogFormatStrategy(this);
        }
    }
}
