/*
 * Backs the ONVIF mode choice screen. One mode func supplies the rows after a leading spacer, and
 * row operations are forwarded to that func with mHandler. Both lists are final and are filled in
 * place.
 */
package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem;
import com.tuya.smart.ipc.panelmore.func.FuncOnvifModeChoose;

import java.util.ArrayList;
import java.util.List;

/**
 * Onvif mode
 */
public class CameraOnvifModeModel extends BasePanelMoreModel implements ICameraOnvifModeModel {

    public static final int MSG_ONVIF_MODE_UPDATE = 16;
    private final List<ICameraFunc> mFuncList = new ArrayList<>();
    private final List<IDisplayableItem> mData = new ArrayList<>();

    public CameraOnvifModeModel(final Context context, final SafeHandler handler, final String num) {
        // The constructor's argument order (context, handler, num) differs from the base call
        // (context, num, handler).
        super(context, num, handler);
        initAllFuncList();
    }

    private void initAllFuncList() {
        mFuncList.add(new FuncOnvifModeChoose(mMQTTCamera));
    }

    private void initList() {
        mData.clear();
        // The spacer always comes first, so even an unsupported func leaves one row.
        mData.add(new SpaceItem());
        for (final ICameraFunc f : mFuncList) {
            if (f.isSupport()) {
                mData.addAll(f.getDisplayableItemClassType(mContext));
            }
        }
    }

    @Override
    public List<IDisplayableItem> getListShowData() {
        initList();
        return mData;
    }

    @Override
    public void onOperate(String funcId, ICameraFunc.OPERATE_TYPE type, boolean isChecked) {
        for (final ICameraFunc f : mFuncList) {
            // Only the first func matching by equal id or id prefix is called.
            if (f.getId().equals(funcId) || funcId.startsWith(f.getId())) {
                f.onOperate(funcId, type, isChecked, mHandler);
                return;
            }
        }
    }

}
