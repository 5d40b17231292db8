package cn.calvito.v4.common.iot.data.city;

import android.view.View;

import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.bean.LeGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Syncs the communication state of the devices a screen shows: each device checks whether it is
 * online, and the screen's view is refreshed once they have.
 */
public final class DeviceSyncHelper {
    private DeviceSyncHelper() {
    }

    // The cloud module's screens call the same sync under other names.
    public static void attach(View root, List<? extends LeDevice> devices) {
        syncState(root, new ArrayList<LeDevice>(devices));
    }

    public static void bindDevices(View root, List<? extends LeDevice> devices) {
        attach(root, devices);
    }

    public static void attach(LeDevice device, View root) {
        syncState(root, Collections.singletonList(device));
    }

    public static void bind(LeDevice device, View root) {
        attach(device, root);
    }

    public static void sync(LeDevice device, View root) {
        attach(device, root);
    }

    public static void bindDeviceViews(LeDevice device, View root) {
        attach(device, root);
    }

    public static void attachDebugView(LeGroup group, View root) {
        syncState(root, group.getDevices());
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
