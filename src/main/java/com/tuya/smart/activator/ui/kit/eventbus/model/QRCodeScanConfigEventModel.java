package com.tuya.smart.activator.ui.kit.eventbus.model;

/** A device's code scanned for its pairing. */
public class QRCodeScanConfigEventModel {
    private final String code;

    public QRCodeScanConfigEventModel(String code) {
        this.code = code;
    }
}
