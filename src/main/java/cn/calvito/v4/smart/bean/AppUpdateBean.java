/*
 * Holds an update-check response made of a success flag, an error message and a nested ResultBean
 * with the version details. All of these are plain getter and setter fields with no checks, so any
 * of them may be null when absent from the source data.
 */
package cn.calvito.v4.smart.bean;

public class AppUpdateBean {

    private String errorMsg;
    private boolean success;
    /**
     * Stays null until setResult is called, so version details exist only after that.
     */
    private ResultBean result;

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Every field here is stored as a String, including forceUpdate, so any yes/no or date meaning
     * has to be parsed by the caller.
     */
    public static class ResultBean {

        private String version;
        private String updateDesc;
        private String forceUpdate;
        private String url;
        private String uploadDate;
        private String host;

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

        /**
         * The text lists version, updateDesc, forceUpdate, url and uploadDate, and leaves host
         * out.
         */
        @Override
        public String toString() {
            return "ResultBean{" +
                    "version='" + version + '\'' +
                    ", updateDesc='" + updateDesc + '\'' +
                    ", forceUpdate='" + forceUpdate + '\'' +
                    ", url='" + url + '\'' +
                    ", uploadDate='" + uploadDate + '\'' +
                    '}';
        }
    }
}
