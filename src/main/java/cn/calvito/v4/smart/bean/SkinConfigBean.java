/*
 * Holds a skin configuration response made of a success flag, an error message and a nested
 * ResultBean. The nested bean describes one skin by id, name, variant, version and three image
 * fields, all held as strings.
 */
package cn.calvito.v4.smart.bean;

public class SkinConfigBean {

    private String errorMsg;
    private boolean success;
    /**
     * Stays null until setResult is called.
     */
    private ResultBean result;

    public String getErrorMsg() {
        return errorMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * result is concatenated as an object, and ResultBean defines no toString of its own. It
     * therefore prints in the default class-name-and-hash form, or as null when unset.
     */
    @Override
    public String toString() {
        return "SkinConfigBean{" +
                "errorMsg='" + errorMsg + '\'' +
                ", success=" + success +
                ", result=" + result +
                '}';
    }

    /**
     * A plain string holder with no validation. homeBg, logo and loginBg are kept exactly as set,
     * and version is text, so any comparison between versions is left to the caller.
     */
    public static class ResultBean {

        private String homeBg;
        private String name;
        private String logo;
        private String loginBg;
        private String id;
        private String variant;
        private String version;

        public String getHomeBg() {
            return homeBg;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getLoginBg() {
            return loginBg;
        }

        public String getId() {
            return id;
        }

        public String getVariant() {
            return variant;
        }

        public String getVersion() {
            return version;
        }

        public void setHomeBg(String homeBg) {
            this.homeBg = homeBg;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setLoginBg(String loginBg) {
            this.loginBg = loginBg;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setVariant(String variant) {
            this.variant = variant;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
