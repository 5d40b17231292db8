/*
 * Drives a station doorbell settings list built on a CameraStationDoorbellModel. Switch and seek
 * actions show loading and pass the dp id, an operate type and the value to the model's onOperate.
 * The model answers on mHandler: 1010 hides loading and redraws, 1011 hides loading and shows a
 * fail toast, and 1000 opens the ringtone selection screen for the stored device id. The list is
 * drawn at construction and again on each resume.
 */
package com.tuya.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.view.IBaseListView;
import com.tuya.smart.utils.ToastUtil;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.panelmore.activity.CameraSelectStationDoorbellRingtoneActivity;
import com.tuya.smart.ipc.panelmore.model.CameraStationDoorbellModel;
import com.tuya.smart.ipc.panelmore.model.ICameraStationDetectionAlarmModel;

public class CameraStationDoorbellPresenter extends BasePanelMorePresenter {
    /**
     * The doorbell model is held through the detection-alarm model interface, so only that
     * interface's methods can be called here.
     */
    private final ICameraStationDetectionAlarmModel mModel;
    private final IBaseListView mView;
    /**
     * Kept so that code 1000 can build the ringtone selection intent.
     */
    private String mDevId;
    private final Context context;

    public CameraStationDoorbellPresenter(Context context, IBaseListView listView, String string) {
        super(context);
        this.mView = listView;
        this.context = context;
        this.mDevId = string;
        this.mModel = new CameraStationDoorbellModel(context, this.mHandler, string);
        this.setmModel(mModel);
        this.mView.updateSettingList(this.mModel.getListShowData());
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            // Builds the intent from mDevId and context and starts it; loading is left as it is.
            case 1000: {
                this.mView.gotoActivity(CameraSelectStationDoorbellRingtoneActivity.getCameraSelectStationDoorbellRingtoneIntent(this.mDevId,this.context));
                break;
            }
            case 1011: {
                this.mView.hideLoading();
                ToastUtil.showToast(this.context, R.string.fail);
                break;
            }
            // This is the last case, so the absent break just ends the switch; on success the list
            // is rebuilt from the model's data.
            case 1010: {
                this.mView.hideLoading();
                this.mView.updateSettingList(this.mModel.getListShowData());
            }
        }
        return super.handleMessage(message);
    }

    /**
     * Clicks pass false and show no loading.
     */
    public void onClick(String string) {
        this.mModel.onOperate(string, ICameraFunc.OPERATE_TYPE.CLICK, false);
    }

    @Override
    public void onDestroy() {
        ((BaseModel) this.mModel).onDestroy();
        super.onDestroy();
    }

    /**
     * The int progress goes to the same onOperate, tagged SEEK.
     */
    public void onProgressChanged(String string, int n) {
        this.mView.showLoading();
        this.mModel.onOperate(string, ICameraFunc.OPERATE_TYPE.SEEK, n);
    }

    /**
     * The base onResume runs before the redraw.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.mView.updateSettingList(this.mModel.getListShowData());
    }

    /**
     * Loading stays up until a 1010 or 1011 message.
     */
    public void onSwitched(String string, boolean bl) {
        this.mView.showLoading();
        this.mModel.onOperate(string, ICameraFunc.OPERATE_TYPE.SWITCH, bl);
    }
}
