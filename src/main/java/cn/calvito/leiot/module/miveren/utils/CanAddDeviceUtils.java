package cn.calvito.leiot.module.miveren.utils;

import android.content.Intent;
import android.view.View;

import java.util.List;

import cn.calvito.leiot.module.miveren.ui.scan.SigScanUnProvisionDeviceActivity;
import cn.calvito.v4.common.iot.data.bean.CanAddDeviceType;
import cn.calvito.v4.common.iot.data.bean.DeviceType;
import cn.calvito.v4.common.iot.data.callback.OnDeviceTypeClickListener;

/** Puts the Sig-mesh light among the device types the family can add; choosing it opens the scan. */
public class CanAddDeviceUtils {

    public static void initCanAddDevice(List<CanAddDeviceType> addableDeviceTypes) {
        DeviceType type = DeviceType.SIG_DEVICE;
        CanAddDeviceType sig = new CanAddDeviceType(type, type.getIconResId(), type.getNameResId(), new OnDeviceTypeClickListener() {
            @Override
            public void onClick(View view, long groupId) {
                view.getContext().startActivity(new Intent(view.getContext(), SigScanUnProvisionDeviceActivity.class));
            }
        });
        if (!addableDeviceTypes.contains(sig)) {
            addableDeviceTypes.add(sig);
        }
    }
}
