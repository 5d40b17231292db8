/*
 * Builds an outgoing payload with a user id, hotel id, room number and app name at the top, plus a
 * list of DevicesBean entries describing each device. Unlike in the device list reply, every
 * device id field here is a String, so values held there as Object have to be converted before
 * they are copied in. Callers can set the top fields and the list in any order, and no setter
 * checks for null or duplicate entries.
 */
package cn.calvito.module.tuya.bean.api.hotel;

import java.util.List;

public class PushDevicesToCloudApiBean {

    private String uid;
    private String hotel_id;
    private String room_number;
    private String app_name;
    /**
     * The list is stored by reference, so entries added to it after setDevices also change this
     * payload.
     */
    private List<DevicesBean> devices;

    public String getApp_name() {
        return app_name;
    }

    public List<DevicesBean> getDevices() {
        return devices;
    }

    public String getHotel_id() {
        return hotel_id;
    }

    public String getRoom_number() {
        return room_number;
    }

    public String getUid() {
        return uid;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setDevices(List<DevicesBean> devices) {
        this.devices = devices;
    }

    public void setHotel_id(String hotel_id) {
        this.hotel_id = hotel_id;
    }

    public void setRoom_number(String room_number) {
        this.room_number = room_number;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * is_infrared starts false, so an infrared device needs an explicit setIs_infrared(true).
     */
    public static class DevicesBean {

        private String device_id;
        private boolean is_infrared;
        private String type;
        private String number;
        /**
         * Brand, category, infrared id and remote index are all nullable strings, and no check
         * ties their presence to is_infrared.
         */
        private String brand_id;
        private String category_id;
        private String infrared_id;
        private String remote_index;

        public String getBrand_id() {
            return brand_id;
        }

        public String getCategory_id() {
            return category_id;
        }

        public String getDevice_id() {
            return device_id;
        }

        public String getInfrared_id() {
            return infrared_id;
        }

        public String getNumber() {
            return number;
        }

        public String getRemote_index() {
            return remote_index;
        }

        public String getType() {
            return type;
        }

        public boolean isIs_infrared() {
            return is_infrared;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public void setInfrared_id(String infrared_id) {
            this.infrared_id = infrared_id;
        }

        public void setIs_infrared(boolean is_infrared) {
            this.is_infrared = is_infrared;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setRemote_index(String remote_index) {
            this.remote_index = remote_index;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
