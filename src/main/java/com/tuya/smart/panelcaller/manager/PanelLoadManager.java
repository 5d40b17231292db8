package com.tuya.smart.panelcaller.manager;

import android.app.Activity;

import com.syteno.stencil.global.model.TuyaUIDownloadManager;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.UiInfo;
import com.hlzn.smart.life.R;

/**
 * Runs a check's panel download: shows the loading dialog with the download's progress, and when
 * the download that the check asked for ends, closes it and hands on to the check (loadOverDeal),
 * or shows the error.
 */
public class PanelLoadManager<L extends PanelLoadManager.OnLoadListener> implements TuyaUIDownloadManager.OnUIDownloadListener {

    public interface OnLoadListener {
        /** Whether a download's end (its id, group id and type) belongs to this check. */
        boolean needDealWhenLoad(String id, Long groupId, int type);

        void loadOverDeal();
    }

    public interface OnPanelLoadListener extends OnLoadListener {
        void startDownload(DeviceBean deviceBean, long groupId, String uiName, String version);
    }

    public interface OnUiInfoPanelLoadListener extends OnLoadListener {
        void startDownload(UiInfo uiInfo);
    }

    private final L mListener;
    private final Activity mActivity;

    public PanelLoadManager(L listener, Activity activity) {
        mListener = listener;
        mActivity = activity;
    }

    private void showLoading() {
        TuyaUIDownloadManager.getInstance().register(this);
        PanelLoadProgressViewManager.init(mActivity, 0, 0, 0, mActivity.getString(R.string.panel_loading), "", null);
        PanelLoadProgressViewManager.showDialog(mActivity);
    }

    public void startDownload(DeviceBean deviceBean, long groupId, String uiName, String version) {
        showLoading();
        ((OnPanelLoadListener) mListener).startDownload(deviceBean, groupId, uiName, version);
    }

    public void startDownload(UiInfo uiInfo, String pid) {
        showLoading();
        ((OnUiInfoPanelLoadListener) mListener).startDownload(uiInfo);
    }

    public void onCancel() {
        TuyaUIDownloadManager.getInstance().unregister(this);
        PanelLoadProgressViewManager.onDestroy();
    }

    @Override
    public void onDownloadProgress(String id, Long groupId, int type, int progress) {
        if (mListener.needDealWhenLoad(id, groupId, type)) {
            PanelLoadProgressViewManager.showProgress(mActivity, progress);
        }
    }

    @Override
    public void onDownloadSuccess(String id, Long groupId, int type) {
        if (mListener.needDealWhenLoad(id, groupId, type)) {
            onCancel();
            mListener.loadOverDeal();
        }
    }

    @Override
    public void onDownloadFailure(String id, Long groupId, int type, String code, String msg) {
        if (mListener.needDealWhenLoad(id, groupId, type)) {
            onCancel();
            NetworkErrorHandler.showErrorTip(mActivity, code, msg);
        }
    }
}
