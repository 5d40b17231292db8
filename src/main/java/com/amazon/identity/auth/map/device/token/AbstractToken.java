/*
 * Abstract timed-token base with a seconds-to-milliseconds helper.
 */
package com.amazon.identity.auth.map.device.token;

public abstract class AbstractToken implements TimedToken {
    public static long toMillis(long seconds) {
        return seconds * 1000;
    }
}
