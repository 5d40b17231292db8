/*
 * Reads family member data from the home SDK and converts it into the app's own beans for callers.
 * getMemberList, getMemberInfo and getMemberSelfInfo all start from queryMemberList and copy the
 * same nine fields. They differ in which entries they keep: all but status 3, the one matching a
 * member id, or the one whose uid matches the current user. getMemberList then appends invitation
 * members fetched through FamilyMemberManager before reporting. getMemberDeviceList re-parses each
 * map value into MemberDeviceBean lists through fastjson.
 */
package com.tuya.smart.family.member.domain.usecase.impl;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.family.base.api.bean.MemberBean;
import com.tuya.smart.family.base.api.bean.MemberDeviceBean;
import com.tuya.smart.family.member.FamilyMemberManager;
import com.tuya.smart.family.member.callback.IFamilyMemberDataCallback;
import com.tuya.smart.family.member.domain.usecase.IFamilyMemberUseCase;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaGetMemberListCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FamilyMemberUseCase implements IFamilyMemberUseCase {

    private static final String TAG = "FamilyMemberUseCase";

    /**
     * Appends the home's invitation members to the given list in place and then reports that same
     * list, so regular members come first and invitation members after.
     */
    private void getInvitationMembers(long homeId, List<MemberBean> members, IFamilyMemberDataCallback<List<MemberBean>> callback) {
        final List<MemberBean> memberList = members;
        final IFamilyMemberDataCallback<List<MemberBean>> memberDataCallback = callback;
        FamilyMemberManager.newInstance().getMemberUseCase().getInvitationMembers(homeId, new IFamilyMemberDataCallback<List<MemberBean>>() {
            @Override
            public void onSuccess(List<MemberBean> invitationMemberBeans) {
                // A null or empty invitation result leaves the member list unchanged.
                if (invitationMemberBeans != null && !invitationMemberBeans.isEmpty()) {
                    memberList.addAll(invitationMemberBeans);
                }
                memberDataCallback.onSuccess(memberList);
            }

            // The error code and message are dropped here, so callers of getMemberList cannot tell
            // that invitations failed to load.
            @Override
            public void onError(String errorCode, String errorMsg) {
                // invitations are optional; still deliver the members already loaded
                memberDataCallback.onSuccess(memberList);
            }
        });
    }

    public static IFamilyMemberUseCase newInstance() {
        return new FamilyMemberUseCase();
    }

    @Override
    public void getMemberDeviceList(long homeId, final IFamilyMemberDataCallback<Map<String, List<MemberDeviceBean>>> callback) {

        // The SDK returns untyped values keyed by string; the caller receives the same keys, each
        // mapped to a typed device list.
        TuyaHomeSdk.getMemberInstance().getMemberDeviceList(homeId, new ITuyaDataCallback<Map<String, Object>>() {
            @Override
            public void onError(final String errorCode, final String errorMessage) {
                callback.onError(errorCode, errorMessage);
            }

            @Override
            public void onSuccess(Map<String, Object> stringObjectMap) {
                Map<String, List<MemberDeviceBean>> retMap = new HashMap<>();
                Set<Map.Entry<String, Object>> entrySet = stringObjectMap.entrySet();
                for (Map.Entry<String, Object> entryObject : entrySet) {
                    // Round-trip through JSON: the value, whatever concrete type the SDK used, is
                    // serialised to text and parsed back as a list of MemberDeviceBean, so for
                    // example a list of maps becomes a list of beans with matching fields.
                    List<MemberDeviceBean> ddevList = JSON.parseArray(JSON.toJSONString(entryObject.getValue()), MemberDeviceBean.class);
                    retMap.put(entryObject.getKey(), ddevList);
                }
                callback.onSuccess(retMap);
            }
        });
    }

    @Override
    public void getMemberInfo(final long homeId, final long memberId, IFamilyMemberDataCallback<MemberBean> callback) {
        final IFamilyMemberDataCallback<MemberBean> rcallback = callback;
        // homeId only selects which list to query; the match is by member id alone, and the copied
        // homeId comes from the SDK entry.
        TuyaHomeSdk.getMemberInstance().queryMemberList(homeId, new ITuyaGetMemberListCallback() {
            @Override
            public void onSuccess(List<com.tuya.smart.home.sdk.bean.MemberBean> memberBeans) {
                // Scans in SDK order and stops at the first entry with the requested member id; if
                // none matches, neither onSuccess nor onError is called.
                for (com.tuya.smart.home.sdk.bean.MemberBean p : memberBeans) {
                    if (memberId != p.getMemberId()) {
                        continue;
                    }
                    MemberBean member = new MemberBean();
                    member.setMemberName(p.getNickName());
                    member.setAccount(p.getAccount());
                    member.setAdmin(p.isAdmin());
                    member.setHomeId(p.getHomeId());
                    member.setMemberId(p.getMemberId());
                    member.setHeadUrl(p.getHeadPic());
                    member.setUid(p.getUid());
                    member.setMemberStatus(p.getMemberStatus());
                    member.setRole(p.getRole());
                    rcallback.onSuccess(member);
                    break;
                }
            }

            @Override
            public void onError(String bizCode, String bizMsg) {
                L.e(TAG, "query family member list error " + bizCode + " " + bizMsg);
                rcallback.onError(bizCode, bizMsg);
            }
        });
    }

    @Override
    public void getMemberList(final long mHomeId, final IFamilyMemberDataCallback<List<MemberBean>> callback) {
        TuyaHomeSdk.getMemberInstance().queryMemberList(mHomeId, new ITuyaGetMemberListCallback() {
            @Override
            public void onSuccess(List<com.tuya.smart.home.sdk.bean.MemberBean> memberBeans) {
                List<MemberBean> list = new ArrayList<>();
                for (com.tuya.smart.home.sdk.bean.MemberBean memberBean : memberBeans) {
                    // Entries with member status 3 are dropped and logged rather than returned;
                    // every other status is kept.
                    if (memberBean.getMemberStatus() == 3) {
                        L.d(TAG, "update Member data member account=" + memberBean.getAccount() + " is refuseStatus so filter");
                        continue;
                    }
                    MemberBean member = new MemberBean();
                    member.setMemberName(memberBean.getNickName());
                    member.setAccount(memberBean.getAccount());
                    member.setAdmin(memberBean.isAdmin());
                    member.setHomeId(memberBean.getHomeId());
                    member.setMemberId(memberBean.getMemberId());
                    member.setHeadUrl(memberBean.getHeadPic());
                    member.setUid(memberBean.getUid());
                    member.setMemberStatus(memberBean.getMemberStatus());
                    member.setRole(memberBean.getRole());
                    list.add(member);
                }
                // The result is not delivered here; getInvitationMembers reports the list after
                // the invitation request finishes, whether it succeeds or fails.
                getInvitationMembers(mHomeId, list, callback);
            }

            @Override
            public void onError(String bizCode, String bizMsg) {
                // A failure of the member query ends the chain here, so invitations are not
                // fetched.
                callback.onError(bizCode, bizMsg);
            }
        });
    }

    @Override
    public void getMemberSelfInfo(final long homeId, final IFamilyMemberDataCallback<MemberBean> callback) {
        TuyaHomeSdk.getMemberInstance().queryMemberList(homeId, new ITuyaGetMemberListCallback() {
            @Override
            public void onSuccess(List<com.tuya.smart.home.sdk.bean.MemberBean> memberBeans) {

                //从当前用户信息中找到自己的登录账号
                User user = TuyaHomeSdk.getUserInstance().getUser();
                // Stays null when there is no user; TextUtils.equals treats two nulls as equal, so
                // a member whose uid is also null would then match.
                String uid = null;
                if (null != user) {
                    uid = user.getUid();
                }
                for (com.tuya.smart.home.sdk.bean.MemberBean memberBean : memberBeans) {
                    // The first match wins and breaks the loop; when no member has this uid the
                    // callback is never invoked.
                    if (TextUtils.equals(uid, memberBean.getUid())) {
                        MemberBean member = new MemberBean();
                        member.setMemberName(memberBean.getNickName());
                        member.setAccount(memberBean.getAccount());
                        member.setAdmin(memberBean.isAdmin());
                        member.setHomeId(memberBean.getHomeId());
                        member.setMemberId(memberBean.getMemberId());
                        member.setHeadUrl(memberBean.getHeadPic());
                        member.setUid(memberBean.getUid());
                        member.setMemberStatus(memberBean.getMemberStatus());
                        member.setRole(memberBean.getRole());
                        callback.onSuccess(member);
                        break;
                    }
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                L.e(TAG, "query family member list error " + errorCode + " " + errorMessage);
                callback.onError(errorCode, errorMessage);
            }
        });

    }

}
