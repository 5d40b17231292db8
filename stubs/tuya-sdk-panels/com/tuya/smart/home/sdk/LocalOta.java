// Stand-in for the cloud SDK (not served): a device's firmware upgrade (ITuyaOta) on the local cloud.
// The info is the local cloud's published firmware against the version the device runs; an upgrade
// installs the newer ones and reports each type's end to the listener. The cloud keeps each device's
// automatic upgrade switch.
package com.tuya.smart.home.sdk;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.sdk.api.IGetOtaInfoCallback;
import com.tuya.smart.sdk.api.IOtaListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.api.ITuyaOta;

import java.util.List;

public class LocalOta implements ITuyaOta {
    private final String devId;
    private IOtaListener listener;

    public LocalOta(String devId) {
        this.devId = devId;
    }

    @Override
    public <T> T getOtaInfo(IGetOtaInfoCallback callback) {
        LocalCloud.post(() -> {
            try {
                List<UpgradeInfoBean> info = LocalCloud.get().upgradeInfo(devId);
                if (callback != null) callback.onSuccess(info);
            } catch (LocalCloud.CloudException e) {
                if (callback != null) callback.onFailure(e.code, e.getMessage());
            }
        });
        return null;
    }

    /** The device's automatic upgrade switch on the cloud: 1 on, 0 off. */
    @Override
    @SuppressWarnings("unchecked")
    public <T> T getAutoUpgradeSwitchState(ITuyaDataCallback callback) {
        LocalCloud.post(() -> CloudCalls.call(c -> callback.onSuccess(c.autoUpgradeSwitch(devId)), callback::onError));
        return null;
    }

    @Override
    public <T> T changeAutoUpgradeSwitchState(int state, IResultCallback callback) {
        LocalCloud.post(() -> CloudCalls.call(c -> {
            c.setAutoUpgradeSwitch(devId, state);
            callback.onSuccess();
        }, callback::onError));
        return null;
    }

    @Override
    public <T> T setOtaListener(IOtaListener listener) {
        this.listener = listener;
        return null;
    }

    @Override
    public void startOta() {
        LocalCloud.post(() -> {
            try {
                for (UpgradeInfoBean i : LocalCloud.get().upgradeInfo(devId)) {
                    if (i.getUpgradeStatus() != 1) continue;
                    if (listener != null) listener.onProgress(i.getType(), 0);
                    LocalCloud.get().upgradeFirmware(devId, i.getType());
                    if (listener != null) listener.onSuccess(i.getType());
                }
            } catch (LocalCloud.CloudException e) {
                if (listener != null) listener.onFailure(-1, e.code, e.getMessage());
            }
        });
    }

    @Override
    public void onDestroy() {
        listener = null;
    }
}
