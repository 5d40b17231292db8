package com.tuya.tyutils.config;

/**
 * The app's region, named by the manifest's "region" meta-data (TYAppConfig.getRegionType).
 */
public enum TYRegionEnum {
    FULL("full");

    private final String value;

    TYRegionEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
