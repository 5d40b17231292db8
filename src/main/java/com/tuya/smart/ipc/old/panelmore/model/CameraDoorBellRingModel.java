/*
 * Builds the doorbell ring settings list from three function objects and routes list taps, checks
 * and seeks to the function whose id matches. Direct calls push ring sound, volume and ring
 * existence to the camera when it is present. Notifications for ring existence, sound selection
 * and volume become the empty handler messages 10001, 10002 and 10003. The list is rebuilt on each
 * getListShowData call, so it follows the current isSupport answers of the functions.
 */
package com.tuya.smart.ipc.old.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.devicecontrol.mode.DoorBellRingMode;
import com.tuya.smart.camera.devicecontrol.mode.DoorBellRingSoundsMode;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.func.FuncDoorBellRingRemove;
import com.tuya.smart.ipc.old.panelmore.func.FuncDoorBellRingSounds;
import com.tuya.smart.ipc.old.panelmore.func.FuncDoorBellRingVolume;
import com.tuya.smart.camera.base.func.ICameraFunc;

import java.util.ArrayList;
import java.util.List;

public class CameraDoorBellRingModel extends BasePanelMoreModel implements ICameraDoorBellRingModel {

    private List<IDisplayableItem> mShowData = new ArrayList<>();
    private List<ICameraFunc> mAllFuncList = new ArrayList<>();
    private int mProgress;

    public CameraDoorBellRingModel(Context context, String devId, SafeHandler handler) {
		super(context, devId, handler);
		initAllFuncList();
	}

    /**
     * The order added here is the order in which the functions' rows appear in the list.
     */
    private void initAllFuncList() {
        mAllFuncList.add(new FuncDoorBellRingSounds(mMQTTCamera));
        mAllFuncList.add(new FuncDoorBellRingVolume(mMQTTCamera));
        mAllFuncList.add(new FuncDoorBellRingRemove(10004, mMQTTCamera));
    }

	@Override
	public void choiceRingSongs(DoorBellRingSoundsMode mode) {
		if (mMQTTCamera != null){
            mMQTTCamera.setDoorBellRingSounds(mode);
		}

	}

	@Override
	public void controlRingVolume(int volume) {
		if (mMQTTCamera != null){
			mMQTTCamera.setDoorBellRingVolume(volume);
		}
	}

	@Override
	public void addRing(DoorBellRingMode mode) {
		if (mMQTTCamera != null){
			mMQTTCamera.setDoorBellRingExistStatus(mode);
		}

	}


	@Override
	public void removeRing(DoorBellRingMode mode) {
		if (mMQTTCamera != null){
			mMQTTCamera.setDoorBellRingExistStatus(mode);

		}
	}

	@Override
	public int getRingExistStatus() {
		// The status comes back as an Object and is parsed as a String; null, a non-String value
		// or unparsable text all give 0.
		if (mMQTTCamera.getDoorBellRingStatus() != null){
			try {
                return Integer.parseInt((String) mMQTTCamera.getDoorBellRingStatus());
            }catch (Exception e){
			    return 0;
            }
		}
		return 0;
	}

	@Override
	public void onEventMainThread(CameraNotifyModel notifyModel) {
		super.onEventMainThread(notifyModel);
		// Each of the three actions maps to its own empty handler message; any other action only
		// reaches the base class.
		if (CameraNotifyModel.ACTION.DOOE_BELL_RING_EXIST_STATUS == notifyModel.getAction()){
			mHandler.sendEmptyMessage(10001);
		}else if (CameraNotifyModel.ACTION.DOOR_BELL_RING_SOUNDS_SELECT == notifyModel.getAction()){
			mHandler.sendEmptyMessage(10002);
		}else if (CameraNotifyModel.ACTION.DOOR_BELL_RING_VOLUME == notifyModel.getAction()){
			mHandler.sendEmptyMessage(10003);
		}

	}

	@Override
	public int getVolumeProgress() {
		return mProgress;
	}

	@Override
	public List<IDisplayableItem> getListShowData() {
		// The same list instance is cleared and refilled on each call, so a caller holding an
		// earlier reference sees its contents change.
		showData();
		return mShowData;
	}


	private void showData() {
		mShowData.clear();
		for (ICameraFunc func : mAllFuncList){
			if (func.isSupport()){
				mShowData.addAll(func.getDisplayableItemClassType(mContext));
			}
		}
	}

    @Override
    public void onOperateCheck(String itemId, boolean isCheck) {
        for (ICameraFunc func : mAllFuncList) {
            // Checks match an exact id or a prefix, so item ids that extend a function's id still
            // reach that function; clicks and seeks need an exact match.
            if (func.getId().equals(itemId) || itemId.startsWith(func.getId())) {
                func.onOperate(itemId, ICameraFunc.OPERATE_TYPE.CHECK, false, mHandler);
            }
        }
    }
    @Override
    public void onOperateClick(String itemId) {
        for (ICameraFunc func : mAllFuncList) {
            if (func.getId().equals(itemId)) {
                func.onOperate(itemId, ICameraFunc.OPERATE_TYPE.CLICK, false, mHandler);
            }
        }
    }

    @Override
    public void onOpreateProgressChanged(String itemId, int progress) {
        for (ICameraFunc func : mAllFuncList) {
            if (func.getId().equals(itemId)) {
                // The progress is stored before the function is called; getVolumeProgress returns
                // the last value seeked on a matching item, 0 before any.
                mProgress = progress;
                func.onOperate(itemId, ICameraFunc.OPERATE_TYPE.SEEK, false, mHandler);
            }
        }
    }
}
