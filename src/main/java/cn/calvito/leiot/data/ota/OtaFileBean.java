/*
 * Holds one update entry as plain strings that setters fill in. Two beans are equal, and hash
 * alike, when date, version and pid all match. Host, url, updateDesc, forceUpdate and uploadDate
 * take no part in either, so two beans that differ only in those fields collapse to one element in
 * a HashSet or to one key in a HashMap.
 */
package cn.calvito.leiot.data.ota;

import java.util.Objects;

public class OtaFileBean {
    private String date;
    private String forceUpdate;
    private String host;
    private String pid;
    private String updateDesc;
    private String uploadDate;
    private String url;
    private String version;

    /**
     * Compares exact classes rather than using instanceof, so a subclass instance never equals a
     * plain OtaFileBean; Objects.equals lets two null fields count as a match.
     */
    @Override
    public boolean equals(Object obj) {
        boolean result = true;
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (OtaFileBean.class != obj.getClass()) {
            return false;
        }
        OtaFileBean bean = (OtaFileBean) obj;
        if (Objects.equals(this.date, bean.date) && Objects.equals(this.version, bean.version) && Objects.equals(this.pid, bean.pid)) {
            return result;
        }
        return false;
    }

    public String getDate() {
        return this.date;
    }

    /**
     * Returns a constant false that no field affects.
     */
    public boolean isDownload() {
        return false;
    }

    public String getForceUpdate() {
        return this.forceUpdate;
    }

    public String getHost() {
        return this.host;
    }

    public String getPid() {
        return this.pid;
    }

    public String getUpdateDesc() {
        return this.updateDesc;
    }

    public String getUploadDate() {
        return this.uploadDate;
    }

    public String getUrl() {
        return this.url;
    }

    public String getVersion() {
        return this.version;
    }

    /**
     * Hashes the same three fields that equals compares, in the same order, so equal beans always
     * produce the same hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(new Object[]{this.date, this.version, this.pid});
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setForceUpdate(String forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setUpdateDesc(String updateDesc) {
        this.updateDesc = updateDesc;
    }

    public void setUploadDate(String uploadDate) {
        this.uploadDate = uploadDate;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
