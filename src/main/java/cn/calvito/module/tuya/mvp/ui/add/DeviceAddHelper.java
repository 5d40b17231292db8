package cn.calvito.module.tuya.mvp.ui.add;

import com.tuya.smart.sdk.bean.DeviceBean;

import cn.calvito.module.tuya.utils.TuyaAdapter;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.bean.LeFamily;
import cn.calvito.v4.common.iot.data.bean.LeRoom;

import java.util.Collections;

/**
 * The end of every pairing screen: the device the cloud reports as paired joins the current
 * family's devices (the home screen is told through the family's device data), and the room the
 * user added it from.
 */
public final class DeviceAddHelper {
    private DeviceAddHelper() {
    }

    public static void onDeviceAdded(DeviceBean deviceBean) {
        LeFamily family = FamilyManager2.getInstance().getCurrentFamily();
        if (family == null || deviceBean == null) {
            return;
        }
        LeDevice device = TuyaAdapter.adaptDevice(family, deviceBean, false);
        family.getDeviceData().put(device.getDeviceId(), device);
        // a device added from a room's tab joins that room (the add screen keeps it as the current room)
        LeRoom room = FamilyManager2.getInstance().getCurrentRoom();
        if (room != null) {
            room.moveDevicesIn(Collections.singletonList(device));
        }
    }

    /** A gateway activated: it joins the family like any device. */
    public static void onDeviceActivated(DeviceBean deviceBean) {
        onDeviceAdded(deviceBean);
    }

    /** A device added by its code. */
    public static void handleDeviceAdded(DeviceBean deviceBean) {
        onDeviceAdded(deviceBean);
    }
}
