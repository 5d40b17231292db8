/*
 * Presenter for the main camera settings list: it creates a function model with the shared handler
 * and routes row taps and switches to the ICameraFunc that matches the row id. Results come back
 * as message codes that show toasts, refresh the list, open the talk-mode, rotation or
 * anti-flicker screens, or ask the user to confirm basic calibration. Unlike the sibling
 * presenters, the constructor does not push a first list; the view gets one from updateSettingList
 * or on message 112.
 */
package com.tuya.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.UrlRouterUtils;
import com.tuya.smart.camera.base.view.IBaseListView;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.panel.api.ITuyaCameraSettingInterceptCallback;
import com.tuya.smart.ipc.panelmore.activity.CameraAntiFlickerActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraReversalActivity;
import com.tuya.smart.ipc.panelmore.model.CameraFuncModel;
import com.tuya.smart.ipc.panelmore.model.ICameraFuncModel;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.ToastUtil;

public class CameraFunctionPresenter extends BasePanelMorePresenter  {

    private IBaseListView mView;
    private ICameraFuncModel mModel;
    private Context mContext;

    public CameraFunctionPresenter(Context context, IBaseListView view,String id) {
        super(context);
        mContext = context;
        mView = view;
        mModel = new CameraFuncModel(context, mHandler, id);
        setmModel(mModel);
    }

    @Override
    public boolean handleMessage(final Message msg) {
        // Loading is hidden before dispatch for every code; codes handled here return true without
        // reaching the base handler, and only unmatched codes fall through to super.
        mView.hideLoading();
        switch (msg.what){
            // Code 110 needs nothing beyond the loading hide above.
            case 110:
                break;
            case 2093:
                handleBasicCalibrate();
                break;
            case 119:
                ToastUtil.shortToast(mContext, R.string.fail);
                //hide loading dialog
                mView.hideLoading();
                break;
            case 121:
                //open the talk mode page
                UrlRouterUtils.gotoActivityWithDevId(mContext,mModel.getDevId(), "camera_talk_mode");
                break;
            case 112:
                //update the device infos
                mView.updateSettingList(mModel.getListShowData());
                mView.hideLoading();
                break;
            case 124:
                //rotation
                mView.gotoActivity(CameraReversalActivity.getGotoCameraReversalActivityIntent(mModel.getDevId(), mContext));
                break;
            case 123:
                //anti-flicker
            mView.gotoActivity(CameraAntiFlickerActivity.getGotoAntiFlickerActivityIntent(mModel.getDevId(), mContext));
                break;
            case 120:
                //show the success toast
                ToastUtil.shortToast(mContext, R.string.success);
                mView.hideLoading();
                break;
            default:
                return super.handleMessage(msg);
        }
        return true;
    }

    public void updateSettingList(){
        mView.updateSettingList(mModel.getListShowData());
    }



    @Override
    public void onDestroy() {
        ((BaseModel)mModel).onDestroy();
        super.onDestroy();
    }

    public void onClick(final String id) {
        // When no function matches the id, the click is dropped with no loading and no operation.
        final ICameraFunc func = mModel.getCameraFuncById(id);
        if(func != null){
            // beforeOperate decides whether to go on: loading is shown and the CLICK operation
            // sent only if it calls onContinue, and the function gets mHandler for its result.
            func.beforeOperate(new ITuyaCameraSettingInterceptCallback() {
                @Override
                public void onContinue() {
                    //show loading
                    mView.showLoading();
                    //operate click
                    func.onOperate(id, ICameraFunc.OPERATE_TYPE.CLICK, false, mHandler);
                }
            });
        }
    }

    /**
     * Switch changes send the SWITCH operation without showing loading, unlike clicks.
     */
    public void onSwitched(final String id, final boolean checked){
        final ICameraFunc func = mModel.getCameraFuncById(id);
        if(func != null){
            //operate switch
            func.onOperate(id, ICameraFunc.OPERATE_TYPE.SWITCH, checked, mHandler);
        }
    }

    /**
     * Confirm asks the model to start calibration and cancel only hides loading; both listeners
     * return true.
     */
    private void handleBasicCalibrate() {
        FamilyDialogUtils.showConfirmAndCancelDialog(mContext,mContext.getString(R.string.ipc_basic_calibration),mContext.getString(R.string.ipc_basic_calibration_text),
                mContext.getString(R.string.ty_confirm),mContext.getString(R.string.ty_cancel), true, new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onConfirm(Object o) {
                        //start calibrate
                        mModel.startCalibrate();
                        return true;
                    }

                    @Override
                    public boolean onCancel(Object o) {
                        mView.hideLoading();
                        return true;
                    }
                });
    }
}
