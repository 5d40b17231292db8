/*
 * Serves the screen shown when the user has no usable family. It fetches the family list and keeps
 * only entries whose status is 1, and it creates a default family by name. Results go out through
 * BaseModel with codes 1000 to 1002. Creation treats the error code GROUP_ALREADY_EXISTS as
 * success, so the receiver moves on as after a creation, but with null data.
 */
package com.tuya.smart.family.model.impl;

import android.content.Context;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.family.base.api.domainapi.IFamilyDataCallback;
import com.tuya.smart.family.base.api.domainapi.bean.BizResponseData;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.domainapi.FamilyLogicManager;
import com.tuya.smart.family.domainapi.usecase.IFamilyUseCase;
import com.tuya.smart.family.model.INoFamilyModel;
import com.tuya.smart.family.ui.kit.R;
import com.tuya.smart.utils.ProgressUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 家庭创建 Model 处理层
 * Family Creation Model Processing Layer
 *
 */
public class NoFamilyModel extends BaseModel implements INoFamilyModel {

    private final IFamilyUseCase familyUseCase;
    /**
     * These codes start at 1000, apart from the small numbers the other family models use.
     */
    public static final int WHAT_GET_WAITING_FAMILY_DATA = 1000;
    public static final int WHAT_DEFAULT_FAMILY_CREATE_SUC = 1001;
    public static final int WHAT_DEFAULT_FAMILY_CREATE_FAIL = 1002;
    private final static String CODE_ALREADY_HAS_DEFAULT_FAMILY = "GROUP_ALREADY_EXISTS";
    private static final String TAG = "NoFamilyModel";

    public NoFamilyModel(Context context, SafeHandler handler) {
        super(context, handler);
        familyUseCase = FamilyLogicManager.newInstance().getFamilyUseCase();
    }

    @Override
    public void getWaitingFamily() {
        if (familyUseCase == null) return;
        familyUseCase.getFamilyList(new IFamilyDataCallback<BizResponseData<List<FamilyBean>>>() {
            @Override
            public void onError(String errorCode, String errorMsg) {

            }

            @Override
            public void onSuccess(BizResponseData<List<FamilyBean>> result) {
                // Only the filtered list is reported, and it may be empty.
                resultSuccess(WHAT_GET_WAITING_FAMILY_DATA, filterNoWaitingFamily(result.data));
            }
        });
    }

    @Override
    public void createFamily(String familyName) {
        if (familyUseCase == null) return;
        // Shown before the request and hidden first in both callbacks.
        ProgressUtil.showLoading(mContext, R.string.loading);
        familyUseCase.createDefaultFamily(familyName, new IFamilyDataCallback<BizResponseData<FamilyBean>>() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                ProgressUtil.hideLoading();

                // Calling equals on the constant keeps the comparison valid when errorCode is
                // null.
                if (CODE_ALREADY_HAS_DEFAULT_FAMILY.equals(errorCode)) {
                    // 如果已有默认家庭，就需要回首页
                    // If there is already a default family, return to the home page
                    resultSuccess(WHAT_DEFAULT_FAMILY_CREATE_SUC, null);
                    L.i(TAG, "createFamily#onError(), " + errorCode + ", need back to homepage.");
                } else {
                    resultError(WHAT_DEFAULT_FAMILY_CREATE_FAIL, errorCode, errorMsg);
                }

            }

            @Override
            public void onSuccess(BizResponseData<FamilyBean> result) {
                ProgressUtil.hideLoading();
                // The data is the created FamilyBean; the already-exists branch sends null
                // instead, so receivers must allow a null family.
                resultSuccess(WHAT_DEFAULT_FAMILY_CREATE_SUC, result.data);
            }
        });
    }

    /**
     * Keeps beans with getFamilyStatus() == 1, drops all others and preserves order; waitingList
     * must not be null, since the for-each would throw. Example: statuses [1, 0, 2, 1] give a
     * two-element list holding the first and last beans.
     */
    private List<FamilyBean> filterNoWaitingFamily(List<FamilyBean> waitingList) {
        List<FamilyBean> waitingFamilyList = new ArrayList<>();
        for (FamilyBean familyBean : waitingList) {
            if (familyBean.getFamilyStatus() != 1) continue;
            waitingFamilyList.add(familyBean);
        }
        return waitingFamilyList;
    }

    @Override
    public void onDestroy() {
        // Releases the single use case obtained in the constructor, if there was one.
        if (familyUseCase != null) {
            familyUseCase.onDestroy();
        }
    }
}
