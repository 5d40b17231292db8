package cn.calvito.module.tuya.bean.api.hotel;

/**
 * The hotel server's answer to removing a device.
 */
public class HotelDeleteApiBean {

    private boolean status;

    public boolean isStatus() {
        return status;
    }
}
