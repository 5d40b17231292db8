package com.tuya.smart.bleota.model;

import android.content.Context;

import com.tuya.smart.android.blemesh.bean.BLEUpgradeBean;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.panel.ota.OtaUseCaseManager;
import com.tuya.smart.panel.ota.api.IBleOtaUseCase;
import com.tuya.smart.panel.ota.listener.OnFirmwareDownloadListener;
import com.tuya.smart.android.common.utils.SafeHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * The BLE upgrade screen's model, on the device's BLE upgrade use case. It answers its presenter's handler: 1001 with
 * the list of upgrade information, 1002 when it can't be had, 1004 with "version#file path" when the firmware is
 * downloaded, 1003 when the download fails.
 */
public class FirmwareUpgradeBLEModel extends BaseModel implements IFirmwareUpgradeBLEModel {

    private final IBleOtaUseCase mBleOtaUseCase;

    public FirmwareUpgradeBLEModel(Context context, String devId, SafeHandler handler) {
        super(context, handler);
        mBleOtaUseCase = OtaUseCaseManager.getInstance().getBleOtaUseCase(devId);
    }

    @Override
    public IBleOtaUseCase obtainBleOtaUseCase() {
        return mBleOtaUseCase;
    }

    @Override
    public void bleFirmwareUpgradeCheck(String devId) {
        if (mBleOtaUseCase == null) {
            resultError(1002, "-1", "no upgrade for " + devId);
            return;
        }
        mBleOtaUseCase.getBleUpgradeInfo(new ITuyaDataCallback<List<BLEUpgradeBean>>() {
            @Override
            public void onSuccess(List<BLEUpgradeBean> result) {
                resultSuccess(1001, result == null ? new ArrayList<BLEUpgradeBean>() : new ArrayList<>(result));
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                resultError(1002, errorCode, errorMessage);
            }
        });
    }

    @Override
    public void downloadUpgradePackage(final BLEUpgradeBean bean) {
        if (mBleOtaUseCase == null || bean == null) {
            resultError(1003, "-1", "no firmware");
            return;
        }
        mBleOtaUseCase.downloadFirmware(mContext, bean.getUrl(), bean.getFileSize(), new OnFirmwareDownloadListener() {
            @Override
            public void onDownloadProgress(int downloadProgress) {
            }

            @Override
            public void onDownloadFinish(String filePath) {
                resultSuccess(1004, bean.getVersion() + "#" + filePath);
            }

            @Override
            public void onDownloadError(int errorCode, String errorMsg) {
                resultError(1003, String.valueOf(errorCode), errorMsg);
            }
        });
    }

    @Override
    public void onDestroy() {
        if (mBleOtaUseCase != null) {
            mBleOtaUseCase.onDestroy();
        }
    }
}
