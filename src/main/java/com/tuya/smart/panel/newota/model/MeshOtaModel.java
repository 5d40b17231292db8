/*
 * Drives firmware upgrades for a mesh device through a per-device mesh use case from
 * OtaUseCaseManager, while inheriting the Wi-Fi use case and status handling of OTANormalModel.
 * The mesh use case fetches upgrade info, downloads the package with downloadUpgradePackage and
 * flashes it with startOTA(BLEUpgradeBean, String). Progress and results of flashing arrive on
 * mListener, which relays them to the IOtaListener given at construction. Each mesh operation does
 * nothing when the manager returned no mesh use case.
 */
package com.tuya.smart.panel.newota.model;

import android.content.Context;

import com.tuya.smart.android.blemesh.api.MeshUpgradeListener;
import com.tuya.smart.android.blemesh.bean.BLEUpgradeBean;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.panel.newota.view.IOTAView;
import com.tuya.smart.panel.newota.view.IUpdateInfoParse;
import com.tuya.smart.panel.ota.OtaUseCaseManager;
import com.tuya.smart.panel.ota.api.IMeshOtaUseCase;
import com.tuya.smart.panel.ota.listener.OnFirmwareDownloadListener;
import com.tuya.smart.sdk.api.IOtaListener;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.syteno.stencil.component.download.Downloader;

import java.util.List;

public class MeshOtaModel extends OTANormalModel {

    private static final String TAG = "MeshOtaModel";
    /**
     * May be null; each method checks it and then does nothing, and no callback fires.
     */
    private IMeshOtaUseCase mMeshOtaUseCase;
    private IOtaListener mOtaListener;

    public MeshOtaModel(Context context, SafeHandler mHandler, String devId, IOTAView.IOTAControlModel model, IOtaListener otaListener) {
        super(context, mHandler, devId, model);
        init();
        // Instance initializers run after super(), so mListener is already built here, before any
        // startOTA call can use it.
        mMeshOtaUseCase = OtaUseCaseManager.getInstance().getMeshOtaUseCase(devId);
        mOtaListener = otaListener;
    }

    @Override
    public void checkOTAInfo(final IUpdateInfoParse parse) {
        if (mMeshOtaUseCase != null) {
            mMeshOtaUseCase.getUpgradeInfo(new ITuyaDataCallback<List<UpgradeInfoBean>>() {
                @Override
                public void onSuccess(List<UpgradeInfoBean> result) {
                    // Unlike OTANormalModel, parse is not null-checked here, so callers must pass
                    // a non-null parser; the list is passed through unfiltered.
                    parse.onReceivedInfo(result);
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    parse.onError(errorCode, errorMessage);

                }
            });
        }
    }

    /**
     * When a mesh use case exists, upgradeInfo must be non-null because its URL and file size are
     * read before the call; a null downloaderListener just drops the events.
     */
    public void downloadUpgradePackage(BLEUpgradeBean upgradeInfo,final Downloader.OnDownloaderListener downloaderListener){
        if(mMeshOtaUseCase != null){
            mMeshOtaUseCase.downloadFirmware(mContext, upgradeInfo.getUrl(),upgradeInfo.getFileSize(), new OnFirmwareDownloadListener() {
                @Override
                public void onDownloadError(int i, String s) {
                    if(downloaderListener != null){
                        downloaderListener.onDownloadError(i,s);
                    }
                }

                @Override
                public void onDownloadFinish(String s) {
                    if(downloaderListener != null){
                        downloaderListener.onDownloadFinish(s);
                    }

                }

                @Override
                public void onDownloadProgress(int i) {
                    if(downloaderListener != null){
                        downloaderListener.onDownloadProgress(i);
                    }

                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMeshOtaUseCase != null) {
            mMeshOtaUseCase.onDestroy();
        }
    }

    @Override
    public void startOTA() {
        super.startOTA();
    }

    /**
     * Flashes the file at filePath, handed unchanged to the use case together with upgradeInfo;
     * results come back through mListener, not through a parameter.
     */
    public void startOTA(BLEUpgradeBean upgradeInfo,String filePath){
        L.e(TAG,"downloadOverRequestFirmwareUpgrade path:"+filePath);

        if (mMeshOtaUseCase != null) {
            mMeshOtaUseCase.startOta(upgradeInfo,filePath,mListener);
        }
    }

    /**
     * Maps mesh upgrade events onto IOtaListener: failure goes out as onFailure(0, code, error),
     * send success as onSuccess(1), progress as onProgress(1, progress) and completion as
     * onSuccess(3).
     */
    private MeshUpgradeListener mListener = new MeshUpgradeListener() {
        @Override
        public void onFail(String code, String error) {
            if (mOtaListener != null) {
                mOtaListener.onFailure(0, code, error);

            }
            // Failure and final success are the terminal events, so only these two release the
            // mesh use case; progress and send-success leave it running.
            if(mMeshOtaUseCase !=null){
                mMeshOtaUseCase.onDestroy();
            }
        }

        @Override
        public void onSendSuccess() {
            if (mOtaListener != null) {
                mOtaListener.onSuccess(1);
            }
        }

        @Override
        public void onUpgrade(int progress) {
            if (mOtaListener != null) {
                mOtaListener.onProgress(1, progress);
            }
        }

        @Override
        public void onUpgradeSuccess() {
            if (mOtaListener != null) {
                mOtaListener.onSuccess(3);
            }
            if(mMeshOtaUseCase !=null){
                mMeshOtaUseCase.onDestroy();
            }
        }
    };
}
