package com.tuya.smart.camera.devicecontrol.bean;

/**
 * The space of a camera's SD card as its device reports it ("total|used|free"); a total of "0"
 * means there is no card.
 */
public class CameraSDInfoBean {

    private final String totalSpace;

    public CameraSDInfoBean(String storage) {
        String[] parts = storage == null ? new String[0] : storage.split("\\|");
        totalSpace = parts.length > 0 && !parts[0].isEmpty() ? parts[0] : "0";
    }

    public String getTotalSpace() {
        return totalSpace;
    }
}
