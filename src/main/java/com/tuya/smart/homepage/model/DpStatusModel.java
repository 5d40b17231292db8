/*
 * Sends data point commands for home page items identified by a UI id. It looks the item up in the
 * FamilyHomeDataManager singleton and publishes through the device service found at construction.
 * Both request methods return 0 once the command is handed off and -1 when the item or the service
 * is missing. They return -2 when the target must not be controlled: a group with no devices, or a
 * device blocked by the environment check.
 */
package com.tuya.smart.homepage.model;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.commonbiz.bean.IClientParseBean;
import com.tuya.smart.homepage.model.manager.FamilyHomeDataManager;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.syteno.stencil.app.Wgine;

public class DpStatusModel extends BaseModel implements IDpStatusModel {
    private static final String TAG = "DpStatusModel";
    /**
     * Looked up once in the constructor and may be null, in which case every publish request that
     * passes the earlier checks returns -1.
     */
    private AbsDeviceService mDeviceService;


    public DpStatusModel(Context context) {
        super(context);
        mDeviceService = MicroServiceManager.getInstance().findServiceByInterface(AbsDeviceService.class.getName());
    }

    @Override
    public IClientParseBean getDeviceParseBean(String uiId) {
        return FamilyHomeDataManager.getInstance().getDeviceParseBean(uiId);
    }

    @Override
    public GroupBean getOriginalData(String uiId) {
        return (GroupBean)FamilyHomeDataManager.getInstance().getOriginalDataByUIId(uiId);
    }

    /**
     * The checks run in order. A missing group gives -1 before the device count is read, then an
     * empty group gives -2, so a group with 0 devices never reaches the service.
     */
    @Override
    public int requestDpGroupOperate(String uiId, String dps) {
        GroupBean groupBean = getOriginalData(uiId);
        if (groupBean == null) {
            return -1;
        }
        if (groupBean.getDeviceNum() == 0) {
            return -2;
        }
        if (null!=mDeviceService){
            // Publishes with a null callback, so 0 only means the command was handed to the
            // service, not that the devices applied it.
            mDeviceService.publishDps(groupBean.getId(), dps, null);
            return 0;
        }
        return -1;
    }

    @Override
    public int requestDpOperate(String uiId, String dps) {
        DeviceBean deviceBean = (DeviceBean)FamilyHomeDataManager.getInstance().getOriginalDataByUIId(uiId);
        if (deviceBean == null) {
            L.e(TAG, "requestDpOperate REQUEST_DEVICE_FAIL_UNKNOWN...");
            return -1;
        }
        // Example: a device whose gateway type is not "v" and whose runtime environment is "prod"
        // returns -2 whenever the current env is anything other than ONLINE.
        Wgine.Env env = Wgine.getEnv();
        // 非虚拟设备在非线上环境下不能控制线上设备
        if (!TextUtils.equals("v", deviceBean.getGwType()) && !Wgine.Env.ONLINE.equals(env) && "prod".equals(deviceBean.getRuntimeEnv())) {
            return -2;
        }
        if (null != mDeviceService){
            mDeviceService.publishDps(deviceBean.getDevId(), dps,null);
            return 0;
        }
        L.e(TAG, "requestDpOperate REQUEST_DEVICE_FAIL_UNKNOWN...");
        return -1;
    }

    @Override
    public void onDestroy() {

    }
}
