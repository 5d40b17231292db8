/*
 * Loads the family list, fills a family's rooms from its brief info, and triggers a home
 * extra-info request, reporting each through BaseModel results keyed by WHAT_* codes. One family
 * use case is obtained at construction and released in onDestroy. The extra-info path instead
 * looks up an AbsFamilyService through MicroServiceManager on each call. Two constructors exist,
 * one taking a SafeHandler and one taking only a Context.
 */
package com.tuya.smart.family.model.impl;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.family.base.api.domainapi.IFamilyDataCallback;
import com.tuya.smart.family.base.api.domainapi.bean.BizResponseData;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.domainapi.FamilyLogicManager;
import com.tuya.smart.family.domainapi.usecase.IFamilyUseCase;
import com.tuya.smart.family.model.IFamilyManageModel;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.utils.ProgressUtil;

import java.util.List;

/**
 * 家庭管理 model 的处理层
 * Family Manage Model Processing Layer
 *
 */
public class FamilyManageModel extends BaseModel implements IFamilyManageModel {

    private final IFamilyUseCase familyUseCase;
    /**
     * The codes are 1, 4 and 5; other models reuse these numbers, so they only identify results
     * from this class.
     */
    public static final int WHAT_GET_FAMILY_DATA = 1;
    public static final int WHAT_GET_ROOM_DATA = 4;
    public static final int WHAT_GET_FAMILY_EXTRA = 5;

    public FamilyManageModel(Context context, SafeHandler handler) {
        super(context, handler);
        familyUseCase = FamilyLogicManager.newInstance().getFamilyUseCase();
    }

    /**
     * Same setup as the other constructor, but only the context is passed to BaseModel.
     */
    public FamilyManageModel(Context context) {
        super(context);
        familyUseCase = FamilyLogicManager.newInstance().getFamilyUseCase();
    }

    /**
     * 查询家庭数据
     * Query family data
     *
     */
    @Override
    public void getFamilyBean() {
        ProgressUtil.showLoading(mContext, "");

        if (familyUseCase == null) return;
        familyUseCase.getFamilyList(new IFamilyDataCallback<BizResponseData<List<FamilyBean>>>() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                ProgressUtil.hideLoading();
            }

            @Override
            public void onSuccess(BizResponseData<List<FamilyBean>> result) {
                ProgressUtil.hideLoading();
                // The whole list is passed on unfiltered as WHAT_GET_FAMILY_DATA.
                resultSuccess(WHAT_GET_FAMILY_DATA, result.data);
            }
        });
    }

    @Override
    public void getFamilyBeanWithRoom(long homeId, FamilyBean familyBean) {
        ProgressUtil.showLoading(mContext, "");

        if (familyUseCase == null) return;
        // Only the rooms of the fetched brief info are used; its other fields are ignored.
        familyUseCase.getBriefFamilyInfo(homeId, new IFamilyDataCallback<BizResponseData<FamilyBean>>() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                ProgressUtil.hideLoading();
            }

            @Override
            public void onSuccess(final BizResponseData<FamilyBean> result) {
                // Mutates the caller's familyBean in place, then reports that same instance, so
                // the caller's own reference already holds the new rooms. Example: a bean with no
                // rooms plus brief info listing 3 rooms yields a reported bean with those 3 rooms.
                familyBean.setRooms(result.data.getRooms());
                resultSuccess(WHAT_GET_ROOM_DATA, familyBean);
            }
        });

    }

    @Override
    public void getFamilyExtraInfo(long currentHomeId) {
        // The service is found by its interface name and may be absent.
        AbsFamilyService absFamilyService = MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
        if (absFamilyService == null) {
            // WHAT_GET_FAMILY_EXTRA carries null data here, on error and on success, so it only
            // signals that the step finished, whatever the outcome.
            resultSuccess(WHAT_GET_FAMILY_EXTRA, null);
            return;
        }

        absFamilyService.requestHomeExtraInfo(new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                resultSuccess(WHAT_GET_FAMILY_EXTRA, null);
            }

            @Override
            public void onSuccess() {
                resultSuccess(WHAT_GET_FAMILY_EXTRA, null);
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
