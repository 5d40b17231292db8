/*
 * Response envelope whose result lists group records, each holding groupid, name and ty_groupid as
 * Strings, next to code, api, msg, success and t.
 */
package cn.calvito.leiot.module.miveren.sdk.bean.api;

import java.util.List;

public class LeGroupsNkBean {

    /**
     * code, success and t are primitives, so a missing value reads as 0 or false and cannot be
     * told apart from a real 0 or false, unlike the boxed fields of LeDeviceNkBean.
     */
    private int code;
    private String api;
    private String msg;
    private boolean success;
    private int t;
    /**
     * Null until set; check for null as well as for an empty list before iterating.
     */
    private List<ResultBean> result;

    public String getApi() {
        return api;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public int getT() {
        return t;
    }

    /**
     * This boolean accessor uses the is prefix, unlike getSuccess in the boxed envelopes.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setT(int t) {
        this.t = t;
    }

    @Override
    public String toString() {
        return "LeGroupsNkBean{" +
                "code=" + code +
                ", api='" + api + '\'' +
                ", msg='" + msg + '\'' +
                ", success=" + success +
                ", t=" + t +
                ", result=" + result +
                '}';
    }

    /**
     * A record's three fields match groupid, name and ty_groupid of LeGroupsBean, so a record can
     * fill those setters directly.
     */
    public static class ResultBean {

        private String groupid;
        private String name;
        private String ty_groupid;

        public String getGroupid() {
            return groupid;
        }

        public String getName() {
            return name;
        }

        public String getTy_groupid() {
            return ty_groupid;
        }

        public void setGroupid(String groupid) {
            this.groupid = groupid;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTy_groupid(String ty_groupid) {
            this.ty_groupid = ty_groupid;
        }

        @Override
        public String toString() {
            return "ResultBean{" +
                    "groupid='" + groupid + '\'' +
                    ", name='" + name + '\'' +
                    ", ty_groupid='" + ty_groupid + '\'' +
                    '}';
        }
    }
}
