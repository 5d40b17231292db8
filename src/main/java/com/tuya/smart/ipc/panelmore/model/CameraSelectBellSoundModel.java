/*
 * Backs the doorbell chime sound selection screen. One func supplies the rows, here with no
 * leading spacer, so the list can be empty. choiceRingSongs publishes the chosen sound's value to
 * the camera's "chime_ring_tune" data point. It then posts 1101 or 1102 to the caller's handler.
 * Row operations go to the matching func with mHandler.
 */
package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.devicecontrol.mode.DoorBellRingSoundsMode;
import com.tuya.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.panelmore.func.FuncSelectBellRingSounds;

import java.util.ArrayList;
import java.util.List;

public class CameraSelectBellSoundModel extends BasePanelMoreModel implements ICameraSelectBellSoundModel {

    private List<ICameraFunc> mFuncList = new ArrayList<>();
    private List<IDisplayableItem> mData = new ArrayList<>();

    public CameraSelectBellSoundModel(Context context, SafeHandler handler, String num) {
        // The base receives (context, num, handler), a different order from this constructor's own
        // arguments.
        super(context, num, handler);
        initAllFuncList();
    }

    private void initAllFuncList() {
        mFuncList.add(new FuncSelectBellRingSounds(mMQTTCamera));
    }

    private void initList() {
        // No spacer is added, so an unsupported func yields an empty list.
        mData.clear();
        for (ICameraFunc f : mFuncList) {
            if (f.isSupport()) {
                mData.addAll(f.getDisplayableItemClassType(mContext));
            }
        }
    }

    @Override
    public void choiceRingSongs(final DoorBellRingSoundsMode doorBellRingSoundsMode, final Handler handler) {
        // The outcome goes to the handler argument: 1101 when the publish succeeds and 1102 when
        // it fails.
        mMQTTCamera.publishDP("chime_ring_tune", doorBellRingSoundsMode.getDpValue(), new IPublishDpsCallback() {
            @Override
            public void onPublishDpsSuccess() {
                handler.sendEmptyMessage(1101);
            }

            @Override
            public void onPublishDpsFail(String s, String s1) {
                handler.sendEmptyMessage(1102);
            }
        });
    }

    @Override
    public List<IDisplayableItem> getListShowData() {
        initList();
        return mData;
    }

    @Override
    public void onOperate(final String funcId, final ICameraFunc.OPERATE_TYPE type, final boolean isChecked) {
        for (ICameraFunc f : mFuncList) {
            // Matches by equal id or id prefix, so an id like "b_2" reaches a func with id "b".
            // The method returns after the first match.
            if (f.getId().equals(funcId) || funcId.startsWith(f.getId())) {
                f.onOperate(funcId, type, isChecked, mHandler);
                return;
            }
        }
    }
}
