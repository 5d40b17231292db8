/*
 * Shared base for the camera settings presenters: it holds one registered model and forwards the
 * presenter's pause, resume and destroy calls to it, skipping each call while no model is
 * registered.
 */
package com.tuya.smart.ipc.panelmore.presenter;

import android.content.Context;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.ipc.panelmore.model.IPanelMoreModel;

public class BasePanelMorePresenter extends BasePresenter {

    private IPanelMoreModel mModel;

    public BasePanelMorePresenter(Context context) {
        super(context);
    }


    @Override
    public void onDestroy() {
        if (mModel != null){
            mModel.onDestroy();
        }
        // Clears every pending callback and message on mHandler, so nothing queued for this
        // presenter runs after destroy.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void onPause() {
        if (mModel != null){
            mModel.onPause();
        }
    }
    public void onResume() {
        if (mModel != null){
            mModel.onResume();
        }
    }
    /**
     * Only a model passed here gets the pause, resume and destroy forwarding; for a presenter that
     * never calls it, those steps do nothing.
     */
    public void setmModel(IPanelMoreModel mModel) {
        this.mModel = mModel;
    }
}
