/*
 * Presents the ring-tone settings list over a RingToneSettingModel bound to mHandler. Item clicks
 * and dp resets go to the model, and handleMessage reacts to its codes. 101 opens
 * SelectRingToneActivity for this device; 102 and 103 hide loading and redraw the list, and 103
 * also toasts a failure when its result is false. The constructor draws no list, so the first draw
 * comes from those messages or from an updateList call.
 */
package com.tuya.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.camera.base.view.IBaseListView;
import com.tuya.smart.utils.ToastUtil;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.panelmore.activity.SelectRingToneActivity;
import com.tuya.smart.ipc.panelmore.model.RingToneSettingModel;

public class RingToneSettingPresenter extends BasePanelMorePresenter {
    private RingToneSettingModel model;
    private IBaseListView mView;
    private String mDevId;
    private Context context;

    public RingToneSettingPresenter(Context context, IBaseListView mView, String mDevId) {
        super(context);
        this.mView = mView;
        this.mDevId = mDevId;
        this.context = context;
        model = new RingToneSettingModel(context, mDevId, mHandler);
        setmModel(model);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 102:
                mView.hideLoading();
                updateList();
                break;
            case 103:
                // msg.obj must be a non-null Boolean here; unboxing a null or a different type
                // throws.
                if (!(boolean) msg.obj) {
                    ToastUtil.showToast(context, R.string.fail);
                }
                mView.hideLoading();
                updateList();
                break;
            case 101:
                //跳转到铃声选择页面
                mView.gotoActivity(SelectRingToneActivity.gotoSelectRingToneActivityIntent(mDevId, context));
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    public void onClick(String id) {
        model.onClick(id);
    }

    @Override
    public void onDestroy() {
        model.onDestroy();
        super.onDestroy();
    }

    public void updateList() {
        mView.updateSettingList(model.getListShowData());
    }

    public void resetDpValue(String dpid, Object dpValue) {
        // Loading shown here is hidden by the 102 or 103 branches.
        mView.showLoading();
        model.resetDpValue(dpid, dpValue);
    }

}
