/*
 * Turns one log entry into text: a level letter, a local date and time with three-digit
 * milliseconds, the thread name in brackets, the tag in brackets, the message and a newline. When
 * a Throwable is given, a stack trace block follows.
 */
package sdk.log.trace;

import android.text.format.Time;
import android.util.Log;

/**
 * Formatter for logs
 *
 */
public final class LogFormatter {
    /**
     * The only instance of log formatter.
     */
    public static final LogFormatter instance = new LogFormatter();

    /**
     * Format log with log level, time, tag, message and exception
     */
    public String format(int priority, Thread thread, long time, String tag,
            String message, Throwable tr) {
        // The millisecond part of the epoch time. Example: 1234567890045 gives 45.
        long ms = time % 1000;

        Time nowTime = new Time();
        nowTime.set(time);

        StringBuilder line = new StringBuilder();
        line.append(levelName(priority));
        line.append('/');
        line.append(nowTime.format("%Y-%m-%d %H:%M:%S"));
        line.append('.');
        // Pads the milliseconds to three digits: 7 becomes "007", 45 becomes "045", and 123 stays
        // "123".
        if (ms < 10) {
            line.append("00");
        } else if (ms < 100) {
            line.append('0');
        }

        line.append(ms);
        line.append(' ');
        line.append('[');
        // A null thread prints "N/A" instead of failing.
        if (null == thread) {
            line.append("N/A");
        } else {
            line.append(thread.getName());
        }
        line.append(']');
        line.append('[');
        line.append(tag);
        line.append(']');
        line.append(' ');
        line.append(message);
        line.append('\n');

        if (tr != null) {
            // Build stack trace element
            line.append("* Exception : \n");
            line.append(Log.getStackTraceString(tr));
            line.append('\n');
        }

        return line.toString();
    }

    /**
     * Maps the power-of-two priorities to letters. Any other value, such as 3, becomes "-".
     */
    public final String levelName(int priority) {
        switch (priority) {
        case 1:
            return "V";
        case 2:
            return "D";
        case 4:
            return "I";
        case 8:
            return "W";
        case 16:
            return "E";
        case 32:
            return "A";
        default:
            return "-";
        }
    }
}
