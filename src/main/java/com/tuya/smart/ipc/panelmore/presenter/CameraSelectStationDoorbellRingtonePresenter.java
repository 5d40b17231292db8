/*
 * Drives a list screen for picking a station doorbell ringtone. The model is built with the shared
 * mHandler, so its results come back to handleMessage as Message codes. Code 10008 carries a
 * ringtone string, which is passed to choiceRingSongs. Code 10009 ends the loading state and
 * redraws the list. The loading shown by onChecked is cleared only in the 10009 branch.
 */
package com.tuya.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.view.IBaseListView;
import com.tuya.smart.ipc.panelmore.model.CameraSelectStationDoorbellRingtoneModel;
import com.tuya.smart.ipc.panelmore.model.ICameraSelectStationDetectionAlarmModel;

public class CameraSelectStationDoorbellRingtonePresenter extends BasePanelMorePresenter {
    private IBaseListView mView;
    private ICameraSelectStationDetectionAlarmModel mModel;

    public CameraSelectStationDoorbellRingtonePresenter(Context context, IBaseListView listView, String string) {
        super(context);
        this.mView = listView;
        this.mModel = new CameraSelectStationDoorbellRingtoneModel(context, this.mHandler, string);
        this.setmModel(this.mModel);
        // The list is drawn once from the model's current data before any message arrives; after
        // that only code 10009 redraws it.
        this.mView.updateSettingList(this.mModel.getListShowData());
    }

    private void handleSoundsSelect(Message message) {
        // message.obj must be a String or null; any other type throws ClassCastException.
        String string = (String) message.obj;
        this.mModel.choiceRingSongs(string);
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 10008: {
                this.handleSoundsSelect(message);
                break;
            }
            case 10009: {
                this.mView.hideLoading();
                this.mView.updateSettingList(this.mModel.getListShowData());
            }
        }
        // Every message, handled above or not, still goes on to the base presenter.
        return super.handleMessage(message);
    }

    public void onChecked(String string, boolean bl) {
        this.mView.showLoading();
        this.mModel.onOperate(string, ICameraFunc.OPERATE_TYPE.CHECK, bl);
    }

    /**
     * The model is cast to BaseModel and destroyed before the base presenter's own teardown runs.
     */
    @Override
    public void onDestroy() {
        ((BaseModel) this.mModel).onDestroy();
        super.onDestroy();
    }
}
