/*
 * Presents the ring-tone picker list over a SelectRingTomeModel bound to mHandler and draws it at
 * construction. A check shows loading and passes the id and state to the model's onChecked.
 * Messages 101 and 102 hide loading and redraw the list, and 102 first toasts a failure when its
 * result is false.
 */
package com.tuya.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.camera.base.view.IBaseListView;
import com.tuya.smart.utils.ToastUtil;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.panelmore.model.SelectRingTomeModel;

public class SelectRingTonePresenter extends BasePanelMorePresenter {
    private IBaseListView mView;
    private Context context;
    private SelectRingTomeModel model;

    public SelectRingTonePresenter(Context context, IBaseListView iBaseListView, String devId) {
        super(context);
        mView = iBaseListView;
        this.context = context;
        model = new SelectRingTomeModel(context, devId, mHandler);
        setmModel(model);
        updateList();
    }

    public void onChecked(String id, boolean isChecked) {
        mView.showLoading();
        model.onChecked(id, isChecked);
    }

    private void updateList() {
        mView.updateSettingList(model.getListShowData());
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 101:
                mView.hideLoading();
                updateList();
                break;
            case 102:
                // msg.obj must be a non-null Boolean, or the unboxing cast throws.
                if (!(boolean) msg.obj) {
                    ToastUtil.showToast(context, R.string.fail);
                }
                mView.hideLoading();
                updateList();
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        // The model is torn down before the base presenter.
        model.onDestroy();
        super.onDestroy();
    }
}
