/*
 * Adapts the Business listener style to IFamilyMemberDataCallback for the three member requests.
 * Each method calls the matching FamilyMemberBusiness method with an anonymous ResultListener.
 * That listener turns onSuccess into callback.onSuccess with the parsed result, and onFailure into
 * callback.onError with the response's error code and message. A null callback is allowed and
 * simply drops the outcome. The Business object is created in the constructor and shared by every
 * call until onDestroy forwards to it.
 */
package com.tuya.smart.family.member.domain.data.source.remote;

import com.tuya.smart.android.mvp.model.IModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.family.base.bean.InvitationMemberBean;
import com.tuya.smart.family.member.callback.IFamilyMemberDataCallback;
import com.tuya.smart.family.member.domain.data.source.FamilyMemberDataSource;
import com.tuya.smart.family.member.domain.data.source.business.FamilyMemberBusiness;

import java.util.ArrayList;
import java.util.List;

public class FamilyMemberRemoteDataSource implements FamilyMemberDataSource, IModel {

    /**
     * Built in the constructor and never replaced, so every request and onDestroy act on the same
     * instance.
     */
    private FamilyMemberBusiness familyMemberBusiness;

    public FamilyMemberRemoteDataSource() {
        familyMemberBusiness = new FamilyMemberBusiness();
    }

    @Override
    public void getFamilyEditConfig(final IFamilyMemberDataCallback<Boolean> callback) {
        familyMemberBusiness.getFamilyEditConfig(new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                if (null != callback) {
                    // Only the code and message are passed on; the bizResult that arrives with a
                    // failure is ignored.
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                if (null != callback) {
                    // bizResult is passed through as given, so a null Boolean from the parser
                    // reaches the caller as null.
                    callback.onSuccess(bizResult);
                }
            }
        });
    }

    @Override
    public void getInvitationMembers(long homeId, final IFamilyMemberDataCallback<List<InvitationMemberBean>> callback) {
        familyMemberBusiness.getInvitationMembers(homeId, new Business.ResultListener<ArrayList<InvitationMemberBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<InvitationMemberBean> bizResult, String apiName) {
                if (null != callback) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<InvitationMemberBean> bizResult, String apiName) {
                if (null != callback) {
                    // The ArrayList from the business layer is handed over as a List, as the same
                    // object.
                    callback.onSuccess(bizResult);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        if (null != familyMemberBusiness) {
            familyMemberBusiness.onDestroy();
        }
    }

    @Override
    public void updateMemberByInvitation(long invitationId, String userName, int role, final IFamilyMemberDataCallback<Boolean> callback) {
        familyMemberBusiness.updateMemberByInvitation(invitationId, userName, role, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                if (null != callback) {
                    // Same failure mapping as the other two methods, so callers see one error
                    // shape whichever request failed.
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                if (null != callback) {
                    callback.onSuccess(bizResult);
                }
            }
        });
    }

}
