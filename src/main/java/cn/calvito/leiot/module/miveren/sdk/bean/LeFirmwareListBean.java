/*
 * A plain data holder for a list of firmware results, along with a success flag and an integer
 * field t. Its nested ResultBean has the same seven string fields as LeFirmwareBean.ResultBean but
 * is a separate type. There is no logic, only getters and setters, and any field never set stays
 * null.
 */
package cn.calvito.leiot.module.miveren.sdk.bean;

import java.util.List;

public class LeFirmwareListBean {

    /**
     * Null until setResult is called, so callers that iterate it must check for null first.
     */
    private List<ResultBean> result;
    private Boolean success;
    /**
     * A boxed Integer, so getT can return null. Unboxing a null value to int throws
     * NullPointerException.
     */
    private Integer t;

    public List<ResultBean> getResult() {
        return result;
    }

    public Boolean getSuccess() {
        return success;
    }

    public Integer getT() {
        return t;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setT(Integer t) {
        this.t = t;
    }

    /**
     * This type matches LeFirmwareBean.ResultBean field for field, but the two types do not
     * convert into each other.
     */
    public static class ResultBean {

        private String date;
        private String forceUpdate;
        private String host;
        private String updateDesc;
        private String uploadDate;
        private String url;
        private String version;

        public String getDate() {
            return date;
        }

        public String getForceUpdate() {
            return forceUpdate;
        }

        public String getHost() {
            return host;
        }

        public String getUpdateDesc() {
            return updateDesc;
        }

        public String getUploadDate() {
            return uploadDate;
        }

        public String getUrl() {
            return url;
        }

        public String getVersion() {
            return version;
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
}
