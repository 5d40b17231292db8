/*
 * Builds the ONVIF settings list and routes row clicks. Four funcs are registered once, and each
 * call to getShowList rebuilds mData from those that report support. openOnVif turns the ONVIF
 * switch on through the camera data point and, on success, posts MSG_UPDATE_LIST so the view can
 * refresh.
 */
package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.panelmore.func.FuncOnvifChangePwd;
import com.tuya.smart.ipc.panelmore.func.FuncOnvifIP;
import com.tuya.smart.ipc.panelmore.func.FuncOnvifMode;
import com.tuya.smart.ipc.panelmore.func.FuncOnvifSwitch;

import java.util.ArrayList;
import java.util.List;

public class CameraOnvifModel extends BasePanelMoreModel implements ICameraOnvifModel {
    /**
     * Posted to mHandler after openOnVif succeeds.
     */
    public static final int MSG_UPDATE_LIST = 1;
    public static final int MSG_ON_VIF_FORCE_CHANGE_PWD = 2;
    private List<ICameraFunc> mAllFuncList = new ArrayList<>();
    /**
     * 需要展示的数据
     */
    private List<IDisplayableItem> mData = new ArrayList<>();

    public CameraOnvifModel(final Context context, final String num, final SafeHandler handler) {
        super(context, num, handler);
        initAllFuncList();
    }

    /**
     * Rebuilds mData in place, with no leading spacer, and returns that same list instance.
     */
    private List<IDisplayableItem> getShowData() {
        mData.clear();
        for (final ICameraFunc f : mAllFuncList) {
            if (f.isSupport()) {
                mData.addAll(f.getDisplayableItemClassType(mContext));
            }
        }
        return mData;
    }

    /**
     * Registration order is row order: switch, mode, IP, then password change. The numeric
     * arguments are handed to the funcs unchanged.
     */
    private void initAllFuncList() {
        mAllFuncList.add(new FuncOnvifSwitch(mMQTTCamera));
        mAllFuncList.add(new FuncOnvifMode(1415, mMQTTCamera));
        mAllFuncList.add(new FuncOnvifIP(0, mMQTTCamera));
        mAllFuncList.add(new FuncOnvifChangePwd(1411, mMQTTCamera));
    }

    @Override
    public List<IDisplayableItem> getShowList() {
        return getShowData();
    }

    @Override
    public void onOperateClickItem(String funcId, ICameraFunc.OPERATE_TYPE type, boolean isChecked) {
        for (ICameraFunc f : mAllFuncList) {
            // Only an exact id match counts here, with no prefix matching. Every matching func is
            // called, because the loop does not stop at the first.
            if (f.getId().equals(funcId)) {
                f.onOperate(funcId, type, isChecked, mHandler);
            }
        }
    }

    @Override
    public void openOnVif() {
        // Publishes true to "onvif_switch". Only success posts MSG_UPDATE_LIST; a failed publish
        // posts nothing.
        mMQTTCamera.publishDP("onvif_switch", true, new IPublishDpsCallback() {
            @Override
            public void onPublishDpsSuccess() {
                mHandler.sendEmptyMessage(MSG_UPDATE_LIST);
            }

            @Override
            public void onPublishDpsFail(String s, String s1) {

            }
        });

    }
}
