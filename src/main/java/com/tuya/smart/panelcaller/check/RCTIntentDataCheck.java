/*
 * Last step, which launches the device's React Native panel. It returns 2 for non-RN panels.
 * Otherwise it works out whether split bundles are in use, wraps the caller's extras, calls
 * PanelCallerUtils.gotoRNActivity and returns 1.
 */
package com.tuya.smart.panelcaller.check;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tuya.smart.android.base.utils.PreferencesUtil;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.syteno.stencil.utils.PreferencesGlobalUtil;

public class RCTIntentDataCheck extends BaseClickDeal<DeviceBean> {

    private Activity mActivity;
    /**
     * -1 means no group; only the four-argument constructor sets a real group id.
     */
    private long mGroupId = -1;
    private Bundle mLaunchExtraData;
    private Bundle mContextExtraData;

    public RCTIntentDataCheck(Activity activity, @Nullable Bundle launchExtraData, @Nullable Bundle contextExtraData) {
        this.mLaunchExtraData = launchExtraData;
        this.mContextExtraData = contextExtraData;
        this.mActivity = activity;
    }

    public RCTIntentDataCheck(Activity mActivity, @Nullable Bundle mLaunchExtraData, @Nullable Bundle mContextExtraData, long groupId) {
        this(mActivity, mLaunchExtraData, mContextExtraData);
        this.mGroupId = groupId;
    }

    @Override
    public int onDeal(DeviceBean deviceBean) {

        if (!TextUtils.equals("RN", deviceBean.getProductBean().getUiInfo().getType())) {
            return 2;
        }

        String[] uiInfos = deviceBean.getProductBean().getUiInfo().getUi().split("_");
        String uiId = uiInfos[0];
        String uiVersion = uiInfos[1];
        String key = uiId + deviceBean.getProductBean().getUiInfo().getPhase() + "split";
        // Uses the same split rule as RCTBundleSplitCheck: the per-UI-and-phase flag must be set
        // and the RN debug flag off.
        boolean isSplit = PreferencesGlobalUtil.getBoolean(key)
                && !PreferencesUtil.getBoolean(RCTBundleSplitCheck.TYRCT_IS_RN_DEBUG, false);

        // Launch extras go under extraInfo and context extras under panel_transmission;
        // gotoRNActivity copies both entries into the route bundle.
        Bundle launchBundle = new Bundle();
        if (mLaunchExtraData != null) {
            launchBundle.putBundle("extraInfo", mLaunchExtraData);
        }
        if (mContextExtraData != null) {
            launchBundle.putBundle("panel_transmission", mContextExtraData);
        }

        PanelCallerUtils.gotoRNActivity(mActivity, deviceBean, mGroupId, uiId, uiVersion, isSplit, launchBundle);
        return 1;
    }

    @Override
    public void onCancel() {

    }
}
