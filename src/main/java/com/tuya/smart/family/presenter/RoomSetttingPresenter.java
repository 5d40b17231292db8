/*
 * Edits one room: it loads which devices are inside or outside it, and it saves a new split of
 * devices or a new room name. The model gets mHandler, and handleMessage maps codes 1 to 5 onto
 * view calls, except the rename error, which is shown as a toast. onDestroy drops the context,
 * view and model, so the presenter must not be used afterwards.
 */
package com.tuya.smart.family.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.family.bean.DeviceInRoomBean;
import com.tuya.smart.family.bean.TRoomBean;
import com.tuya.smart.family.main.view.api.view.IRoomSettingView;
import com.tuya.smart.family.model.IRoomSettingModel;
import com.tuya.smart.family.model.impl.RoomSettingModel;
import com.tuya.smart.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RoomSetttingPresenter extends BasePresenter {

    private Context mContext;
    private IRoomSettingView mView;
    private IRoomSettingModel mModel;

    public RoomSetttingPresenter(Context context, IRoomSettingView view) {
        mContext = context;
        this.mView = view;
        mModel = new RoomSettingModel(context, mHandler);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                Result result = (Result) msg.obj;
                // Code 1 expects a Map keyed "inRoom" and "outRoom". A missing key hands a null
                // list to the view.
                Map<String, List<DeviceInRoomBean>> hashMap = (Map<String, List<DeviceInRoomBean>>) result.obj;
                List<DeviceInRoomBean> inRoom = hashMap.get("inRoom");
                List<DeviceInRoomBean> outRoom = hashMap.get("outRoom");
                mView.updateData(inRoom, outRoom);
                break;
            case 2:
                mView.saveSuc();
                break;
            case 3:
                Result saveErrorResult = (Result) msg.obj;
                String errorCode = saveErrorResult.errorCode;
                String error = saveErrorResult.error;
                // saveError takes the code first and the message second, the reverse of the field
                // reads above.
                mView.saveError(errorCode, error);
                break;

            case 4:
                Result successResult = (Result) msg.obj;
                String roomName = (String) successResult.obj;
                mView.updateRoomSuc(roomName);
                break;

            case 5:
                Result errorResult = (Result) msg.obj;
                // The application context is used for the toast, so it does not depend on the
                // screen still showing.
                ToastUtil.shortToast(mContext.getApplicationContext(), errorResult.getError());
                break;
        }
        return super.handleMessage(msg);
    }

    public void getRoomDevices(TRoomBean mRoomBeanReal, long familyId, ArrayList<DeviceInRoomBean> mAllDevices) {
        mModel.getRoomDevice(mRoomBeanReal, familyId, mAllDevices);
    }

    public void save(TRoomBean roomBean, List<DeviceInRoomBean> inRoomDevices, List<DeviceInRoomBean> outRoomDevices) {
        // Only the room's id reaches the model, and the two lists give the devices to place inside
        // and outside it.
        mModel.save(roomBean.getRoomId(), inRoomDevices, outRoomDevices);
    }

    @Override
    public void onDestroy() {
        // After these fields are nulled, getRoomDevices, save and updateRoom would throw
        // NullPointerException.
        mContext = null;
        mView = null;
        mModel = null;
        super.onDestroy();
    }

    public void updateRoom(TRoomBean mRoomBeanReal, String s) {
        mModel.updateRoom(mRoomBeanReal, s);
    }
}
