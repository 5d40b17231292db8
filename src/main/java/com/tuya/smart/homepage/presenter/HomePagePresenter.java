/*
 * Home page presenter: connects the fragment's view to the app's common logic service, the family
 * service, the event bus and the router. The constructor registers on the event bus and wraps the
 * given view in a HomeListViewManager at id 0. It then builds the model and starts initLogic,
 * which installs block logic and data observers and starts the family list fetch. Observer
 * callbacks, network events and user clicks end up either as view updates through the manager or
 * as navigation. onDestroy must be called to leave the event bus and destroy the model.
 */
package com.tuya.smart.homepage.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tuya.smart.android.base.event.NetWorkStatusEvent;
import com.tuya.smart.android.base.event.NetWorkStatusEventModel;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.NetworkUtil;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.commonbiz.api.family.bean.FamilyExtraInfoBean;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.service.R;
import com.tuya.smart.homepage.api.AbsHomeCommonLogicService;
import com.tuya.smart.homepage.api.HomeBlockLogKt;
import com.tuya.smart.homepage.api.VisibleContainer;
import com.tuya.smart.homepage.bean.HomeChangeBean;
import com.tuya.smart.homepage.bean.HomeDataWrapper;
import com.tuya.smart.homepage.common.block.FamilyUtilKt;
import com.tuya.smart.homepage.common.block.common.family.HomeFamilyListBlock;
import com.tuya.smart.homepage.common.block.inner.DeviceGroupBlock;
import com.tuya.smart.homepage.common.block.inner.HomeDeviceClickBlock;
import com.tuya.smart.homepage.common.block.inner.HomeRefreshBlock;
import com.tuya.smart.homepage.common.block.inner.SceneRecommendationHandler;
import com.tuya.smart.homepage.menu.api.HomePageMenuApi;
import com.tuya.smart.homepage.menu.api.HomePageMenuApiPresenter;
import com.tuya.smart.homepage.model.HomepageModel;
import com.tuya.smart.homepage.model.IHomepageModel;
import com.tuya.smart.homepage.simple.SimpleFamilyIdLogic;
import com.tuya.smart.homepage.utils.FamilyHomeUtils;
import com.tuya.smart.homepage.utils.LangChangeDetector;
import com.tuya.smart.homepage.utils.StatUtil;
import com.tuya.smart.homepage.view.api.IHomeListView;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.homepage.view.bean.RoomUIBean;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sociallogin_api.ITuyaAmazonLogin;
import com.tuya.smart.socialloginmanager.SocialLoginManager;
import com.syteno.stencil.app.Constant;
import com.syteno.stencil.event.PersonalInfoEvent;
import com.syteno.stencil.event.type.PersonalInfoEventModel;

import java.util.List;
import java.util.Map;

/**
 * 只负责业务逻辑，不设计具体view
 */
public class HomePagePresenter extends BasePresenter implements NetWorkStatusEvent, PersonalInfoEvent, HomePageMenuApiPresenter {
    private static final String TAG = "HomePagePresenter";
    /**
     * A create-first-family screen reporting RESULT_CANCEL for this request exits the whole app in
     * onActivityResult.
     */
    private static final int REQUEST_CREATE_FIRST_FAMILY = 0x3034;
    private static final int RESULT_CANCEL = -2;
    protected IHomepageModel mModel;
    private Activity mActivity;
    /**
     * Created in the constructor before initLogic, because the observers registered there write to
     * it.
     */
    private HomeListViewManager mHomeListViewManager;
    private IRouterPresenter mRouterPresenter;
    private AbsFamilyService mAbsFamilyService;
    private Fragment mFragment;

    @Nullable
    private HomePageMenuApi homePageMenuApi;

    public HomePagePresenter(Fragment fragment, IHomeListView homeListView, VisibleContainer visibleContainer) {
        super(fragment.getContext());
        // Must be matched by the unregister in onDestroy, or the bus keeps this presenter
        // reachable.
        TuyaSdk.getEventBus().register(this);
        mActivity = fragment.getActivity();
        mFragment = fragment;
        mHomeListViewManager = new HomeListViewManager();
        // Takes id 0, so a later registerExHomeView with home id 0 would be ignored.
        mHomeListViewManager.registerListener(0L, homeListView, null);
        mRouterPresenter = new RouterPresenter(mActivity);
        // The model is given the presenter's mHandler for its replies.
        mModel = new HomepageModel(fragment.getContext(), fragment, mHandler);
        mAbsFamilyService = MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
        if(null != mAbsFamilyService){
            // Runs once for the home current at construction; later home switches are handled by
            // SimpleFamilyIdLogic in initLogic.
            checkSkillTips(mAbsFamilyService.getCurrentHomeId());
        }

        //如果语言信息发生了改变，则需要上报语言更新状态
        boolean appLangChanged = LangChangeDetector.isLanguageChanged(mActivity);
        L.d(TAG, "app language changed : " + appLangChanged);
        if(appLangChanged){
            StatUtil.setStatEvent("4f472f9159e7fb624bc1dc388fe0951f");
        }
        initLogic(visibleContainer);

    }

    private void checkSkillTips(long homeId) {
        // Catches Throwable so a failure in the social login module cannot abort building the
        // presenter; a null login instance simply skips the check.
        try {
            ITuyaAmazonLogin amazonLogin = SocialLoginManager.getAmazonLoginInstance();
            if(amazonLogin != null){
                amazonLogin.checkSkillTips(mActivity, homeId);
            }
        }catch (Throwable e){
            L.e(TAG, e.getMessage(), e);
        }
    }

    private void initLogic(VisibleContainer visibleContainer) {
        AbsHomeCommonLogicService homeCommonLogicService = MicroContext.findServiceByInterface(AbsHomeCommonLogicService.class.getName());
        // Without the service, no blocks or observers are installed and the family list is never
        // fetched.
        if (homeCommonLogicService == null) {
            return;
        }

        //添加某些block的真实执行逻辑
        homeCommonLogicService.addLogic(new DeviceGroupBlock(mActivity, mFragment));
        homeCommonLogicService.addLogic(new HomeDeviceClickBlock(mActivity, mFragment));
        homeCommonLogicService.addLogic(new SceneRecommendationHandler(mActivity, mFragment, visibleContainer));
        homeCommonLogicService.addLogic(new HomeRefreshBlock(mFragment));
        homeCommonLogicService.addLogic(new HomeFamilyListBlock(mActivity, mFragment));

        //家庭id 监听，以及对应skilltips检测
        new SimpleFamilyIdLogic(mFragment, this::checkSkillTips).addListener();
        // Observers passed the fragment are tied to its lifecycle.
        homeCommonLogicService.addDataObserver("home_family_name_changed", (String name) -> {
            mHomeListViewManager.updateFamilyName(name);
        }, mFragment);
        homeCommonLogicService.addDataObserver("home_current_family_removed", (Bundle bundle) -> {
            boolean removeByCurrentUser = bundle.getBoolean("byCurrentUser");
            // Removal by the current user gets no dialog; only a removal by someone else shows
            // one.
            if (!removeByCurrentUser) {
                String familyName = bundle.getString("familyName");
                // The family name is appended in quotes, so for a family named Home the title is
                // the localized text followed by "Home".
                String title = String.format(mActivity.getResources().getString(R.string.ty_remove_out_family_title) + "\"%s\"", familyName);
                // The dialog is requested by routing to home with these extras, rather than being
                // built here.
                UrlBuilder panelBuilder = new UrlBuilder(mActivity, "home");
                Bundle b = new Bundle();
                b.putString("event_type", "show_dialog");
                b.putString("dialog_txt", mActivity.getResources().getString(R.string.ty_remove_out_family_subtitle));
                b.putString("confirm_button", mActivity.getResources().getString(R.string.got_it));
                b.putString("dialog_title", title);
                b.putString("dialog_id", "current_family_removed");
                panelBuilder.putExtras(b);
                UrlRouter.execute(panelBuilder);
            }

        }, mFragment);
        homeCommonLogicService.addDataObserver("home_available_family_changed", (HomeChangeBean homeChangeBean) -> {
            HomeBean homeBean = homeChangeBean.getHome();
            List<HomeBean> homeBeans = homeChangeBean.getFamilies();
            FamilyExtraInfoBean extraInfoBean = null;
            // Extra info is looked up only for a real home id and a non-empty cache; otherwise
            // null is passed on to FamilyHomeUtils.
            if (mAbsFamilyService != null && homeBean != null && homeBean.getHomeId() != 0L) {
                Map<Long, FamilyExtraInfoBean> homeExtraCache = mAbsFamilyService.getHomeExtraCache();
                if (homeExtraCache != null && !homeExtraCache.isEmpty()) {
                    extraInfoBean = homeExtraCache.get(homeBean.getHomeId());
                } else {
                    L.w(TAG, "HomeExtraCache is not ready!!!");
                }
            }
            L.d(TAG, "extraInfoBean: " + (extraInfoBean != null ? extraInfoBean.getDefaultHome() : "null"));
            boolean needShow = FamilyHomeUtils.showHomeFuncManager(mActivity, homeBeans, homeBean, extraInfoBean);
            mHomeListViewManager.updateToolbar(needShow);
            boolean isEditComplete = FamilyHomeUtils.isFamilyInfoCompleted(mActivity, homeBean, extraInfoBean);
            mHomeListViewManager.updateDashboard(isEditComplete);
        }, mFragment);
        // 编辑家庭信息完成，需要重新请求设备
        homeCommonLogicService.addDataObserver("home_family_info_complete", (Integer unused) -> {
            mHomeListViewManager.onFamilyUpdated();
        }, mFragment);
        //离开家庭、解散家庭，都需要请求可用列表
        homeCommonLogicService.addDataObserver("home_leave_family", (Integer unused) -> {
            requestAvailableFamilies();
        }, mFragment);
        homeCommonLogicService.addDataObserver("home_dashboard_changed", (Boolean dashboardShow) -> {
            mHomeListViewManager.updateDashboard(dashboardShow);
        }, mFragment);
        homeCommonLogicService.addDataObserver("home_family_state_changed", (Boolean toolbarVisible) -> {
            mHomeListViewManager.updateToolbar(toolbarVisible);
        }, mFragment);
        homeCommonLogicService.addDataObserver("home_data", (HomeDataWrapper homeDataWrapper) -> {
            HomeBean currentHome = homeDataWrapper.getHomeBean();
            HomeBlockLogKt.log(TAG, "receive home data status change, update success:" + (currentHome != null));
            // A wrapper without a home changes nothing on the views.
            if(null == currentHome){
                return;
            }
            FamilyExtraInfoBean bean = mModel.getCurrentFamilyExtraInfo(currentHome);
            boolean completed = FamilyHomeUtils.isFamilyInfoCompleted(homeDataWrapper.getActivity(), currentHome, bean);
            mHomeListViewManager.updateDashboard(completed);
            mHomeListViewManager.startDeviceDiscovery();
            // A complete family forces the toolbar visible, but an incomplete one does not hide
            // it.
            if (completed) {
                mHomeListViewManager.updateToolbar(true);
            }
        }, mFragment);

        //自动启动以下block逻辑
        homeCommonLogicService.addAutoStart("home_family_list");
        //直接启动家庭列表获取逻辑
        homeCommonLogicService.executeBlock("home_family_list", null);
    }

    /**
     * Separate from onDestroy; the owner has to call it itself to release the family service.
     */
    public void destroyFamilyService(){
        if(mAbsFamilyService != null){
            mAbsFamilyService.onDestroy();
        }
    }

    public void onNotifyPullRefresh() {
        AbsHomeCommonLogicService homeCommonLogicService = MicroContext.findServiceByInterface(AbsHomeCommonLogicService.class.getName());
        if (homeCommonLogicService != null) {
            // A pull-to-refresh runs the refresh_mesh block, not the family list block.
            homeCommonLogicService.executeBlock("refresh_mesh", null);
        }
    }

    private void netStatusCheck(boolean isConnected) {
        mHomeListViewManager.onNetworkStatusChange(isConnected);
    }

    @Override
    public void onEvent(NetWorkStatusEventModel statusModel) {
        netStatusCheck(statusModel.isAvailable());
    }

    public void onResume() {
        // Reads connectivity directly, so the views are correct on resume without waiting for the
        // next bus event.
        boolean isConnected = NetworkUtil.isNetworkAvailable(mActivity);
        netStatusCheck(isConnected);
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

    }

    public void onHeaderClicked() {
        mRouterPresenter.gotoPersonalInfo();
    }

    public void onSpeechClick() {
        StatUtil.setStatEvent("d077b17f40473eecb363881a6404faec");
        mRouterPresenter.gotoSpeech();
    }

    /**
     * Extra views are keyed by home id; a duplicate id is ignored by the manager.
     */
    void registerExHomeView(long homeId, IHomeListView homeListView, IRoomFilter roomFilter) {
        mHomeListViewManager.registerListener(homeId, homeListView, roomFilter);
    }

    void unregisterExHomeView(long homeId) {
        mHomeListViewManager.unregisterListener(homeId);
    }

    @Override
    public void onEvent(PersonalInfoEventModel statusModel) {
        // Any personal info event just makes every view reload its head picture.
        mHomeListViewManager.updateHeadPic();
    }

    public void onNetWorkErrorClick() {
        mRouterPresenter.gotoNetCheck();
    }

    public boolean isInCurrentFamilyAdmin() {
        return FamilyUtilKt.isFamilyAdmin();
    }

    public void updateData(List<RoomUIBean> roomUIBeans, List<HomeItemUIBean> itemUIBeans) {
        // Pushes the family service's current home name to every view; nothing happens without the
        // service.
        if (mAbsFamilyService != null) {
            mHomeListViewManager.updateFamilyName(mAbsFamilyService.getCurrentHomeName());
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the request code and the -2 result must match before the app is closed.
        if (requestCode == REQUEST_CREATE_FIRST_FAMILY && resultCode == RESULT_CANCEL) {
            Constant.exitApplication();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Assumes mModel extends BaseModel, which holds for the HomepageModel built in the
        // constructor; assigning another IHomepageModel would make this cast throw.
        if (mModel != null) {
            ((BaseModel) mModel).onDestroy();
        }
        // Done after the model is destroyed, so bus events can still arrive during model teardown.
        TuyaSdk.getEventBus().unregister(this);
    }

    public void requestAvailableFamilies(){
        AbsHomeCommonLogicService homeCommonLogicService = MicroContext.findServiceByInterface(AbsHomeCommonLogicService.class.getName());
        if (homeCommonLogicService != null) {
            // Runs the same family list block as the initial fetch; the home_leave_family observer
            // uses it after leaving or dissolving.
            homeCommonLogicService.executeBlock("home_family_list", null);
        }
    }

    @Override
    public void setHomePageMenuApi(@Nullable HomePageMenuApi homePageMenuApi) {
        this.homePageMenuApi = homePageMenuApi;
    }

    @Override
    public void onSecurityClick() {
        // A current home id of 0 means no home is selected, so the click does nothing; the same
        // three checks guard every menu action.
        if (homePageMenuApi != null && mAbsFamilyService != null && 0L != mAbsFamilyService.getCurrentHomeId()) {
            homePageMenuApi.gotoHomeSecurity(mFragment.getContext());
        }
    }

    @Override
    public void onEnergyManagementClick() {
        if (homePageMenuApi != null && mAbsFamilyService != null && 0L != mAbsFamilyService.getCurrentHomeId()) {
            // Energy management and gateway pages get the activity, while the security page gets
            // the fragment's context.
            homePageMenuApi.gotoHomeEnergyManagement(mFragment.getActivity());
        }
    }

    @Override
    public void onElectionGatewayClick() {
        if (homePageMenuApi != null && mAbsFamilyService != null && 0L != mAbsFamilyService.getCurrentHomeId()) {
            homePageMenuApi.gotoHomeElectionGateway(mFragment.getActivity());
        }
    }
}
