/*
 * Presenter for the preset point list. It builds a preset point model for the given device,
 * passing it the base presenter's handler. On request it pushes the model's current preset list
 * straight to the view. On teardown it shuts the model down before the base presenter.
 */
package com.tuya.smart.ipc.presetpoint.present;

import android.content.Context;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.ipc.presetpoint.contract.CameraPresetPointContract;
import com.tuya.smart.ipc.presetpoint.model.CameraPresetPointModel;

public class CameraPresetPointPresenter extends BasePresenter {

    private CameraPresetPointContract.ICameraPresetPointView mView;

    private CameraPresetPointContract.ICameraPresetPointModel mModel;

    public CameraPresetPointPresenter(Context context, CameraPresetPointContract.ICameraPresetPointView view, String devId) {
        super(context);
        this.mView = view;
        // The model gets mHandler from BasePresenter, so anything it posts arrives on this
        // presenter's handler.
        mModel = new CameraPresetPointModel(context, devId, mHandler);
    }

    @Override
    public void onDestroy() {
        // The model is set in the constructor, but the check keeps onDestroy from failing if that
        // assignment never ran.
        if (mModel != null) {
            mModel.onDestroy();
        }

        super.onDestroy();
    }

    /**
     * 获取预置点
     */
    public void getPresetPoints() {
        // The list is read from the model synchronously and handed to the view in the same call,
        // with no network or handler round trip here.
        mView.updatePresetPoint(mModel.getPresetSetPoints());
    }
}
