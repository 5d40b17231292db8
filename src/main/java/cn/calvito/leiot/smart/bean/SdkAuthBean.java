/*
 * Models the login and token replies: a success flag, code and message plus a nested DataBean with
 * the access token and its expiry. LeIoTSdk reads getData().getAccess_token() and getExpire_at()
 * from it to refresh the stored token.
 */
package cn.calvito.leiot.smart.bean;

public class SdkAuthBean {

    private boolean success;
    private int code;
    private String message;
    /**
     * Nested object, so getData() returns null until it is set.
     */
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Concatenates data directly, so a null data prints as "null".
        return "SdkAuthBean{" +
                "success=" + success +
                ", code=" + code +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Token payload; startCheckToken stores access_token under SDK_TOKEN and expire_at under
     * SDK_TOKEN_OUT.
     */
    public static class DataBean {

        private String appid;
        private String mac;
        private String created_at;
        private String updated_at;
        private String access_token;
        /**
         * Primitive long, so it reads 0 until set and is never null.
         */
        private long expire_at;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public long getExpire_at() {
            return expire_at;
        }

        public void setExpire_at(long expire_at) {
            this.expire_at = expire_at;
        }

        @Override
        public String toString() {
            // Quotes each string field, so a null field prints as appid='null', and includes the
            // access token in full.
            return "DataBean{" +
                    "appid='" + appid + '\'' +
                    ", mac='" + mac + '\'' +
                    ", created_at='" + created_at + '\'' +
                    ", updated_at='" + updated_at + '\'' +
                    ", access_token='" + access_token + '\'' +
                    ", expire_at=" + expire_at +
                    '}';
        }
    }
}
