/*
 * Builds one hex command from the stored device id and the menu position, sends it as dp 105 to
 * every device picked in the selection dialog, then shows a sent toast.
 */
package cn.calvito.module.tuya;

import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.dialog.TuyaSelectDevicesDialog;

import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class DevicesSelectedCallback implements TuyaSelectDevicesDialog.OnSelectListener {
        final DeviceSelectItemCallback deviceSelectItemCallback;
        final int val$position;

        DevicesSelectedCallback(DeviceSelectItemCallback deviceSelectItemCallback, int i) {
            this.deviceSelectItemCallback = deviceSelectItemCallback;
            this.val$position = i;
        }

        @Override
        public void onSelected(List<LeTuyaBaseDevice> list) {
            ArrayList needSelectDeviceIds = new ArrayList<LeTuyaBaseDevice>(list);
            StringBuilder sb = new StringBuilder();
            sb.append("27");
            // 随机位
            int i = (int) (Math.random() * 255);
            // Math.random() * 255 truncates to 0..254, which is written as two lowercase hex
            // digits, 00 to fe.
            sb.append(String.format("%02x", i));
            sb.append(this.deviceSelectItemCallback.val$devId);
            sb.append("00");
            sb.append(this.val$position == 0 ? "01" : "02");
            // For example, position 0, random value 10 and devId abc give 270aabc0001, and
            // position 1 ends in 02 instead. Every device receives the same text, upper-cased when
            // sent.
            String sb2 = sb.toString();
            Iterator it = needSelectDeviceIds.iterator();
            while (true) {// 在选中的所有设备上都发送一次
                if (!it.hasNext()) {
                    ToastUtils.show("已发送");
                    return;
                }
                ((LeTuyaBaseDevice) it.next()).sendDps("105", sb2.toUpperCase());
            }
        }
    }
