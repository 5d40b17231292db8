/*
 * Lists the two ONVIF IP types, static and dynamic, as check items and publishes the chosen one to
 * the "onvif_iptype_config" DP. Each item id is getId() followed by the mode's numeric ONVIF
 * value. onOperate cuts that suffix back off and publishes it as the DP value. The current DP
 * value decides which item is checked, and either publish outcome sends message 16 to the Handler.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.OnvifModeMode;
import com.tuya.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FuncOnvifModeChoose extends DpFunc {

    private static final String TAG = "FuncOnvifModeChoose";

    public FuncOnvifModeChoose(ITuyaMqttCameraDeviceManager mITuyaCameraDevice) {
        super(mITuyaCameraDevice);
    }

    @Override
    public boolean isSupport() {
        // Always reports support, without checking the device manager.
        return true;
    }

    @Override
    public int getNameResId() {
        return 0;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        String[] types = {context.getString(R.string.onvif_ip_type_static), context.getString(R.string.onvif_ip_type_dynamic)};
        OnvifModeMode[] key = {OnvifModeMode.STATIC, OnvifModeMode.DYNAMIC};
        NormaItem.LOCATE[] ps = {NormaItem.LOCATE.START, NormaItem.LOCATE.END};
        Integer valueByDPCode = mISyteNoCamera.queryValueByDPCode("onvif_iptype_config", Integer.class);
        // A null DP value is treated as 0.
        int type = (null == valueByDPCode) ? 0 : valueByDPCode;
        // Iterates backwards, so DYNAMIC (END) is added before STATIC (START) and the list reads
        // dynamic first.
        for (int i = types.length - 1; i >= 0; i--) {
            boolean isChecked = key[i].getOnvifValue() == type;
            NormaItem item = DelegateUtil.generateCheckItem(getId()+key[i].getOnvifValue(), types[i], "", ps[i], isChecked);
            list.add(item);
        }
        return list;
    }

    @Override
    public String getId() {
        return TAG;
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean value, final Handler handler) {
        // For example, id "FuncOnvifModeChoose" plus a value such as 1 gives "1" once the
        // 19-character prefix is removed. It is published as a String, not parsed to an int.
        String keyValue = id.substring(getId().length(), id.length());
        mISyteNoCamera.publishDP("onvif_iptype_config", keyValue, new IPublishDpsCallback() {
            @Override
            public void onPublishDpsFail(String code, String error) {
                handler.sendEmptyMessage(16);
            }

            @Override
            public void onPublishDpsSuccess() {
                handler.sendEmptyMessage(16);
            }
        });
    }

    @Override
    Object getCurrentValue() {
        return null;
    }

    @Override
    String getDescribe(Context context) {
        return null;
    }
}
