/*
 * Holds one device record: location strings, a free-form dps value, identity strings such as
 * devId, uuid, nodeId and productId, and two nested parts, an InfraredGatewayListBean and a
 * ModuleMapBean. Reaching the infrared module data takes getModuleMap().getInfrared(), and either
 * step returns null if that part was never set. All three classes only store and return values,
 * without checks.
 */
package cn.calvito.module.tuya.bean.api;

public class InfraredSubListBean {

    /**
     * lon and lat are strings, not numbers, so any numeric use needs parsing by the caller, which
     * must also handle null.
     */
    private String lon;
    private String lat;
    /**
     * Typed as Object, so its shape is not fixed here; callers must check its runtime type before
     * casting.
     */
    private Object dps;
    private String timezoneId;
    private boolean virtual;
    /**
     * The nested bean is held by reference, so changes made through the getter show up in this
     * record too.
     */
    private InfraredGatewayListBean infraredGatewayListBean;
    private String productId;
    private int devAttribute;
    private String nodeId;
    private String iconUrl;
    private String uuid;
    private String ownerId;
    private String runtimeEnv;
    private String name;
    private String ip;
    private ModuleMapBean moduleMap;
    private String devId;
    /**
     * activeTime is an int while dpMaxTime is a long. A 0 in either field reads the same whether
     * it was never set or set to zero.
     */
    private int activeTime;
    private long dpMaxTime;

    public int getActiveTime() {
        return activeTime;
    }

    public int getDevAttribute() {
        return devAttribute;
    }

    public String getDevId() {
        return devId;
    }

    public long getDpMaxTime() {
        return dpMaxTime;
    }

    public Object getDps() {
        return dps;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public InfraredGatewayListBean getInfraredGatewayListBean() {
        return infraredGatewayListBean;
    }

    public String getIp() {
        return ip;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public ModuleMapBean getModuleMap() {
        return moduleMap;
    }

    public String getName() {
        return name;
    }

    public String getNodeId() {
        return nodeId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getProductId() {
        return productId;
    }

    public String getRuntimeEnv() {
        return runtimeEnv;
    }

    public String getTimezoneId() {
        return timezoneId;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isVirtual() {
        return virtual;
    }

    public void setActiveTime(int activeTime) {
        this.activeTime = activeTime;
    }

    public void setDevAttribute(int devAttribute) {
        this.devAttribute = devAttribute;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setDpMaxTime(long dpMaxTime) {
        this.dpMaxTime = dpMaxTime;
    }

    public void setDps(Object dps) {
        this.dps = dps;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setInfraredGatewayListBean(InfraredGatewayListBean infraredGatewayListBean) {
        this.infraredGatewayListBean = infraredGatewayListBean;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setModuleMap(ModuleMapBean moduleMap) {
        this.moduleMap = moduleMap;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setRuntimeEnv(String runtimeEnv) {
        this.runtimeEnv = runtimeEnv;
    }

    public void setTimezoneId(String timezoneId) {
        this.timezoneId = timezoneId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVirtual(boolean virtual) {
        this.virtual = virtual;
    }

    /**
     * Wraps a single InfraredBean, which is null until setInfrared is called.
     */
    public static class ModuleMapBean {

        private InfraredBean infrared;

        public InfraredBean getInfrared() {
            return infrared;
        }

        public void setInfrared(InfraredBean infrared) {
            this.infrared = infrared;
        }

        /**
         * Holds strings cadv, cdv and verSw, the ints id and upgradeStatus, and an online flag,
         * all stored as given.
         */
        public static class InfraredBean {

            private String cadv;
            /**
             * The accessors for this field are isIsOnline and setIsOnline, not isOnline().
             */
            private boolean isOnline;
            private int id;
            private String cdv;
            /**
             * Plain int code whose values are not defined in this class; 0 when unset.
             */
            private int upgradeStatus;
            private String verSw;

            public String getCadv() {
                return cadv;
            }

            public String getCdv() {
                return cdv;
            }

            public int getId() {
                return id;
            }

            public int getUpgradeStatus() {
                return upgradeStatus;
            }

            public String getVerSw() {
                return verSw;
            }

            public boolean isIsOnline() {
                return isOnline;
            }

            public void setCadv(String cadv) {
                this.cadv = cadv;
            }

            public void setCdv(String cdv) {
                this.cdv = cdv;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsOnline(boolean isOnline) {
                this.isOnline = isOnline;
            }

            public void setUpgradeStatus(int upgradeStatus) {
                this.upgradeStatus = upgradeStatus;
            }

            public void setVerSw(String verSw) {
                this.verSw = verSw;
            }
        }
    }
}
