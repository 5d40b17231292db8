package com.tuya.smart.nearunlockapi.bean;

/**
 * A BLE lock's geofence for unlocking when near (the near-unlock bundle's bean): the lock, when it
 * became active, the signal level that counts as near, whether the fence is on, and the fence.
 */
public class GeoFenceBean {
    private String devId;
    private int activeTime;
    private String rssi;
    private boolean status;
    private GeofenceInfoBean geofenceInfo;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public int getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(int activeTime) {
        this.activeTime = activeTime;
    }

    public String getRssi() {
        return rssi;
    }

    public void setRssi(String rssi) {
        this.rssi = rssi;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public GeofenceInfoBean getGeofenceInfo() {
        return geofenceInfo;
    }

    public void setGeofenceInfo(GeofenceInfoBean geofenceInfo) {
        this.geofenceInfo = geofenceInfo;
    }

    /** The fence: its id, title, centre, radius in metres and whether it fires on entering (0) or leaving (1). */
    public static class GeofenceInfoBean {
        private String entityId;
        private String geotitle;
        private int radius;
        private int type;
        private CenterBean center;

        public String getEntityId() {
            return entityId;
        }

        public void setEntityId(String entityId) {
            this.entityId = entityId;
        }

        public String getGeotitle() {
            return geotitle;
        }

        public void setGeotitle(String geotitle) {
            this.geotitle = geotitle;
        }

        public int getRadius() {
            return radius;
        }

        public void setRadius(int radius) {
            this.radius = radius;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public CenterBean getCenter() {
            return center;
        }

        public void setCenter(CenterBean center) {
            this.center = center;
        }

        public static class CenterBean {
            private double latitude;
            private double longitude;

            public double getLatitude() {
                return latitude;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }
        }
    }
}
