/*
 * Wraps family creation, family update and room-list lookup for an add-family screen. Each
 * asynchronous use-case callback becomes a BaseModel result keyed by one of the WHAT_* codes. The
 * family and room use cases are fetched once in the constructor and released together in
 * onDestroy, so onDestroy must come after the last request. Create and update show a loading
 * indicator before the request and hide it in both callback branches, while the room lookup shows
 * none.
 */
package com.tuya.smart.family.model.impl;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.family.base.api.domainapi.IFamilyDataCallback;
import com.tuya.smart.family.base.api.domainapi.bean.BizResponseData;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.bean.RoomCheckBean;
import com.tuya.smart.family.domainapi.FamilyLogicManager;
import com.tuya.smart.family.domainapi.bean.CreateFamilyRequestBean;
import com.tuya.smart.family.domainapi.usecase.IFamilyRoomUseCase;
import com.tuya.smart.family.domainapi.usecase.IFamilyUseCase;
import com.tuya.smart.family.model.IAddFamilyModel;
import com.tuya.smart.family.ui.kit.R;
import com.tuya.smart.utils.ProgressUtil;

import java.util.List;

/**
 * 添加家庭 Model 处理层
 * Add family model processing layer
 *
 */
public class AddFamilyModel extends BaseModel implements IAddFamilyModel {

    /**
     * Message codes come in success/failure pairs, one pair per operation; the values only need to
     * be distinct within this class, since other family models reuse the same small numbers.
     */
    public static final int WHAT_ROOM_LIST = 1;
    public static final int WHAT_ROOM_LIST_FAIL = 2;
    public static final int WHAT_CREATE_SUC = 3;
    public static final int WHAT_CREATE_FAIL = 4;
    public static final int WHAT_UPDATE_SUC = 5;
    public static final int WHAT_UPDATE_FAIL = 6;
    /**
     * May be null if the logic manager supplies no use case; the guarded request methods then
     * return without reporting anything.
     */
    private final IFamilyUseCase familyUseCase;
    private final IFamilyRoomUseCase familyRoomUseCase;

    public AddFamilyModel(Context context, SafeHandler handler) {
        super(context, handler);
        familyUseCase = FamilyLogicManager.newInstance().getFamilyUseCase();
        familyRoomUseCase = FamilyLogicManager.newInstance().getRoomUseCase();
    }

    /**
     * 新增家庭
     * Create a family
     *
     */
    @Override
    public void createFamily(String familyName, double lon, double lat, String address, List<String> roomNameList) {
        // Returning here means neither a loading indicator nor any result is produced, so the
        // caller gets no callback at all.
        if (familyUseCase == null) return;
        ProgressUtil.showLoading(mContext, R.string.loading);
        // The room names ride along in the same request, so the family and its rooms are submitted
        // together in one call.
        CreateFamilyRequestBean requestBean = new CreateFamilyRequestBean(
                familyName, lon, lat, address, roomNameList
        );
        familyUseCase.createFamily(requestBean, new IFamilyDataCallback<BizResponseData<FamilyBean>>() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                ProgressUtil.hideLoading();
                // Both the code and the message are forwarded so the receiver can tell failure
                // causes apart.
                resultError(WHAT_CREATE_FAIL, errorCode, errorMsg);
            }

            @Override
            public void onSuccess(BizResponseData<FamilyBean> result) {
                ProgressUtil.hideLoading();
                // Only the FamilyBean payload is passed on; the BizResponseData wrapper is
                // dropped.
                resultSuccess(WHAT_CREATE_SUC, result.data);
            }
        });
    }

    /**
     * 修改家庭
     * Update family
     *
     */
    @Override
    public void updateFamily(long familyId, String familyName, double lon, double lat, String address, List<String> roomNameList, boolean completeFlag) {
        if (familyUseCase == null) return;
        ProgressUtil.showLoading(mContext, R.string.loading);
        // Same request shape as creation; the family being changed is identified by familyId,
        // passed separately rather than inside the bean.
        CreateFamilyRequestBean requestBean = new CreateFamilyRequestBean(
                familyName, lon, lat, address, roomNameList
        );
        // Marked for completion according to completeFlag.
        requestBean.setForComplete(completeFlag);
        familyUseCase.updateFamily(familyId, requestBean, new IFamilyDataCallback<BizResponseData<FamilyBean>>() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                ProgressUtil.hideLoading();
                resultError(WHAT_UPDATE_FAIL, errorCode, errorMsg);
            }

            @Override
            public void onSuccess(BizResponseData<FamilyBean> result) {
                ProgressUtil.hideLoading();
                // The FamilyBean returned by the use case is reported, not the values that were
                // sent.
                resultSuccess(WHAT_UPDATE_SUC, result.data);
            }
        });
    }

    /**
     * 获取家庭内房间列表
     * Get a list of rooms in your home
     *
     */
    @Override
    public void getRoomList() {
        if (familyUseCase == null) return;
        // Requests the room list with the argument 1 and delivers the RoomCheckBean list as
        // WHAT_ROOM_LIST, or the error code and message as WHAT_ROOM_LIST_FAIL.
        familyRoomUseCase.getRoomList(1, new IFamilyDataCallback<BizResponseData<List<RoomCheckBean>>>() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                resultError(WHAT_ROOM_LIST_FAIL, errorCode, errorMsg);
            }

            @Override
            public void onSuccess(BizResponseData<List<RoomCheckBean>> result) {
                resultSuccess(WHAT_ROOM_LIST, result.data);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Each use case is released only if it was obtained, matching the null checks in the
        // request methods.
        if (familyRoomUseCase != null) {
            familyRoomUseCase.onDestroy();
        }
        if (familyUseCase != null) {
            familyUseCase.onDestroy();
        }
    }
}
