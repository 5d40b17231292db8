package com.tuya.smart.camera.devicecontrol;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.camera.utils.event.CameraNotifyEvent;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IGetOtaInfoCallback;
import com.tuya.smart.sdk.api.ITuyaOta;

import java.util.List;

/**
 * A camera's firmware check: asks the cloud for the camera's firmware and tells the listener the
 * answer as a firmware event; a firmware whose upgrade status is 1 can be upgraded.
 */
public class IPCOTAManager {

    private final String mDevId;
    private final CameraNotifyEvent mListener;
    private final ITuyaOta mOta;
    private boolean mHasNewVersion;

    public IPCOTAManager(String devId, CameraNotifyEvent listener) {
        mDevId = devId;
        mListener = listener;
        mOta = TuyaHomeSdk.newOTAInstance(devId);
    }

    public void checkFirmwareVersionUpdate() {
        mOta.getOtaInfo(new IGetOtaInfoCallback() {
            @Override
            public void onFailure(String code, String error) {
                mListener.onEventMainThread(new CameraNotifyModel(mDevId, CameraNotifyModel.ACTION.FIRMWARE_UPGRADE,
                        CameraNotifyModel.SUB_ACTION.REQUEST_STATUS, 2, error, code, error));
            }

            @Override
            public void onSuccess(List<UpgradeInfoBean> firmwares) {
                mHasNewVersion = false;
                for (UpgradeInfoBean firmware : firmwares) {
                    mHasNewVersion |= firmware.getUpgradeStatus() == 1;
                }
                mListener.onEventMainThread(new CameraNotifyModel(mDevId, CameraNotifyModel.ACTION.FIRMWARE_UPGRADE,
                        CameraNotifyModel.SUB_ACTION.REQUEST_STATUS, 1, firmwares, null, null));
            }
        });
    }

    public boolean hasNewVersion() {
        return mHasNewVersion;
    }

    public void onDestroy() {
        mOta.onDestroy();
    }
}
