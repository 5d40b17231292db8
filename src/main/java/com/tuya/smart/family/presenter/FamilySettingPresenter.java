/*
 * Drives the home settings screen: members, room count, renaming, removing or leaving a home,
 * ownership transfer, and invitations. Most actions forward to the model, which replies through
 * mHandler. handleMessage maps each code to a view callback, a toast or hiding the loading
 * indicator. Invitation sharing takes two steps: getShareInviteMessage records the chosen share
 * type, then message 34 pairs it with the fetched invitation text to open the share platform.
 * Registered on the SDK event bus, it reloads members whenever a member-added event arrives, until
 * onDestroy unregisters it.
 */
package com.tuya.smart.family.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.family.base.api.bean.InvitationMessageBean;
import com.tuya.smart.family.base.api.bean.MemberBean;
import com.tuya.smart.family.base.event.AddMemberEventModel;
import com.tuya.smart.family.base.event.MemberAddEvent;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.main.view.api.view.IFamilySettingView;
import com.tuya.smart.family.model.IFamilySettingModel;
import com.tuya.smart.family.model.impl.FamilySettingModel;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sharemanager.bean.ShareItemBean;
import com.tuya.smart.sharemanager.constant.ShareType;
import com.tuya.smart.sharemanager.ui.ShareToolHelper;
import com.tuya.smart.utils.ProgressUtil;
import com.tuya.smart.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FamilySettingPresenter extends BasePresenter implements MemberAddEvent {
    public static final int REQUEST_FAMILY_MANAGE = 5;
    private IFamilySettingModel mModel;
    private IFamilySettingView mView;
    private Activity mActivity;
    /**
     * Role codes: custom -1, member 0, admin 1, owner 2. transferOwner writes the owner code.
     */
    public static final int TY_HOME_ROLE_TYPE_CUSTOM = -1;
    public static final int TY_HOME_ROLE_TYPE_MEMBER = 0;
    public static final int TY_HOME_ROLE_TYPE_ADMIN = 1;
    public static final int TY_HOME_ROLE_TYPE_OWNER = 2;

    public FamilySettingPresenter(Context context, IFamilySettingView view) {
        mModel = new FamilySettingModel(context, mHandler);
        mView = view;
        // The context must be an Activity, or this cast throws ClassCastException.
        mActivity = (Activity) context;
        TuyaSdk.getEventBus().register(this);
    }

    public void getMembers(long homeId) {
        mModel.getMembers(homeId);
    }

    /**
     * The home is stored under key "familyBean" here, but under "familybean" in gotoRoomManage and
     * addMember. Each target screen must read its own spelling.
     */
    public void showFamilyMember(MemberBean memberBean, FamilyBean familyBean, boolean isAdmin, int role) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("member", memberBean);
        bundle.putBoolean("isAdmin", isAdmin);
        bundle.putSerializable("familyBean", familyBean);
        bundle.putInt("role", role);
        UrlRouter.execute(UrlRouter.makeBuilder(mActivity, "family_member", bundle));
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Codes 4 and 6 both end in removeFamilySuc. Code 4 answers removeFamily, and code 7
        // carries the leave-family error. Code 34 carries the invitation text, and codes 68 and 16
        // carry errors shown to the user.
        switch (msg.what) {
            case 17: {
                Result result = (Result) msg.obj;
                mView.updateMemberSuc((MemberBean) result.obj);
            }
            break;
            case 18: {
                Result result = (Result) msg.obj;
                mView.getDefaultFamilySuc((FamilyBean) result.obj);
            }
            break;
            case 2: {
                Result result = (Result) msg.obj;
                List<MemberBean> memberBeans = (List<MemberBean>) result.obj;
                mView.updateData(memberBeans);
            }
            break;
            case 4: {
                // Hides the loading indicator that removeFamily showed. Code 5 does the same on
                // failure.
                ProgressUtil.hideLoading();
                mView.removeFamilySuc();
            }
            break;
            case 5: {
                ProgressUtil.hideLoading();
                Result result = (Result) msg.obj;
                mView.removeFamilyFail(result.error, result.errorCode);
            }
            break;
            case 8: {
                mView.updateFamilySuc();
            }
            break;
            case 9: {
                Result result = (Result) msg.obj;
                mView.updateFamilyFail(result.error);
            }
            break;
            case 1: {
                Result result = (Result) msg.obj;
                mView.updateRoomCount((Integer) result.obj);
            }
            break;
            case 6: {
                // Reaches the same view callback as code 4 but hides no loading, since leaveFamily
                // shows none.
                mView.removeFamilySuc();
            }
            break;
            case 7: {
                Result result = (Result) msg.obj;
                mView.leaveFamilyFail(result.error, result.errorCode);
            }
            break;
            case 34: {
                Result result = (Result) msg.obj;
                // Uses the share type stored by the latest getShareInviteMessage call.
                ShareToolHelper.INSTANCE.launchSharePlatform(mActivity, mSelectShareType, ((InvitationMessageBean) result.obj).getInvitationMsgContent());
                mView.inviteMemberSuc();
                break;
            }
            case 68: {
                Result result = (Result) msg.obj;
                String error = result.error;
                // The constant is the receiver of equals, so a null error code falls through to
                // the plain toast.
                if (SHARE_CODE_LIMIT.equals(result.getErrorCode())) {
                    mView.inviteCodeLimitError(error);
                } else {
                    ToastUtil.showToast(MicroContext.getApplication(), error);
                }
                break;
            }
            case 16: {
                Result result = (Result) msg.obj;
                String error = result.error;
                ToastUtil.shortToast(mActivity.getApplicationContext(), error);
                break;
            }
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    public void getRoomCount() {
        mModel.getRoomCount();
    }

    public void gotoRoomManage(FamilyBean familyBean) {
        UrlBuilder urlBuilder = new UrlBuilder(mActivity, "room_manage");
        Bundle bundle = new Bundle();
        bundle.putSerializable("familybean", familyBean);
        urlBuilder.putExtras(bundle);
        UrlRouter.execute(urlBuilder);

    }

    public void leaveFamily(long homeId, long memberId) {
        mModel.leaveFamily(homeId, memberId);
    }

    public void transferOwner(MemberBean memberBean) {
        // The caller's MemberBean is changed in place, to admin with owner role 2, before it is
        // sent.
        memberBean.setAdmin(true);
        memberBean.setRole(TY_HOME_ROLE_TYPE_OWNER);
        mModel.updateMemberBean(memberBean);
    }

    public void gotoDeviceShare(long homeId) {
        Bundle bundle = new Bundle();
        bundle.putLong("homeId", homeId);
        UrlRouter.execute(UrlRouter.makeBuilder(mActivity, "friend", bundle));
    }

    public void removeFamily(long homeId) {
        // Shows loading with an empty message; message 4 or 5 hides it.
        ProgressUtil.showLoading(mActivity, "");
        mModel.removeFamily(homeId);
    }

    public void updateFamily(FamilyBean familyBean) {
        mModel.updateFamilyName(familyBean);
    }

    public void addMember(FamilyBean familyBean, int role) {
        Bundle bundle = new Bundle();
        bundle.putLong("homeId", familyBean.getHomeId());
        bundle.putString("familyName", familyBean.getFamilyName());
        bundle.putInt("role", role);
        bundle.putSerializable("familybean", familyBean);
        UrlRouter.execute(UrlRouter.makeBuilder(mActivity, "add_member", bundle));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy(). The event bus registration is removed just after.
        mActivity = null;
        TuyaSdk.getEventBus().unregister(this);
    }


    @Override
    public void onEvent(AddMemberEventModel event) {
        // Reloads members for the home named in the event; the reply arrives as message 2.
        long homeId = event.getHomeId();
        mModel.getMembers(homeId);
    }

    public FamilyBean getDefaultFamilyBean() {
        return mModel.getDefaultFamilyBean();
    }

    public void initShareComponent() {
        // Must run before the share platform is launched from message 34.
        ShareToolHelper.INSTANCE.initTencentShareComponent();
    }

    public ArrayList<ShareItemBean> getShareTypeItems(boolean isCompatQQVersion) {
        return ShareToolHelper.INSTANCE.getShareTypeItems(isCompatQQVersion);
    }

    /**
     * Holds the share type between the invite request and its reply.
     */
    private ShareType mSelectShareType;

    public void getShareInviteMessage(ShareType type, long homeId) {
        this.mSelectShareType = type;
        mModel.getInviteMessage(homeId);
    }

    /**
     * Error code that selects inviteCodeLimitError instead of a toast in message 68.
     */
    private static final String SHARE_CODE_LIMIT = "INVITATION_CODE_FOR_LOCATION_OVER_LIMIT";
}
