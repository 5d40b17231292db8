/*
 * Runs the screen shown when the user belongs to no home. On construction it asks the model for
 * pending home invitations and offers them one at a time, or it creates a default home. It
 * finishes the activity when the page is closed, when a home is joined or when the current home
 * shifts. Results arrive through a SafeHandler that wraps this class as its Handler.Callback. So
 * model codes 1000 to 1002 reach handleMessage here, not the base mHandler. It registers with the
 * SDK event bus and with the family service in the constructor and unregisters from both in
 * onDestroy.
 */
package com.tuya.smart.family.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.commonbiz.api.family.OnFamilyChangeObserver;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.event.FamilyJoinEvent;
import com.tuya.smart.family.event.FamilyJoinEventModel;
import com.tuya.smart.family.main.view.api.view.INoFamilyView;
import com.tuya.smart.family.model.INoFamilyModel;
import com.tuya.smart.family.model.impl.NoFamilyModel;
import com.tuya.smart.family.ui.kit.R;
import com.tuya.smart.sdk.TuyaSdk;
import com.syteno.stencil.event.PageCloseEvent;
import com.syteno.stencil.event.type.PageCloseEventModel;

import java.util.List;

public class NoFamilyPresenter extends BasePresenter implements PageCloseEvent,
        OnFamilyChangeObserver, FamilyJoinEvent, Handler.Callback {
    public static final String TAG = NoFamilyPresenter.class.getSimpleName();
    private INoFamilyModel mNoFamilyModel;
    private INoFamilyView mNoFamilyView;
    private Activity mContext;
    /**
     * Set only by message 1000; it stays null until the model answers.
     */
    private List<FamilyBean> waitingFamilyList;
    //目前显示的家庭邀请下标,从0开始
    private int currentInvitation;
    private AbsFamilyService absFamilyService;

    /**
     * Order matters: the model is built with the SafeHandler before getWaitingFamily is called, so
     * the result has a handler to come back to.
     */
    public NoFamilyPresenter(Activity context, INoFamilyView noFamilyView) {
        L.i(TAG, "NoFamilyPresenter on create");
        this.mContext = context;
        this.mNoFamilyView = noFamilyView;
        TuyaSdk.getEventBus().register(this);
        mNoFamilyModel = new NoFamilyModel(this.mContext, new SafeHandler(this));
        mNoFamilyModel.getWaitingFamily();
        // The family service is looked up by interface name and cast. The observer registered here
        // makes onFamilyShift finish the screen.
        absFamilyService = (AbsFamilyService) MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
        absFamilyService.registerFamilyShiftObserver(this);
    }

    public void createDefaultFamily() {
        // The default home's name comes from a localized string resource.
        String defaultFamilyName = mContext.getString(R.string.ty_home_default_home_name);
        mNoFamilyModel.createFamily(defaultFamilyName);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                // Replaces the invitation list and shows the invitation at the current index,
                // which is 0 unless the user has already moved on.
                waitingFamilyList = (List<FamilyBean>) ((Result) msg.obj).obj;
                showInvitationDialog(false);
                break;
            case 1001:
                Result successResult = (Result) msg.obj;
                FamilyBean familyBean = (FamilyBean) successResult.obj;
                mNoFamilyView.createSuc(familyBean);
                break;
            case 1002:
                Result result = (Result) msg.obj;
                String error = result.error;
                String errorCode = result.errorCode;
                mNoFamilyView.createFail(error, errorCode);
                break;
        }
        // Returning false lets the wrapping handler's own handling run as well.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
        // Guards the lookup result, so destroy still unregisters from the event bus if the service
        // was not found.
        if (null != absFamilyService) {
            absFamilyService.unRegisterFamilyShiftObserver(this);
        }
    }

    @Override
    public void onEvent(PageCloseEventModel pageCloseEventModel) {
        L.d(TAG, "NoFamilyPresenter  PageCloseEventModel finish..");
        mContext.finish();
    }

    @Override
    public void onFamilyShift(long currentHomeId, String currentHomeName) {
        L.d(TAG, "NoFamilyPresenter  onFamilyShift finish.." + currentHomeId + "--" + currentHomeName);
        mContext.finish();
    }

    /**
     * isContinue advances the index before the checks, so it grows even when the list is empty.
     * With two invitations, the first call shows index 0. A continue shows index 1. The next
     * continue reaches 2, which is not less than the size of 2, so it returns and shows nothing.
     */
    public void showInvitationDialog(boolean isContinue) {
        if (isContinue) {
            currentInvitation++;
        }
        L.d(TAG, "showInvitationDialog isContinue=" + isContinue + " currentIndex=" + currentInvitation);

        if (null == waitingFamilyList || waitingFamilyList.isEmpty()) {
            L.w(TAG, "showInvitationDialog waitingFamilyList is empty");
            return;
        }

        if (currentInvitation >= waitingFamilyList.size()) {
            L.w(TAG, "showInvitationDialog currentIndex > invitationSize so done");
            return;
        }

        FamilyBean invitation = waitingFamilyList.get(currentInvitation);
        // The view is null-checked here, unlike in handleMessage.
        if (null != mNoFamilyView) mNoFamilyView.showInvitationDialog(invitation);
    }

    @Override
    public void onEvent(FamilyJoinEventModel familyJoinEventModel) {
        L.d(TAG, "NoFamilyPresenter  FamilyJoinEventModel finish..");
        if (null!=mContext){
            mContext.finish();
        }

    }
}
