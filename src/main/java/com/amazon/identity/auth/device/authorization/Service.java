package com.amazon.identity.auth.device.authorization;

/** The sign-in services an endpoint can belong to: PANDA issues tokens, AUTHORIZATION shows the sign-in page. */
public enum Service {
    PANDA,
    AUTHORIZATION
}
