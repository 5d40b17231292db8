/*
 * Holds a list reply made of a length, a status flag and a list of per-device rows, each row a
 * nested DataBean of hotel, room, user and device fields. Nothing links len to data.size(): both
 * are set independently and may disagree, and data stays null until set. The nested accessors
 * repeat the snake_case field names exactly, underscores included, as in getHotel_id.
 */
package cn.calvito.module.tuya.bean.api.hotel;

import java.util.List;

public class HotelDevicesListApiBean {

    /**
     * len starts at 0 and status starts at false until they are set.
     */
    private int len;
    private boolean status;
    private List<DataBean> data;

    /**
     * Returns the stored list itself, so changes a caller makes to it show in this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public int getLen() {
        return len;
    }

    public boolean isStatus() {
        return status;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setLen(int len) {
        this.len = len;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * One device row, in which the string and Object fields start null and is_infrared starts
     * false.
     */
    public static class DataBean {

        private String hotel_id;
        private String room_number;
        private String uid;
        private String device_id;
        private String number;
        private String type;
        private boolean is_infrared;
        /**
         * These four ids are typed Object rather than String or int, so each can hold a value of
         * any type, and readers must test its runtime type before using it.
         */
        private Object brand_id;
        private Object category_id;
        private Object infrared_id;
        private Object remote_index;
        /**
         * Both times are kept as raw strings; no format is checked or parsed here.
         */
        private String created_at;
        private String updated_at;
        private String app_name;

        public String getApp_name() {
            return app_name;
        }

        public Object getBrand_id() {
            return brand_id;
        }

        public Object getCategory_id() {
            return category_id;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getDevice_id() {
            return device_id;
        }

        public String getHotel_id() {
            return hotel_id;
        }

        public Object getInfrared_id() {
            return infrared_id;
        }

        public String getNumber() {
            return number;
        }

        public Object getRemote_index() {
            return remote_index;
        }

        public String getRoom_number() {
            return room_number;
        }

        public String getType() {
            return type;
        }

        public String getUid() {
            return uid;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        /**
         * Named isIs_infrared because the bean-style boolean getter is "is" plus the field name
         * with its first letter capitalized.
         */
        public boolean isIs_infrared() {
            return is_infrared;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public void setBrand_id(Object brand_id) {
            this.brand_id = brand_id;
        }

        public void setCategory_id(Object category_id) {
            this.category_id = category_id;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public void setHotel_id(String hotel_id) {
            this.hotel_id = hotel_id;
        }

        public void setInfrared_id(Object infrared_id) {
            this.infrared_id = infrared_id;
        }

        public void setIs_infrared(boolean is_infrared) {
            this.is_infrared = is_infrared;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setRemote_index(Object remote_index) {
            this.remote_index = remote_index;
        }

        public void setRoom_number(String room_number) {
            this.room_number = room_number;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }
    }
}
