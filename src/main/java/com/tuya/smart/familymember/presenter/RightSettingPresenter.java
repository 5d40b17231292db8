/*
 * Shared base for the member presenters that adds room and scene permission handling. Each
 * subclass supplies its model through getModel; queryCustomInfo asks that model for room and scene
 * authorization, and handleMessage turns replies with codes 31 to 34 into counts or errors on the
 * IRightSettingView. showRightSettingDialog fetches the family edit-config flag, caches it in
 * functionOpen, and then opens the dialog through the view. Subclass overrides of handleMessage
 * and onDestroy call super, which is how these codes get handled and the use case gets released.
 */
package com.tuya.smart.familymember.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.family.base.api.bean.RoomAuthBean;
import com.tuya.smart.family.base.api.bean.SceneAuthBean;
import com.tuya.smart.family.member.FamilyMemberManager;
import com.tuya.smart.family.member.IMemberUseCase;
import com.tuya.smart.family.member.callback.IFamilyMemberDataCallback;
import com.tuya.smart.familymember.model.IRightSettingModel;
import com.tuya.smart.familymember.view.IRightSettingView;

import java.util.List;

public abstract class RightSettingPresenter extends BasePresenter {

    /**
     * Created lazily by the first showRightSettingDialog call. onDestroy releases it only if it
     * was ever created.
     */
    private IMemberUseCase  memberUseCase;
    private IRightSettingView rightSettingView;

    /**
     * null means the flag has not been fetched yet; an error caches false, so a failed fetch is
     * not retried.
     */
    private Boolean functionOpen;

    /**
     * The context is not stored; only the view is kept for callbacks.
     */
    RightSettingPresenter(Context context, IRightSettingView rightSettingView) {

        this.rightSettingView = rightSettingView;
    }


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Reports how many scenes are authorized, not the list itself. For example, three
            // beans of which two return isAuth() true give 2; a null list gives 0.
            case 31:
                Result sceneAuthResult = (Result) msg.obj;
                List<SceneAuthBean> sceneAuthList = (List<SceneAuthBean>) sceneAuthResult.obj;
                int sceneAuthCount = 0;
                if (sceneAuthList != null) {
                    for (SceneAuthBean bean : sceneAuthList) {
                        if (bean.isAuth()) {
                            sceneAuthCount++;
                        }
                    }

                }

                rightSettingView.getSceneAuthSuc(sceneAuthCount);
                break;
            case 32:
                Result sceneAuthFailed = (Result) msg.obj;
                rightSettingView.getSceneAuthFail(sceneAuthFailed.error, sceneAuthFailed.errorCode);
                break;
            // Counts authorized rooms the same way as case 31, with 0 for a null list.
            case 33:
                Result authResult = (Result) msg.obj;
                List<RoomAuthBean> deviceAuthBeanList = (List<RoomAuthBean>) authResult.obj;
                int roomAuthCount = 0;
                if (deviceAuthBeanList != null) {
                    for (RoomAuthBean roomAuthBean : deviceAuthBeanList) {
                        if (roomAuthBean.isAuth()) {
                            roomAuthCount++;
                        }
                    }
                }

                rightSettingView.getRoomAuthSuc(roomAuthCount);
                break;
            case 34:
                Result roomAuthFailed = (Result) msg.obj;
                rightSettingView.getRoomAuthFail(roomAuthFailed.error, roomAuthFailed.errorCode);
                break;
        }
        return super.handleMessage(msg);
    }


    /**
     * 获取自定义权限
     */
    public void queryCustomInfo(long homeId, long memberId) {
        // Two independent requests, each answered through its own success or failure case above.
        // getModel must already return the subclass's model when this is called.
        getModel().queryRoomAuthInfo(homeId, memberId);
        getModel().querySceneAuthInfo(homeId, memberId);
    }



    protected abstract IRightSettingModel getModel();

    public void showRightSettingDialog(Context context, long homeId, long memberId, int roleFrom, int roleTo, boolean hasAccount) {
        // While the fetch is pending, functionOpen is still null, so a second call before the
        // reply starts another fetch. Each reply opens its own dialog.
        if (functionOpen == null) {
            memberUseCase = FamilyMemberManager.newInstance().getMemberUseCase();
            memberUseCase.getFamilyEditConfig(new IFamilyMemberDataCallback<Boolean >() {
                @Override
                public void onSuccess(Boolean familyEditConfig) {
                    functionOpen = familyEditConfig;
                    rightSettingView.showRightSettingDialog(context,homeId,
                            memberId,roleFrom,roleTo,functionOpen,hasAccount);
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    functionOpen = false;
                    rightSettingView.showRightSettingDialog(context,homeId,
                            memberId,roleFrom,roleTo,false,hasAccount);
                }
            });
        } else {
            rightSettingView.showRightSettingDialog(context,homeId,
                    memberId,roleFrom,roleTo,functionOpen,hasAccount);
        }

    }


    @Override
    public void onDestroy() {
        // Releases the use case only if showRightSettingDialog created it, then hands off to the
        // base presenter's cleanup.
        if (null != memberUseCase) {
            memberUseCase.onMemberRoleUseCaseDestroy();
        }
        super.onDestroy();
    }
}
