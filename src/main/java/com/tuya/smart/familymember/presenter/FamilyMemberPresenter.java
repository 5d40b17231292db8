/*
 * Backs the screen for one existing family member. The constructor builds a FamilyMemberModel
 * around mHandler and, when memberId is positive, immediately requests that member's device list.
 * Public methods forward edit, remove, invite and list requests to the model. Results arrive as
 * Message codes in handleMessage, which maps each success or failure code to a view callback and,
 * for name and role changes, also sends a member event keyed by mMemberId. Every message then
 * continues to RightSettingPresenter for the room and scene permission codes.
 */
package com.tuya.smart.familymember.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.family.base.api.bean.InvitationMessageBean;
import com.tuya.smart.family.base.api.bean.MemberBean;
import com.tuya.smart.family.base.utils.MemberEventUtils;
import com.tuya.smart.familymember.model.IFamilyMemberModel;
import com.tuya.smart.familymember.model.IRightSettingModel;
import com.tuya.smart.familymember.model.impl.FamilyMemberModel;
import com.tuya.smart.familymember.view.IFamilyMemberView;
import com.tuya.smart.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

public class FamilyMemberPresenter extends RightSettingPresenter {

    private IFamilyMemberModel mFamilyModel;
    private IFamilyMemberView mView;

    /**
     * Fixed at construction. It is used for the device list and the member events, while the
     * update methods take their ids from the bean they are given.
     */
    private long mMemberId;

    /**
     * Set by updateMemberAvatar and handed back to the view when code 13 reports success.
     */
    private String filePath;

    private static final String SHARE_CODE_LIMIT = "INVITATION_CODE_FOR_LOCATION_OVER_LIMIT";

    public FamilyMemberPresenter(Context context, long memberId, IFamilyMemberView endDeviceView) {
        super(context, endDeviceView);
        mFamilyModel = new FamilyMemberModel(context,mHandler);
        mView = endDeviceView;
        mMemberId = memberId;
        getMemberDevices();
    }

    public void cancelInviteMember(long invitationId) {
        mFamilyModel.cancelInvite(invitationId);
    }


    public void getMemberDevices() {
        // For an id of 0 or less no request is made, so no device-list message arrives.
        if (mMemberId > 0) {
            mFamilyModel.getMemberDeviceList(mMemberId);
        }
    }

    public void getMembers(long homeId) {
        mFamilyModel.getMembers(homeId);
    }

    @Override
    protected IRightSettingModel getModel() {
        return mFamilyModel;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 50://成员列表
                Result result = (Result) msg.obj;
                // Unchecked cast: the model is expected to put a List of MemberBean into
                // result.obj.
                List<MemberBean> list = (List) result.obj;
                mView.updateData(list);
                break;
            case 54: //删除成员
                mView.removeFamilySuc();
                break;
            case 14: //更新角色
                Result mChanageIsAdminByRoleResult = (Result) msg.obj;
                Integer role = (Integer) mChanageIsAdminByRoleResult.obj;
                mView.updateMemberRoleSuc(role);
                // The event carries mMemberId, not an id read from the result.
                MemberEventUtils.sendResetMemberRoleEvent(true, mMemberId);
                break;
            case 24: //更新角色失败
                Result mChanageIsAdminByRoleResult0 = (Result) msg.obj;
                mView.updateMemberRoleFail(mChanageIsAdminByRoleResult0.error, mChanageIsAdminByRoleResult0.errorCode);
                MemberEventUtils.sendResetMemberRoleEvent(false, mMemberId);
                break;
            case 12: //修改是否是管理员
                mView.updateMemberAdminSuc();
                break;
            case 22: //修改是否是管理员失败
                Result mChanageIsAdminByRoleResult1 = (Result) msg.obj;
                mView.updateMemberAdminStatusFail(mChanageIsAdminByRoleResult1.error, mChanageIsAdminByRoleResult1.errorCode);
                break;
            case 11://修改成员名
                Result result2 = (Result) msg.obj;
                String memberName = (String) result2.obj;
                mView.updateMemberNameSuc(memberName);
                MemberEventUtils.sendResetMemberNameEvent(true, mMemberId);
                break;
            case 21://修改成员名失败
                Result resultFailed = (Result) msg.obj;
                mView.updateMemberNameFail(resultFailed.error, resultFailed.errorCode);
                MemberEventUtils.sendResetMemberNameEvent(false, mMemberId);
                break;
            // Reports the locally stored filePath; nothing is read from the message.
            case 13:
                mView.updateMemberAvatarSuc(filePath);
                break;
            case 23:
                Result resultf = (Result) msg.obj;
                mView.updateMemberAvatarFail(resultf.error, resultf.errorCode);
                break;
            case 3: //获取成员设备列表
                Result deviceResult = (Result) msg.obj;
                HashMap hashMap = (HashMap) deviceResult.obj;
                mView.getMemberDeviceListSuc(hashMap);
                break;
            case 4: //获取成员设备列表失败
                Result deviceListFailedResult = (Result) msg.obj;
                mView.getMemberDeviceListFail(deviceListFailedResult.error, deviceListFailedResult.errorCode);
                break;
            // This error is shown as a toast on the application context rather than through the
            // view.
            case 96:
                String errorMsg = ((Result) msg.obj).error;
                ToastUtil.showToast(MicroContext.getApplication(), errorMsg);

                break;

            case 192:
                mView.onCancelInvitationSuc();
                break;

            case 384:
                mView.onCancelInvitationFail(((Result) msg.obj).getError(), ((Result) msg.obj).getErrorCode());
                break;

            // Carries the InvitationMessageBean produced after reInviteMember.
            case 48:


                Result reInvResult = (Result) msg.obj;
                InvitationMessageBean invitationMessageBean = (InvitationMessageBean) reInvResult.obj;
                mView.onReInviteMemberSuc(invitationMessageBean);
                break;

            case 55:

                Result quitFailedResult = (Result) msg.obj;
                String quitError = quitFailedResult.error;
                mView.leaveFamilyFail(quitError,quitFailedResult.errorCode);

                break;

        }

        // Runs after every case, including unhandled codes, so permission results still reach the
        // base class.
        return super.handleMessage(msg);
    }

    public void reInviteMember(long invitationId) {
        mFamilyModel.reInviteMember(invitationId);
    }

    public void removeMember(long memberId, long homeId) {
        mFamilyModel.removeMember(memberId, homeId);
    }

    public void updateMemberName(MemberBean memberBean) {
        mFamilyModel.updateMemberName(memberBean);
    }

    public void updateMemberRole(MemberBean memberBean) {
        mFamilyModel.updateMemberRole(memberBean);
    }

    /**
     * Only the bean goes to the model; the path is kept so the success message can show the new
     * avatar locally.
     */
    public void updateMemberAvatar(MemberBean memberBean, String filePath) {
        mFamilyModel.updateMemberAvatar(memberBean);
        this.filePath = filePath;
    }

    public void updateMemberIsAdmin(MemberBean memberBean) {
        mFamilyModel.updateMemberIsAdmin(memberBean);
    }


}
