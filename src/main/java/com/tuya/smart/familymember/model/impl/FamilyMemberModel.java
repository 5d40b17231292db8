/*
 * Manages existing home members: listing them, renaming them, and changing their role, admin flag
 * and avatar. It also cancels or resends invitations, lists a member's devices and removes a
 * member. Each operation calls the member use case and turns its reply into a result code and
 * payload for the base model's resultSuccess or resultError. Members with a positive invitation id
 * are treated as shared, invited members; name and role edits for them go through
 * updateMemberByInvitation instead of updateMember. Only those invitation calls keep the use case
 * in a field, which onDestroy later tells to release its invitation work.
 */
package com.tuya.smart.familymember.model.impl;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.family.base.api.bean.InvitationMessageBean;
import com.tuya.smart.family.base.api.bean.MemberBean;
import com.tuya.smart.family.base.api.bean.MemberDeviceBean;
import com.tuya.smart.family.member.FamilyMemberManager;
import com.tuya.smart.family.member.IMemberUseCase;
import com.tuya.smart.family.member.callback.IFamilyMemberDataCallback;
import com.tuya.smart.family.member.callback.IFamilyMemberResultCallback;
import com.tuya.smart.family.member.domain.bean.MemberWrapperBean;
import com.tuya.smart.familymember.model.IFamilyMemberModel;

import java.util.List;
import java.util.Map;

public class FamilyMemberModel extends BaseRightModel implements IFamilyMemberModel {

    private static final String TAG = "FamilyMemberModel";

    /**
     * Name, admin, avatar and role successes are 11 to 14 and their failures 21 to 24; the whole
     * set avoids the base class's 31 to 34.
     */
    public static final int WHAT_MEMBERS = 50;
    public static final int WHAT_MEMBERS_FAIL = 51;
    public static final int WHAT_UPDATE_MEMBER_ROLE_SUC = 14;
    public static final int WHAT_UPDATE_MEMBER_ROLE_FAIL = 24;
    public static final int WHAT_UPDATE_MEMBER_NAME_SUC = 11;
    public static final int WHAT_UPDATE_MEMBER_NAME_FAIL = 21;
    public static final int WHAT_UPDATE_MEMBER_ADMIN_SUC = 12;
    public static final int WHAT_UPDATE_MEMBER_ADMIN_FAIL = 22;
    public static final int WHAT_UPDATE_MEMBER_AVATAR_SUC = 13;
    public static final int WHAT_UPDATE_MEMBER_AVATAR_FAIL = 23;
    public static final int WHAT_CANCEL_INVITE_SUC = 192;
    public static final int WHAT_CANCEL_INVITE_FAIL = 384;
    public static final int WHAT_REINVITE_MEMBER_SUC = 48;
    public static final int WHAT_REINVITE_MEMBER_FAIL = 96;
    public static final int WHAT_GET_MEMBER_DEVICE_SUC = 3;
    public static final int WHAT_GET_MEMBER_DEVICE_FAIL = 4;
    /**
     * Used by removeMember, so the listener sees the removal of any member under the leave-family
     * codes.
     */
    public static final int WHAT_LEAVE_FAMILY_SUC = 54;
    public static final int WHAT_LEAVE_FAMILY_FAIL = 55;


    /**
     * Set lazily by the two invitation update methods only. Every other method fetches a use case
     * per call and never sets this field, so it stays null unless an invitation update has run.
     */
    private IMemberUseCase memberUseCase;

    public FamilyMemberModel(Context ctx, SafeHandler handler) {
        super(ctx, handler);
    }

    @Override
    public void getMembers(long homeId) {
        // The member list is reported exactly as returned, with WHAT_MEMBERS on success.
        FamilyMemberManager.newInstance().getMemberUseCase().getMemberList(homeId, new IFamilyMemberDataCallback<List<MemberBean>>() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                resultError(WHAT_MEMBERS_FAIL, errorCode, errorMsg);
            }

            @Override
            public void onSuccess(List<MemberBean> memberBeans) {
                resultSuccess(WHAT_MEMBERS, memberBeans);
            }
        });
    }

    @Override
    public void updateMemberName(final MemberBean member) {
        // Shared members are renamed through their invitation; the early return keeps the regular
        // update from also running.
        if (isShareMember(member)) {
            updateInvitationMemberName(member);
            return;
        }
        // The request carries the member's current role and admin flag alongside the new name.
        MemberWrapperBean memberWrapperBean = new MemberWrapperBean.Builder()
                .setMemberId(member.getMemberId())
                .setRole(member.getRole())
                .setNickName(member.getMemberName())
                .setAdmin(member.isAdmin()).build();
        FamilyMemberManager.newInstance().getMemberUseCase().
                updateMember(memberWrapperBean, new IFamilyMemberResultCallback() {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        resultError(WHAT_UPDATE_MEMBER_NAME_FAIL, errorCode, errorMsg);
                    }

                    @Override
                    public void onSuccess() {
                        // Reports the name held by the wrapper bean, which was set from
                        // member.getMemberName() above.
                        resultSuccess(WHAT_UPDATE_MEMBER_NAME_SUC, memberWrapperBean.getNickName());
                    }
                });
    }

    @Override
    public void updateInvitationMemberName(final MemberBean member) {
        // Lazy fetch so repeated invitation edits reuse one use case, the same one onDestroy later
        // destroys.
        if (memberUseCase == null) {
            memberUseCase = FamilyMemberManager.newInstance().getMemberUseCase();
        }
        // The whole MemberBean is sent with its invitation id, so the name and role it currently
        // holds go out together. Success reports the bean's name and does not read the Boolean
        // result.
        memberUseCase.updateMemberByInvitation(member.getInvitationId(), member, new IFamilyMemberDataCallback<Boolean>() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                resultError(WHAT_UPDATE_MEMBER_NAME_FAIL, errorCode, errorMsg);
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                resultSuccess(WHAT_UPDATE_MEMBER_NAME_SUC, member.getMemberName());
            }
        });
    }

    @Override
    public void updateMemberAvatar(final MemberBean member) {
        // There is no shared-member branch here: avatar changes always use updateMember, sending
        // the name and admin flag along with the new head picture.
        MemberWrapperBean memberWrapperBean = new MemberWrapperBean.Builder()
                .setMemberId(member.getMemberId())
                .setNickName(member.getMemberName())
                .setHeadPic(member.getHeadUrl())
                .setAdmin(member.isAdmin())
                .build();
        FamilyMemberManager.newInstance().getMemberUseCase().
                updateMember(memberWrapperBean, new IFamilyMemberResultCallback() {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        resultError(WHAT_UPDATE_MEMBER_AVATAR_FAIL, errorCode, errorMsg);
                    }

                    @Override
                    public void onSuccess() {
                        // An empty string is the success payload; the new picture is not echoed
                        // back.
                        resultSuccess(WHAT_UPDATE_MEMBER_AVATAR_SUC, "");
                    }
                });
    }

    @Override
    public void updateMemberRole(final MemberBean member) {

        // A member with invitation id 42 goes to updateInvitationMemberRole; one with 0 or a
        // negative id uses updateMember below.
        if (isShareMember(member)) {
            updateInvitationMemberRole(member);
            return;
        }

        // Unlike the name update, no admin flag is set on this wrapper; only id, name and role are
        // sent.
        MemberWrapperBean memberWrapperBean = new MemberWrapperBean.Builder()
                .setMemberId(member.getMemberId())
                .setNickName(member.getMemberName())
                .setRole(member.getRole())
                .build();

        FamilyMemberManager.newInstance().getMemberUseCase().
                updateMember(memberWrapperBean, new IFamilyMemberResultCallback() {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        resultError(WHAT_UPDATE_MEMBER_ROLE_FAIL, errorCode, errorMsg);
                    }

                    @Override
                    public void onSuccess() {
                        // The payload is the requested role from the argument, since updateMember
                        // returns no data.
                        resultSuccess(WHAT_UPDATE_MEMBER_ROLE_SUC, member.getRole());
                    }
                });

    }

    @Override
    public void updateInvitationMemberRole(final MemberBean member) {
        if (memberUseCase == null) {
            memberUseCase = FamilyMemberManager.newInstance().getMemberUseCase();
        }
        memberUseCase.updateMemberByInvitation(member.getInvitationId(), member, new IFamilyMemberDataCallback<Boolean>() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                resultError(WHAT_UPDATE_MEMBER_ROLE_FAIL, errorCode, errorMsg);
            }

            @Override
            public void onSuccess(Boolean isAccepted) {
                // The Boolean result is not read; success always reports the role from the
                // argument.
                resultSuccess(WHAT_UPDATE_MEMBER_ROLE_SUC, member.getRole());
            }
        });
    }

    /**
     * Null counts as not shared. Invitation id 5 gives true; 0 or -1 gives false.
     */
    private boolean isShareMember(MemberBean member) {
        return member != null && member.getInvitationId() > 0;
    }

    @Override
    public void updateMemberIsAdmin(final MemberBean memberBean) {
        // Shared members go through the invitation role update, so their result arrives under the
        // role codes, not WHAT_UPDATE_MEMBER_ADMIN_*.
        if (isShareMember(memberBean)) {
            updateInvitationMemberRole(memberBean);
            return;
        }
        // Only the id, name and admin flag are sent; success reports an empty string.
        MemberWrapperBean memberWrapperBean = new MemberWrapperBean.Builder()
                .setMemberId(memberBean.getMemberId())
                .setNickName(memberBean.getMemberName())
                .setAdmin(memberBean.isAdmin()).build();
        FamilyMemberManager.newInstance().getMemberUseCase().
                updateMember(memberWrapperBean, new IFamilyMemberResultCallback() {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        resultError(WHAT_UPDATE_MEMBER_ADMIN_FAIL, errorCode, errorMsg);
                    }

                    @Override
                    public void onSuccess() {
                        resultSuccess(WHAT_UPDATE_MEMBER_ADMIN_SUC, "");
                    }
                });
    }

    @Override
    public void cancelInvite(long invitationId) {
        // Cancels by invitation id alone; the success payload is an empty string.
        FamilyMemberManager.newInstance().getMemberUseCase().cancelInviteMember(invitationId, new IFamilyMemberResultCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                resultError(WHAT_CANCEL_INVITE_FAIL, errorCode, errorMsg);
            }

            @Override
            public void onSuccess() {
                resultSuccess(WHAT_CANCEL_INVITE_SUC, "");
            }
        });
    }

    @Override
    public void onDestroy() {
        // The guard covers the case where no invitation update ever ran and the field is still
        // null.
        if (memberUseCase != null) {
            memberUseCase.onInviteMemberUseCaseDestroy();
        }
    }

    @Override
    public void getMemberDeviceList(long memberId) {
        // The device map is passed on unchanged; its keys come from the use case and are not read
        // here.
        FamilyMemberManager.newInstance().getMemberUseCase().getMemberDeviceList(memberId, new IFamilyMemberDataCallback<Map<String, List<MemberDeviceBean>>>() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                resultError(WHAT_GET_MEMBER_DEVICE_FAIL, errorCode, errorMsg);
            }

            @Override
            public void onSuccess(Map<String, List<MemberDeviceBean>> result) {
                resultSuccess(WHAT_GET_MEMBER_DEVICE_SUC, result);
            }
        });
    }

    @Override
    public void reInviteMember(long invitationId) {
        // On success the listener receives the InvitationMessageBean returned by the use case.
        FamilyMemberManager.newInstance().getMemberUseCase().reInviteMember(invitationId, new IFamilyMemberDataCallback<InvitationMessageBean>() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                resultError(WHAT_REINVITE_MEMBER_FAIL, errorCode, errorMsg);
            }

            @Override
            public void onSuccess(InvitationMessageBean invitationMessageBean) {
                resultSuccess(WHAT_REINVITE_MEMBER_SUC, invitationMessageBean);
            }
        });
    }

    @Override
    public void removeMember(long homeId, long memberId) {
        FamilyMemberManager.newInstance().getMemberUseCase().removeMember(homeId, memberId, new IFamilyMemberResultCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                resultError(WHAT_LEAVE_FAMILY_FAIL, errorCode, errorMsg);
            }

            @Override
            public void onSuccess() {
                // The success payload is null, so the listener gets only the code.
                resultSuccess(WHAT_LEAVE_FAMILY_SUC, null);
            }
        });
    }
}
