package cn.calvito.module.tuya.utils;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.hjq.toast.ToastUtils;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IGetOtaInfoCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.calvito.module.tuya.R;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import logging.core.Logger2;

/**
 * The devices' firmware: asks the cloud for each device's upgrade information (kept by device
 * id) and offers an upgrade where a module has a newer firmware (upgrade status 1).
 */
public class TuyaGroupUtils {
    private static final TuyaGroupUtils INSTANCE = new TuyaGroupUtils();
    private final Map<String, Object> upgradeInfoMap = new HashMap<>();

    public static TuyaGroupUtils getInstance() {
        return INSTANCE;
    }

    public Map<String, Object> getUpgradeInfoMap() {
        return upgradeInfoMap;
    }

    /** Fetches the device's upgrade information into the map; with {@code offer}, offers an upgrade. */
    public void fetchUpgradeInfo(Context context, LeDevice device, boolean offer) {
        fetchUpgradeInfo(context, device, offer, offer);
    }

    /** With {@code showLatest}, also tells when the firmware is the newest or the cloud can't tell. */
    private void fetchUpgradeInfo(Context context, LeDevice device, boolean offer, boolean showLatest) {
        String devId = (String) device.getDeviceId();
        TuyaHomeSdk.newOTAInstance(devId).getOtaInfo(new IGetOtaInfoCallback() {
            @Override
            public void onFailure(String code, String error) {
                Logger2.log("getOtaInfo " + devId + ": " + error);
                if (showLatest) {
                    ToastUtils.show(error);
                }
            }

            @Override
            public void onSuccess(List<UpgradeInfoBean> upgradeInfoBeans) {
                upgradeInfoMap.put(devId, upgradeInfoBeans);
                if (offer) {
                    offerUpgrade(context, device, upgradeInfoBeans, showLatest);
                }
            }
        });
    }

    /** Opened from the device's detail screen: shows whether a newer firmware is there. */
    public void openUpgrade(Context context, LeDevice device, boolean showLatest) {
        fetchUpgradeInfo(context, device, true, showLatest);
    }

    /** The home's check at start: offers an upgrade only when one is there ({@code showLatest} false). */
    public void checkVersionUpdate(Context context, LeDevice device, boolean showLatest) {
        fetchUpgradeInfo(context, device, true, showLatest);
    }

    private void offerUpgrade(Context context, LeDevice device, List<UpgradeInfoBean> infos, boolean showLatest) {
        for (UpgradeInfoBean info : infos) {
            if (info.getUpgradeStatus() == 1) {
                new MaterialDialog.Builder(context)
                        .title(device.getName())
                        .content(context.getString(R.string.tuya_new_firmware, info.getVersion()))
                        .positiveText(R.string.tuya_ok)
                        .negativeText(R.string.tuya_cancel)
                        .onPositive((dialog, which) -> TuyaHomeSdk.newOTAInstance((String) device.getDeviceId()).startOta())
                        .show();
                return;
            }
        }
        if (showLatest) {
            ToastUtils.show(context.getString(R.string.tuya_firmware_latest));
        }
    }
}
