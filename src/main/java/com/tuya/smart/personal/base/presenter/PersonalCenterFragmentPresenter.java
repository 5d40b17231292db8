/*
 * Presenter for a personal-center screen that builds the menu list, pushes it to the view and
 * turns menu clicks into navigation and statistics events. The model gets the presenter's handler,
 * so its results come back through handleMessage, while event-bus events registered in the
 * constructor also trigger a rebuild through getMenuList. The filtered list cached in
 * mMenuBeanVLists is shared state: getMenuList replaces it, and the click and update methods read
 * it, so click positions always refer to the last list built. The constructor's event-bus
 * registration is undone in onDestroy, which also releases the exposure reporter that trackEvent
 * creates for the "moreService" cell.
 */
package com.tuya.smart.personal.base.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.loginapi.LoginUserService;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.homepage.health.center.api.AbsHealthCenterService;
import com.tuya.smart.homepage.health.center.api.HealthCenterEntranceVisibleChangedListener;
import com.tuya.smart.personal.R;
import com.tuya.smart.personal.RouterConstants;
import com.tuya.smart.personal.base.model.IPersonalCenterModel;
import com.tuya.smart.personal.base.model.PersonalCenterModel;
import com.tuya.smart.personal.plug.TabCellBean;
import com.tuya.smart.personal.ui.base.bean.SingleServiceBean;
import com.tuya.smart.personal.ui.base.contract.PersonCenterControllerContract;
import com.tuya.smart.personal.ui.base.event.FragmentRefreshModel;
import com.tuya.smart.personal.ui.base.event.PersonalRefreshRedDotModel;
import com.tuya.smart.personal.ui.base.event.PersonalUpdateMenuListEvent;
import com.tuya.smart.personal.ui.base.event.PersonalUpdateMenuListEventModel;
import com.tuya.smart.personal.ui.base.event.TabRedVisibleModel;
import com.tuya.smart.personal.utils.StatUtils;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.statapi.StatService;
import com.tuya.smart.uispec.list.adapter.ListAdapter;
import com.tuya.smart.uispec.list.bean.IUIItemBean;
import com.tuya.smart.widget.exposure.api.AbsItemViewReporterService;
import com.tuya.smart.widget.exposure.api.ItemViewReporterApi;
import com.tuya.smart.widget.exposure.api.OnExposeCallback;
import com.syteno.stencil.bean.MenuBean;
import com.syteno.stencil.event.PersonalInfoEvent;
import com.syteno.stencil.event.type.PersonalInfoEventModel;
import com.syteno.stencil.utils.PadUtil;
import com.syteno.stencil.utils.PreferencesGlobalUtil;
import com.syteno.stencil.utils.UmengHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as listener for personal-info and menu-update events and as the contract presenter for the
 * view. The context must be an Activity for the health-center and settings navigation casts to
 * succeed.
 */
public class PersonalCenterFragmentPresenter extends BasePresenter implements PersonalInfoEvent, PersonalUpdateMenuListEvent,
        PersonCenterControllerContract.Presenter {
    private final Context mContext;

    private final PersonCenterControllerContract.View mView;

    private final IPersonalCenterModel mModel;

    /**
     * Last menu list produced by getMenuList after filtering. It is null until the first call, and
     * click handling indexes into it by position.
     */
    private ArrayList<MenuBean> mMenuBeanVLists;

    /**
     * Set from outside through setForeBackground; trackEvent only starts exposure reporting while
     * this is true.
     */
    private boolean isForeBackground;

    /**
     * Looked up once in the constructor and may be null, in which case trackEvent never creates a
     * reporter.
     */
    private AbsItemViewReporterService absItemViewReporterService;
    /**
     * Current exposure reporter. trackEvent replaces it, and onDestroy resets and releases it
     * before clearing the field.
     */
    private ItemViewReporterApi itemViewReporterApi;

    public PersonalCenterFragmentPresenter(Context context, PersonCenterControllerContract.View view) {
        mContext = context;
        mView = view;
        // The model receives the presenter's handler, so its asynchronous results arrive as
        // messages handled in handleMessage.
        mModel = new PersonalCenterModel(context, mHandler);
        mView.setPresenter(this);
        // Registration must be balanced by the unregister in onDestroy, or this presenter keeps
        // receiving events after the screen is gone.
        TuyaSdk.getEventBus().register(this);
        absItemViewReporterService = (AbsItemViewReporterService) MicroServiceManager.getInstance().findServiceByInterface(AbsItemViewReporterService.class.getName());
    }

    private void destroyService() {
        // Looks up the health-center service each time without a null check, so the service must
        // be registered when onDestroy runs.
        AbsHealthCenterService absHealthCenterService = MicroContext.findServiceByInterface(AbsHealthCenterService.class.getName());
        absHealthCenterService.onDestroy();
    }


    /**
     * 过滤空类型
     */
    private ArrayList<MenuBean> emptyFilter(ArrayList<MenuBean> list) {
        // Builds a new list that keeps order and drops items tagged "empty". Every item must have
        // a non-null tag because equals is called on it.
        ArrayList<MenuBean> newList = new ArrayList<>();
        for (MenuBean item : list) {
            if (!item.getTag().equals("empty")) {
                newList.add(item);
            }
        }
        return newList;
    }


    private void gotoCompleteUserInfoViewController() {
        // Does nothing when no login service is registered.
        LoginUserService loginUserService = (LoginUserService) MicroContext.getServiceManager().findServiceByInterface(LoginUserService.class.getName());
        if (loginUserService != null) {
            loginUserService.gotoCompleteUserInfoViewController(mContext);
        }
    }

    private void gotoHealthCenterView() {
        AbsHealthCenterService absHealthCenterService = MicroContext.findServiceByInterface(AbsHealthCenterService.class.getName());
        // Casts the context to Activity, so the presenter must have been created with an Activity.
        absHealthCenterService.gotoHealthCenterView((Activity) mContext);
    }


    /**
     * 移除pad模式不支持的菜单
     */
    private ArrayList<MenuBean> padMenuFiter(ArrayList<MenuBean> menuBeanList) {
        // Whitelist for pad mode that keeps order. For example, [avatar, mall, setting] becomes
        // [avatar, setting], and any tag not in the cases is dropped.
        ArrayList<MenuBean> newMenuList = new ArrayList<>();
        for (MenuBean item : menuBeanList) {
            switch (item.getTag()) {
                case "avatar":
                case "family":
                case "help":
                case "setting":
                case "message":
                case "exit":
                case "advertising":
                    newMenuList.add(item);
                    break;
            }

        }
        return newMenuList;
    }

    private void trackMenuEvent(MenuBean menuListBean) {
        // Maps a menu tag to a statistics position name; for example, "help" becomes "questions"
        // and "moreService" becomes "goodServices". Tags outside the chain leave the field empty,
        // and no event is sent.
        String filed = "";
        if ("family".equals(menuListBean.getTag())) {
            filed = "family";
        } else if ("message".equals(menuListBean.getTag())) {
            filed = "message";
        } else if ("moreService".equals(menuListBean.getTag())) {
            filed = "goodServices";
        } else if ("help".equals(menuListBean.getTag())) {
            filed = "questions";
        } else if ("healthCenter".equals(menuListBean.getTag())) {
            filed = "health";
        } else if ("mall".equals(menuListBean.getTag())) {
            filed = "mall";
        } else if ("setting".equals(menuListBean.getTag())) {
            filed = "setting";
        }

        if (TextUtils.isEmpty(filed)) {
            return;
        }

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("position", filed);
        StatUtils.event("ty_x78rcce69gfr3j6m0lk6ha2wns8e3lzy", map);
    }

    @Override
    public ArrayList<MenuBean> getAfterClickMenuList() {
        // Returns the cached list without rebuilding it, so it is null before getMenuList has run.
        return mMenuBeanVLists;
    }

    @Override
    public boolean getHealthCenterFlag() {
        return mModel.getHealthCenterFlag();
    }


    @Override
    public ArrayList<MenuBean> getMenuList() {
        // Fetches a fresh list from the model, removes "empty" entries and, on a pad, applies the
        // whitelist. It then caches the result and pushes it to the view, replacing whatever
        // positions the previous list had.
        ArrayList<MenuBean> menuBeanVLists = mModel.getPersonalCenterMenuList();
        mMenuBeanVLists = emptyFilter(menuBeanVLists);
        if (PadUtil.isPad()) {
            mMenuBeanVLists = padMenuFiter(mMenuBeanVLists);
        }
        mView.updateViewWithAdapter(mMenuBeanVLists);
        return mMenuBeanVLists;
    }

    @Override
    public boolean getThirdServiceFlag() {
        return mModel.getThirdServiceFlag();
    }

    @Override
    public List<SingleServiceBean> getThirdServiceList() {
        return mModel.getThirdServiceList();
    }

    @Override
    public void gotoExitActivity() {
        LoginUserService loginUserService = (LoginUserService) MicroContext.getServiceManager().findServiceByInterface(LoginUserService.class.getName());
        if (loginUserService != null) {
            loginUserService.gotoLogoutTemporaryUser(mContext);
        }
    }

    @Override
    public void gotoPersonalInfoActivity() {
        boolean isTemporary = isTemporaryUser();
        // Temporary users are sent to complete their account instead of opening personal info.
        if (isTemporary) {
            gotoCompleteUserInfoViewController();
        } else {
            User user = TuyaHomeSdk.getUserInstance().getUser();

            if (user != null) {
                int regFrom = user.getRegFrom();
                String phone = user.getMobile();
                String email = user.getEmail();
                // A user with no phone, no email and a registration source other than 0 or 1 goes
                // to account and safety. For example, regFrom 2 with both fields empty takes this
                // branch, while regFrom 0 falls through to personal_info.
                if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(email) && regFrom != 0 && regFrom != 1) {
                    UrlRouter.execute(UrlRouter.makeBuilder(mContext, "account_and_safety"));
                    return;
                }
            }

            UrlRouter.execute(mContext, RouterConstants.getUri("personal_info"));
            StatUtils.event("4ZQYrYdB3lxXsCuPYWpyg");
            StatUtils.event("ty_5vdn4mtukpqskpy9962xq9467tk9ext2");
        }
    }

    @Override
    public void gotoSettingActivity() {
        RouterConstants.goSetting(((Activity) mContext));
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message codes from the model: 4 carries a String tag in a Result and updates the menu
        // target, 16 carries a boolean that is reposted on the event bus as tab red-dot
        // visibility, and 17 asks for a full menu rebuild. Every code, handled or not, is also
        // passed to the superclass.
        switch (msg.what) {
            case 4:
                Result resultYYY = (Result) msg.obj;
                String menuTag = (String) resultYYY.getObj();
                updateMenuList(menuTag);
                break;
            case 16:
                Result result = (Result) msg.obj;
                boolean tabVisiable = (boolean) result.getObj();
                TabRedVisibleModel tabRedVisibleModel = new TabRedVisibleModel(tabVisiable);
                TuyaSdk.getEventBus().post(tabRedVisibleModel);
                break;
            case 17:
                getMenuList();
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    public boolean isTemporaryUser() {
        // Reports false when no login service is registered.
        LoginUserService loginUserService = (LoginUserService) MicroContext.getServiceManager().findServiceByInterface(LoginUserService.class.getName());
        boolean isTemporary = false;
        if (loginUserService != null) {
            isTemporary = loginUserService.isTemporaryUser();
        }
        return isTemporary;
    }


    @Override
    public void onDestroy() {
        // Teardown releases the health-center service, stops event delivery, destroys the model
        // and then releases any exposure reporter.
        super.onDestroy();
        destroyService();
        TuyaSdk.getEventBus().unregister(this);
        mModel.onDestroy();
        if (itemViewReporterApi != null) {
            itemViewReporterApi.reset();
            itemViewReporterApi.release();
            itemViewReporterApi = null;
        }
    }

    @Override
    public void onEvent(PersonalInfoEventModel model) {
        getMenuList();
    }

    /**
     * 通过 Tag 获取对应位置的菜单，并切换
     */
    public void onMenuItemClick(String tag) {
        // Scans the whole list and clicks every entry whose tag matches, so duplicate tags cause
        // one click per match. A null or empty cache does nothing.
        if (mMenuBeanVLists != null && mMenuBeanVLists.size() > 0) {
            for (int i = 0; i < mMenuBeanVLists.size(); i++) {
                if (tag.equals(mMenuBeanVLists.get(i).getTag())) {
                    onMenuItemClick(i);
                }
            }
        }
    }

    public void recordDeviceType() {
        // Sends the device-type statistics event only when the type differs from the last one
        // stored.
        String lastDeviceType = (String) PreferencesGlobalUtil.getString("LAST_RECORD_DEVICE_TYPE");
        String currentDeviceType = PadUtil.getDeviceTypeAsString();
        if (currentDeviceType.equals(lastDeviceType)) {
            // 上一次上传的和当前的一样，不再上传
            return;
        }

        StatService statService = (StatService) MicroContext.findServiceByInterface(StatService.class.getName());
        // Returns before storing the type when the statistics service is missing, so the report is
        // attempted again on a later call.
        if (statService == null) {
            return;
        }
        DisplayMetrics displayMetrics = PadUtil.getDisplayMetrics(mContext, true);
        Map<String, String> param = new HashMap<>();
        param.put("phoneMode", Build.MODEL);
        // The value has the format width*height:size, with the size rounded to two decimals; for
        // example, 1080 by 2340 with size 6.4127 gives "1080*2340:6.41".
        param.put("screenSize", displayMetrics.widthPixels + "*" + displayMetrics.heightPixels + ":" + round(PadUtil.getScreenSize(), 2));
        param.put("isPad", currentDeviceType);
        statService.event("ty_ez3tktinznji8xeeceh4js2sqfqehiqe", param);

        // The type is stored only after the event is sent, which keeps a failed lookup from
        // suppressing later reports.
        PreferencesGlobalUtil.set("LAST_RECORD_DEVICE_TYPE", currentDeviceType);
    }

    @Override
    public void refreshRedDot() {
        // Delegates to the model; the red-dot result returns later as message 16.
        mModel.updateRedDot();
    }

    @Override
    public void requestHealthCenterData(HealthCenterEntranceVisibleChangedListener listener) {
        // Unlike gotoCompleteUserInfoViewController, there is no null check on the looked-up
        // service.
        AbsHealthCenterService absHealthCenterService = MicroContext.findServiceByInterface(AbsHealthCenterService.class.getName());
        absHealthCenterService.checkHealthCenterEntrance(listener);
    }

    @Override
    public void requestThirdIntegration() {
        mModel.requestThirdIntegration();
    }


    @Override
    public void setHealthCenterFlag(boolean healthCenterFlag) {
        mModel.setHealthCenterFlag(healthCenterFlag);
    }

    @Override
    public void setThirdServiceFlag(boolean thirdServiceFlag) {
        mModel.setThirdServiceFlag(thirdServiceFlag);
    }

    public void setForeBackground(boolean foreBackground) {
        isForeBackground = foreBackground;
    }

    /**
     * 仅"更多服务"入口埋点
     */
    public void trackEvent(final RecyclerView recyclerView) {
        // Locks on the presenter so two calls cannot replace itemViewReporterApi at the same time.
        synchronized (this) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            final List<TabCellBean> itemList = new ArrayList<>();
            // 过滤掉非text样式数据
            if (adapter instanceof ListAdapter) {
                ListAdapter listAdapter = (ListAdapter) adapter;
                List<IUIItemBean> items = (List) listAdapter.getItems();
                for (int i = 0; i < items.size(); i++) {
                    IUIItemBean itemBean = items.get(i);
                    if (itemBean instanceof TabCellBean) {
                        itemList.add((TabCellBean) itemBean);
                    }
                }
            }
            // Returns early when there are no cells or no "moreService" cell, leaving any existing
            // reporter untouched.
            if (itemList.isEmpty()) {
                return;
            }
            boolean isContainMoreService = false;
            for (int i = 0; i < itemList.size(); i++) {
                if (TextUtils.equals(itemList.get(i).getTag(), "moreService")) {
                    isContainMoreService = true;
                    break;
                }
            }
            if (!isContainMoreService) {
                return;
            }

            L.d("MenuUtils", "startRVExposure:" + itemList);

            // The previous reporter is reset and released before a new one is created for this
            // RecyclerView.
            if (itemViewReporterApi != null) {
                itemViewReporterApi.reset();
                itemViewReporterApi.release();
                itemViewReporterApi = null;
            }
            if (absItemViewReporterService != null) {
                itemViewReporterApi = absItemViewReporterService.getItemReporter(recyclerView);
            }
            // Without the foreground flag the new reporter is created but not resumed and gets no
            // callback.
            if (itemViewReporterApi != null && isForeBackground) {
                itemViewReporterApi.onResume();
                itemViewReporterApi.setResumeInterval(1000);
                itemViewReporterApi.setTouchInterval(2000);
                itemViewReporterApi.setOnExposeCallback(new OnExposeCallback() {
                    @Override
                    public void onExpose(List<Integer> list, List<View> list1) {
                        // Exposed positions outside the collected list are ignored. Only the
                        // "moreService" cell sends an event.
                        for (Integer pos : list) {
                            if (itemList != null && pos >= 0 && pos < itemList.size()) {
                                TabCellBean tabCellBean = itemList.get(pos);
                                if (TextUtils.equals(tabCellBean.getTag(), "moreService")) {
                                    int viewPositionExposeCount = itemViewReporterApi.getViewPositionExposeCount(pos);
                                    // An exposure count above 2 returns from the whole callback,
                                    // so any remaining positions in this batch are skipped too;
                                    // counts 1 and 2 are reported, and 3 stops.
                                    if (viewPositionExposeCount > 2) {
                                        // 仅上报前两次
                                        return;
                                    }
                                    L.d("MenuUtils", "onExpose:" + tabCellBean);
                                    StatUtils.event("ty_t8vr14fhliiy35difxjod6gfwa9hv4rc");
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public void updateMenuList(String menuTag) {
        // Finds entries by their displayed title, which must equal the FAQ string resource, rather
        // than by tag.
        String oldTag = MicroContext.getApplication().getString(R.string.feedback_faq);
        if (mMenuBeanVLists != null && mMenuBeanVLists.size() > 0) {
            for (MenuBean menuBean : mMenuBeanVLists) {
                if (TextUtils.equals(menuBean.getTitle(), oldTag)) {
                    // Both the data target and the uri are set to the tag received in message 4.
                    menuBean.getData().setTarget(menuTag);
                    menuBean.setUri(menuTag);
                }
            }
            // The view is refreshed only when a cached list exists; before getMenuList has run,
            // the update is dropped.
            mView.updateViewWithAdapter(mMenuBeanVLists);
        }

    }

    /**
     * A fragment refresh rebuilds the menu the same way as the other events.
     */
    public void onEvent(FragmentRefreshModel model) {
        getMenuList();
    }

    @Override
    public void onEvent(PersonalUpdateMenuListEventModel model) {
        getMenuList();
    }

    public void onEvent(PersonalRefreshRedDotModel model) {
        // Asks the model for red-dot state, which comes back as message 16.
        mModel.updateRedDot();
    }


    @Override
    public void onMenuItemClick(int position) {
        // Positions beyond the cached list are ignored. Dividers and null entries are not
        // clickable.
        if (mMenuBeanVLists != null && mMenuBeanVLists.size() > position) {
            MenuBean menuBean = mMenuBeanVLists.get(position);

            if (menuBean == null || menuBean.isDivider()) {
                return;
            }
            if (!TextUtils.isEmpty(menuBean.getTag())) {
                trackMenuEvent(menuBean);

                // For temporary users, "help" and "moreService" go to account binding and stop.
                // "healthCenter" opens the health view and then still continues to the event and
                // uri handling below.
                switch (menuBean.getTag()) {
                    case "help":
                    case "moreService":
                        StatUtils.event("ty_ijr93pol97n9hqs212qp57lxgklwh71g");
                        if (isTemporaryUser()) {
                            // 游客模式，跳转账号绑定界面
                            gotoCompleteUserInfoViewController();
                            return;
                        }
                        break;
                    case "healthCenter":
                        gotoHealthCenterView();
                        break;
                }
            }

            String eventName = menuBean.getEventName();
            if (!TextUtils.isEmpty(eventName)) {
                // Event names with the "event_" prefix go to UmengHelper, and all others go to
                // StatUtils.
                if (eventName.startsWith("event_")) {
                    UmengHelper.event(mContext, eventName);
                } else {
                    StatUtils.event(eventName);
                }
            }
            if (menuBean.isNeedShowRedDot()) {
                // Clears the red dot only on the cached bean; the view shows the change on its
                // next update.
                menuBean.setNeedShowRedDot(false);
            }
            String uri = menuBean.getUri();
            String icon = menuBean.getIcon();

            // The verify entry ignores its own uri and picks the change-phone route when a mobile
            // number exists, otherwise the bind-phone route.
            if (!TextUtils.isEmpty(icon) && icon.equals("personal_me_verify")) {
                String mobile = TuyaHomeSdk.getUserInstance().getUser().getMobile();
                if (!TextUtils.isEmpty(mobile)) {
                    uri = RouterConstants.getUri("bind_cellphone_change");
                } else {
                    uri = RouterConstants.getUri("bind_cellphone");
                }
            }

            if (!TextUtils.isEmpty(uri)) {
                // The offline-store entry is routed without a bundle, while every other entry gets
                // one. "moreService" adds extra_service_type 2.
                if ("outdoorOfflineStore".equals(menuBean.getTag())) {
                    UrlRouter.execute(UrlRouter.makeBuilder(mContext, uri));
                } else {
                    Bundle bundle = new Bundle();
                    if (menuBean.getTag().equals("moreService")) {
                        bundle.putInt("extra_service_type", 2);
                    }
                    UrlRouter.execute(mContext, uri, bundle);
                }
            }
        }
    }

    private double round(double value, int scale) {
        // Rounds half up to the given number of decimals; for example, value 6.4127 with scale 2
        // gives base 100, Math.round(641.27) = 641, and 641 / 100 = 6.41.
        double base = Math.pow(10, scale);
        return Math.round(value * base) / base;
    }
}
