/*
 * Builds the request for each of three server API names, all at version "1.0", attaches the post
 * fields each call needs, and hands it to the inherited Business async helpers, which report
 * through the given ResultListener. The edit-config and update calls are flagged with
 * setSessionRequire(true). The invitation list is parsed as an array of InvitationMemberBean
 * rather than as a single value.
 */
package com.tuya.smart.family.member.domain.data.source.business;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaApiParams;
import com.tuya.smart.family.base.bean.InvitationMemberBean;

import java.util.ArrayList;

public class FamilyMemberBusiness extends Business {

    private static final String TUYA_UPDATE_MEMBER_BY_INVITE_CODE = "tuya.m.group.invitation.member.update";

    private static final String TUYA_INVITATION_MEMBER_LIST = "tuya.m.group.invitation.list";

    public static final String API_FAMILY_EDIT_CONFIG = "tuya.m.app.family.edit.get";

    public void getFamilyEditConfig(final ResultListener<Boolean> listener) {
        TuyaApiParams apiParams = new ApiParams(API_FAMILY_EDIT_CONFIG, "1.0");
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, Boolean.class, listener);
    }

    public void getInvitationMembers(long homeId,final ResultListener<ArrayList<InvitationMemberBean>> listener) {
        TuyaApiParams apiParams = new ApiParams(TUYA_INVITATION_MEMBER_LIST, "1.0");
        apiParams.putPostData("groupId", homeId);
        // asyncArrayList is used here instead of asyncRequest, so the listener receives an
        // ArrayList of InvitationMemberBean; the home id is sent under the key groupId.
        asyncArrayList(apiParams, InvitationMemberBean.class, listener);
    }

    public void updateMemberByInvitation(long invitationId, String userName, int role, final ResultListener<Boolean> listener) {
        TuyaApiParams apiParams = new ApiParams(TUYA_UPDATE_MEMBER_BY_INVITE_CODE, "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("invitationId", invitationId);
        apiParams.putPostData("name", userName);
        apiParams.putPostData("role",role);

        asyncRequest(apiParams, Boolean.class, listener);
    }
}
