/*
 * Models a server reply that carries a list of scenes, each as a nested ResultBean with scene id,
 * name and a devices string. Status fields use boxed types, so any value never set reads back as
 * null instead of 0 or false, and callers must null-check before unboxing. toString on both levels
 * prints every field for logging.
 */
package cn.calvito.leiot.module.miveren.sdk.bean.api;

import java.util.List;

public class LeSceneNkBean {

    private String api;
    private Integer code;
    private String msg;
    private Boolean success;
    private Integer t;
    @Override
    public String toString() {
        // The result list prints through each ResultBean's own toString, so one call dumps every
        // scene.
        return "LeSceneNkBean{" +
                "api='" + api + '\'' +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                ", success=" + success +
                ", t=" + t +
                ", result=" + result +
                '}';
    }

    /**
     * Declared after toString, but field order has no effect on behaviour; stays null until
     * setResult runs.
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

    public static class ResultBean {

        private String sceneId;
        private String name;
        /**
         * Kept as raw text, as in LeSceneBean, and not parsed here.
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
