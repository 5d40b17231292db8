package com.amazon.identity.auth.map.device.token;

/**
 * A token that is valid until a given time.
 */
public interface TimedToken {
}
