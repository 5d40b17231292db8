/*
 * Saves a family's address and coordinates by sending an update built from the bean's existing
 * name plus the new location. It reports success or failure with one of two WHAT_* codes. The
 * family use case is obtained at construction, the save is skipped when it is null, and it is
 * released in onDestroy.
 */
package com.tuya.smart.family.model.impl;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.family.base.api.domainapi.IFamilyDataCallback;
import com.tuya.smart.family.base.api.domainapi.bean.BizResponseData;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.domainapi.FamilyLogicManager;
import com.tuya.smart.family.domainapi.bean.CreateFamilyRequestBean;
import com.tuya.smart.family.domainapi.usecase.IFamilyUseCase;
import com.tuya.smart.family.model.IMapModel;

public class MapModel extends BaseModel implements IMapModel {

    private final IFamilyUseCase familyUseCase;
    public static final int WHAT_SAVE_ADDRESS_SUC = 1;
    public static final int WHAT_SAVE_ADDRESS_FAIL = 2;

    public MapModel(Context context, SafeHandler handler) {
        super(context, handler);
        familyUseCase = FamilyLogicManager.newInstance().getFamilyUseCase();
    }

    @Override
    public void saveAddress(FamilyBean familyBean, String address, double lat, double lon) {
        if (familyUseCase == null) return;
        // The argument order differs: saveAddress takes lat then lon, the request takes lon then
        // lat. Example: saveAddress(bean, "addr", 30.2, 120.1) builds a request with lon 120.1 and
        // lat 30.2, keeping the bean's name and a null room list.
        CreateFamilyRequestBean requestBean = new CreateFamilyRequestBean(
                familyBean.getFamilyName(), lon, lat, address, null
        );
        familyUseCase.updateFamily(familyBean.getHomeId(), requestBean, new IFamilyDataCallback<BizResponseData<FamilyBean>>() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                resultError(WHAT_SAVE_ADDRESS_FAIL, errorCode, errorMsg);
            }

            @Override
            public void onSuccess(BizResponseData<FamilyBean> result) {
                // Success carries a fresh empty Object, not the FamilyBean in the response.
                resultSuccess(WHAT_SAVE_ADDRESS_SUC, new Object());
            }
        });
    }

    @Override
    public void onDestroy() {
        if (familyUseCase != null) {
            familyUseCase.onDestroy();
        }
    }
}
