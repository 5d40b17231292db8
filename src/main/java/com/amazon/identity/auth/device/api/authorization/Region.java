package com.amazon.identity.auth.device.api.authorization;

/**
 * The sign-in service's regions; AUTO takes the region of the app's registered endpoint.
 */
public enum Region {
    AUTO,
    NA,
    EU,
    FE
}
