/*
 * Drives the scene list screen: it turns user actions into model requests, opens the sort, create,
 * log, personal info and speech screens, and keeps the home name and tab in step with family
 * changes. SceneListModel and SmartResporityImpl are given this presenter's mHandler, so their
 * results come back as Messages to handleMessage, which updates ISceneListView. Family observers
 * and the SDK event bus are registered in the constructor and released in onDestroy, so onDestroy
 * must run to stop callbacks into a dead view. Admin checks gate adding and sorting, and analytics
 * events go through StatService when that service is found.
 */
package com.tuya.smart.scene.main.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.base.utils.PreferencesUtil;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.commonbiz.api.family.OnFamilyChangeExObserver2;
import com.tuya.smart.commonbiz.api.family.OnFamilyUpdateToolBarObserver;
import com.tuya.smart.custom.toolbar.TuyaHomeToolbar;
import com.tuya.smart.custom.toolbar.TuyaHomeToolbarConfig;
import com.tuya.smart.family.api.AbsFamilyBusinessService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.scene.base.event.SceneEnableOrDisableEvent;
import com.tuya.smart.scene.base.event.SceneRecommendRefreshEvent;
import com.tuya.smart.scene.base.event.SceneTabSwitchEvent;
import com.tuya.smart.scene.base.event.model.EnabelDisableSamrtModel;
import com.tuya.smart.scene.base.event.model.SceneRecommendRefreshModel;
import com.tuya.smart.scene.base.event.model.SceneTabSwitchModel;
import com.tuya.smart.scene.base.utils.SceneUtil;
import com.tuya.smart.scene.biz.api.R;
import com.tuya.smart.scene.edit.api.SceneEditService;
import com.tuya.smart.scene.main.activity.SceneSortActivity;
import com.tuya.smart.scene.main.activity.SmartCreateActivity;
import com.tuya.smart.scene.main.data.SmartResporityImpl;
import com.tuya.smart.scene.main.interactor.SmartCreatInteractor;
import com.tuya.smart.scene.main.interactor.impl.SmartCreatInteractorImpl;
import com.tuya.smart.scene.main.model.ISceneListModel;
import com.tuya.smart.scene.main.model.SceneListModel;
import com.tuya.smart.scene.main.view.ISceneListView;
import com.tuya.smart.statapi.StatService;
import com.tuya.smart.uispecs.component.toast.TYToast;
import com.tuya.smart.uispecs.component.toast.core.ToastIcon;
import com.syteno.stencil.event.PersonalInfoEvent;
import com.syteno.stencil.event.type.PersonalInfoEventModel;
import com.syteno.stencil.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

public class SceneListPresenter extends BasePresenter implements SceneTabSwitchEvent, SceneEnableOrDisableEvent, PersonalInfoEvent, SceneRecommendRefreshEvent {

    private static final String TAG = SceneListPresenter.class.getSimpleName();
    protected ISceneListModel mModel;
    protected ISceneListView mView;
    protected final static int REQUEST_SCENE_EDIT = 909;
    protected final static int REQUEST_SCENE_CREATE = 910;
    public static final int TYPE_SCENE_MANUAL = 0;
    public static final int TYPE_SCENE_SMART_CONDITION = 2;


    public static final int TYPE_SCENE_SMART = 1;
    public static final int EVENT_SCENE_DATA_MANUAL = 2002;
    public static final int EVENT_SCENE_DATA_SMART = 2003;
    /**
     * Static, so one list is shared by every presenter instance, and onDestroy of any instance
     * clears it.
     */
    public static ArrayList<String> defualtBgs = new ArrayList<>();
    private final Activity mActivity;
    private final SmartCreatInteractor mSmartCreatInteractor;

    public static final String EXTRA_EXECUTE_SCENE = "extra_execute_scene";
    public static final String EXTRA_SCENE_CONTAIN = "extra_scene_contain";
    public static final String EXTRA_DEV_ID = "devId";
    public static final String EXTRA_GATEWAY_ID = "gwId";
    public static final String EXTRA_IS_RN_ZIGBEE = "isRNZigbee";
    public static final String EXTRA_DEFAULT_BG = "defaultBg";


    public static final String SCENE_NEVER_SHOW = "scene_never_show";


    public static final int MSG_GET_SCENE_LIST_SUCC = 1235;
    public static final int MSG_GET_SCENE_LIST_FAIL = 1234;


    public static final int MSG_SCENE_EXECUTE_SUCC = 1237;
    public static final int MSG_SCENE_EXECUTE_FAIL = 1236;

    public static final int MSG_SCENE_DELETE_FAIL = 1238;
    public static final int MSG_SCENE_DELETE_SUCC = 1239;

    public static final int WHAT_UPDATE_SCENE_SUC = 20002;
    public static final int WHAT_UPDATE_SCENE_FAIL = 20003;
    public static final int WHAT_GET_DEFAULT_BG_SUC = 20005;

    public static final int WHAT_GET_FAMILIES_SUC = 2008;
    public static final int WHAT_GET_SCENE_COLLECTIONS_SUC = 2010;
    public static final int WHAT_GET_GUIDE_BANNER_SUC = 3001;
    public static final int WHAT_GET_GUIDE_BANNER_FAIL = 3002;
    public static final int WHAT_GET_RECOMMEND_SUC = 3003;
    public static final int WHAT_UNLIKE_RECOMMEND_SUC = 3004;
    public static final int MSG_GET_RECOMMEND_SCENE_LIST_FAIL = 12341;
    public static final int MSG_GET_RECOMMEND_SCENE_LIST_SUCC = 12351;
    /**
     * Number of families the user has, set both by the family observer and by the
     * WHAT_GET_FAMILIES_SUC message. It is passed to updateFamilyName so that a single-family
     * account with an incomplete home hides the family title. It stays 0 until one of those
     * sources reports.
     */
    private int mCurrentFamilies = 0;
    private StatService statService;

    private Timer mCommandTimer;
    private AbsFamilyService mAbsFamilyService;
    private final SceneEditService mSceneEditService;

    /**
     * Receives family changes from AbsFamilyService once the constructor registers it. Its
     * callbacks write straight to mView, so it must be unregistered in onDestroy.
     */
    private OnFamilyChangeExObserver2 observer = new OnFamilyChangeExObserver2() {
        @Override
        public void onCurrentFamilyNameChanged(String familyName) {
            mView.updateFamilyName(familyName);
        }

        @Override
        public void onCurrentFamilyRemoved(long newHomeId, String newHomeName, boolean isStore) {

        }

        @Override
        public void onFamilyShift(long homeId, String homeName) {
            mView.updateFamilyName(homeName);
            // A home switch refreshes the title and resets the view to the first tab.
            mView.switchTabByPos(0, true);
        }

        @Override
        public void onNotifyAvailableFamiliesChanged(List<HomeBean> homeBeans, HomeBean currentFamilyInfo) {
            if (homeBeans != null) {
                mCurrentFamilies = homeBeans.size();
            }
            // With a current family, the title rule in updateFamilyName applies. Without one, a
            // name is shown only in manage-only toolbar mode and only when exactly one family
            // exists.
            if (currentFamilyInfo != null) {
                updateFamilyName(currentFamilyInfo, currentFamilyInfo.getName(), homeBeans.size());
            } else {
                if (showFamilyManageOnly()) {
                    if (homeBeans != null && homeBeans.size() == 1) {
                        HomeBean bean = homeBeans.get(0);
                        mView.updateFamilyName(bean.getName());
                    }
                }
            }

        }

        @Override
        public void onNotifyNoneFamily() {

        }

        @Override
        public void onNotifyNoneFamily(boolean b) {

        }

    };

    /**
     * Lets the family service show or hide the family title on the toolbar.
     */
    private OnFamilyUpdateToolBarObserver updateToolBarObserver = new OnFamilyUpdateToolBarObserver() {

        @Override
        public void onToolbarUpdate(boolean show) {
            mView.isShowFaimlyTitle(show);
        }
    };

    /**
     * Decides whether a home counts as set up. When the family business service is found, its
     * default family logic decides. Otherwise the home is complete if its name differs from the
     * localized default home name or it has at least one room. For example, a home still carrying
     * the default name with no rooms is incomplete.
     */
    private boolean isHomeInfoCompleted(HomeBean homeBean) {
        AbsFamilyBusinessService familyBusinessService = (AbsFamilyBusinessService) MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyBusinessService.class.getName());
        if (familyBusinessService != null && (familyBusinessService.obtainDefaultFamilyLogic(mActivity) != null || homeBean == null)) {
            return familyBusinessService.obtainDefaultFamilyLogic(mActivity).isHomeInfoCompleted(homeBean);
        } else {
            return !mActivity.getResources().getString(R.string.ty_home_default_home_name).equals(homeBean.getName()) || !homeBean.getRooms().isEmpty();
        }
    }

    public SceneListPresenter(final Activity activity, final ISceneListView sceneListView) {
        super(activity);
        mActivity = activity;
        // The model posts its results to mHandler, which delivers them to handleMessage below.
        mModel = new SceneListModel(activity, mHandler);
        mView = sceneListView;

        statService = (StatService) MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());

        mAbsFamilyService = (AbsFamilyService) MicroContext.getServiceManager().findServiceByInterface(AbsFamilyService.class.getName());

        mSceneEditService = (SceneEditService) MicroServiceManager.getInstance().findServiceByInterface(SceneEditService.class.getName());

        // Without the family service no family callbacks arrive, and the title changes only
        // through updateFamilyNameOnEnter and handled messages.
        if (mAbsFamilyService != null) {
            mAbsFamilyService.registerFamilyShiftObserver(observer);
            mAbsFamilyService.registerFamilyUpdateToolBarObserver(updateToolBarObserver);
        }
        // Subscribes to the tab-switch, enable/disable, personal-info and recommend-refresh events
        // implemented below; onDestroy unregisters.
        TuyaSmartSdk.getEventBus().register(this);
        mCommandTimer = new Timer();

        mAbsFamilyService = (AbsFamilyService) MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
        // The family count comes back as WHAT_GET_FAMILIES_SUC and sets mCurrentFamilies.
        mModel.requestFamilys();

        // Shares the same handler, so the smart repository's results also arrive through
        // handleMessage.
        SmartResporityImpl smartRespority = new SmartResporityImpl(mActivity, mHandler);
        mSmartCreatInteractor = new SmartCreatInteractorImpl(smartRespority);

        // Starts loading the scene count limit for the current home as soon as the presenter is
        // built.
        loadSceneNumLimit(SceneUtil.getHomeId());
    }


    public void loadSceneNumLimit(long homeId) {
        mModel.loadSceneNumLimit(homeId);
    }

    /**
     * Opens the scene log list through the router, passing the current home id under the key
     * homeId.
     */
    public void gotoSceneLogActivity() {

        long mHomeId = SceneUtil.getHomeId();
        Bundle bundle = new Bundle();
        bundle.putLong("homeId", mHomeId);
        UrlRouter.execute(new UrlBuilder(mActivity, "scene_log_list").putExtras(bundle));

    }


    /**
     * Success comes back as WHAT_UNLIKE_RECOMMEND_SUC, which shows a toast and removes the scene
     * from the recommend list.
     */
    public void unlikeRecommendScene(long homeId, String sceneId) {
        mModel.deleteRecommendScene(homeId, sceneId);
    }

    /**
     * Sorting needs a current home and admin rights. With home id 0 or no HomeBean it does
     * nothing, and a non-admin gets the no-permission dialog. The analytics event is sent before
     * these checks.
     */
    public void showSortScene(final int type) {
        if (statService != null) {
            statService.event("4JCV9KIyRh5GDTnfazwPP");
        }
        if (0 == SceneUtil.getHomeId()) {
            return;
        }

        HomeBean currentHomeBean = TuyaHomeSdk.newHomeInstance(SceneUtil.getHomeId()).getHomeBean();
        if (currentHomeBean != null) {
            boolean isAdmin = currentHomeBean.isAdmin();//当前用户是否为管理员
            if (isAdmin) {
                if (type == TYPE_SCENE_SMART) {
                    gotoSortActivity(TYPE_SCENE_MANUAL);
                } else {
                    if (type == TYPE_SCENE_MANUAL) {
                        gotoSortActivity(TYPE_SCENE_SMART);
                    }
                }
            } else {
                mView.showNoPermissionDialog();
            }
        }


    }

    /**
     * Both scene types open this same creation screen.
     */
    public void createSmart() {
        Intent intent = new Intent(mActivity, SmartCreateActivity.class);
        ActivityUtils.startActivity(mActivity, intent, 0, false);
    }

    public void getSceneGuideBanner() {
        mModel.getSceneGuideBanner();
    }

    public void getHomeRecommendData(long homeId) {
        // Recommendations are fetched only while the SCENE_NEVER_SHOW preference is true. It reads
        // as true when unset, so they are fetched until something stores false.
        if (PreferencesUtil.getBoolean(SCENE_NEVER_SHOW, true)) {
            mModel.getHomeRecommendData(homeId);
        }

    }


    /**
     * 更新归属家庭
     */
    public void updateFamilyName(HomeBean homeBean, String familyName, int familyCount) {
        // A single family whose home is not yet set up hides the title instead of naming it, and a
        // null or empty name is shown as an empty string. Example: familyCount 1 with an
        // incomplete home hides the title, while familyCount 2 shows familyName.
        if (familyCount == 1 && !isHomeInfoCompleted(homeBean)) {
            mView.isShowFaimlyTitle(false);
        } else {
            mView.updateFamilyName(!TextUtils.isEmpty(familyName) ? familyName : "");
        }
    }


    /**
     * Refreshes the title when the screen is entered. It does nothing when the scene home id is 0,
     * when the family service is missing, or when that service's current home id is 0.
     */
    public void updateFamilyNameOnEnter() {
        if (0 == SceneUtil.getHomeId()) {
            return;
        }
        if (mAbsFamilyService != null && 0 != mAbsFamilyService.getCurrentHomeId()) {
            HomeBean homeBean = TuyaHomeSdk.newHomeInstance(mAbsFamilyService.getCurrentHomeId()).getHomeBean();
            // Manage-only toolbar mode shows the name without the completeness check.
            if (showFamilyManageOnly()) {
                mView.updateFamilyName(mAbsFamilyService.getCurrentHomeName());
            } else {
                updateFamilyName(homeBean, mAbsFamilyService.getCurrentHomeName(), mCurrentFamilies);
            }
        }
    }


    /**
     * Unlike showSortScene, a missing home (id 0) shows the no-permission dialog. An admin of the
     * current home goes to the creation screen for the manual or smart type, each with its own
     * analytics event. Any other type value, or a null HomeBean, does nothing.
     */
    public void addScene(final int type) {
        if (0 == SceneUtil.getHomeId()) {
            mView.showNoPermissionDialog();
            return;
        }

        HomeBean currentHomeBean = TuyaHomeSdk.newHomeInstance(SceneUtil.getHomeId()).getHomeBean();
        if (currentHomeBean != null) {
            boolean isAdmin = currentHomeBean.isAdmin();//当前用户是否为管理员
            if (isAdmin) {
                if (type == TYPE_SCENE_MANUAL) {
                    if (statService != null) {
                        statService.event("4r9R9pVxNM9AkwTIIPvxV");
                    }
                    createSmart();
                } else {
                    if (type == TYPE_SCENE_SMART) {
                        if (statService != null) {
                            statService.event("4sMshuPBw0LCqggndRDTo");
                        }
                        createSmart();
                    }
                }
            } else {
                mView.showNoPermissionDialog();
            }
        }

    }

    /**
     * Handles results posted by the model and the smart repository. It returns true for the cases
     * handled here and passes every other what code to the base presenter.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SCENE_EXECUTE_FAIL:
                // The failure Result carries the error code and message shown by the network error
                // tip.
                Result result = (Result) msg.obj;
                NetworkErrorHandler.showErrorTip(mActivity,
                        result.getErrorCode(),
                        result.getError());
                break;

            case WHAT_GET_FAMILIES_SUC:
                // The families result holds an Integer count in its obj field.
                mCurrentFamilies = (Integer) ((Result) msg.obj).obj;
                break;

            case WHAT_GET_GUIDE_BANNER_SUC:
                List beans = (List) ((Result) msg.obj).getObj();
                // Missing or empty banner data falls back to the new-scene mask, the same as a
                // failed banner request.
                if (null == beans || beans.isEmpty()) {
                    mView.showNewSceneMask();
                    return true;
                }
                mView.showGuideBannerLayer(beans);
                break;
            case WHAT_GET_GUIDE_BANNER_FAIL:
                mView.showNewSceneMask();
                break;
            case WHAT_GET_RECOMMEND_SUC:
                List recommendScenes = (List) ((Result) msg.obj).getObj();
                // A null list leaves the current recommendations unchanged.
                if (null != recommendScenes) {
                    mView.updateRecommendData(recommendScenes);
                }
                break;

            case WHAT_UNLIKE_RECOMMEND_SUC:
                // The result carries the id of the dismissed recommendation.
                String id = (String) ((Result) msg.obj).getObj();
                TYToast.showIcon(mActivity, mActivity.getString(R.string.ty_scene_recom_not_interest_toast), ToastIcon.RIGHT);
                mView.updateRecommend(id);
                break;

            default:
                return super.handleMessage(msg);
        }
        return true;
    }

    public void onHeaderClicked() {
        UrlRouter.execute(UrlRouter.makeBuilder(mActivity, "personal_info"));
    }

    /**
     * 跳转到排序界面
     *
     * @param type 默认 0 为手动场景，1 自动场景
     */
    public void gotoSortActivity(int type) {
        // Only the analytics event depends on type. The type itself goes to the sort screen as the
        // extra "type", where SceneSortPresenter.getSceneList picks the manual list for
        // TYPE_SCENE_MANUAL and the smart list otherwise.
        if (TYPE_SCENE_MANUAL == type) {//手动场景
            if (statService != null) {
                statService.event("4CaLmZEldK93aOKPRq9YV");
            }
        } else {
            if (statService != null) {
                statService.event("4rq8QbbcR31aS27nxmkc3");
            }
        }

        Intent intent = new Intent(mActivity, SceneSortActivity.class);
        intent.putExtra("type", type);
        ActivityUtils.startActivity(mActivity, intent, 3, false);
    }

    /**
     * enableSmart and disableSmart each log their own analytics event, then hand the scene id to
     * the model.
     */
    public void enableSmart(String sceneId) {
        if (statService != null) {
            statService.event("7459a8c7154929a2c2b94352b0720fc6");
        }
        mModel.enableSmart(sceneId);
    }

    public void disableSmart(String sceneId) {
        if (statService != null) {
            statService.event("234cd330202851f8115d740f5df0423b");
        }
        mModel.disableSmart(sceneId);
    }


    /**
     * Asks the view to show the enable dialog for the scene id and automation flag carried by the
     * event.
     */
    @Override
    public void onEventMainThread(EnabelDisableSamrtModel enabelDisableSamrtModel) {
        mView.showEnableDialog(enabelDisableSamrtModel.getSceneId(), enabelDisableSamrtModel.isAutoType());
    }

    @Override
    public void onEvent(SceneTabSwitchModel sceneTabSwitchModel) {
        // A manual switch selects tab 1, otherwise tab 0. The false flag differs from
        // onFamilyShift, which passes true.
        if (sceneTabSwitchModel.isManaul) {
            mView.switchTabByPos(1, false);
        } else {
            mView.switchTabByPos(0, false);
        }
    }

    /**
     * Undoes the constructor's setup: clears the shared default backgrounds, unregisters from the
     * event bus and the family service, releases the model, cancels the timer and destroys the SDK
     * scene manager.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (defualtBgs != null) {
            defualtBgs.clear();
        }
        TuyaSmartSdk.getEventBus().unregister(this);
        if (mModel != null) {
            mModel.onDestroy();
        }
        if (mAbsFamilyService != null) {
            mAbsFamilyService.unRegisterFamilyShiftObserver(observer);
            mAbsFamilyService.unRegisterFamilyUpdateToolBarObserver(updateToolBarObserver);
        }
        if (mCommandTimer != null) mCommandTimer.cancel();
        TuyaHomeSdk.getSceneManagerInstance().onDestroy();
    }

    @Override
    public void onEvent(PersonalInfoEventModel eventModel) {
        mView.updateIcon();
    }

    @Override
    public void onEvent(SceneRecommendRefreshModel sceneRecommendRefreshEvent) {
        // Both refresh types drop the scene from the recommend list. A CREATE also routes to the
        // home screen with the ty_scene tab selected.
        if (sceneRecommendRefreshEvent.getRefreshType() == SceneRecommendRefreshModel.RefreshType.CREATE) {
            mView.updateRecommend(sceneRecommendRefreshEvent.getSceneId());
            Bundle bundle = new Bundle();
            bundle.putString("tab", "ty_scene");
            UrlRouter.execute(UrlRouter.makeBuilder(mActivity, "home", bundle));

        } else {
            mView.updateRecommend(sceneRecommendRefreshEvent.getSceneId());
        }
    }

    /**
     * Returns false when the toolbar has no config.
     */
    public boolean showFamilyManageOnly() {
        boolean showFamilyManage = false;
        TuyaHomeToolbarConfig toolbarConfig = TuyaHomeToolbar.getDefault().getConfig();
        if (toolbarConfig != null) {
            showFamilyManage = toolbarConfig.showFamilyManageOnly();
        }
        return showFamilyManage;
    }

    /**
     * Opens the speech screen and, when the stat service is found, logs two events, one of them
     * tagged with source smart. The local lookup shadows the statService field.
     */
    public void onSpeechClick() {
        UrlRouter.execute(UrlRouter.makeBuilder(mActivity, "speech"));
        StatService statService = (StatService) MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
        if (statService != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("source", "smart");
            statService.event("ty_tfhq3wcwtbj4yqqbd1lxemvv9wlz0k4r", map);
            statService.event("44roGFQqs6YEKgldNr01u");
        }
    }
}
