/*
 * Builds request parameters for two remote API calls and passes them to the asynchronous request
 * helpers inherited from Business, which deliver the parsed result to the caller's ResultListener.
 * One call creates a default family from a CreateFamilyRequestBean, and the other fetches a
 * group's invitation member list as InvitationMemberBean objects. The two calls share no state
 * beyond the API name constants.
 */
package com.tuya.smart.family.domain.data;

import android.text.TextUtils;

import com.tuya.sdk.home.bean.HomeResponseBean;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaApiParams;
import com.tuya.smart.family.base.bean.InvitationMemberBean;
import com.tuya.smart.family.domainapi.bean.CreateFamilyRequestBean;

import java.util.ArrayList;

public class FamilyBusiness extends Business {

    /**
     * 添加默认家庭
     * @param resultListener
     */
    public void addDefaultFamily(CreateFamilyRequestBean request, ResultListener<HomeResponseBean> resultListener) {
        TuyaApiParams apiParams = new ApiParams(TUYA_M_LOCATION_ADD_DEFAULT, "1.0");
        apiParams.putPostData("name", request.getFamilyName());
        // Latitude and longitude are posted only when nonzero, so a request with lat 0 leaves the
        // field out rather than sending 0.
        if(0 != request.getLat()){
            apiParams.putPostData("lat", request.getLat());
        }

        if(0 != request.getLon()){
            apiParams.putPostData("lon", request.getLon());
        }
        apiParams.putPostData("rooms", request.getRooms());
        // geoName is left out when the address is null or empty.
        if (!TextUtils.isEmpty(request.getAddress())) {
            apiParams.putPostData("geoName", request.getAddress());
        }
        asyncRequest(apiParams, HomeResponseBean.class, resultListener);
    }

    /**
     * 获取邀请成员列表
     * @param groupId
     * @param resultListener
     */
    public void getInvitationMembers(long groupId, ResultListener<ArrayList<InvitationMemberBean>> resultListener) {
        TuyaApiParams apiParams = new ApiParams(TUYA_INVITATION_MEMBER_LIST, "1.0");
        apiParams.putPostData("groupId", groupId);
        // asyncArrayList parses the response as a list of InvitationMemberBean, not as a single
        // object.
        asyncArrayList(apiParams, InvitationMemberBean.class, resultListener);
    }

    private static final String TUYA_M_LOCATION_ADD_DEFAULT = "tuya.m.location.add_default";
    private static final String TUYA_INVITATION_MEMBER_LIST = "tuya.m.group.invitation.list";

}
