package cn.calvito.module.tuya.bean.api.hotel;

import java.util.List;

/**
 * The hotel server's answer about one hotel: its name and the applications it runs.
 */
public class HotelInfoApiBean {

    private int len;
    private boolean status;
    private List<DataBean> data;

    public int getLen() {
        return len;
    }

    public boolean isStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String hotel_name;
        private List<ApplicationBean> application;

        public String getHotel_name() {
            return hotel_name;
        }

        public List<ApplicationBean> getApplication() {
            return application;
        }
    }

    public static class ApplicationBean {
        private String app_name;

        public String getApp_name() {
            return app_name;
        }
    }
}
