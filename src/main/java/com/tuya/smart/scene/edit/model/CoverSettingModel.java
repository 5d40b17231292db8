/*
 * Fetches the list of default scene background images from the home SDK's scene manager and posts
 * it as WHAT_GET_DEFAULT_BG_SUC, or posts the error code and message as WHAT_GET_DEFAULT_BG_FAIL.
 */
package com.tuya.smart.scene.edit.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;

import java.util.ArrayList;

public class CoverSettingModel  extends BaseModel implements ICoverSettingModel {

    public static final int WHAT_GET_DEFAULT_BG_SUC = 1;
    public static final int WHAT_GET_DEFAULT_BG_FAIL = 2;

    public CoverSettingModel(Context context, SafeHandler mHandler) {
        super(context, mHandler);
    }

    @Override
    public void getDefaultBg() {
        TuyaHomeSdk.getSceneManagerInstance().getSceneBgs(new ITuyaResultCallback<ArrayList<String>>() {
            @Override
            public void onSuccess(ArrayList<String> result) {
                resultSuccess(WHAT_GET_DEFAULT_BG_SUC, result);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                resultError(WHAT_GET_DEFAULT_BG_FAIL, errorCode, errorMessage);
            }
        });
    }

    @Override
    public void onDestroy() {

    }
}
