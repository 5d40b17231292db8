/*
 * Holds a reply envelope of an api name, a code, a message, a success flag, a number t and a list
 * of ResultBean entries, each entry a scene id, a name and a devices string. Every envelope field
 * uses a wrapper type, so each starts null rather than 0 or false, and unboxing getCode,
 * getSuccess or getT into a primitive throws NullPointerException while the field is unset. Both
 * classes override toString to give a readable dump.
 */
package cn.calvito.module.tuya.bean.api.sig;

import java.util.List;

public class LeSceneNkBean {

    private String api;
    private Integer code;
    private String msg;
    private Boolean success;
    private Integer t;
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

    /**
     * Joins every field into one string, printing null for unset fields. The list is printed
     * through its own toString, which for standard lists prints each ResultBean through its own
     * toString.
     */
    @Override
    public String toString() {
        return "LeSceneNkBean{" +
                "api='" + api + '\'' +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                ", success=" + success +
                ", t=" + t +
                ", result=" + result +
                '}';
    }

    public static class ResultBean {

        private String sceneId;
        private String name;
        /**
         * devices is a single string, not a list, so any splitting into separate devices is left
         * to the caller.
         */
        private String devices;

        public String getDevices() {
            return devices;
        }

        public String getName() {
            return name;
        }

        public String getSceneId() {
            return sceneId;
        }

        public void setDevices(String devices) {
            this.devices = devices;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSceneId(String sceneId) {
            this.sceneId = sceneId;
        }

        /**
         * Single quotes wrap each value, so a null field prints as 'null' inside quotes.
         */
        @Override
        public String toString() {
            return "ResultBean{" +
                    "sceneId='" + sceneId + '\'' +
                    ", name='" + name + '\'' +
                    ", devices='" + devices + '\'' +
                    '}';
        }
    }
}
