/*
 * Holds a response envelope whose result is a list of device records, with every record value kept
 * as a String. The envelope fields code, api, msg, success and t sit beside the list and are
 * independent of it. ResultBean carries the same twenty device fields that LeDevicesBean builds
 * from a provisioned mesh node, plus updatetime, so a record can be compared with a locally built
 * one field by field. All state is plain mutable fields with no checks or conversions.
 */
package cn.calvito.leiot.module.miveren.sdk.bean.api;

import java.util.List;

public class LeDeviceNkBean {

    /**
     * code, success and t are boxed, so each is null when never set rather than 0 or false;
     * unboxing one, as in if (bean.getSuccess()), throws NullPointerException in that case.
     */
    private Integer code;
    private String api;
    private String msg;
    private Boolean success;
    private Integer t;
    /**
     * Null until setResult runs; a null list and an empty list are different states, so check both
     * before iterating.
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

    /**
     * Returns the boxed flag as stored, which may be null; Boolean.TRUE.equals(getSuccess())
     * treats null as false where plain unboxing would throw.
     */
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
        // Builds a one-line summary; result is rendered through List.toString, which calls
        // ResultBean.toString on each record, so a two-record list appears as [ResultBean{...},
        // ResultBean{...}].
        return "LeDeviceNkBean{" +
                "code=" + code +
                ", api='" + api + '\'' +
                ", msg='" + msg + '\'' +
                ", success=" + success +
                ", t=" + t +
                ", result=" + result +
                '}';
    }

    /**
     * One device record; every field is a String, including numeric-looking ones such as address
     * and ttl, so any numeric use needs parsing by the caller.
     */
    public static class ResultBean {

        private String mac;
        private String address;
        private String name;
        private String devkey;
        private String netkey;
        private String appkey;
        /**
         * The underscore is kept in the name, so the accessor is getMesh_uuid, the same accessor
         * name LeDevicesBean uses.
         */
        private String mesh_uuid;
        private String updatetime;
        /**
         * LeDevicesBean fills its same-named field with JSON mapping element address to model ids,
         * for example {"2":[0,4096]}; here it is only text, and nothing in this class parses it.
         */
        private String elements;
        private String groupId;
        private String lepid;
        private String cid;
        private String pid;
        private String vid;
        private String crpl;
        private String uuid;
        /**
         * LeDevicesBean fills features as four comma-separated values in the order friend, low
         * power, proxy, relay, and fills networktransmit and relay as JSON objects with count and
         * interval keys.
         */
        private String features;
        private String ttl;
        private String networktransmit;
        private String relay;
        private String security;

        public String getAddress() {
            return address;
        }

        public String getAppkey() {
            return appkey;
        }

        public String getCid() {
            return cid;
        }

        public String getCrpl() {
            return crpl;
        }

        public String getDevkey() {
            return devkey;
        }

        public String getElements() {
            return elements;
        }

        public String getFeatures() {
            return features;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getLepid() {
            return lepid;
        }

        public String getMac() {
            return mac;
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

        public String getNetworktransmit() {
            return networktransmit;
        }

        public String getPid() {
            return pid;
        }

        public String getRelay() {
            return relay;
        }

        public String getSecurity() {
            return security;
        }

        public String getTtl() {
            return ttl;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public String getUuid() {
            return uuid;
        }

        public String getVid() {
            return vid;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAppkey(String appkey) {
            this.appkey = appkey;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setCrpl(String crpl) {
            this.crpl = crpl;
        }

        public void setDevkey(String devkey) {
            this.devkey = devkey;
        }

        public void setElements(String elements) {
            this.elements = elements;
        }

        public void setFeatures(String features) {
            this.features = features;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setLepid(String lepid) {
            this.lepid = lepid;
        }

        public void setMac(String mac) {
            this.mac = mac;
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

        public void setNetworktransmit(String networktransmit) {
            this.networktransmit = networktransmit;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setRelay(String relay) {
            this.relay = relay;
        }

        public void setSecurity(String security) {
            this.security = security;
        }

        public void setTtl(String ttl) {
            this.ttl = ttl;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        @Override
        public String toString() {
            // The text covers every field except uuid, in an order that differs from the
            // declarations, so it reads as a log line and cannot be parsed back into a record.
            return "ResultBean{" +
                    "mac='" + mac + '\'' +
                    ", address='" + address + '\'' +
                    ", name='" + name + '\'' +
                    ", devkey='" + devkey + '\'' +
                    ", netkey='" + netkey + '\'' +
                    ", appkey='" + appkey + '\'' +
                    ", mesh_uuid='" + mesh_uuid + '\'' +
                    ", elements='" + elements + '\'' +
                    ", groupId='" + groupId + '\'' +
                    ", lepid='" + lepid + '\'' +
                    ", security='" + security + '\'' +
                    ", cid='" + cid + '\'' +
                    ", pid='" + pid + '\'' +
                    ", vid='" + vid + '\'' +
                    ", crpl='" + crpl + '\'' +
                    ", features='" + features + '\'' +
                    ", ttl='" + ttl + '\'' +
                    ", networktransmit='" + networktransmit + '\'' +
                    ", relay='" + relay + '\'' +
                    ", updatetime='" + updatetime + '\'' +
                    '}';
        }
    }
}
