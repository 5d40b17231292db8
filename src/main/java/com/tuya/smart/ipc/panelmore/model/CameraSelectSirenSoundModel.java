/*
 * Lists the siren sounds a camera supports and writes the chosen sound back to the device,
 * reporting the outcome through the caller's handler. The one siren-sound function is registered
 * at construction. Each request for display data rebuilds the item list from that function when it
 * reports support. Menu operations go to the first function whose id matches, and siren-sound
 * notifications from the device are passed on through the inherited success path as code 10009.
 */
package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.panelmore.func.FuncSelectSirenSounds;

import java.util.ArrayList;
import java.util.List;

public class CameraSelectSirenSoundModel extends BasePanelMoreModel implements ICameraSelectSirenSoundModel {

    /**
     * Filled once in the constructor and never cleared, so its contents stay fixed for the model's
     * life.
     */
    private List<ICameraFunc> mFuncList = new ArrayList<>();
    private List<IDisplayableItem> mData = new ArrayList<>();

    public CameraSelectSirenSoundModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
        initAllFuncList();
    }

    private void initAllFuncList() {
        mFuncList.add(new FuncSelectSirenSounds(mMQTTCamera));
    }

    private void initList() {
        mData.clear();

        for (ICameraFunc func : mFuncList) {
            if (func.isSupport()) {
                mData.addAll(func.getDisplayableItemClassType(mContext));
            }
        }

    }

    @Override
    public void choiceRingSongs(String ringSong, final Handler handler) {
        if (!ringSong.contains("item_")) {
            ringSong = "item_" + ringSong;
        }
        final String fRingSong = ringSong;
        mMQTTCamera.publishDP("siren_sound",fRingSong, new IPublishDpsCallback() {
            @Override
            public void onPublishDpsFail(String code, String error) {
                handler.sendEmptyMessage(1102);
            }

            @Override
            public void onPublishDpsSuccess() {
                handler.sendEmptyMessage(1101);
            }
        });
    }

    @Override
    public List<IDisplayableItem> getListShowData() {
        // Rebuilt on every call, and the same list instance is returned, so a reference kept from
        // an earlier call changes too.
        initList();
        return mData;
    }

    @Override
    public void onEventMainThread(CameraNotifyModel resultModel) {
        super.onEventMainThread(resultModel);
        switch (resultModel.getAction()) {
            case SIREN_SOUND:
                resultSuccess(10009, resultModel.getObj());
                break;

            default:
                break;
        }
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean status) {
        for (ICameraFunc func : mFuncList) {
            // Only the first function whose id equals the given id or is a prefix of it is called,
            // so a function with id "a" handles "a_1". A null id throws here.
            if (func.getId().equals(id) || id.startsWith(func.getId())) {
                func.onOperate(id, type, status, mHandler);
                break;
            }
        }
    }

}
