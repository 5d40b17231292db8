/*
 * Drives a video layout choice list. Code 17020 carries a list position, which is mapped to a
 * VideoLayoutMode (0 ALL, 1 FULL, 2 ZOOM), stored in currentMode and sent to the model with
 * loading shown. Code 17021 carries the device's reply. If its dp value differs from the stored
 * mode's, an error dialog is shown, and the list is redrawn either way.
 */
package com.tuya.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.view.IBaseListView;
import com.tuya.smart.camera.devicecontrol.mode.VideoLayoutMode;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.panelmore.model.CameraVideoLayoutModel;
import com.tuya.smart.ipc.panelmore.model.ICameraVideoLayoutModel;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

public class CameraVideoLayoutPresenter extends BasePanelMorePresenter {
    private ICameraVideoLayoutModel mModel;
    private IBaseListView mView;
    private Context mContext;
    /**
     * The last mode requested, set only in handleVideoLayoutMode; the 17021 branch compares the
     * reported dp value against it.
     */
    private VideoLayoutMode currentMode;

    public CameraVideoLayoutPresenter(Context context, IBaseListView baseListView, String devId) {
        super(context);
        this.mContext = context;
        this.mView = baseListView;
        mModel = new CameraVideoLayoutModel(mContext, mHandler, devId);
        setmModel(mModel);
        mView.updateSettingList(mModel.getListShowData());
    }


    /**
     * Positions outside 0 to 2 leave mode null, so nothing is sent and neither loading nor
     * currentMode changes. Example: obj 1 gives FULL, shows loading and sends FULL.
     */
    private void handleVideoLayoutMode(Message msg) {
        int position = (Integer) msg.obj;
        VideoLayoutMode mode = null;
        switch (position) {
            case 0:
                mode = VideoLayoutMode.ALL;
                break;
            case 1:
                mode = VideoLayoutMode.FULL;
                break;
            case 2:
                mode = VideoLayoutMode.ZOOM;
        }
        if (mode != null) {
            mView.showLoading();
            currentMode = mode;
            mModel.chooseVideoLayoutMode(mode);
        }
    }

    /**
     * Builds a confirm and cancel dialog with the operation-failed and device-busy texts from
     * resources and shows it at once.
     */
    private void showOperaErrorTip() {
        FamilyDialogUtils.showConfirmAndCancelDialog(mContext,
                mContext.getResources().getString(R.string.ipc_errmsg_op_failed),
                mContext.getResources().getString(R.string.ipc_errmsg_dev_busy)).show();
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {

            case 17020:
                handleVideoLayoutMode(msg);
                break;
            case 17021:
                // A null Result or null result.obj skips the comparison but still hides loading
                // and redraws. Example: currentMode ZOOM with a reply equal to ALL's dp value
                // shows the error dialog.
                Result result = (Result) msg.obj;
                if (result != null && result.obj != null) {
                    String dpValue = (String) result.obj;
                    if (!currentMode.getDpValue().equals(dpValue)) {
                        showOperaErrorTip();

                    }
                }
                mView.hideLoading();
                mView.updateSettingList(mModel.getListShowData());
                break;
        }

        return super.handleMessage(msg);
    }
    /**
     * Loading stays up until a 17021 message arrives.
     */
    public void onChecked(String dpId, boolean isChecked) {
        mView.showLoading();
        mModel.onOperate(dpId,ICameraFunc.OPERATE_TYPE.CHECK,isChecked);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
