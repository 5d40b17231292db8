/*
 * Holds a remote's int remoteId, a remoteCode string, two flags and a list of
 * CompressPulseListBean entries. Each entry pairs a key string, an int keyId and a keyName with a
 * compressPulse string and an exts string. The flags are read through isIsSingleAir and
 * isIsNewDev. Every field has a plain getter and setter with no checks.
 */
package cn.calvito.module.tuya.bean.api;

import java.util.List;

public class RemoteCodeListBean {

    private boolean isSingleAir;
    private boolean isNewDev;
    private int remoteId;
    private String remoteCode;
    /**
     * getCompressPulseList returns this list itself and is null until set, so callers must check
     * it before iterating.
     */
    private List<CompressPulseListBean> compressPulseList;

    public List<CompressPulseListBean> getCompressPulseList() {
        return compressPulseList;
    }

    public String getRemoteCode() {
        return remoteCode;
    }

    public int getRemoteId() {
        return remoteId;
    }

    public boolean isIsNewDev() {
        return isNewDev;
    }

    public boolean isIsSingleAir() {
        return isSingleAir;
    }

    public void setCompressPulseList(List<CompressPulseListBean> compressPulseList) {
        this.compressPulseList = compressPulseList;
    }

    public void setIsNewDev(boolean isNewDev) {
        this.isNewDev = isNewDev;
    }

    public void setIsSingleAir(boolean isSingleAir) {
        this.isSingleAir = isSingleAir;
    }

    public void setRemoteCode(String remoteCode) {
        this.remoteCode = remoteCode;
    }

    public void setRemoteId(int remoteId) {
        this.remoteId = remoteId;
    }

    public static class CompressPulseListBean {

        private String compressPulse;
        /**
         * Opaque string kept as given; nothing here parses it.
         */
        private String exts;
        /**
         * An int id held beside the string key; the two are set separately and never checked
         * against each other.
         */
        private int keyId;
        private String key;
        private String keyName;

        public String getCompressPulse() {
            return compressPulse;
        }

        public String getExts() {
            return exts;
        }

        public String getKey() {
            return key;
        }

        public int getKeyId() {
            return keyId;
        }

        public String getKeyName() {
            return keyName;
        }

        public void setCompressPulse(String compressPulse) {
            this.compressPulse = compressPulse;
        }

        public void setExts(String exts) {
            this.exts = exts;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setKeyId(int keyId) {
            this.keyId = keyId;
        }

        public void setKeyName(String keyName) {
            this.keyName = keyName;
        }
    }
}
