/*
 * Drives the doorbell ring settings screen. The constructor creates the model with this
 * presenter's handler and then queries the ring status, so the view must be usable at
 * construction. User actions show loading and call the model. handleMessage hides loading for
 * every message and then acts on model codes 10001 to 10006.
 */
package com.tuya.smart.ipc.old.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.camera.devicecontrol.mode.DoorBellRingMode;
import com.tuya.smart.camera.devicecontrol.mode.DoorBellRingSoundsMode;
import com.tuya.smart.ipc.old.panelmore.model.CameraDoorBellRingModel;
import com.tuya.smart.ipc.old.panelmore.model.ICameraDoorBellRingModel;
import com.tuya.smart.ipc.old.panelmore.view.ICameraDoorBellRingView;

public class CameraDoorBellRingPresenter extends BasePresenter {
    private ICameraDoorBellRingModel mModel;
    private ICameraDoorBellRingView mView;

    public CameraDoorBellRingPresenter(Context context, String devId, ICameraDoorBellRingView view) {
        super(context);
        mView = view;
        mModel = new CameraDoorBellRingModel(context, devId, mHandler);
        getRingStatus();
    }

    /**
     * A status other than 0 or 1 only hides loading and shows neither view.
     */
    private void getRingStatus() {
        int existStatus = mModel.getRingExistStatus();
        mView.hideLoading();
        // 1: ring matched, 0: no ring matched
        if (1 == existStatus) {
            mView.updateSettingList(mModel.getListShowData());
            mView.showMatchRingView();
        } else if (0 == existStatus) {
            mView.showNoMatchRingView();
        }

    }

    /**
     * The message is not read; the current volume progress is fetched from the model and sent back
     * to it.
     */
    private void handleRingVolume(Message msg) {
        mModel.controlRingVolume(mModel.getVolumeProgress());
    }

    /**
     * Ids "1" to "4" map to RING_1 to RING_4; any other id, or null, selects nothing.
     */
    private void handleSoundsSelect(Message msg) {
        String id = (String) msg.obj;
        if ("1".equals(id)) {
            mModel.choiceRingSongs(DoorBellRingSoundsMode.RING_1);
        } else if ("2".equals(id)) {
            mModel.choiceRingSongs(DoorBellRingSoundsMode.RING_2);
        } else if ("3".equals(id)) {
            mModel.choiceRingSongs(DoorBellRingSoundsMode.RING_3);
        } else if ("4".equals(id)) {
            mModel.choiceRingSongs(DoorBellRingSoundsMode.RING_4);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Loading is hidden first for every message, including codes not handled below.
        mView.hideLoading();
        switch (msg.what) {

            case 10001:
                getRingStatus();
                break;
            case 10002:
            // Both codes only refresh the settings list.
            case 10003:
                mView.updateSettingList(mModel.getListShowData());
                break;
            case 10004:
                // removeRing shows loading again, so the screen stays busy until the model's next
                // message.
                removeRing();
                break;
            case 10005:
                handleSoundsSelect(msg);
                break;
            case 10006:
                handleRingVolume(msg);
                break;
        }
        // Every message, handled or not, is also passed to the base presenter.
        return super.handleMessage(msg);
    }

    public void onChecked(String id, boolean isOpen) {
        mView.showLoading();
        mModel.onOperateCheck(id, isOpen);

    }

    public void onClicked(String id) {
        // Unlike check and progress changes, a click shows no loading.
        mModel.onOperateClick(id);
    }

    @Override
    public void onDestroy() {
        // The model is destroyed before the base presenter.
        mModel.onDestroy();
        super.onDestroy();
    }

    public void onProgressChanged(String id, int progress) {
        mView.showLoading();
        mModel.onOpreateProgressChanged(id, progress);
    }

    public void addRing() {
        mView.showLoading();
        mModel.addRing(DoorBellRingMode.MATCH);
    }

    public void removeRing() {
        mView.showLoading();
        mModel.removeRing(DoorBellRingMode.REMOVE);
    }
}
