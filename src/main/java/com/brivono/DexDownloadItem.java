/*
 * Turns a download path and checksum into a descriptor whose name, version, source and supported
 * version range come from the last path segment. Parse failures are logged rather than thrown, so
 * a partly filled item can still be built. Loaded stays false, and installed changes only through
 * setInstalled.
 */
package com.brivono;

public final class DexDownloadItem {
    private String checksum;
    protected String path;
    String fileName;
    String name;
    String source;
    String version;
    int minVersion;
    int maxVersion;
    private boolean loaded = false;
    private boolean installed = false;
    private boolean enabled = true;

    public DexDownloadItem(String str, String str2, boolean z) {
        this.path = str;
        this.checksum = str2;
        this.loaded = false;
        this.enabled = z;
        try {
            String[] split = str.split("/");
            int length = split.length;
            // A path with no slash leaves fileName, name, source and version null and both version
            // bounds zero.
            if (length <= 1) {
                return;
            }
            // file name parts: name_version_source_min_max.ext
            this.fileName = split[length - 1];
            // Example: "d/core_3_net_10_20.dex" gives name "core", version "3", source "net",
            // minVersion 10 and maxVersion 20. The extension is cut from the fifth part before it
            // is parsed.
            String[] split2 = this.fileName.split("_");
            this.name = split2[0];
            this.source = split2[2];
            this.version = split2[1];
            this.minVersion = Integer.parseInt(split2[3]);
            this.maxVersion = Integer.parseInt(split2[4].split("\\.")[0]);
        } catch (Throwable th) {
            ErrorLogger.logError(th, "DexDownloadItem", "DexDownloadItem");
        }
    }

    final String getPath() {
        return this.path;
    }

    public final void setInstalled(boolean z) {
        this.installed = z;
    }

    public final String getChecksum() {
        return this.checksum;
    }

    public final boolean isLoaded() {
        return this.loaded;
    }

    public final boolean isInstalled() {
        return this.installed;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }
}
