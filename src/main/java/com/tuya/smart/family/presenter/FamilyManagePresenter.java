/*
 * Drives the home list screen and its add, join and settings navigation. getFamilyData leads to
 * message 1, whose homes are filtered before the view sees them. getHomeData leads to message 4,
 * which stores the home in mFamilyBean and requests its extra info. Message 5 then opens either
 * the add-home form or the settings screen, depending on the default-family logic service. A
 * completion event from the SDK event bus reloads the list while the Activity is alive.
 */
package com.tuya.smart.family.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Message;

import androidx.annotation.NonNull;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.family.api.AbsFamilyBusinessService;
import com.tuya.smart.family.api.IDefaultFamilyLogic;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.event.CompleteFamilyEventModel;
import com.tuya.smart.family.event.FamilyCompleteEvent;
import com.tuya.smart.family.main.view.api.view.IFamilyManageView;
import com.tuya.smart.family.model.IFamilyManageModel;
import com.tuya.smart.family.model.impl.FamilyManageModel;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.utils.ProgressUtil;

import java.util.ArrayList;
import java.util.List;

public class FamilyManagePresenter extends BasePresenter implements FamilyCompleteEvent {
    public static final int REQUEST_FAMILY_MANAGE = 5;
    private static final String TAG = "FamilyManagePresenter";
    private IFamilyManageModel mModel;
    private IFamilyManageView mView;
    private Activity mActivity;
    private FamilyBean mFamilyBean;

    public FamilyManagePresenter(Context context, IFamilyManageView view) {
        mModel = new FamilyManageModel(context, mHandler);
        mView = view;
        // The view must itself be an Activity, or this cast throws ClassCastException. The context
        // argument is used only for the model.
        mActivity = (Activity) view;
        TuyaSdk.getEventBus().register(this);
    }


    public void addFamily() {
        UrlBuilder urlBuilder = new UrlBuilder(mActivity, "add_family");
        urlBuilder.requestCode = 20000;
        UrlRouter.execute(urlBuilder);
    }

    public void getFamilyData() {
        mModel.getFamilyBean();
    }

    public void getHomeData(long homeId, FamilyBean familyBean) {
        mModel.getFamilyBeanWithRoom(homeId, familyBean);
    }


    /**
     * Reads mFamilyBean, so message 4 must already have stored it. Incomplete homes go back to the
     * add form, and complete ones go to settings.
     */
    private void familyAddOrSet() {
        if (!isFamilyInfoCompleted(mActivity, mFamilyBean)) {
            mView.toAddFamily(mFamilyBean);
        } else {
            mView.toFamilySetting(mFamilyBean);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The loading indicator is hidden for every message, including codes not handled below.
        ProgressUtil.hideLoading();
        switch (msg.what) {

            case 5: {
                familyAddOrSet();
            }
            break;
            case 1: {
                Result result = (Result) msg.obj;
                List<FamilyBean> familyBeans = (List<FamilyBean>) result.obj;
                familyBeans = filterRejectFamily(familyBeans);
                mView.updateData(familyBeans);
            }
            break;
            case 4: {
                Result result = (Result) msg.obj;
                mFamilyBean = (FamilyBean) result.obj;
                mModel.getFamilyExtraInfo(mFamilyBean.getHomeId());
            }
            break;
            default:
                break;
        }

        return super.handleMessage(msg);
    }

    /**
     * A null or empty list is returned as it is. Otherwise a new list omits entries whose status
     * equals 3; for example, statuses [1, 3, 2] become [1, 2].
     */
    private List<FamilyBean> filterRejectFamily(List<FamilyBean> list) {
        if (list == null || list.isEmpty()) {
            return list;
        }

        List<FamilyBean> newList = new ArrayList<>();
        for (FamilyBean i : list) {
            if (i.getFamilyStatus() != 3) {
                newList.add(i);
            }
        }

        return newList;
    }

    /**
     * Returns true, which sends the user to settings, when the service or its default-family logic
     * is absent. Otherwise it checks a HomeBean carrying only the home's id and name.
     */
    private boolean isFamilyInfoCompleted(@NonNull Context context, FamilyBean familyBean) {
        AbsFamilyBusinessService familyService = MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyBusinessService.class.getName());
        if (familyService == null || familyService.obtainDefaultFamilyLogic(context) == null) {
            return true;
        }

        IDefaultFamilyLogic defaultFamilyLogic = familyService.obtainDefaultFamilyLogic(context);

        HomeBean homeBean = new HomeBean();
        homeBean.setHomeId(familyBean.getHomeId());
        homeBean.setName(familyBean.getFamilyName());

        return defaultFamilyLogic.isHomeInfoCompleted(homeBean);
    }

    public void joinFamily() {
        UrlBuilder urlBuilder = new UrlBuilder(mActivity, "join_family");
        // Uses request code 5, the public constant shared with FamilySettingPresenter.
        urlBuilder.requestCode = REQUEST_FAMILY_MANAGE;
        UrlRouter.execute(urlBuilder);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing mActivity makes onEvent skip the reload for any event delivered after
        // destruction.
        mActivity = null;
        TuyaSdk.getEventBus().unregister(this);
    }

    @Override
    public void onEvent(CompleteFamilyEventModel model) {
        // The list is refetched only while the Activity exists and is not finishing.
        if (mActivity != null && !mActivity.isFinishing()) {
            L.d(TAG, "Ready to request data again.....");
            getFamilyData();
        }
    }
}
