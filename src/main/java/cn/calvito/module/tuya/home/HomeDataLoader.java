package cn.calvito.module.tuya.home;

import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.bean.LeFamily;

/**
 * Loads the selected home's device data: each cloud device takes its data points from its bean
 * and gets ready for control (its listener is registered).
 */
public class HomeDataLoader {
    private static final HomeDataLoader INSTANCE = new HomeDataLoader();

    public static HomeDataLoader getInstance() {
        return INSTANCE;
    }

    public void load() {
        LeFamily family = FamilyManager2.getInstance().getCurrentFamily();
        if (family == null) {
            return;
        }
        for (LeDevice device : family.getDeviceData().getList()) {
            if (device instanceof LeTuyaBaseDevice) {
                LeTuyaBaseDevice tuyaDevice = (LeTuyaBaseDevice) device;
                if (tuyaDevice.getDeviceBean() != null && tuyaDevice.getDeviceBean().getDps() != null) {
                    tuyaDevice.parseDps(tuyaDevice.getDeviceBean().getDps());
                }
                tuyaDevice.readyControl();
            }
        }
    }
}
