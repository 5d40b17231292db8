package com.amazon.identity.auth.device;

/**
 * A sign-in failure and its kind.
 */
public class AuthError extends Exception {
    public enum ERROR_TYPE {
        ERROR_ACCESS_DENIED,
        ERROR_BAD_PARAM,
        ERROR_JSON,
        ERROR_SERVER_REPSONSE,
        ERROR_UNKNOWN
    }

    private final ERROR_TYPE type;

    public AuthError(String message, ERROR_TYPE type) {
        super(message);
        this.type = type;
    }

    public AuthError(String message, Throwable cause, ERROR_TYPE type) {
        super(message, cause);
        this.type = type;
    }

    public ERROR_TYPE getType() {
        return type;
    }

    @Override
    public String toString() {
        return type + ": " + getMessage();
    }
}
