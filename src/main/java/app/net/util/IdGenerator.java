/*
 * Builds ids from the prefix, a dot, the name and a number from a shared static counter. For
 * example, "a" and "b" on the first call give "a.b1"; a null name skips the counter.
 */
package app.net.util;

import java.util.concurrent.atomic.AtomicInteger;

public class IdGenerator {
    private static AtomicInteger counter = new AtomicInteger(0);

    public static String composeId(String prefix, String name) {
        StringBuilder seqId = new StringBuilder(16);
        if (prefix != null) {
            seqId.append(prefix).append('.');
        }

        if (name != null) {
            // masked so the sequence number stays non-negative after overflow
            seqId.append(name).append(counter.incrementAndGet() & Integer.MAX_VALUE);
        }
        return seqId.toString();
    }
}
