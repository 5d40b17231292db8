/*
 * Response envelope whose result lists network records; code, api, msg, success and t are boxed
 * and read as null when absent. Each record has the fields of LeNetWorkBean plus updatetime, all
 * as Strings. A record can therefore repopulate a LeNetWorkBean through its setters, as long as
 * ty_homeid is parsed to a long on the way.
 */
package cn.calvito.leiot.module.miveren.sdk.bean.api;

import java.util.List;

public class LeNetworkQeryByNkBean {

    /**
     * Boxed, so unboxing code or success without a null check throws NullPointerException when the
     * value was never set.
     */
    private Integer code;
    private String api;
    private String msg;
    private Boolean success;
    private Integer t;
    /**
     * Null until setResult runs; an empty list means no records, while null means the list was
     * never set.
     */
    private List<ResultBean> result;

    public String getApi() {
        return api;
    }

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public Boolean getSuccess() {
        return success;
    }

    public Integer getT() {
        return t;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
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

    @Override
    public String toString() {
        // result is rendered through List.toString, which calls ResultBean.toString for each
        // record.
        return "LeNetworkQeryByNkBean{" +
                "code=" + code +
                ", api='" + api + '\'' +
                ", msg='" + msg + '\'' +
                ", success=" + success +
                ", t=" + t +
                ", result=" + result +
                '}';
    }

    /**
     * Every field is a String, including iv_index and ty_homeid, which LeNetWorkBean holds as
     * decimal text and as a long.
     */
    public static class ResultBean {

        private String qd;
        private String user;
        private String name;
        private String type;
        private String pwd;
        /**
         * Converting this with Long.parseLong for LeNetWorkBean.setTy_homeid throws
         * NumberFormatException on null or non-numeric text.
         */
        private String ty_homeid;
        private String netkey;
        private String appkey;
        private String iv_index;
        private String mesh_uuid;
        /**
         * updatetime is the only field here with no counterpart in LeNetWorkBean.
         */
        private String updatetime;

        public String getAppkey() {
            return appkey;
        }

        public String getIv_index() {
            return iv_index;
        }

        public String getMesh_uuid() {
            return mesh_uuid;
        }

        public String getName() {
            return name;
        }

        public String getNetkey() {
            return netkey;
        }

        public String getPwd() {
            return pwd;
        }

        public String getQd() {
            return qd;
        }

        public String getTy_homeid() {
            return ty_homeid;
        }

        public String getType() {
            return type;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public String getUser() {
            return user;
        }

        public void setAppkey(String appkey) {
            this.appkey = appkey;
        }

        public void setIv_index(String iv_index) {
            this.iv_index = iv_index;
        }

        public void setMesh_uuid(String mesh_uuid) {
            this.mesh_uuid = mesh_uuid;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNetkey(String netkey) {
            this.netkey = netkey;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }

        public void setQd(String qd) {
            this.qd = qd;
        }

        public void setTy_homeid(String ty_homeid) {
            this.ty_homeid = ty_homeid;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public void setUser(String user) {
            this.user = user;
        }

        @Override
        public String toString() {
            // Writes all eleven fields in declaration order.
            return "ResultBean{" +
                    "qd='" + qd + '\'' +
                    ", user='" + user + '\'' +
                    ", name='" + name + '\'' +
                    ", type='" + type + '\'' +
                    ", pwd='" + pwd + '\'' +
                    ", ty_homeid='" + ty_homeid + '\'' +
                    ", netkey='" + netkey + '\'' +
                    ", appkey='" + appkey + '\'' +
                    ", iv_index='" + iv_index + '\'' +
                    ", mesh_uuid='" + mesh_uuid + '\'' +
                    ", updatetime='" + updatetime + '\'' +
                    '}';
        }
    }
}
