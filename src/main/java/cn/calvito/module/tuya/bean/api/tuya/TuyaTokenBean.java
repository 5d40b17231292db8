/*
 * Holds a response that carries an access token. The top level has success, code, msg and t, and a
 * nested ResultBean has uid, access_token, expire_time and refresh_token. Both levels are plain
 * getter and setter beans, and each has a toString that prints all of its fields.
 */
package cn.calvito.module.tuya.bean.api.tuya;

public class TuyaTokenBean {
    private boolean success;
    private ResultBean result;
    private int code;
    private String msg;
    private long t;

    public boolean isSuccess() {
        return success;
    }

    public ResultBean getResult() {
        return result;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public long getT() {
        return t;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setT(long t) {
        this.t = t;
    }

    @Override
    public String toString() {
        // Builds the text by string concatenation. A null result prints as null, otherwise
        // ResultBean.toString supplies the nested part, and msg is wrapped in single quotes.
        return "TuyaTokenBean{" +
                "success=" + success +
                ", result=" + result +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                ", t=" + t +
                '}';
    }

    public static class ResultBean {
        private String uid;
        private String access_token;
        /**
         * expire_time is an int stored as given. Nothing here turns it into an absolute time or
         * compares it with t.
         */
        private int expire_time;
        private String refresh_token;

        public String getUid() {
            return uid;
        }

        public String getAccess_token() {
            return access_token;
        }

        public int getExpire_time() {
            return expire_time;
        }

        public String getRefresh_token() {
            return refresh_token;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public void setExpire_time(int expire_time) {
            this.expire_time = expire_time;
        }

        public void setRefresh_token(String refresh_token) {
            this.refresh_token = refresh_token;
        }

        @Override
        public String toString() {
            // Prints uid and both tokens in full, each wrapped in single quotes, so a null string
            // shows as uid='null'.
            return "ResultBean{" +
                    "uid='" + uid + '\'' +
                    ", access_token='" + access_token + '\'' +
                    ", expire_time=" + expire_time +
                    ", refresh_token='" + refresh_token + '\'' +
                    '}';
        }
    }
}
