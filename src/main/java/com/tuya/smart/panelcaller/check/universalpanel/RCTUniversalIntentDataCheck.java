/*
 * Handles a panel click whose UiInfo type is "RN" by packing the optional launch and context
 * bundles into one Bundle and opening the universal RN activity through PanelCallerUtils, then
 * returning 1. Any other type returns 2 and opens nothing.
 */
package com.tuya.smart.panelcaller.check.universalpanel;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tuya.smart.panelcaller.check.BaseClickDeal;
import com.tuya.smart.panelcaller.check.PanelCallerUtils;
import com.tuya.smart.sdk.bean.UiInfo;

public class RCTUniversalIntentDataCheck extends BaseClickDeal<UiInfo> {

    private String mPid;
    private Activity mActivity;
    private long mI18nTime;
    private Bundle mLaunchExtraData;
    private Bundle mContextExtraData;

    public RCTUniversalIntentDataCheck(Activity activity, String pid, long i18nTime, @Nullable Bundle launchExtraData, @Nullable Bundle contextExtraData) {
        this.mLaunchExtraData = launchExtraData;
        this.mContextExtraData = contextExtraData;
        this.mActivity = activity;
        this.mPid = pid;
        this.mI18nTime = i18nTime;
    }

    @Override
    public int onDeal(UiInfo uiInfo) {
        if (!TextUtils.equals("RN", uiInfo.getType())) {
            return 2;
        }

        // Each non-null bundle goes under its own key, so launch data and context data stay
        // separate. When both are null, an empty Bundle is still passed on.
        Bundle extraData = new Bundle();

        if (mLaunchExtraData != null) {
            extraData.putBundle("extraInfo", mLaunchExtraData);
        }

        if (mContextExtraData != null) {
            extraData.putBundle("panel_transmission", mContextExtraData);
        }

        PanelCallerUtils.gotoUniversalRNActivity(mActivity, mPid, mI18nTime, uiInfo, extraData);
        return 1;
    }

    @Override
    public void onCancel() {

    }
}
