package com.amap.api.mapcore2d;

/**
 * A failed map request, with the message shown to the caller.
 */
public class AMapException2 extends Exception {
    private final String errorMessage;

    public AMapException2(String errorMessage) {
        super(errorMessage);
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
