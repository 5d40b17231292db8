/*
 * Builds the list of rows for the personal-center screen and keeps the preference flags those rows
 * depend on. getPersonalCenterMenuList picks one of two layouts. One is driven by a parsed JSON
 * config list and the other is a fixed default order. Both build groups of IMenuBean and pass them
 * to MenuUtils, which calls back into change() for each row to set event names and red dots.
 * updateRedDot, requestThirdIntegration and updateCommonConfig fetch remote data asynchronously,
 * write preference keys, and report to the handler through resultSuccess with the WHAT_ codes, so
 * the caller can rebuild the list that change() then decorates from those keys. Third-party
 * services live in a static list shared by every instance and by the static menu builders.
 */
package com.tuya.smart.personal.base.model;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.tuya.smart.android.base.utils.PreferencesUtil;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.api.ICommonConfigCallback;
import com.tuya.smart.android.user.bean.CommonConfigBean;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.logger.LogUtil;
import com.tuya.smart.api.loginapi.LoginUserService;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.feedback.api.FeedbackService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.personal.R;
import com.tuya.smart.personal.RouterConstants;
import com.tuya.smart.message.base.bean.MessageHasNew;
import com.tuya.smart.personal.base.business.PersonalBusiness;
import com.tuya.smart.personal.base.utils.MenuUtils;
import com.tuya.smart.personal.config.ConfigUtils;
import com.tuya.smart.personal.config.bean.LinkBean;
import com.tuya.smart.personal.ui.base.bean.SingleServiceBean;
import com.tuya.smart.personal.ui.base.bean.ThirdIntegrationBean;
import com.tuya.smart.personal.utils.PersonalMenuBean;
import com.tuya.smart.personal.utils.PersonalMenuJsonFileParser;
import com.tuya.smart.personal.utils.ResUtils;
import com.tuya.smart.tuyamall.api.TuyaMallService;
import com.tuya.smart.tuyapackconfig.PackConfig;
import com.tuya.smart.tuyatangramapi.TangramApiService;
import com.tuya.smart.utils.CommonUtil;
import com.syteno.stencil.app.Wgine;
import com.syteno.stencil.bean.IMenuBean;
import com.syteno.stencil.bean.MenuBean;
import com.syteno.stencil.utils.PreferencesGlobalUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implements MenuUtils.ChangeToMenuBeans so that both list builders can pass `this` to the
 * MenuUtils converters, which call change() once per converted row.
 */
public class PersonalCenterModel extends BaseModel implements IPersonalCenterModel, MenuUtils.ChangeToMenuBeans {

    private static final String TAG = "PersonalCenterModel";

    /**
     * Created in the constructor and used for the message-flag and third-integration requests.
     * onDestroy forwards to it, so no request should be started after onDestroy.
     */
    private PersonalBusiness mPersonalBusiness;

    /**
     * Message codes sent to the handler through resultSuccess. In this class 4 carries the new FAQ
     * URL, 16 carries the tab red-dot Boolean, and 17 carries a Boolean that signals the list
     * should be rebuilt.
     */
    public static final int WHAT_GET_MENU_LIST_ERROR = 1;
    public static final int WHAT_GET_MENU_LIST_SUCCESS = 2;
    public static final int WHAT_GET_COMMON_CONFIG_ERROR = 3;
    public static final int WHAT_GET_COMMON_CONFIG_SUCCESS = 4;
    public static final int WHAT_GET_MORE_SERVICE_SUCCESS = 6;
    public static final int WHAT_GET_MORE_SERVICE_FAILED = 7;
    public static final int WHAT_REFRESH_TAB = 16;
    public static final int WHAT_REFRESH_LIST = 17;

    /**
     * Static, so every model instance and the static getThirdServiceMenu see the same list. Only a
     * successful, non-empty requestThirdIntegration response clears and refills it, always in
     * place. An empty or failed response leaves the previous entries untouched.
     */
    private static List<SingleServiceBean> thirdBeans = new ArrayList<>();

    /**
     * The common-config request starts here, before any caller has asked for data. Its result
     * reaches the handler later as WHAT_GET_COMMON_CONFIG_SUCCESS, and only when the stored FAQ
     * URL changed.
     */
    public PersonalCenterModel(Context context, SafeHandler handler) {
        super(context, handler);
        mPersonalBusiness = new PersonalBusiness();

        updateCommonConfig();
    }

    /**
     * Runs per row during MenuUtils conversion, so the preference reads below reflect whatever the
     * last updateRedDot or requestThirdIntegration stored. The blocks run in order and later ones
     * overwrite earlier ones. For example, the message-center row has icon
     * "personal_icon_big_message" and tag "message". It first gets its red dot from the global
     * "message_has_new" flag, then the tag block replaces that with alarm || family ||
     * notification.
     */
    @Override
    public void change(MenuBean menuBean, IMenuBean iMenuBean) {
        // The verify icon gets its event name first. If the row also has a click value matched
        // below, the switch replaces it.
        if ("personal_me_verify".equals(iMenuBean.getIcon())) {
            menuBean.setEventName("event_profile_phone");
        }
        // The null check is required because a switch on a null String throws
        // NullPointerException. Rows without a click value, such as the spacer or outdoor-store
        // rows, keep their current event name.
        if (iMenuBean.getClick() != null) {
            switch (iMenuBean.getClick()) {
                case "scan":
                    menuBean.setEventName("5f41264617d4e0abbe955c91be405b15");
                    break;
                case "message":
                    menuBean.setEventName("4OvyEdiLK9KUNq1AQiHZM");
                    break;
                case "help_center":
                    menuBean.setEventName("3d3afeb5377d0eb737f1bbb164f76ec4");
                    break;
                case "setting":
                    menuBean.setEventName("4Hvstmb44rDapaK1nprXT");
                    break;
                case "more_service":
                    menuBean.setEventName("4VzodLLDpFRLVXFuMflAJ");
                    menuBean.setEventName("4Hvstmb44rDapaK1nprXT");
                    break;
                case "family":
                    menuBean.setEventName("12CcnbbvnPSaJjkkhgLba");
                    break;
                default:
                    break;
            }
        }

        if ("personal_icon_big_message".equals(iMenuBean.getIcon())) {
            boolean isHasNew = PreferencesGlobalUtil.getBoolean("message_has_new");
            menuBean.setNeedShowRedDot(isHasNew);
        }

        // Entered only when the tag is exactly "taste". That tag gets the experience event name,
        // which replaces any name set by the click switch above.
        if (!TextUtils.isEmpty(iMenuBean.getTag()) && "taste".equals(iMenuBean.getTag())) {
            switch (iMenuBean.getTag()) {
                case "taste":
                    menuBean.setEventName("event_experience_in_person_center");
                    break;
                case "scan":
                    menuBean.setEventName("event_scan_enter");
                    break;
            }
        }

        // Each of the three flags is written by the requestMessageNew callback in updateRedDot and
        // defaults to false. Before the first successful fetch, the message row therefore shows no
        // dot.
        if ("message".equals(iMenuBean.getTag())) {
            boolean isAlarmHasNew = PreferencesUtil.getBoolean("message_alarm_has_new", false);
            boolean isFamilyHasNew = PreferencesUtil.getBoolean("message_family_has_new", false);
            boolean isNotificationHasNew = PreferencesUtil.getBoolean("message_notification_has_new", false);
            menuBean.setNeedShowRedDot(isAlarmHasNew || isFamilyHasNew || isNotificationHasNew);
        }

        // "message_feedback_new" is set by the feedbackUnRead callback in updateRedDot. It is true
        // while the unread feedback count is above zero.
        if ("personal_icon_big_help_center".equals(iMenuBean.getIcon())) {
            boolean isHelpRead = PreferencesUtil.getBoolean("message_feedback_new", false);
            menuBean.setNeedShowRedDot(isHelpRead);
        }
    }

    /**
     * Defaults to false until setHealthCenterFlag stores a value. getHealthHomeBean reads it to
     * decide whether the health-center group exists.
     */
    @Override
    public boolean getHealthCenterFlag() {
        return PreferencesUtil.getBoolean("common_personal_health_center_is_open", false);
    }

    /**
     * Builds the single combined group used by the default layout. The row order is fixed:
     * message, help center (API 21 and above), mall, scan, legacy FAQ (below API 21), more
     * service, feedback (below API 21). Each row has its own gate, so the group can be empty.
     */
    public List<IMenuBean> getMessageAndHelpCenter() {

        // The flags read below take a PackConfig key first and fall back to the bool resource of
        // the same name when the key is not set.
        Context context = MicroContext.getApplication();

        // FAQ
        boolean faqFlag = PackConfig.getBoolean("is_about_menu_faq_need", context.getResources().getBoolean(R.bool.is_about_menu_faq_need));

        // 扫一扫
        boolean scanFlag = PackConfig.getBoolean("is_scan_support", context.getResources().getBoolean(R.bool.is_scan_support));

        // 一方商城
        boolean mallFlag = context.getResources().getBoolean(R.bool.is_mall_support_self);

        // Every row in this list ends up in one group, so each row's position here is its position
        // on screen.
        List<IMenuBean> messageAndHelpBeans = new ArrayList<>();

        //消息中心
        LinkBean messageCenterBean = ConfigUtils.path("message_center", RouterConstants.getUri("messageCenter"));
        // ConfigUtils.path receives the config key and the router URI for the page. isShow()
        // decides whether the row appears, and getLink() becomes its target.
        if (messageCenterBean.isShow()) {
            IMenuBean menuBean = new IMenuBean();
            menuBean.setTitle(context.getString(R.string.message_center));
            menuBean.setIcon("personal_icon_big_message");
            menuBean.setClick("message");
            menuBean.setTag("message");
            menuBean.setBigIcon("mine_cell_message_IC3_S1");
            menuBean.setIconResId(R.drawable.personal_icon_message);
            menuBean.setBigIconResId(R.drawable.personal_icon_big_message);
            menuBean.setTarget(messageCenterBean.getLink());

            menuBean.setItemContentDesc(context.getString(R.string.auto_test_me_info));
            messageAndHelpBeans.add(menuBean);
        }

        // The two FAQ variants exclude each other by SDK level. At API 21 (LOLLIPOP) and above,
        // one configurable help-center row appears. Below 21, the legacy FAQ row and the feedback
        // row further down appear instead.
        if (faqFlag && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LinkBean faqBean = ConfigUtils.path("help_center", RouterConstants.getUri("helpCenter"));
            if (faqBean.isShow()) {
                IMenuBean menuBean = new IMenuBean();
                menuBean.setTitle(context.getString(R.string.help_center));
                menuBean.setClick("help_center");
                menuBean.setTag("help");
                menuBean.setBigIcon("mine_cell_FAQ_IC3_S6");
                menuBean.setIconResId(R.drawable.personal_icon_helpcenter);
                menuBean.setIcon("personal_icon_big_help_center");
                menuBean.setTarget(faqBean.getLink());

                menuBean.setBigIconResId(R.drawable.personal_icon_big_help_center);
                menuBean.setItemContentDesc(context.getString(R.string.auto_test_me_help));
                messageAndHelpBeans.add(menuBean);
            }
        }

        // The mall row needs three things: the service must be found, it must report mall support,
        // and its user-center URL must be non-empty. The target is that URL itself, not a router
        // URI.
        TuyaMallService mallService = (TuyaMallService) MicroContext.findServiceByInterface(TuyaMallService.class.getName());
        if (mallService != null && mallService.isSupportMall()) {
            String url = mallService.getMallUserCenterUrl();
            if (!TextUtils.isEmpty(url)) {
                IMenuBean menuBean = new IMenuBean();
                menuBean.setTitle(context.getString(R.string.ty_profile_myorder));
                menuBean.setClick("order");
                menuBean.setTag("mall");
                menuBean.setBigIcon("mine_cell_mall_IC3_S9");
                menuBean.setIconResId(R.drawable.personal_icon_mall);
                menuBean.setTarget(url);
                messageAndHelpBeans.add(menuBean);
            }
        }

        // The scan route carries the extra_source_from=1 query parameter. ConfigUtils can still
        // hide the row even when scanFlag is true.
        if (scanFlag) {
            LinkBean scanBean = ConfigUtils.path("scan", RouterConstants.getUri("scan?extra_source_from=1"));
            if (scanBean.isShow()) {
                IMenuBean menuBean = new IMenuBean();
                menuBean.setTitle(context.getString(R.string.ty_profile_scan));
                menuBean.setClick("scan");
                menuBean.setIcon("personal_icon_big_scan");
                menuBean.setBigIcon("navbar_scanning_IC3_N1");
                menuBean.setIconResId(R.drawable.personal_icon_big_scan);
                menuBean.setBigIconResId(R.drawable.personal_icon_big_scan);
                menuBean.setTag("scan");
                menuBean.setTarget(scanBean.getLink());

                menuBean.setItemContentDesc(context.getString(R.string.auto_test_me_scan));
                messageAndHelpBeans.add(menuBean);
            }
        }

        // The target comes from "common_config_faq", which updateCommonConfig stores. A missing or
        // empty value gives an empty target rather than null.
        if (faqFlag && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            IMenuBean menuBean = new IMenuBean();
            menuBean.setTitle(MicroContext.getApplication().getString(R.string.feedback_faq));
            menuBean.setClick("1");
            menuBean.setIcon("ty_about_help");
            menuBean.setTag("help");
            menuBean.setBigIcon("mine_cell_FAQ_IC3_S6");
            menuBean.setIconResId(R.drawable.personal_icon_helpcenter);
            menuBean.setNeedToken("0");
            String url = PreferencesUtil.getString("common_config_faq");
            menuBean.setTarget(TextUtils.isEmpty(url) ? "" : url);
            menuBean.setItemContentDesc(context.getString(R.string.auto_test_me_problem));
            messageAndHelpBeans.add(menuBean);
        }

        // "common_personal_more_service_is_visiable" is set true only by a successful
        // requestThirdIntegration that returned entries outside group 1. setThirdServiceFlag and a
        // failed request reset it to false.
        boolean thirdServiceFlag = PreferencesUtil.getBoolean("common_personal_more_service_is_visiable");
        if (thirdServiceFlag) {
            LinkBean moreServiceBean = ConfigUtils.path("more_service", RouterConstants.getUri("more_service"));
            if (moreServiceBean.isShow()) {
                IMenuBean menuBean = new IMenuBean();
                menuBean.setTitle(context.getString(R.string.more_service_recommand_service));
                menuBean.setClick("more_service");
                menuBean.setTag("moreService");
                menuBean.setBigIcon("mine_cell_features_IC3_S5");
                menuBean.setIconResId(R.drawable.personal_icon_moreserve);
                menuBean.setTarget(moreServiceBean.getLink());
                menuBean.setItemContentDesc(context.getString(R.string.auto_test_me_more));
                messageAndHelpBeans.add(menuBean);
            }
        }

        // Uses the same API-level gate as the legacy FAQ row, but it comes after the more-service
        // row, so below API 21 the two rows are separated.
        if (faqFlag && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            IMenuBean menuBean = new IMenuBean();
            menuBean.setTitle(context.getString(R.string.menu_title_feed_back));
            menuBean.setClick("feedback");
            menuBean.setBigIcon("mine_cell_FAQ_IC3_S6");
            menuBean.setIconResId(R.drawable.personal_icon_helpcenter);
            menuBean.setIcon("ty_feedback_icon");
            menuBean.setTag("help");
            menuBean.setTarget(RouterConstants.getUri("helpAndFeedBack"));
            menuBean.setItemContentDesc(context.getString(R.string.auto_test_me_feedback));
            messageAndHelpBeans.add(menuBean);
        }
        // The list may be empty if every gate above is closed; getDefaultMenuBeans adds it as a
        // group anyway.
        return messageAndHelpBeans;
    }

    /**
     * Returns an empty string rather than null when no user is logged in.
     */
    @Override
    public String getNickName() {
        User user = TuyaHomeSdk.getUserInstance().getUser();
        if (user == null) return "";
        return user.getNickName();
    }

    /**
     * The config layout is used only when two things hold: the "use_local_json" switch under
     * "personalcenter:config" is true (it also counts as true when the service is absent), and
     * "configList.json" parses to a non-null list for "my". Otherwise the fixed default layout is
     * built.
     */
    @Override
    public ArrayList<MenuBean> getPersonalCenterMenuList() {
        // 是否启用个人中心配置列表
        boolean useConfigList = true;
        TangramApiService service = (TangramApiService) MicroContext.getServiceManager().findServiceByInterface(TangramApiService.class.getName());
        if (service != null) {
            useConfigList = service.path("personalcenter:config").valueBoolean("use_local_json", true);
        }
        // The file is parsed even when the switch is off, but its result is then ignored.
        ArrayList<PersonalMenuBean> formatMenuList = PersonalMenuJsonFileParser.readJsonFileAndParse("configList.json", "my");
        if (useConfigList && formatMenuList != null) {
            return getConfigMenuBeans(formatMenuList);
        } else {
            return getDefaultMenuBeans();
        }
    }

    /**
     * Defaults to false. setThirdServiceFlag writes it, and a failed third-integration request
     * calls setThirdServiceFlag(true).
     */
    @Override
    public boolean getThirdServiceFlag() {
        return PreferencesUtil.getBoolean("common_personal_more_service_is_open", false);
    }

    /**
     * Returns the shared static list itself, not a copy. A later successful
     * requestThirdIntegration clears and refills this same object under the caller.
     */
    @Override
    public List<SingleServiceBean> getThirdServiceList() {
        return thirdBeans;
    }

    /**
     * The mobile number is preferred. When it is empty, the username is returned only if
     * CommonUtil.isEmail accepts it; otherwise the result is empty. For example, an empty mobile
     * with a plain username such as "abc" yields "", while an email-shaped username is returned as
     * is.
     */
    @Override
    public String getUserName() {
        User user = TuyaHomeSdk.getUserInstance().getUser();
        if (user == null) return "";
        String nickName = user.getMobile();
        if (TextUtils.isEmpty(nickName)) {
            nickName = user.getUsername();
            if (CommonUtil.isEmail(nickName)) {
                return nickName;
            }
            return "";
        } else {
            return nickName;
        }
    }

    /**
     * Releases the business object so pending requests do not keep calling back into this model.
     */
    @Override
    public void onDestroy() {
        mPersonalBusiness.onDestroy();
    }

    @Override
    public void requestThirdIntegration() {
        // On failure, the more-service entry is marked open, and through setThirdServiceFlag it is
        // also marked not visible. No refresh message is sent.
        mPersonalBusiness.requestThirdIntegration(new Business.ResultListener<ArrayList<ThirdIntegrationBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<ThirdIntegrationBean> bean, String apiName) {
                setThirdServiceFlag(true);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<ThirdIntegrationBean> bean, String apiName) {
                // A null or empty response changes nothing and sends no refresh, so previously
                // loaded services remain.
                if (bean != null && bean.size() > 0 && thirdBeans != null) {
                    thirdBeans.clear();
                    for (ThirdIntegrationBean iter : bean) {
                        // Only entries whose group parses to 1 are kept. getGroup must hold a
                        // decimal integer, because Integer.parseInt throws otherwise.
                        if (Integer.parseInt(iter.getGroup()) == 1) {
                            SingleServiceBean singleService = changeThirdIntegrationBean(iter);
                            if (singleService != null) {
                                thirdBeans.add(singleService);
                            }
                        }
                    }
                    // Visibility is decided by whether any entry was filtered out. For example, 5
                    // entries with 3 in group 1 gives size 3, and 5 > 3 marks the entry visible.
                    // With 4 entries all in group 1, 4 is not greater than 4, so it is marked not
                    // visible.
                    int currentSize = thirdBeans.size();
                    if (bean.size() > currentSize) {
                        boolean serviceIsVisible = PreferencesUtil.getBoolean("common_personal_more_service_is_visiable", false);
                        if (!serviceIsVisible) {
                            PreferencesUtil.set("common_personal_more_service_is_visiable", true);
                        }
                    } else {
                        boolean serviceIsVisible = PreferencesUtil.getBoolean("common_personal_more_service_is_visiable", false);
                        if (serviceIsVisible) {
                            PreferencesUtil.set("common_personal_more_service_is_visiable", false);
                        }
                    }
                    // Sent only after the static list and the visibility flag are updated, so a
                    // rebuild triggered by it sees the new state.
                    resultSuccess(WHAT_REFRESH_LIST, true);
                }
            }
        });
    }

    @Override
    public void setHealthCenterFlag(boolean flag) {
        PreferencesUtil.set("common_personal_health_center_is_open", flag);
    }

    /**
     * Writing the open flag always clears the visibility flag as well. Only a later successful
     * requestThirdIntegration can set visibility back to true.
     */
    @Override
    public void setThirdServiceFlag(boolean flag) {
        PreferencesUtil.set("common_personal_more_service_is_open", flag);
        // 默认关闭更多服务，不显示是否有可见的实际的服务
        PreferencesUtil.set("common_personal_more_service_is_visiable", false);
    }

    /**
     * Starts up to three independent asynchronous requests, so their callbacks can arrive in any
     * order. Each one stores its own preference keys, which change() reads when the list is next
     * rebuilt.
     */
    @Override
    public void updateRedDot() {
        // 更新我的Tab是否显示消息小红点
        mPersonalBusiness.requestMessageUserNew(new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean messageHasNew, String apiName) {
                LogUtil.e(TAG,bizResponse.getErrorMsg() + bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean messageHasNew, String apiName) {
                // The tab flag is stored and also sent as WHAT_REFRESH_TAB, so the tab can update
                // without rebuilding the list.
                PreferencesUtil.set("personal_tab_has_new", messageHasNew);
                resultSuccess(WHAT_REFRESH_TAB, messageHasNew);
            }
        });

        // 更新消息小红点
        mPersonalBusiness.requestMessageNew(new Business.ResultListener<MessageHasNew>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, MessageHasNew messageHasNew, String apiName) {
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, MessageHasNew mhn, String apiName) {
                // The three category flags are stored separately because change() ORs them itself.
                // The combined value goes only into the refresh message.
                if (mhn != null) {
                    boolean hasNew = mhn.isAlarm() || mhn.isFamily() || mhn.isNotification();
                    PreferencesUtil.set("message_alarm_has_new", mhn.isAlarm());
                    PreferencesUtil.set("message_family_has_new", mhn.isFamily());
                    PreferencesUtil.set("message_notification_has_new", mhn.isNotification());
                    resultSuccess(WHAT_REFRESH_LIST, hasNew);
                }
            }
        });

        // When no FeedbackService is registered, the feedback flag keeps its last stored value.
        FeedbackService feedbackService = (FeedbackService) MicroContext.getServiceManager().findServiceByInterface(FeedbackService.class.getName());
        if (feedbackService != null) {
            feedbackService.feedbackUnRead(new Business.ResultListener<Boolean>() {
                @Override
                public void onFailure(BusinessResponse bizResponse, Boolean messageHasNew, String apiName) {
                }

                @Override
                public void onSuccess(BusinessResponse bizResponse, Boolean messageHasNew, String apiName) {
                    // The unread count is read from the raw response result, not from the Boolean
                    // argument. A refresh is sent only when the stored flag flips. For example,
                    // count 3 with a stored false sets true and refreshes, while count 3 with a
                    // stored true does nothing. Negative counts match neither branch, and a
                    // non-numeric result is caught and ignored.
                    String reCount = bizResponse.getResult();
                    if (!TextUtils.isEmpty(reCount)) {
                        try {
                            int count = Integer.parseInt(reCount);
                            if (count > 0 && !PreferencesUtil.getBoolean("message_feedback_new", false)) {
                                PreferencesUtil.set("message_feedback_new", true);
                                resultSuccess(WHAT_REFRESH_LIST, true);
                            } else if (count == 0 && PreferencesUtil.getBoolean("message_feedback_new", false)) {
                                PreferencesUtil.set("message_feedback_new", false);
                                resultSuccess(WHAT_REFRESH_LIST, true);
                            }
                        } catch (Exception e) {

                        }
                    }
                }
            });
        }
    }

    /**
     * Turns a config entry of an unrecognised type into a link row. A null entry yields an empty
     * IMenuBean, not null. An entry with an empty title yields null, and callers then drop it.
     */
    private IMenuBean convertToMenuBean(PersonalMenuBean personalMenuBean) {
        IMenuBean menuBean = new IMenuBean();
        if (null != personalMenuBean) {
            try {
                // getIdentifier looks up a drawable by the entry's icon name and returns 0 when
                // none exists, so an unknown name leaves the row without an icon resource.
                int icon = mContext.getResources().getIdentifier(personalMenuBean.getIcon(), "drawable", mContext.getPackageName());
                if (icon != 0) {
                    menuBean.setIconResId(icon);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(personalMenuBean.getTitle())) {
                return null;
            }
            menuBean.setTitle(personalMenuBean.getTitle());
            // A non-empty url becomes the target only after passing through
            // RouterConstants.getUri. An empty url leaves the target unset.
            if (!TextUtils.isEmpty(personalMenuBean.getUrl())) {
                menuBean.setTarget(RouterConstants.getUri(personalMenuBean.getUrl()));
            }
            menuBean.setTag(personalMenuBean.getType());
        }
        return menuBean;
    }

    /**
     * Builds a one-row group tagged "advertising" with no title or target. getConfigMenuBeans
     * inserts it as the second group.
     */
    public static List<IMenuBean> getAdvertisingBean() {
        List<IMenuBean> AdvertisingBeans = new ArrayList<>();
        IMenuBean menuBean = new IMenuBean();
        menuBean.setClick("advertising");
        menuBean.setTag("advertising");
        AdvertisingBeans.add(menuBean);
        return AdvertisingBeans;
    }

    // 通过配置型列表生成相应的模块bean列表
    private ArrayList<MenuBean> getConfigMenuBeans(List<PersonalMenuBean> configList) {
        // Each config entry with a non-empty type becomes at most one group, in config order.
        // Groups with no rows are dropped, except for spacers, which are dropped only when
        // getEmptyMenuBean returns null. Unrecognised types become a single link row through
        // convertToMenuBean.
        List<List<IMenuBean>> listAll = new ArrayList<>();
        if (configList != null && configList.size() > 0) {
            for (int i = 0; i < configList.size(); i++) {
                PersonalMenuBean personalMenuBean = configList.get(i);
                if (null == personalMenuBean || TextUtils.isEmpty(personalMenuBean.getType())) {
                    continue;
                }
                List<IMenuBean> iMenuBeans;
                switch (personalMenuBean.getType()) {
                    // 用户信息
                    case "avatar":
                        iMenuBeans = getHeadMenu();
                        if (iMenuBeans != null && iMenuBeans.size() > 0) {
                            listAll.add(iMenuBeans);
                        }
                        break;
                    // 第三方集成
                    case "thirdService":
                        iMenuBeans = getThirdServiceMenu();
                        if (iMenuBeans != null && iMenuBeans.size() > 0) {
                            listAll.add(iMenuBeans);
                        }
                        break;
                    // 家庭管理
                    case "family":
                        iMenuBeans = getHomePage();
                        if (iMenuBeans != null && iMenuBeans.size() > 0) {
                            listAll.add(iMenuBeans);
                        }
                        break;

                    // 消息中心
                    case "message":
                        iMenuBeans = getMessageCenter();
                        if (iMenuBeans != null && iMenuBeans.size() > 0) {
                            listAll.add(iMenuBeans);
                        }
                        break;

                    // FAQ
                    case "help":
                        iMenuBeans = getFaq();
                        if (iMenuBeans != null && iMenuBeans.size() > 0) {
                            listAll.add(iMenuBeans);
                        }
                        break;

                    // 一方商城
                    case "mall":
                        iMenuBeans = getMall();
                        if (iMenuBeans != null && iMenuBeans.size() > 0) {
                            listAll.add(iMenuBeans);
                        }
                        break;
                    // 更多服务
                    case "moreService":
                        iMenuBeans = getMoreService();
                        if (iMenuBeans != null && iMenuBeans.size() > 0) {
                            listAll.add(iMenuBeans);
                        }
                        break;

                    // 设置模块
                    case "setting":
                        iMenuBeans = getSettingMenu();
                        if (iMenuBeans != null && iMenuBeans.size() > 0) {
                            listAll.add(iMenuBeans);
                        }
                        break;
                    // 体验用户退出体验
                    case "exit":
                        iMenuBeans = getTemporaryMenu();
                        if (iMenuBeans != null && iMenuBeans.size() > 0) {
                            listAll.add(iMenuBeans);
                        }
                        break;
                    // 占位元素
                    case "empty":
                        // The whole config list is passed in so the spacer can check whether the
                        // types it is bound to produced any rows anywhere in the list.
                        iMenuBeans = getEmptyMenuBean(personalMenuBean, configList);
                        if (null != iMenuBeans) {
                            listAll.add(iMenuBeans);
                        }
                        break;
                    // 健康中心
                    case "healthCenter":
                        iMenuBeans = getHealthHomeBean();
                        if (iMenuBeans != null && iMenuBeans.size() > 0) {
                            listAll.add(iMenuBeans);
                        }
                        break;
                    // 户外商城
                    case "outdoorOfflineStore":
                        // The store entry is shown only when this PackConfig switch (or its bool
                        // resource) is on, regardless of the config list.
                        boolean isSupportDoorStore = PackConfig.getBoolean("is_support_outdoor_offline_store", MicroContext.getApplication().getResources().getBoolean(R.bool.is_support_outdoor_offline_store));
                        if (isSupportDoorStore) {
                            iMenuBeans = getOutdoorOfflineEntry();
                            if (iMenuBeans != null && iMenuBeans.size() > 0) {
                                listAll.add(iMenuBeans);
                            }
                        }
                        break;
                    // 默认的链接
                    default:
                        // Covers every type not listed above. An entry whose title is empty is
                        // dropped entirely.
                        iMenuBeans = new ArrayList<>();
                        IMenuBean iMenuBean = convertToMenuBean(personalMenuBean);
                        if (iMenuBean != null) {
                            iMenuBeans.add(iMenuBean);
                            listAll.add(iMenuBeans);
                        }
                        break;
                }
            }

            //配置文件里没有广告位，设置成默认位置
            listAll.add(1, getAdvertisingBean());
        }
        // The cast assumes IMenuBeansChangeToMenuBeans returns an ArrayList. Passing `this` makes
        // it call change() for every row.
        return (ArrayList<MenuBean>) MenuUtils.IMenuBeansChangeToMenuBeans(listAll, this);
    }

    //健康中心入口
    private List<IMenuBean> getHealthHomeBean() {
        // Returns null rather than an empty list when the health flag is off, so callers must
        // check for null.
        List<IMenuBean> menuItemHealth = null;
        if (getHealthCenterFlag()) {
            menuItemHealth = new ArrayList<>();
            IMenuBean menuBean = new IMenuBean();
            menuBean.setTitle(MicroContext.getApplication().getString(R.string.ty_health_center));
            menuBean.setBigIcon("mine_cell_health_IC3_S9");
            menuBean.setIconResId(R.drawable.personal_icon_healthcenter);
            menuBean.setTag("healthCenter");
            menuItemHealth.add(menuBean);
        }
        return menuItemHealth;
    }

    /**
     * The fixed layout, used when the config list is disabled or missing. Its order is head, third
     * service (only when non-null), family, message and help, health, and temporary exit. It adds
     * no advertising group, and it converts through IPersonalMenuBeansChangeToMenuBeans, not the
     * converter the config path uses.
     */
    private ArrayList<MenuBean> getDefaultMenuBeans() {
        List<List<IMenuBean>> listAll = new ArrayList<>();
        //用户头像
        List<IMenuBean> Headmenus = getHeadMenu();
        listAll.add(Headmenus);
        //第三方集成
        List<IMenuBean> MoreDevices = getThirdServiceMenu();
        if (null != MoreDevices) {
            listAll.add(MoreDevices);
        }
        //家庭管理
        List<IMenuBean> homePagemenus = getHomePage();
        listAll.add(homePagemenus);
        //我的消息和FAQ
        List<IMenuBean> messageAndHelpMenu = getMessageAndHelpCenter();
        listAll.add(messageAndHelpMenu);
        //健康中心
        List<IMenuBean> HomeBeans = getHealthHomeBean();
        listAll.add(HomeBeans);
        //退出体验模式
        List<IMenuBean> temporaryMenu = getTemporaryMenu();
        listAll.add(temporaryMenu);
        return (ArrayList<MenuBean>) MenuUtils.IPersonalMenuBeansChangeToMenuBeans(listAll, this);
    }

    /**
     * Builds a spacer row whose height is carried in the title size. With no bindTypes, the spacer
     * always appears. With bindTypes, it appears only if some entry in the whole list has a bound
     * type and yields rows through getMenuBeansByType. For example, bindTypes ["mall"] with mall
     * unsupported gives an empty getMall result, so null is returned and the spacer is dropped.
     */
    private List<IMenuBean> getEmptyMenuBean(PersonalMenuBean menuBean, List<PersonalMenuBean> personalMenuBeanList) {
        String[] bindTypes = menuBean.getBindTypes();
        if (bindTypes != null && bindTypes.length > 0) {
            int indexPosition = -1;
            for (int i = 0; i < personalMenuBeanList.size(); i++) {
                PersonalMenuBean personalMenuBean = personalMenuBeanList.get(i);
                for (int j = 0; j < bindTypes.length; j++) {
                    // The break leaves only the inner loop; the outer loop goes on. indexPosition
                    // is only compared with -1, so any single match is enough.
                    if (bindTypes[j].equals(personalMenuBean.getType())) {
                        // Types missing from getMenuBeansByType's switch, such as "thirdService"
                        // or "healthCenter", go through convertToMenuBean. They therefore count as
                        // present whenever their config entry has a title.
                        List<IMenuBean> iMenuBeanList = getMenuBeansByType(personalMenuBean);
                        if (iMenuBeanList != null && iMenuBeanList.size() > 0) {
                            indexPosition = i;
                            break;
                        }
                    }
                }
            }

            if (indexPosition == -1) {
                return null;
            }
        }
        List<IMenuBean> iMenuBeans = new ArrayList<>();
        IMenuBean iMenuBean = new IMenuBean();
        iMenuBean.setTag("empty");
        iMenuBean.setTitleSize(menuBean.getHeight());
        iMenuBeans.add(iMenuBean);
        return iMenuBeans;
    }

    /**
     * Builds the same FAQ rows as getMessageAndHelpCenter, but as a standalone group. At API 21
     * and above it holds at most the help-center row; below 21 it holds the legacy FAQ row and the
     * feedback row.
     */
    private List<IMenuBean> getFaq() {
        String iconGeneral = "mine_cell_FAQ_IC3_S6";
        List<IMenuBean> faqBeans = new ArrayList<>();
        boolean faqFlag = PackConfig.getBoolean("is_about_menu_faq_need", MicroContext.getApplication().getResources().getBoolean(R.bool.is_about_menu_faq_need));
        if (faqFlag && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LinkBean faqBean = ConfigUtils.path("help_center", RouterConstants.getUri("helpCenter"));
            if (faqBean.isShow()) {
                IMenuBean menuBean = new IMenuBean();
                menuBean.setTitle(MicroContext.getApplication().getString(R.string.help_center));
                menuBean.setClick("help_center");
                menuBean.setTag("help");
                menuBean.setBigIcon("mine_cell_FAQ_IC3_S6");
                menuBean.setIconResId(R.drawable.personal_icon_helpcenter);
                menuBean.setIcon("personal_icon_big_help_center");
                menuBean.setTarget(faqBean.getLink());

                menuBean.setBigIconResId(R.drawable.personal_icon_big_help_center);
                menuBean.setItemContentDesc(MicroContext.getApplication().getString(R.string.auto_test_me_help));
                faqBeans.add(menuBean);
            }
        }
        if (faqFlag && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            IMenuBean menuBean = new IMenuBean();
            menuBean.setTitle(MicroContext.getApplication().getString(R.string.feedback_faq));
            menuBean.setClick("1");
            menuBean.setIcon("ty_about_help");
            menuBean.setBigIcon(iconGeneral);
            menuBean.setTag("help");
            menuBean.setIconResId(R.drawable.personal_icon_helpcenter);
            menuBean.setNeedToken("0");
            String url = PreferencesUtil.getString("common_config_faq");
            menuBean.setTarget(TextUtils.isEmpty(url) ? "" : url);
            menuBean.setItemContentDesc(MicroContext.getApplication().getString(R.string.auto_test_me_problem));
            faqBeans.add(menuBean);
        }
        if (faqFlag && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            IMenuBean menuBean = new IMenuBean();
            menuBean.setTitle(MicroContext.getApplication().getString(R.string.menu_title_feed_back));
            menuBean.setClick("feedback");
            menuBean.setBigIcon(iconGeneral);
            menuBean.setIconResId(R.drawable.personal_icon_helpcenter);
            menuBean.setIcon("ty_feedback_icon");
            menuBean.setTag("help");
            menuBean.setTarget(RouterConstants.getUri("helpAndFeedBack"));
            menuBean.setItemContentDesc(MicroContext.getApplication().getString(R.string.auto_test_me_feedback));
            faqBeans.add(menuBean);
        }
        return faqBeans;
    }

    /**
     * One untitled row tagged "avatar"; the code that renders that tag supplies its content. The
     * method is static, so it needs no model instance.
     */
    public static List<IMenuBean> getHeadMenu() {
        List<IMenuBean> headBeans = new ArrayList<>();
        IMenuBean menuBean = new IMenuBean();
        menuBean.setClick("avatar");
        menuBean.setTag("avatar");
        menuBean.setItemContentDesc(MicroContext.getApplication().getString(R.string.auto_test_user_info));
        headBeans.add(menuBean);
        return headBeans;
    }

    /**
     * The family row appears only when the "family_manager" config entry is shown; otherwise the
     * group is empty and the config path drops it.
     */
    private List<IMenuBean> getHomePage() {
        List<IMenuBean> familyBeans = new ArrayList<>();
        LinkBean familyBean = ConfigUtils.path("family_manager", RouterConstants.getUri("family_manage"));
        if (familyBean.isShow()) {
            IMenuBean menuBean = new IMenuBean();
            menuBean.setTitle(MicroContext.getApplication().getString(R.string.family_manage));
            menuBean.setClick("family");
            menuBean.setIcon("personal_icon_big_family");
            menuBean.setTag("family");
            menuBean.setBigIcon("mine_cell_home_IC3_S11");
            menuBean.setIconResId(R.drawable.personal_icon_family);
            menuBean.setBigIconResId(R.drawable.personal_icon_big_family);
            menuBean.setTarget(familyBean.getLink());

            menuBean.setItemContentDesc(MicroContext.getApplication().getString(R.string.auto_test_me_family));
            familyBeans.add(menuBean);
        }
        return familyBeans;
    }

    /**
     * Same gate as the mall row in getMessageAndHelpCenter: service found, mall supported, and a
     * non-empty user-center URL used directly as the target.
     */
    private List<IMenuBean> getMall() {
        List<IMenuBean> mallBeans = new ArrayList<>();
        TuyaMallService mallService = (TuyaMallService) MicroContext.findServiceByInterface(TuyaMallService.class.getName());
        if (mallService != null && mallService.isSupportMall()) {
            String url = mallService.getMallUserCenterUrl();
            if (!TextUtils.isEmpty(url)) {
                IMenuBean menuBean = new IMenuBean();
                menuBean.setTitle(MicroContext.getApplication().getString(R.string.ty_profile_myorder));
                menuBean.setClick("order");
                menuBean.setTag("mall");
                menuBean.setBigIcon("mine_cell_mall_IC3_S9");
                menuBean.setIconResId(R.drawable.personal_icon_mall);
                menuBean.setTarget(url);
                mallBeans.add(menuBean);
            }
        }
        return mallBeans;
    }

    /**
     * Used only by getEmptyMenuBean to test whether a type would produce rows. "empty" yields an
     * empty list, so a spacer bound to another spacer never counts. A null entry or null type also
     * yields an empty list.
     */
    private List<IMenuBean> getMenuBeansByType(PersonalMenuBean personalMenuBean) {
        List<IMenuBean> iMenuBeans = new ArrayList<>();
        if (null == personalMenuBean || personalMenuBean.getType() == null) {
            return iMenuBeans;
        }
        switch (personalMenuBean.getType()) {
            // 用户信息
            case "avatar":
                iMenuBeans = getHeadMenu();
                break;
            // 家庭管理
            case "family":
                iMenuBeans = getHomePage();
                break;
            // 消息中心
            case "message":
                iMenuBeans = getMessageCenter();
                break;
            // FAQ
            case "help":
                iMenuBeans = getFaq();
                break;
            // 一方商城
            case "mall":
                iMenuBeans = getMall();
                break;
            // 更多服务
            case "moreService":
                iMenuBeans = getMoreService();
                break;
            // 体验用户退出体验
            case "exit":
                iMenuBeans = getTemporaryMenu();
                break;
            case "setting":
                iMenuBeans = getSettingMenu();
                break;
            case "empty":
                break;
            // 默认的链接
            default:
                iMenuBeans = new ArrayList<>();
                IMenuBean iMenuBean = convertToMenuBean(personalMenuBean);
                if (iMenuBean != null) {
                    iMenuBeans.add(iMenuBean);
                }
                break;
        }
        return iMenuBeans;
    }

    /**
     * One message-center row when the "message_center" config entry is shown. Its icon and tag are
     * the ones change() matches to set the red dot.
     */
    private List<IMenuBean> getMessageCenter() {
        List<IMenuBean> messageBeans = new ArrayList<>();
        //消息中心
        LinkBean messageCenterBean = ConfigUtils.path("message_center", RouterConstants.getUri("messageCenter"));
        if (messageCenterBean.isShow()) {
            IMenuBean menuBean = new IMenuBean();
            menuBean.setTitle(MicroContext.getApplication().getString(R.string.message_center));
            menuBean.setIcon("personal_icon_big_message");
            menuBean.setClick("message");
            menuBean.setTag("message");
            menuBean.setBigIcon("mine_cell_message_IC3_S1");
            menuBean.setIconResId(R.drawable.personal_icon_message);
            menuBean.setBigIconResId(R.drawable.personal_icon_big_message);
            menuBean.setTarget(messageCenterBean.getLink());

            menuBean.setItemContentDesc(MicroContext.getApplication().getString(R.string.auto_test_me_info));
            messageBeans.add(menuBean);
        }
        return messageBeans;
    }

    /**
     * When the "region" meta-data equals "international", the recommend-service switch must also
     * be on. Every other region checks only the visibility flag and the config entry. For example,
     * an international build with is_recommend_service_support off gets no row, even when the flag
     * is true.
     */
    private List<IMenuBean> getMoreService() {
        List<IMenuBean> moreServiceBeans = new ArrayList<>();
        String region = ResUtils.getMetaData(MicroContext.getApplication(), "region");
        if (!region.isEmpty() && TextUtils.equals("international", region)) {
            //国际账户还需检查推荐服务开关
            boolean supportFlag = PackConfig.getBoolean("is_recommend_service_support", MicroContext.getApplication().getResources().getBoolean(R.bool.is_recommend_service_support));
            if (supportFlag) {
                boolean thirdServiceFlag = PreferencesUtil.getBoolean("common_personal_more_service_is_visiable");
                if (thirdServiceFlag) {
                    LinkBean moreServiceBean = ConfigUtils.path("more_service", RouterConstants.getUri("more_service"));
                    if (moreServiceBean.isShow()) {
                        IMenuBean menuBean = new IMenuBean();
                        menuBean.setTitle(MicroContext.getApplication().getString(R.string.more_service_recommand_service));
                        menuBean.setClick("more_service");
                        menuBean.setTag("moreService");
                        menuBean.setBigIcon("mine_cell_features_IC3_S5");
                        menuBean.setIconResId(R.drawable.personal_icon_moreserve);
                        menuBean.setTarget(moreServiceBean.getLink());
                        menuBean.setItemContentDesc(MicroContext.getApplication().getString(R.string.auto_test_me_more));
                        moreServiceBeans.add(menuBean);
                    }
                }
            }
        } else {
            //非国际账户只走入口开关逻辑
            boolean thirdServiceFlag = PreferencesUtil.getBoolean("common_personal_more_service_is_visiable");
            if (thirdServiceFlag) {
                LinkBean moreServiceBean = ConfigUtils.path("more_service", RouterConstants.getUri("more_service"));
                if (moreServiceBean.isShow()) {
                    IMenuBean menuBean = new IMenuBean();
                    menuBean.setTitle(MicroContext.getApplication().getString(R.string.more_service_recommand_service));
                    menuBean.setClick("more_service");
                    menuBean.setTag("moreService");
                    menuBean.setBigIcon("mine_cell_features_IC3_S5");
                    menuBean.setIconResId(R.drawable.personal_icon_moreserve);
                    menuBean.setTarget(moreServiceBean.getLink());
                    menuBean.setItemContentDesc(MicroContext.getApplication().getString(R.string.auto_test_me_more));
                    moreServiceBeans.add(menuBean);
                }
            }
        }
        return moreServiceBeans;
    }

    /**
     * 户外商城入口
     */
    private List<IMenuBean> getOutdoorOfflineEntry() {
        // The target is a plain string, not a router URI. No click value is set, so change()
        // assigns this row no click event name.
        List<IMenuBean> outOorStoreBeans = new ArrayList<>();
        IMenuBean menuBean = new IMenuBean();
        menuBean.setTitle(MicroContext.getApplication().getString(R.string.ty_outdoor_offline_store));
        menuBean.setTag("outdoorOfflineStore");
        menuBean.setIconResId(R.drawable.personal_icon_outdoor_offline_store);
        menuBean.setTarget("outdoor_offline_store_setting");
        menuBean.setBigIcon("me_cell_store");
        outOorStoreBeans.add(menuBean);
        return outOorStoreBeans;
    }

    /**
     * Static, so it can be called without a model instance. It still depends on ConfigUtils
     * showing the "setting" entry.
     */
    public static List<IMenuBean> getSettingMenu() {
        List<IMenuBean> settingBeans = new ArrayList<>();
        LinkBean settingBean = ConfigUtils.path("setting", RouterConstants.getUri("setting"));
        if (settingBean.isShow()) {
            IMenuBean menuBean = new IMenuBean();
            menuBean.setTitle(MicroContext.getApplication().getString(R.string.activity_title_setting));
            menuBean.setClick("setting");
            menuBean.setTag("setting");
            menuBean.setBigIcon("popover_management_IC3_N1");
            menuBean.setIconResId(R.drawable.personal_icon_setting);
            menuBean.setTarget(settingBean.getLink());
            settingBeans.add(menuBean);
        }
        return settingBeans;
    }

    /**
     * The exit row exists only for temporary users, as reported by isTemporaryUser; otherwise the
     * group is empty.
     */
    public static List<IMenuBean> getTemporaryMenu() {
        List<IMenuBean> tempMenu = new ArrayList<>();
        if (isTemporaryUser()) {
            IMenuBean menuBean = new IMenuBean();
            menuBean.setTitle(MicroContext.getApplication().getString(R.string.user_exit_experience));
            menuBean.setClick("temporary");
            menuBean.setTag("exit");
            menuBean.setItemContentDesc(MicroContext.getApplication().getString(R.string.auto_test_temporary_exit));
            menuBean.setTarget(RouterConstants.getUri("login_exit_experience"));
            tempMenu.add(menuBean);
        }
        return tempMenu;
    }

    /**
     * Adds a single placeholder row when any third service is loaded; the services themselves come
     * from getThirdServiceList. It returns null rather than an empty list when none are loaded,
     * which both layout builders check for.
     */
    public static List<IMenuBean> getThirdServiceMenu() {
        if (thirdBeans != null && thirdBeans.size() > 0) {
            List<IMenuBean> thirdServiceMenu = new ArrayList<>();
            IMenuBean menuBean = new IMenuBean();
            menuBean.setClick("thirdService");
            menuBean.setTag("thirdService");
            thirdServiceMenu.add(menuBean);
            return thirdServiceMenu;
        } else {
            return null;
        }
    }

    /**
     * Returns false when no LoginUserService is registered.
     */
    public static boolean isTemporaryUser() {
        boolean isTemp = false;
        LoginUserService service = (LoginUserService) MicroContext.getServiceManager().findServiceByInterface(LoginUserService.class.getName());
        if (service != null) {
            isTemp = service.isTemporaryUser();
        }
        return isTemp;
    }

    /**
     * Privacy and service-agreement URLs are stored on every success. The FAQ URL is stored, and
     * WHAT_GET_COMMON_CONFIG_SUCCESS sent, only when it differs from the stored value;
     * TextUtils.equals treats two nulls as equal. Errors leave all stored values as they were.
     */
    private void updateCommonConfig() {
        TuyaHomeSdk.getUserInstance().getCommonServices(new ICommonConfigCallback() {
            @Override
            public void onSuccess(CommonConfigBean commonConfigBean) {
                PreferencesUtil.set("common_config_privacy", commonConfigBean.getPrivacy());
                PreferencesUtil.set("common_config_serviceagreement", commonConfigBean.getService_url());
                String originFaq = PreferencesUtil.getString("common_config_faq");
                String faq = commonConfigBean.getFaq();
                if (!TextUtils.equals(originFaq, faq)) {
                    PreferencesUtil.set("common_config_faq", faq);
                    resultSuccess(WHAT_GET_COMMON_CONFIG_SUCCESS, faq);
                }
            }

            @Override
            public void onError(String s, String s1) {

            }
        });
    }

    /**
     * Maps one integration entry to a service row. homeId stays 0 when no family service is
     * registered.
     */
    private SingleServiceBean changeThirdIntegrationBean(ThirdIntegrationBean bean) {
        if (bean == null) {
            return null;
        }

        AbsFamilyService familyService = (AbsFamilyService) MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
        long homeId = 0;
        if (familyService != null) {
            homeId = familyService.getCurrentHomeId();
        }
        SingleServiceBean singleBean = new SingleServiceBean();
        singleBean.setTag(bean.getNameKey());
        singleBean.setTitle(bean.getRemark());
        singleBean.setIcon(bean.getIconV2());
        singleBean.setAttributeKey(bean.getAttributeKey());
        // When isIsNeedDeal is true, Uri.Builder appends clientId, homeId and the default locale's
        // language code (for example "en") after any query parameters already in the URL.
        Uri.Builder weblink = Uri.parse(bean.getUrl()).buildUpon();
        if (bean.isIsNeedDeal()) {
            weblink.appendQueryParameter("clientId", Wgine.appId)
                    .appendQueryParameter("homeId", String.valueOf(homeId))
                    .appendQueryParameter("lang", Locale.getDefault().getLanguage());
        }
        singleBean.setUrl(weblink.build().toString());

        // Discounts are off only when iconShow is exactly "0"; null or any other value turns them
        // on.
        if (TextUtils.equals(bean.getIconShow(), "0")) {
            singleBean.setDiscounts(false);
        } else {
            singleBean.setDiscounts(true);
        }
        return singleBean;
    }

}
