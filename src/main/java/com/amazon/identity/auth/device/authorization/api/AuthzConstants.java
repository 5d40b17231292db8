package com.amazon.identity.auth.device.authorization.api;

/**
 * Keys of the bundles that authorization results travel in.
 */
public final class AuthzConstants {
    private AuthzConstants() {
    }

    public enum BUNDLE_KEY {
        SANDBOX("com.amazon.identity.auth.device.authorization.sandbox"),
        FUTURE("com.amazon.identity.auth.device.authorization.future");

        public final String val;

        BUNDLE_KEY(String val) {
            this.val = val;
        }
    }

    /** How a pending authorization ended, when it did not end with a result or an error. */
    public enum FUTURE_TYPE {
        CANCEL
    }
}
