/*
 * Models the reply of getSdkInfoList: a success flag, code and message plus a list of DataBean
 * records. Each record pairs an appid and packid with a sha1, a type, an info string and two
 * timestamps.
 */
package cn.calvito.leiot.smart.bean;

import java.util.List;

public class SdkInfoBean {

    private boolean success;
    private int code;
    private String message;
    /**
     * A list, unlike the single object in SdkAuthBean; it is null, not empty, until set.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Prints the list through List.toString, which calls each DataBean's toString in order.
        return "SdkInfoBean{" +
                "success=" + success +
                ", code=" + code +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * One record per list entry; _id is a primitive int, so it reads 0 until set.
     */
    public static class DataBean {

        private String appid;
        private String packid;
        private String sha1;
        private int type;
        private String info;
        private int _id;
        /**
         * Typed Object, so these hold whatever value the setter is given and print through that
         * value's own toString.
         */
        private Object updated_at;
        private Object created_at;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPackid() {
            return packid;
        }

        public void setPackid(String packid) {
            this.packid = packid;
        }

        public String getSha1() {
            return sha1;
        }

        public void setSha1(String sha1) {
            this.sha1 = sha1;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public int get_id() {
            return _id;
        }

        public void set_id(int _id) {
            this._id = _id;
        }

        public Object getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(Object updated_at) {
            this.updated_at = updated_at;
        }

        public Object getCreated_at() {
            return created_at;
        }

        public void setCreated_at(Object created_at) {
            this.created_at = created_at;
        }

        @Override
        public String toString() {
            // Puts _id first and quotes the string fields, so a null appid prints as appid='null',
            // while the Object timestamps print unquoted.
            return "DataBean{" +
                    "_id=" + _id +
                    ", appid='" + appid + '\'' +
                    ", packid='" + packid + '\'' +
                    ", sha1='" + sha1 + '\'' +
                    ", type=" + type +
                    ", info='" + info + '\'' +
                    ", updated_at=" + updated_at +
                    ", created_at=" + created_at +
                    '}';
        }
    }
}
