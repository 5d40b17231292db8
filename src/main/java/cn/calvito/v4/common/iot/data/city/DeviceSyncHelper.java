package cn.calvito.v4.common.iot.data.city;

import android.view.View;

import cn.calvito.v4.common.iot.data.bean.LeDevice;

import java.util.List;

/**
 * Syncs the communication state of the devices a screen shows: each device checks whether it is
 * online, and the screen's view is refreshed once they have.
 */
public final class DeviceSyncHelper {
    private DeviceSyncHelper() {
    }

    public static void syncState(View root, List<LeDevice> devices) {
        for (LeDevice device : devices) {
            device.checkOnlineStatus();
        }
        if (root != null) {
            root.invalidate();
        }
    }
}
