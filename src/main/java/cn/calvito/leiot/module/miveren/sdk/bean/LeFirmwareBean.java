/*
 * A plain data holder for one firmware result: an error message, a success flag and a nested
 * ResultBean. The nested bean stores seven descriptive string fields about a firmware build. There
 * is no logic, only getters and setters, so whatever fills these fields decides their content. Any
 * field never set stays null, and that includes the Boolean flag.
 */
package cn.calvito.leiot.module.miveren.sdk.bean;

public class LeFirmwareBean {

    private String errorMsg;
    private ResultBean result;
    /**
     * A boxed Boolean, so getSuccess can return null. Unboxing a null value to boolean throws
     * NullPointerException.
     */
    private Boolean success;

    public String getErrorMsg() {
        return errorMsg;
    }

    public ResultBean getResult() {
        return result;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    /**
     * Every field is kept as an unparsed string, including the dates and the version.
     */
    public static class ResultBean {

        private String date;
        /**
         * Held as text rather than a boolean, so any test of it has to compare strings.
         */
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
