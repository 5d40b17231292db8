package com.tuya.smart.upgrade.sqlite.model;

/** An app release the update check found: its version and where it is fetched from. */
public class UpdateDO {
    public String version;
    public String url;
}
