/*
 * Describes one downloadable file by its path, name and local, forced and enabled flags, and
 * derives file name, prefix, type, version, version code and build number by parsing the path's
 * last segment.
 */
package com.amap.api.mapcore2d;

public class DexDownloadItem {
    private boolean local = false;
    private boolean forced = false;
    private boolean enabled = true;
    protected String path;
    private String name;

    String fileName;
    String prefix;
    String version;
    String type;
    int versionCode;
    int buildNumber;

    String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    String getVersion() {
        return version;
    }

    public boolean isLocal() {
        return local;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isForced() {
        return forced;
    }

    public DexDownloadItem(String path, String name, String version, boolean enabled) {
        this(path, name, version, false, enabled);
    }

    public DexDownloadItem(String path, String name, String version, boolean local, boolean enabled) {
        this.path = path;
        this.name = name;
        this.local = local;
        this.enabled = enabled;
        try {
            String[] pathStr = path.split("/");
            int ind = pathStr.length;
            // With no slash the split yields one element, so nothing is parsed and the derived
            // fields keep their defaults.
            if (ind > 1) {
                fileName = pathStr[ind - 1];
                // For "d/p_t_v_5_7.jar": prefix p, type t, version v, versionCode 5, and
                // buildNumber 7 from the part before the first dot.
                String[] fileNameArr = fileName.split("_");
                prefix = fileNameArr[0];
                this.version = fileNameArr[2];
                type = fileNameArr[1];
                versionCode = Integer.parseInt(fileNameArr[3]);
                buildNumber = Integer.parseInt(fileNameArr[4].split("\\.")[0]);
            }
        } catch (Throwable e) {
            // A null path, fewer than five parts or a non-numeric code is only logged; fields set
            // before the failure keep their values.
            ExceptionLogger.logException(e, "DexDownloadItem", "DexDownloadItem");
        }
    }

    public void setForced(boolean isForced) {
        this.forced = isForced;
    }
}
