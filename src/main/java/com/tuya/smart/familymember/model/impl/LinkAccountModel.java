/*
 * Links a login account to an existing home member, fetches the member's own info and looks up a
 * home's name. Each result is reported as a result code and payload through the base model.
 * linkAccount reduces the granted rooms to ids and sends them, with the country code, account,
 * role and scene ids, in one MemberWrapperBean via addMemberAccount. Room and scene permission
 * queries come from BaseRightModel; the codes 0 to 4 here stay clear of its 31 to 34.
 */
package com.tuya.smart.familymember.model.impl;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.family.base.api.bean.MemberBean;
import com.tuya.smart.family.base.api.bean.RoomAuthBean;
import com.tuya.smart.family.base.api.domainapi.IFamilyDataCallback;
import com.tuya.smart.family.base.api.domainapi.bean.BizResponseData;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.domainapi.FamilyLogicManager;
import com.tuya.smart.family.member.FamilyMemberManager;
import com.tuya.smart.family.member.callback.IFamilyMemberDataCallback;
import com.tuya.smart.family.member.domain.bean.MemberWrapperBean;
import com.tuya.smart.familymember.model.ILinkAccountModel;

import java.util.ArrayList;
import java.util.List;

public class LinkAccountModel extends BaseRightModel implements ILinkAccountModel {

    private static final String TAG = "LinkAccountModel";

    /**
     * Linking uses 0 for failure and 1 for success; the editor info query has only a success code.
     */
    public static final int WHAT_LINK_ACCOUNT_SUC = 1;
    public static final int WHAT_LINK_ACCOUNT_FAIL = 0;
    public static final int WHAT_REQUEST_FAMILY_NAME_SUC = 2;
    public static final int WHAT_REQUEST_FAMILY_NAME_FAIL = 3;
    public static final int WHAT_REQUEST_EDITOR_INFO_SUC = 4;

    public LinkAccountModel(Context ctx, SafeHandler handler) {
        super(ctx, handler);
    }

    @Override
    public void linkAccount(Long homeId, long memberId, String countryCode, String account, int role, List<RoomAuthBean> roomAuthBeans, List<String> sceneAuthBeans) {

        // A null room list gives an empty id list; rooms 3 and 8 give [3, 8].
        List<Long> roomIds = new ArrayList<>();
        if (roomAuthBeans != null) {
            for (RoomAuthBean bean : roomAuthBeans) {
                roomIds.add(bean.getRoomId());
            }
        }

        // Unlike AddMemberModel, no nickname or head picture is set; only the ids, account fields,
        // role and permissions go into the wrapper.
        MemberWrapperBean memberWrapperBean = new MemberWrapperBean.Builder()
                .setHomeId(homeId)
                .setMemberId(memberId)
                .setCountryCode(countryCode)
                .setAccount(account)
                .setRole(role)
                .setAuthSceneIds(sceneAuthBeans)
                .setAuthRoomIds(roomIds)
                .build();
        // The String returned by the use case is passed on as the success payload.
        FamilyMemberManager.newInstance().getMemberUseCase().addMemberAccount(memberWrapperBean, new IFamilyMemberDataCallback<String>() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                resultError(WHAT_LINK_ACCOUNT_FAIL, errorCode, errorMsg);
            }

            @Override
            public void onSuccess(String bizMsg) {
                resultSuccess(WHAT_LINK_ACCOUNT_SUC, bizMsg);
            }
        });
    }

    @Override
    public void queryEditorInfo(Long memberId) {
        // Success reports the returned MemberBean with WHAT_REQUEST_EDITOR_INFO_SUC.
        FamilyMemberManager.newInstance().getMemberUseCase().getMemberSelfInfo(memberId, new IFamilyMemberDataCallback<MemberBean>() {
            @Override
            public void onSuccess(MemberBean bizMember) {
                resultSuccess(WHAT_REQUEST_EDITOR_INFO_SUC, bizMember);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
            }
        });
    }

    @Override
    public void requestFamilyName(long familyId) {
        // Same lookup as AddMemberModel.requestFamilyName, but with this class's codes 2 and 3;
        // only the home's name is forwarded.
        FamilyLogicManager.newInstance().getFamilyUseCase().getFamilyDetail(familyId, new IFamilyDataCallback<BizResponseData<FamilyBean>>() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                resultError(WHAT_REQUEST_FAMILY_NAME_FAIL, errorCode, errorMsg);
            }

            @Override
            public void onSuccess(BizResponseData<FamilyBean> result) {
                resultSuccess(WHAT_REQUEST_FAMILY_NAME_SUC, result.data.getFamilyName());
            }
        });

    }

    /**
     * Nothing is held here, so there is nothing to release.
     */
    @Override
    public void onDestroy() {

    }
}
