package com.amazon.identity.auth.device.authorization;

/** The deployment stage whose endpoints are used. */
public enum Stage {
    DEVO,
    PRE_PROD,
    PROD
}
