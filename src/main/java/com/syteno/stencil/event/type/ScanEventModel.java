package com.syteno.stencil.event.type;

/**
 * A QR code scan's result, handed to the module that asked for the scan (its source).
 */
public class ScanEventModel {
    private final String result;
    private final String source;

    public ScanEventModel(String result, String source) {
        this.result = result;
        this.source = source;
    }

    public String getResult() {
        return result;
    }

    public String getSource() {
        return source;
    }
}
