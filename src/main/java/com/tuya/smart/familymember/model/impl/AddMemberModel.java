/*
 * Adds a member to a home and looks up a home's name. Each asynchronous use-case reply becomes a
 * result code plus payload, handed to resultSuccess or resultError from the base model. Before the
 * call, addMember reduces the granted rooms to their ids and packs the member fields, scene ids
 * and room ids into one MemberWrapperBean. Room and scene permission queries are inherited from
 * BaseRightModel, whose codes 31 to 34 do not clash with the 3 to 6 used here.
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
import com.tuya.smart.familymember.model.IAddMemberModel;

import java.util.ArrayList;
import java.util.List;

public class AddMemberModel extends BaseRightModel implements IAddMemberModel {

    /**
     * Each request has a FAIL and a SUC code; any new code must avoid 3 to 6 and the base class's
     * 31 to 34 so listeners can tell the messages apart.
     */
    public static final int WHAT_ADD_MEMBER_FAIL = 3;
    public static final int WHAT_ADD_MEMBER_SUC = 4;
    public static final int WHAT_REQUEST_FAMILY_NAME_FAIL = 6;
    public static final int WHAT_REQUEST_FAMILY_NAME_SUC = 5;

    public AddMemberModel(Context ctx, SafeHandler handler) {
        super(ctx, handler);
    }

    @Override
    public void addMember(MemberBean member, List<RoomAuthBean> roomBeans, List<String> sceneIds) {

        // Only room ids are sent. A null room list yields an empty id list rather than null; rooms
        // with ids 10 and 12 give [10, 12].
        List<Long> roomIds = new ArrayList<>();
        if (roomBeans != null) {
            for (RoomAuthBean bean : roomBeans) {
                roomIds.add(bean.getRoomId());
            }
        }

        // Scene ids are passed through as given, so a null sceneIds list reaches the builder
        // unchanged, unlike the room ids above.
        MemberWrapperBean memberWrapperBean = new MemberWrapperBean.Builder()
                .setHomeId(member.getHomeId())
                .setMemberId(member.getMemberId())
                .setNickName(member.getMemberName())
                .setHeadPic(member.getHeadUrl())
                .setCountryCode(member.getCountryCode())
                .setAccount(member.getAccount())
                .setRole(member.getRole())
                .setAuthSceneIds(sceneIds)
                .setAuthRoomIds(roomIds)
                .build();

        // On success the listener receives the MemberBean returned by the use case rather than the
        // member argument.
        FamilyMemberManager.newInstance().getMemberUseCase().addMember(memberWrapperBean, new IFamilyMemberDataCallback<MemberBean>() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                resultError(WHAT_ADD_MEMBER_FAIL, errorCode, errorMsg);
            }

            @Override
            public void onSuccess(MemberBean bean) {
                resultSuccess(WHAT_ADD_MEMBER_SUC, bean);
            }
        });
    }

    @Override
    public void requestFamilyName(long familyId) {
        // Only the home's name is forwarded on success, read from the data field of the wrapped
        // FamilyBean.
        FamilyLogicManager.newInstance().getFamilyUseCase().getFamilyDetail(familyId, new IFamilyDataCallback<BizResponseData<FamilyBean>>() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                resultError(WHAT_REQUEST_FAMILY_NAME_FAIL, errorCode, errorMsg);
            }

            @Override
            public void onSuccess(BizResponseData<FamilyBean> bizFamily) {
                resultSuccess(WHAT_REQUEST_FAMILY_NAME_SUC, bizFamily.data.getFamilyName());
            }
        });
    }

    /**
     * Nothing to release: every call here obtains its use case anew and keeps no reference to it.
     */
    @Override
    public void onDestroy() {

    }
}
