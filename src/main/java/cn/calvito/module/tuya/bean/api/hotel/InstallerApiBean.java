/*
 * Holds a list reply with the same len, status and data shape as the device list, but each row
 * describes a user tied to a hotel: ids, a username, a numeric username type, a nick name and two
 * time strings. The accessors only store and return values, and len is never derived from data.
 */
package cn.calvito.module.tuya.bean.api.hotel;

import java.util.List;

public class InstallerApiBean {

    private int len;
    private boolean status;
    private List<DataBean> data;

    /**
     * Returns the list as stored, which is null until setData is called.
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

    public static class DataBean {

        private String hotel_id;
        private String uid;
        private String username;
        /**
         * The only number in a row; it starts at 0, and no set of allowed values is checked here.
         */
        private int username_type;
        private String nick_name;
        /**
         * Created and updated times stay strings, so ordering or comparing them needs parsing by
         * the caller.
         */
        private String created_at;
        private String updated_at;

        public String getCreated_at() {
            return created_at;
        }

        public String getHotel_id() {
            return hotel_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getUid() {
            return uid;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public String getUsername() {
            return username;
        }

        public int getUsername_type() {
            return username_type;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setHotel_id(String hotel_id) {
            this.hotel_id = hotel_id;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setUsername_type(int username_type) {
            this.username_type = username_type;
        }
    }
}
