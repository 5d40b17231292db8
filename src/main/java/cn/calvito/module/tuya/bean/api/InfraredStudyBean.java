/*
 * Holds rid, devId, devTypeId, type and a list of KeysBean entries. Each KeysBean pairs the
 * numbers fid and id with fkey, fname and a pulse string. Both classes only store and return
 * values.
 */
package cn.calvito.module.tuya.bean.api;

import java.util.List;

public class InfraredStudyBean {

    private int rid;
    private String devId;
    private int devTypeId;
    private int type;
    /**
     * getKeys returns this list itself and setKeys stores the caller's list, so both sides share
     * one list; null until set.
     */
    private List<KeysBean> keys;

    public String getDevId() {
        return devId;
    }

    public int getDevTypeId() {
        return devTypeId;
    }

    public List<KeysBean> getKeys() {
        return keys;
    }

    public int getRid() {
        return rid;
    }

    public int getType() {
        return type;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setDevTypeId(int devTypeId) {
        this.devTypeId = devTypeId;
    }

    public void setKeys(List<KeysBean> keys) {
        this.keys = keys;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static class KeysBean {

        private int fid;
        private int id;
        private String fkey;
        /**
         * Opaque string; nothing here parses or checks it.
         */
        private String pulse;
        private String fname;

        public int getFid() {
            return fid;
        }

        public String getFkey() {
            return fkey;
        }

        public String getFname() {
            return fname;
        }

        public int getId() {
            return id;
        }

        public String getPulse() {
            return pulse;
        }

        public void setFid(int fid) {
            this.fid = fid;
        }

        public void setFkey(String fkey) {
            this.fkey = fkey;
        }

        public void setFname(String fname) {
            this.fname = fname;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPulse(String pulse) {
            this.pulse = pulse;
        }
    }
}
