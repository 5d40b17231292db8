/*
 * Builds the account-and-security settings screen for the signed-in user as sections of IMenuBean
 * rows, then converts them to MenuBean through MenuUtils. getAccountList picks the layout: either
 * the section order listed under "accountSecurity" in configList.json, each entry's type routed to
 * a row builder, or a fixed default order. Every builder re-reads the current User from the home
 * SDK user instance, together with the country-select config, pack-config flags and preferences,
 * so a rebuild reflects the latest state. Third-party bind info, cloud projects and authorizations
 * are pushed in through setters and only take effect on the next rebuild. Construction starts an
 * asynchronous user refresh followed by a region lookup that stores the region name and posts
 * MSG_GET_REGION_SUCCESS to the handler.
 */
package com.tuya.smart.safety.base.model;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.bean.CountryBean;
import com.tuya.smart.android.base.utils.PreferencesUtil;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.common.utils.TyCommonUtil;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.user.api.IGetRegionCallback;
import com.tuya.smart.android.user.bean.Region;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.logger.LogUtil;
import com.tuya.smart.country.select.api.service.CountrySelectService;
import com.tuya.smart.country.select.api.service.ICountrySelectService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.login_finger_login_api.FingerService;
import com.tuya.smart.personal.R;
import com.tuya.smart.personal.base.bean.CloudProjectBean;
import com.tuya.smart.safety.SafetyRouteConstants;
import com.tuya.smart.safety.base.bean.ThirdBindInfo;
import com.tuya.smart.personal.base.utils.MenuUtils;
import com.tuya.smart.personal.utils.PersonalMenuBean;
import com.tuya.smart.safety.base.utils.PersonalMenuJsonFileParser;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.social.auth.manager.api.AuthorityBean;
import com.tuya.smart.tuyapackconfig.PackConfig;
import com.tuya.smart.tuyatangramapi.TangramApiService;
import com.syteno.stencil.bean.IMenuBean;
import com.syteno.stencil.bean.MenuBean;
import com.syteno.stencil.utils.CountryUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Between menu builds it holds only the three pushed-in lists and the two MFA flags. Every row
 * builder is private and reached from getAccountList, except addAccount, which is public and is
 * also used by the default layout.
 */
public class AccountModel extends BaseModel implements IAccountModel {
    private static final String TAG = "AccountModel";
    /**
     * SETTING is the key in User.getExtras() whose value is parsed as a JSON string. MFA names an
     * object inside that JSON, and APPON and PERSONON are integer fields inside the mfa object,
     * where the value 1 turns the flag on.
     */
    public static final String SETTING = "setting";
    public static final String APPON = "appOpen";
    public static final String PERSONON = "personOpen";
    public static final String MFA = "mfa";



    /**
     * These strings serve two purposes: getConfigMenuBeans and getMenuBeansByType match them
     * against the "type" of each config entry, and the builders set them as row tags so the screen
     * can tell rows apart.
     */
    public static final String MENU_TAG_TYPE_PHONE_NUMBER = "phoneNumber";
    public static final String MENU_TAG_TYPE_BIND_PHONE = "bindPhone";
    public static final String MENU_TAG_TYPE_EMAIL = "email";
    public static final String MENU_TAG_TYPE_BIND_EMAIL = "bindEmail";
    public static final String MENU_TAG_TYPE_THIRD_ACCOUNT = "thirdAccount";
    public static final String MENU_TAG_TYPE_REGION = "region";
    public static final String MENU_TAG_TYPE_PASSWORD = "password";
    public static final String MENU_TAG_TYPE_FINGER_LOGIN = "fingerLogin";
    public static final String MENU_TAG_TYPE_GESTURE_SWITCH = "gestureSwitch";
    public static final String MENU_TAG_TYPE_GESTURE_SETTING = "gestureSetting";
    public static final String MENU_TAG_TYPE_GESTURE_CHANGE = "gestureChange";
    public static final String MENU_TAG_TYPE_LOGIN_VERTIFY = "loginVertify";
    public static final String MENU_TAG_TYPE_CLOSE = "close";
    public static final String MENU_TAG_TYPE_CLOUD_PROJECT = "cloudProject";
    public static final String MENU_TAG_TYPE_MANAGER_AUTHORIZATION = "manageAuthorization";
    /**
     * "empty" marks a spacer row whose height is carried in titleSize. "emptyText" marks a section
     * header row whose title is the section name.
     */
    public static final String MENU_TAG_TYPE_EMPTY = "empty";
    public static final String MENU_TAG_TYPE_EMPTY_TEXT = "emptyText";

    /**
     * MSG_GET_REGION_SUCCESS is posted to mHandler by getRegionListWithCountryCode after the
     * stored region name is written.
     */
    public static final int MSG_GET_REGION_SUCCESS = 100;
    public static final int MSG_MFA_SETTING_ERROR = 110;

    /**
     * These values are compared with User.getRegFrom(). They do not form a contiguous range:
     * REG_FROM_GOOGLE is 10 and REG_FROM_LINE is 36. Any regFrom value outside this set leaves the
     * third-party name empty in getEmptyTextMenu and thirdAccountMenu.
     */
    public static final int REG_FROM_EMAIL = 0;
    public static final int REG_FROM_PHONE = 1;
    public static final int REG_FROM_OTHER = 2;
    public static final int REG_FROM_QQ = 3;
    public static final int REG_FROM_WEIBO = 4;
    public static final int REG_FROM_FACEBOOK = 5;
    public static final int REG_FROM_TWITTER = 6;
    public static final int REG_FROM_WECHAT = 7;
    public static final int REG_FROM_LINE= 36;
    public static final int REG_FROM_GOOGLE = 10;
    /**
     * These strings are compared with the status strings from
     * SafetyRouteConstants.getBindWXStatus() and getBindLineStatus(). In this class only the _OPEN
     * values take part in those comparisons.
     */
    public static final String BIND_WECHAT_STATUS_HASED = "3";
    public static final String BIND_WECHAT_STATUS_OPEN = "2";
    public static final String BIND_WECHAT_STATUS_NONE = "1";
    public static final String BIND_LINE_STATUS_HASED = "3";
    public static final String BIND_LINE_STATUS_OPEN = "2";
    public static final String BIND_LINE_STATUS_NONE = "1";
    /**
     * Platform codes are matched case-insensitively against ThirdBindInfo.getPlatform() when
     * getEmptyTextMenu scans the bind list.
     */
    public static final String THIRD_GOOGLE_LOGIN = "gg";
    public static final String THIRD_LINE_LOGIN = "line";
    public static final String THIRD_WECHAT_LOGIN = "wx";

    public static final String TAG_LOGIN_CHECK = "tag_login_check";
    public static final String TAG_SWITCH_GESTURE = "tag_switch_gesture";
    public static final String TAG_SET_GESTURE_PWD = "tag_set_gesture_pwd";
    public static final String TAG_CHANGE_GESTURE_PWD = "tag_change_gesture_pwd";
    public static final String TAG_CHANGE_PWD = "tag_change_pwd";
    /**
     * Doubles as the preference key under which the resolved region name is stored and as the row
     * tag set by getDomainMenu.
     */
    public static final String TAG_ACCOUNT_LOCAL = "tag_account_local";

    public static final String TAG_TERMINATE_ACCOUNT = "tag_terminate_account";
    public static final String TAG_MOBILE = "tag_mobile";
    public static final String TAG_EMAIL = "tag_email";
    public static final String TAG_REGFROM = "tag_regfrom";
    /**
     * These flags are assigned only when the mfa JSON actually carries the matching field, in
     * loginVerifyMenu or rePassword. When a later parse finds no such field, or fails, the value
     * from an earlier build stays in place and still decides the login-verify row.
     */
    private boolean isCheckOn = false;
    private boolean isAppOpen = false;
    /**
     * Each setter replaces the list reference as a whole, and null can be stored. That is why the
     * builders test for null before reading.
     */
    private List<ThirdBindInfo> mThirdBindInfoList = new ArrayList<>();
    private List<CloudProjectBean> mCloudProjectList = new ArrayList<>();
    private List<AuthorityBean> mManagerAuthorizationList = new ArrayList<>();
    private String mBindWXStatus = BIND_WECHAT_STATUS_NONE;

    /**
     * With no signed-in user nothing is refreshed and the stored region name keeps its old value.
     * Otherwise the refresh runs asynchronously, and mHandler later receives
     * MSG_GET_REGION_SUCCESS when the region name is written.
     */
    public AccountModel(Context context, SafeHandler handler) {
        super(context, handler);
        User user = TuyaHomeSdk.getUserInstance().getUser();
        if (user == null) {
            return;
        }
        updateUserInfo(user);
    }

    /**
     * Returns at most one row, which shows the bound email as content description. The list is
     * empty when there is no user or the email is empty; bindEmailMenu covers the opposite case,
     * so exactly one of the two yields a row for a signed-in user.
     */
    private List<IMenuBean> accountEmailMenu() {
        List<IMenuBean> list = new ArrayList<>();
        User user = TuyaHomeSdk.getUserInstance().getUser();
        if (user == null) {
            return list;
        }
        String email = user.getEmail();
        IMenuBean email_menu = new IMenuBean();
        email_menu.setClick("1");
        if (!TextUtils.isEmpty(email)) {
            email_menu.setTitle(MicroContext.getApplication().getString(R.string.login_change_email));
            email_menu.setSubTitle(MicroContext.getApplication().getString(R.string.ty_account_bind));
            email_menu.setSubTitleContentDesc(email);
            email_menu.setTag(MENU_TAG_TYPE_EMAIL);
            list.add(email_menu);
        }
        return list;
    }

    /**
     * Returns at most one phone row showing the bound number. No row is produced when there is no
     * user, no country-select service, or an empty country config.
     */
    private List<IMenuBean> accountMobileMenu() {
        List<IMenuBean> list = new ArrayList<>();
        User user = TuyaHomeSdk.getUserInstance().getUser();
        if (user == null) {
            return list;
        }
        IMenuBean mMenuBean = new IMenuBean();

        String mobile = user.getMobile();
        mMenuBean.setClick("1");
        boolean isNeedGoto = false;

        String phoneCode = user.getPhoneCode();
        String email = user.getEmail();
        // isNeedGoto is true only when the mobile is empty. Because the row below also requires a
        // non-empty mobile, isNeedGoto is always false wherever the condition matters. In effect,
        // a non-empty config plus a set mobile is enough. Example: config "86,1", phoneCode "44",
        // mobile "5" gives a row.
        if (!TextUtils.isEmpty(email) && TextUtils.isEmpty(mobile)) {
            isNeedGoto = true;
        }

        String countryConfig = "";

        // The lookup can return null. The config then stays empty and the method returns with no
        // row.
        ICountrySelectService countrySelectService = (CountrySelectService) MicroContext.getServiceManager().findServiceByInterface(CountrySelectService.class.getName());
        if (countrySelectService != null) {
            countryConfig = countrySelectService.getCountryConfig(mContext);
        }
        if (TextUtils.isEmpty(countryConfig)) {
            return list;
        } else {
            // Codes are split on bare commas and compared by exact string equality, so a config
            // such as "86, 1" holds " 1" and would not match the phone code "1".
            List<String> items = Arrays.asList(countryConfig.split(","));
            List<String> items1 = new ArrayList<>(items);
            if ((items1.contains(phoneCode) || !isNeedGoto) && !TextUtils.isEmpty(mobile)) {
                mMenuBean.setTitle(MicroContext.getApplication().getString(R.string.phone_number));
                mMenuBean.setSubTitle(MicroContext.getApplication().getString(R.string.ty_account_bind));
                mMenuBean.setTag(MENU_TAG_TYPE_PHONE_NUMBER);
                mMenuBean.setSubTitleContentDesc(mobile);
                list.add(mMenuBean);
            }
        }
        return list;
    }

    /**
     * Always returns a single row with no target. The action is chosen by whoever handles the
     * "close" tag.
     */
    private List<IMenuBean> addmenuTerminateAccount() {
        List<IMenuBean> list = new ArrayList<>();
        IMenuBean iMenuBean = new IMenuBean();
        iMenuBean.setTag(MENU_TAG_TYPE_CLOSE);
        iMenuBean.setTitle(MicroContext.getApplication().getString(R.string.terminate_account));
        iMenuBean.setItemContentDesc(MicroContext.getApplication().getString(R.string.auto_test_center_blockup));
        iMenuBean.setClick("1");
        list.add(iMenuBean);
        return list;
    }

    /**
     * Offers binding an email only when the user has none. The target is an empty string, so the
     * tag alone identifies the action.
     */
    private List<IMenuBean> bindEmailMenu() {
        List<IMenuBean> list = new ArrayList<>();
        User user = TuyaHomeSdk.getUserInstance().getUser();
        if (user == null) {
            return list;
        }
        String email = user.getEmail();
        IMenuBean email_menu = new IMenuBean();
        email_menu.setClick("1");
        if (TextUtils.isEmpty(email)) {
            email_menu.setTitle(MicroContext.getApplication().getString(R.string.login_email));
            email_menu.setSubTitle(MicroContext.getApplication().getString(R.string.ty_account_gotobind));
            email_menu.setTag(MENU_TAG_TYPE_BIND_EMAIL);
            email_menu.setItemContentDesc(mContext.getString(R.string.auto_test_center_phone));
            email_menu.setTarget("");
            list.add(email_menu);
        }
        return list;
    }

    /**
     * Behaves differently depending on the country config. Without a config it shows the bound
     * number, with an empty click flag, when a mobile exists. With a config it shows a "go to
     * bind" row only when the phone code is listed and no mobile is set. Example: config "86",
     * phoneCode "86", mobile empty gives a bindPhone row; with mobile "5" it gives nothing.
     */
    private List<IMenuBean> bindPhoneMenu() {
        List<IMenuBean> list = new ArrayList<>();
        User user = TuyaHomeSdk.getUserInstance().getUser();
        if (user == null) {
            return list;
        }
        IMenuBean mMenuBean = new IMenuBean();

        String mobile = user.getMobile();
        mMenuBean.setClick("1");

        String phoneCode = user.getPhoneCode();

        String countryConfig = "";

        ICountrySelectService countrySelectService = (CountrySelectService) MicroContext.getServiceManager().findServiceByInterface(CountrySelectService.class.getName());
        if (countrySelectService != null) {
            countryConfig = countrySelectService.getCountryConfig(mContext);
        }
        if (TextUtils.isEmpty(countryConfig)) {
            if (!TextUtils.isEmpty(mobile)) {
                mMenuBean.setTitle(MicroContext.getApplication().getString(R.string.phone_number));
                mMenuBean.setSubTitle(MicroContext.getApplication().getString(R.string.ty_account_bind));
                mMenuBean.setTag(MENU_TAG_TYPE_PHONE_NUMBER);
                mMenuBean.setSubTitleContentDesc(mobile);
                mMenuBean.setItemContentDesc(mContext.getString(R.string.auto_test_center_phone));
                mMenuBean.setTarget("");
                mMenuBean.setClick("");
                list.add(mMenuBean);
            }
        } else {
            List<String> items = Arrays.asList(countryConfig.split(","));
            List<String> items1 = new ArrayList<>(items);
            // A listed code combined with a set mobile yields no row here. Use accountMobileMenu
            // for that case.
            if (items1.contains(phoneCode) && TextUtils.isEmpty(mobile)) {
                mMenuBean.setTitle(MicroContext.getApplication().getString(R.string.phone_number));
                mMenuBean.setClick("1");
                mMenuBean.setSubTitle(MicroContext.getApplication().getString(R.string.ty_account_gotobind));
                mMenuBean.setTag(MENU_TAG_TYPE_BIND_PHONE);
                mMenuBean.setItemContentDesc(mContext.getString(R.string.auto_test_center_phone));
                mMenuBean.setTarget("");
                list.add(mMenuBean);
            }
        }
        return list;
    }


    /**
     * Needs both gesture support and a stored gesture password. It is therefore mutually exclusive
     * with settingGesturePasswordMenu, which needs the password to be unset.
     */
    private List<IMenuBean> changeGesturePasswordMenu() {
        List<IMenuBean> list = new ArrayList<>();
        // The resource boolean is passed as the fallback value, so a pack-config
        // "is_gesture_support" entry, when present, decides whether gesture rows appear.
        if (PackConfig.getBoolean("is_gesture_support", TuyaSdk.getApplication().getResources().getBoolean(R.bool.is_gesture_support)) && isSetGesturePassword()) {
            IMenuBean mMenuBean = new IMenuBean();

            mMenuBean.setTag(MENU_TAG_TYPE_GESTURE_CHANGE);
            mMenuBean.setTitle(MicroContext.getApplication().getString(R.string.ty_change_gesture));
            mMenuBean.setItemContentDesc(MicroContext.getApplication().getString(R.string.auto_test_center_change_gesture));
            mMenuBean.setClick("1");
            mMenuBean.setTarget(SafetyRouteConstants.getUri("change_gesture"));
            list.add(mMenuBean);
        }
        return list;
    }

    /**
     * Unconditional single row. Unlike rePassword, it adds no fingerprint, gesture or MFA rows
     * around it.
     */
    private List<IMenuBean> changePasswordMenu() {
        List<IMenuBean> list = new ArrayList<>();
        IMenuBean mMenuBean = new IMenuBean();
        mMenuBean.setTitle(MicroContext.getApplication().getString(R.string.ty_change_login_keyword));
        mMenuBean.setItemContentDesc(MicroContext.getApplication().getString(R.string.auto_test_center_changepw));
        mMenuBean.setClick("1");
        mMenuBean.setTag(MENU_TAG_TYPE_PASSWORD);
        list.add(mMenuBean);
        return list;
    }

    /**
     * Builds a row straight from a config entry whose type has no dedicated builder. The icon is
     * looked up as a drawable by name; getIdentifier returns 0 when the name is not found, which
     * leaves the icon unset, and any exception is printed without stopping the row. An empty title
     * makes the method return null so callers drop the entry. A null item yields a blank bean. The
     * config type becomes the row tag, and a non-empty url is turned into a route through
     * SafetyRouteConstants.getUri.
     */
    private IMenuBean convertToMenuBean(PersonalMenuBean item) {
        IMenuBean menuBean = new IMenuBean();
        if (item != null) {
            try {
                int iconSrc = mContext.getResources().getIdentifier(item.getIcon(), "drawable", mContext.getPackageName());
                if (0 != iconSrc) {
                    menuBean.setIconResId(iconSrc);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(item.getTitle())) {
                return null;
            }
            menuBean.setTitle(item.getTitle());
            if (!TextUtils.isEmpty(item.getUrl())) {
                menuBean.setTarget(SafetyRouteConstants.getUri(item.getUrl()));
            }
            menuBean.setTag(item.getType());
        }
        return menuBean;
    }

    private IMenuBean getCloudProjectBeanMenu() {
        IMenuBean item = new IMenuBean();
        item.setTag(MENU_TAG_TYPE_CLOUD_PROJECT);
        item.setTitleSize(16);
        item.setTitle(MicroContext.getApplication().getString(R.string.ty_cloud_app));
        return item;
    }

    /**
     * Returns null, not an empty list, when there are no projects. getConfigMenuBeans skips a null
     * result, while getDefaultMenuBeans adds whatever comes back. The section is one header plus
     * one fixed entry row, whatever the list size.
     */
    private List<IMenuBean> getCloudProjectMenu() {
        if (null == mCloudProjectList || mCloudProjectList.size() <= 0) {
            return null;
        }

        List<IMenuBean> list = new ArrayList<>();
        list.add(getCloudProjectTextMenu());
        list.add(getCloudProjectBeanMenu());
        return list;
    }

    private IMenuBean getCloudProjectTextMenu() {
        IMenuBean item = new IMenuBean();
        item.setTag(MENU_TAG_TYPE_EMPTY_TEXT);
        item.setTitleSize(16);
        item.setTitle(MicroContext.getApplication().getString(R.string.ty_auth_management));
        return item;
    }

    /**
     * Walks the config entries in order and turns each one into its own section, a
     * List<IMenuBean>. Null entries, entries with an empty type, and types whose builder yields
     * nothing add no section, so the result can have fewer sections than the config has entries.
     * Unknown types go through convertToMenuBean.
     */
    private ArrayList<MenuBean> getConfigMenuBeans(List<PersonalMenuBean> configMenuBeans) {
        List<List<IMenuBean>> list = new ArrayList<>();
        if (null != configMenuBeans && configMenuBeans.size() > 0) {
            for (int i = 0; i < configMenuBeans.size(); i++) {
                PersonalMenuBean configMenuBean = configMenuBeans.get(i);
                if (null != configMenuBean && !TextUtils.isEmpty(configMenuBean.getType())) {
                    switch (configMenuBean.getType()) {
                        case MENU_TAG_TYPE_PHONE_NUMBER:
                            List<IMenuBean> temp1 = accountMobileMenu();
                            if (null != temp1 && temp1.size() > 0) {
                                list.add(temp1);
                            }
                            break;

                        case MENU_TAG_TYPE_BIND_PHONE:
                            List<IMenuBean> temp2 = bindPhoneMenu();
                            if (null != temp2 && temp2.size() > 0) {
                                list.add(temp2);
                            }
                            break;

                        case MENU_TAG_TYPE_EMAIL:
                            List<IMenuBean> temp3 = accountEmailMenu();
                            if (null != temp3 && temp3.size() > 0) {
                                list.add(temp3);
                            }
                            break;

                        case MENU_TAG_TYPE_BIND_EMAIL:
                            List<IMenuBean> temp4 = bindEmailMenu();
                            if (null != temp4 && temp4.size() > 0) {
                                list.add(temp4);
                            }
                            break;

                        // Here a thirdAccount entry renders the full third-party section from
                        // getEmptyTextMenu. getMenuBeansByType instead probes it with
                        // thirdAccountMenu, so a spacer bound to thirdAccount follows that simpler
                        // rule.
                        case MENU_TAG_TYPE_THIRD_ACCOUNT:
                            List<IMenuBean> temp5 = getEmptyTextMenu();
                            if (null != temp5 && temp5.size() > 0) {
                                list.add(temp5);
                            }
                            break;

                        case MENU_TAG_TYPE_CLOUD_PROJECT:
                            List<IMenuBean> temp6 = getCloudProjectMenu();
                            if (null != temp6 && temp6.size() > 0) {
                                list.add(temp6);
                            }
                            break;

                        case MENU_TAG_TYPE_MANAGER_AUTHORIZATION:
                            List<IMenuBean> temp7 = getManagerAuthorizationMenu();
                            if (null != temp7 && temp7.size() > 0) {
                                list.add(temp7);
                            }
                            break;

                        case MENU_TAG_TYPE_REGION:
                            List<IMenuBean> temp8 = getOldDomainMenu();
                            if (null != temp8 && temp8.size() > 0) {
                                list.add(temp8);
                            }
                            break;

                        case MENU_TAG_TYPE_PASSWORD:
                            List<IMenuBean> temp9 = changePasswordMenu();
                            if (null != temp9 && temp9.size() > 0) {
                                list.add(temp9);
                            }
                            break;

                        case MENU_TAG_TYPE_GESTURE_SWITCH:
                            List<IMenuBean> temp11 = switchGesturePasswordMenu();
                            if (null != temp11 && temp11.size() > 0) {
                                list.add(temp11);
                            }
                            break;

                        case MENU_TAG_TYPE_GESTURE_SETTING:
                            List<IMenuBean> temp12 = settingGesturePasswordMenu();
                            if (null != temp12 && temp12.size() > 0) {
                                list.add(temp12);
                            }
                            break;

                        case MENU_TAG_TYPE_GESTURE_CHANGE:
                            List<IMenuBean> temp13 = changeGesturePasswordMenu();
                            if (null != temp13 && temp13.size() > 0) {
                                list.add(temp13);
                            }
                            break;

                        case MENU_TAG_TYPE_LOGIN_VERTIFY:
                            List<IMenuBean> temp14 = loginVerifyMenu();
                            if (null != temp14 && temp14.size() > 0) {
                                list.add(temp14);
                            }
                            break;

                        case MENU_TAG_TYPE_CLOSE:
                            List<IMenuBean> temp15 = addmenuTerminateAccount();
                            if (null != temp15 && temp15.size() > 0) {
                                list.add(temp15);
                            }
                            break;

                        // A spacer depends on the whole config list, because getEmptyMenuBean
                        // checks whether its bound types produce rows. A null result suppresses
                        // the spacer.
                        case MENU_TAG_TYPE_EMPTY:
                            List<IMenuBean> tempEmptyMenuItem = getEmptyMenuBean(configMenuBean, configMenuBeans);
                            if (null != tempEmptyMenuItem) {
                                list.add(tempEmptyMenuItem);
                            }
                            break;
                        case MENU_TAG_TYPE_FINGER_LOGIN:
                            List<IMenuBean> fingerMenu = switchFingerMenu();
                            if (null != fingerMenu && fingerMenu.size() > 0) {
                                list.add(fingerMenu);
                            }
                            break;
                        default:
                            List<IMenuBean> temp16 = new ArrayList<>();
                            IMenuBean iMenuBean = convertToMenuBean(configMenuBean);
                            if (null != iMenuBean) {
                                temp16.add(iMenuBean);
                                list.add(temp16);
                            }
                            break;
                    }
                }
            }
        }

        // The cast requires MenuUtils to return an ArrayList. Any other List implementation would
        // throw ClassCastException at this line.
        return (ArrayList<MenuBean>) MenuUtils.IMenuBeansChangeToMenuBeans(list, null);
    }

    /**
     * Fixed layout used when the local JSON config is disabled or missing. The sections, in order,
     * are region, phone and email, third-party binding, cloud projects, authorizations, password
     * and security, then terminate account. Each builder's result is added as is, including empty
     * lists and the null that the cloud, authorization and region builders can return, and is
     * converted with IPersonalMenuBeansChangeToMenuBeans rather than the converter used for the
     * config layout.
     */
    private List<MenuBean> getDefaultMenuBeans() {
        List<List<IMenuBean>> items = new ArrayList<>();
        List<IMenuBean> temp1 = getOldDomainMenu();
        items.add(temp1);

        List<IMenuBean> temp3 = addAccount();
        items.add(temp3);

        List<IMenuBean> temp4 = getEmptyTextMenu();
        items.add(temp4);

        List<IMenuBean> temp5 = getCloudProjectMenu();
        items.add(temp5);

        List<IMenuBean> temp6 = getManagerAuthorizationMenu();
        items.add(temp6);

        List<IMenuBean> temp7 = rePassword();
        items.add(temp7);

        List<IMenuBean> temp9 = addmenuTerminateAccount();
        items.add(temp9);

        return MenuUtils.IPersonalMenuBeansChangeToMenuBeans(items, null);
    }

    /**
     * Builds a region row whose subtitle is the region name stored by
     * getRegionListWithCountryCode; the subtitle is empty until that lookup has succeeded once.
     * Only users whose regFrom is 0 or 1 (email or phone) get a clickable row routed to
     * area_select. Everyone else gets the same row with click flag "0" and no target.
     */
    private List<IMenuBean> getDomainMenu() {
        List<IMenuBean> list = new ArrayList<>();
        User user = TuyaHomeSdk.getUserInstance().getUser();
        if (user == null) {
            return list;
        }
        String tag_account_local = PreferencesUtil.getString(TAG_ACCOUNT_LOCAL, "");
        IMenuBean region_menu = new IMenuBean();
        region_menu.setTitle(TuyaSdk.getApplication().getString(R.string.set_center_account));
        region_menu.setSubTitle(tag_account_local);
        region_menu.setItemContentDesc(TuyaSdk.getApplication().getString(R.string.auto_test_center_site));
        int regFrom = user.getRegFrom();
        if (regFrom == 0 || regFrom == 1) {
            region_menu.setClick("1");
            // The route carries the user's phone code and current region code as query parameters.
            // Example: phone code "1" and region code "AY" become countryCode=1 and
            // select_region_code=AY.
            Map<String, String> bundle = new HashMap<>();
            bundle.put("countryCode", user.getPhoneCode());
            bundle.put("select_region_code", user.getDomain().getRegionCode());
            region_menu.setTarget(SafetyRouteConstants.getUri("area_select", bundle));
            region_menu.setTag(TAG_ACCOUNT_LOCAL);
            list.add(region_menu);
        } else {
            region_menu.setClick("0");
            list.add(region_menu);
        }

        return list;
    }

    // A spacer bound to other types is only shown when one of those types yields menu items.
    private List<IMenuBean> getEmptyMenuBean(PersonalMenuBean configMenuBean, List<PersonalMenuBean> configMenuBeans) {
        // A null or empty bindTypes array skips the check, so the spacer is always shown.
        // Otherwise the spacer survives only if some config entry whose type is listed in
        // bindTypes produces at least one row.
        String[] bindTypes = configMenuBean.getBindTypes();
        if (null != bindTypes && bindTypes.length > 0) {
            int flag = -1;
            // Every matching entry's builder runs here a second time, in addition to its run in
            // getConfigMenuBeans. Example: bindTypes ["email","bindEmail"] with a user who has an
            // email makes accountEmailMenu return one row, so flag gets set and the spacer is
            // kept.
            for (int i = 0; i < configMenuBeans.size(); i++) {
                PersonalMenuBean mMenuBean = configMenuBeans.get(i);
                for (int j = 0; j < bindTypes.length; j++) {
                    String type = bindTypes[j];
                    if (type.equals(mMenuBean.getType())) {
                        List<IMenuBean> mMenuBeans = getMenuBeansByType(mMenuBean);
                        if (null != mMenuBeans && mMenuBeans.size() > 0) {
                            // Only the fact that flag moved off -1 matters; the index itself is
                            // never read. The break leaves just the inner loop, so later entries
                            // are still scanned.
                            flag = i;
                            break;
                        }
                    }
                }
            }

            if (flag == -1) {
                return null;
            }
        }

        List<IMenuBean> tempEmptyMenuItem = new ArrayList<>();
        IMenuBean iMenuBean = new IMenuBean();
        iMenuBean.setTag(MENU_TAG_TYPE_EMPTY);
        // The config entry's height is passed through titleSize, the field spacer rows use for
        // their size.
        iMenuBean.setTitleSize(configMenuBean.getHeight());
        tempEmptyMenuItem.add(iMenuBean);
        return tempEmptyMenuItem;
    }

    /**
     * Builds the third-party binding section: a header row followed by one row per platform to
     * show. thirdName is the label of the platform the account registered with, and it stays empty
     * for email, phone, other and unlisted regFrom values. The layout depends on whether server
     * bind info has been pushed in, on the WeChat and LINE bind statuses from
     * SafetyRouteConstants, and on whether the phone code is "86". It returns an empty list when
     * no case applies.
     */
    private List<IMenuBean> getEmptyTextMenu() {
        List<IMenuBean> list = new ArrayList<>();
        User user = TuyaHomeSdk.getUserInstance().getUser();
        if (user == null) {
            return list;
        }
        String thirdName = "";
        int regFrom = user.getRegFrom();
        switch (regFrom) {
            case REG_FROM_EMAIL:
            case REG_FROM_PHONE:
            case REG_FROM_OTHER:
                thirdName = "";
                break;
            case REG_FROM_QQ:
                thirdName = MicroContext.getApplication().getString(R.string.account_qq);
                break;
            case REG_FROM_WEIBO:
                thirdName = MicroContext.getApplication().getString(R.string.account_weibo);
                break;
            case REG_FROM_FACEBOOK:
                thirdName = MicroContext.getApplication().getString(R.string.account_facebook);
                break;
            case REG_FROM_TWITTER:
                thirdName = MicroContext.getApplication().getString(R.string.account_twitter);
                break;
            case REG_FROM_WECHAT:
                thirdName = MicroContext.getApplication().getString(R.string.account_wechat);
                break;
            case REG_FROM_LINE:
                thirdName = MicroContext.getApplication().getString(R.string.account_line);
                break;
            case REG_FROM_GOOGLE:
                thirdName = MicroContext.getApplication().getString(R.string.account_google);
                break;
        }
        String wechatBindStatus = SafetyRouteConstants.getBindWXStatus();
        String lineBindStatus = SafetyRouteConstants.getBindLineStatus();
        String wechatPlatform = MicroContext.getApplication().getString(R.string.account_wechat);
        String linePlatform = MicroContext.getApplication().getString(R.string.account_line);
        // With bind info present, its per-platform status and nickname take priority over what the
        // User object says.
        if (null != mThirdBindInfoList && mThirdBindInfoList.size() > 0) {
            // A status of -1 means the list held no entry for that platform. When the same
            // platform appears more than once, the last entry wins.
            int wxStatus = -1;
            int lineStatus = -1;
            String platform;
            String nickname = "";
            String lineNickname = "";
            for (ThirdBindInfo item :
                    mThirdBindInfoList) {
                if (null != item.getPlatform()) {
                    platform = item.getPlatform();
                    if (platform.equalsIgnoreCase(THIRD_WECHAT_LOGIN)) {
                        wxStatus = item.getStatus();
                        nickname = item.getNickName();
                    } else if (platform.equalsIgnoreCase(THIRD_LINE_LOGIN)) {
                        lineStatus = item.getStatus();
                        lineNickname = item.getNickName();
                    }
                }
            }
            boolean isChina = isChina();
            // When WeChat binding is open, getThirdPlatform decides the rows and LINE is not
            // considered at all. Example: regFrom 7 with a "wx" entry of status 1 gives a header
            // plus one bound WeChat row carrying the sns nickname and click flag "0".
            if (TextUtils.equals(wechatBindStatus, BIND_WECHAT_STATUS_OPEN)) {
                list.addAll(getThirdPlatform(thirdName, nickname, wxStatus, wechatPlatform, true));
            } else if (isChina) {
                if (!TextUtils.isEmpty(thirdName)) {
                    list.add(getThirdBindTextMenu());
                    list.add(getThirdBindBeanMenu(thirdName, true, "0", user.getNickName()));
                } else {
                    if (wxStatus == 1) {
                        list.add(getThirdBindTextMenu());
                        list.add(getThirdBindBeanMenu(MicroContext.getApplication().getString(R.string.account_wechat), true, "0", user.getNickName()));
                    } else if (lineStatus == 1) {
                        list.add(getThirdBindTextMenu());
                        list.add(getThirdBindBeanMenu(MicroContext.getApplication().getString(R.string.account_line), true, "0", user.getNickName()));
                    }
                }
            } else {
                // Outside the "86" phone code, LINE is the only platform considered. A bind row is
                // offered only when LINE binding is open and a LINE key and secret are configured.
                // Otherwise a row appears only if LINE is already bound with status 1.
                if (TextUtils.equals(lineBindStatus, BIND_LINE_STATUS_OPEN)) {
                    if (isSupportLine()) {
                        // list is still empty at this point, so the header flag always evaluates
                        // to true here.
                        list.addAll(getThirdPlatform(thirdName, lineNickname, lineStatus, linePlatform, list.size() > 0 ? false : true));
                    } else {
                        if (lineStatus == 1) {
                            list.add(getThirdBindTextMenu());
                            list.add(getThirdBindBeanMenu(MicroContext.getApplication().getString(R.string.account_line), true, "0", user.getNickName()));
                        }
                    }
                } else {
                    if (lineStatus == 1) {
                        list.add(getThirdBindTextMenu());
                        list.add(getThirdBindBeanMenu(MicroContext.getApplication().getString(R.string.account_line), true, "0", user.getNickName()));
                    }
                }
            }
        } else {
            // Without server bind info, only the registering platform is known. No section is
            // built for email or phone accounts.
            if (!TextUtils.isEmpty(thirdName)) {
                list.add(getThirdBindTextMenu());
                list.add(getThirdBindBeanMenu(thirdName, true, "0", user.getSnsNickname()));
                // With no server list, the extra row offered for binding is WeChat when its binding
                // is open, otherwise LINE when LINE binding is open.
                if (!TextUtils.equals(thirdName, MicroContext.getApplication().getString(R.string.account_wechat)) && TextUtils.equals(wechatBindStatus, BIND_WECHAT_STATUS_OPEN)) {
                    list.add(getThirdBindBeanMenu(wechatPlatform, false, "1", user.getSnsNickname()));
                } else if (!TextUtils.equals(thirdName, MicroContext.getApplication().getString(R.string.account_line)) && TextUtils.equals(lineBindStatus, BIND_LINE_STATUS_OPEN)) {
                    list.add(getThirdBindBeanMenu(linePlatform, false, "1", user.getSnsNickname()));
                }
            }
        }

        return list;
    }

    /**
     * The whole AuthorityBean is serialized into the target as JSON with fastjson, so whoever
     * handles the click can rebuild the authorization from the row alone.
     */
    private IMenuBean getManagerAuthorizationBeanMenu(AuthorityBean item) {
        IMenuBean iMenuBean = new IMenuBean();
        iMenuBean.setTag(MENU_TAG_TYPE_MANAGER_AUTHORIZATION);
        iMenuBean.setTitleSize(16);
        iMenuBean.setTitle(item.getPlatformName());
        iMenuBean.setTarget(JSON.toJSONString(item));
        return iMenuBean;
    }

    private IMenuBean getManagerAuthorizationEmptyTextMenu() {
        IMenuBean item = new IMenuBean();
        item.setTag(MENU_TAG_TYPE_EMPTY_TEXT);
        item.setTitleSize(16);
        item.setTitle(MicroContext.getApplication().getString(R.string.ty_social_auth_authorize_manage));
        return item;
    }

    /**
     * Returns null when there is nothing to show; callers in the config path skip null. The
     * section is a header followed by one row per authorization, in list order.
     */
    private List<IMenuBean> getManagerAuthorizationMenu() {
        if (null == mManagerAuthorizationList || mManagerAuthorizationList.size() <= 0) {
            return null;
        }
        List<IMenuBean> list = new ArrayList<>();
        list.add(getManagerAuthorizationEmptyTextMenu());
        for (AuthorityBean mMenuBean : mManagerAuthorizationList) {
            IMenuBean iMenuBean = getManagerAuthorizationBeanMenu(mMenuBean);
            list.add(iMenuBean);
        }
        return list;
    }

    /**
     * Flat counterpart of the switch in getConfigMenuBeans, used only by getEmptyMenuBean to probe
     * whether a type would produce rows. The "empty" type yields an empty list, so one spacer
     * never keeps another alive. thirdAccount is probed with thirdAccountMenu. cloudProject and
     * manageAuthorization have no case and fall to convertToMenuBean, so they count as present
     * whenever their config entry has a title. The region builder can return null, so callers must
     * check for null.
     */
    private List<IMenuBean> getMenuBeansByType(PersonalMenuBean configMenuBean) {
        List<IMenuBean> tempMenuItem = new ArrayList<>();
        if (null == configMenuBean || null == configMenuBean.getType()) {
            return tempMenuItem;
        }
        switch (configMenuBean.getType()) {
            case MENU_TAG_TYPE_PHONE_NUMBER:
                tempMenuItem = accountMobileMenu();
                break;

            case MENU_TAG_TYPE_BIND_PHONE:
                tempMenuItem = bindPhoneMenu();
                break;

            case MENU_TAG_TYPE_EMAIL:
                tempMenuItem = accountEmailMenu();
                break;

            case MENU_TAG_TYPE_BIND_EMAIL:
                tempMenuItem = bindEmailMenu();
                break;

            case MENU_TAG_TYPE_THIRD_ACCOUNT:
                tempMenuItem = thirdAccountMenu();
                break;

            case MENU_TAG_TYPE_REGION:
                tempMenuItem = getOldDomainMenu();
                break;

            case MENU_TAG_TYPE_PASSWORD:
                tempMenuItem = changePasswordMenu();
                break;

            case MENU_TAG_TYPE_GESTURE_SWITCH:
                tempMenuItem = switchGesturePasswordMenu();
                break;

            case MENU_TAG_TYPE_GESTURE_SETTING:
                tempMenuItem = settingGesturePasswordMenu();
                break;

            case MENU_TAG_TYPE_GESTURE_CHANGE:
                tempMenuItem = changeGesturePasswordMenu();
                break;

            case MENU_TAG_TYPE_LOGIN_VERTIFY:
                tempMenuItem = loginVerifyMenu();
                break;

            case MENU_TAG_TYPE_CLOSE:
                tempMenuItem = addmenuTerminateAccount();
                break;

            case MENU_TAG_TYPE_EMPTY:
                break;

            case MENU_TAG_TYPE_FINGER_LOGIN:
                tempMenuItem = switchFingerMenu();
                break;
            default:
                IMenuBean iMenuBean = convertToMenuBean(configMenuBean);
                if (null != iMenuBean) {
                    tempMenuItem.add(iMenuBean);
                }
                break;
        }
        return tempMenuItem;
    }

    /**
     * Returns an empty list without a user and null when the phone code is missing. Otherwise it
     * returns a spacer followed by a region row whose subtitle lists every country sharing the
     * user's phone code, joined with "/". Example: two country entries with code "1" give "A/B",
     * using Chinese names when the app language is Chinese and English names otherwise. An unknown
     * code leaves the subtitle empty.
     */
    private List<IMenuBean> getOldDomainMenu() {
        List<IMenuBean> list = new ArrayList<>();
        User user = TuyaHomeSdk.getUserInstance().getUser();
        if (user == null) {
            return list;
        }
        String phoneCode = user.getPhoneCode();
        if (null == phoneCode || phoneCode.isEmpty()) {
            return null;
        }
        StringBuilder bindAccounts = new StringBuilder();
        List<CountryBean> languages;
        ICountrySelectService countrySelectService = (CountrySelectService) MicroContext.getServiceManager().findServiceByInterface(CountrySelectService.class.getName());
        // Country data comes from the country-select service when it is available; otherwise the
        // built-in list from CountryUtils is used.
        if (countrySelectService != null) {
            languages = countrySelectService.getCountryBeans();
        } else {
            languages = CountryUtils.getCountriesData(MicroContext.getApplication());
        }
        for (CountryBean language : languages) {
            if (phoneCode.equals(language.getCode())) {
                if (bindAccounts.length() > 0) {
                    bindAccounts.append("/");
                }
                if (TyCommonUtil.isZh(TuyaSdk.getApplication())) {
                    bindAccounts.append(language.getChinese());
                } else {
                    bindAccounts.append(language.getEnglish());
                }
            }
        }
        IMenuBean iMenuBean = new IMenuBean();
        iMenuBean.setTag(MENU_TAG_TYPE_EMPTY);
        iMenuBean.setTitleSize(16);
        list.add(iMenuBean);

        IMenuBean iRegionMenuBean = new IMenuBean();
        iRegionMenuBean.setItemContentDesc(TuyaSdk.getApplication().getString(R.string.auto_test_center_site));
        iRegionMenuBean.setTitle(TuyaSdk.getApplication().getString(R.string.set_center_account));
        iRegionMenuBean.setSubTitle(bindAccounts.toString());
        iRegionMenuBean.setClick("");
        iRegionMenuBean.setTag(MENU_TAG_TYPE_REGION);

        list.add(iRegionMenuBean);
        return list;
    }

    /**
     * Fetches the server list for the user's phone code. The server whose id equals the domain's
     * region code supplies the display name stored under TAG_ACCOUNT_LOCAL. Errors are only logged
     * and leave the stored name unchanged. The user passed in is the one captured by the caller,
     * not a freshly read one.
     */
    private void getRegionListWithCountryCode(User user) {
        TuyaHomeSdk.getUserInstance().getRegionListWithCountryCode(user.getPhoneCode(), new IGetRegionCallback() {
            @Override
            public void onError(String s, String s1) {
                LogUtil.e(TAG, "s=" + s + ",s1 = " + s1);
            }

            @Override
            public void onSuccess(Region region) {
                List<Region.Server> list = region.getServers();
                if (user.getDomain() == null) {
                    return;
                }
                String region_code = user.getDomain().getRegionCode();
                for (Region.Server mRegion : list) {
                    if (TextUtils.equals(mRegion.getServer(), region_code)) {
                        // The handler is notified only when the stored name actually changes,
                        // which avoids redundant menu rebuilds.
                        if (TextUtils.equals(PreferencesUtil.getString(TAG_ACCOUNT_LOCAL, ""), mRegion.getName())) {
                            return;
                        } else {
                            PreferencesUtil.set(TAG_ACCOUNT_LOCAL, mRegion.getName());
                            mHandler.sendEmptyMessage(MSG_GET_REGION_SUCCESS);
                        }
                        return;
                    }
                }
                // When no server matches the region code, the stored name is cleared and the
                // message is posted, even if the name was already empty.
                PreferencesUtil.set(TAG_ACCOUNT_LOCAL, "");
                mHandler.sendEmptyMessage(MSG_GET_REGION_SUCCESS);
            }
        });
    }

    /**
     * Builds one third-party row. The target is a command string chosen by comparing platform,
     * case-insensitively, with the WeChat and LINE labels: bound rows get an unbind command and
     * unbound rows a bind command. Any other platform gets no target. Example: (LINE label, false,
     * "1", "") gives the go-to-bind subtitle, the GOTO_KEY_BIND_LINE target and click flag "1".
     */
    private IMenuBean getThirdBindBeanMenu(String platform, boolean isBind, String click, String nickName) {
        IMenuBean item = new IMenuBean();
        item.setTag(MENU_TAG_TYPE_THIRD_ACCOUNT);
        item.setTitle(platform);
        String wxPlatform = MicroContext.getApplication().getString(R.string.account_wechat);
        String linePlatform = MicroContext.getApplication().getString(R.string.account_line);
        if (isBind) {
            item.setSubTitle(MicroContext.getApplication().getString(R.string.ty_account_bind));
            item.setSubTitleContentDesc(nickName);
            if (platform.equalsIgnoreCase(wxPlatform)) {
                item.setTarget("GOTO_KEY_UNBIND_WECHAT");
            } else if (platform.equalsIgnoreCase(linePlatform)) {
                item.setTarget("GOTO_KEY_UNBIND_LINE");
            }
        } else {
            item.setSubTitle(MicroContext.getApplication().getString(R.string.ty_account_gotobind));
            if (platform.equalsIgnoreCase(wxPlatform)) {
                item.setTarget("GOTO_KEY_BIND_WECHAT");
            } else if (platform.equalsIgnoreCase(linePlatform)) {
                item.setTarget("GOTO_KEY_BIND_LINE");
            }
        }
        item.setClick(click);
        return item;
    }

    private IMenuBean getThirdBindTextMenu() {
        IMenuBean item = new IMenuBean();
        item.setTag(MENU_TAG_TYPE_EMPTY_TEXT);
        item.setTitleSize(16);
        item.setTitle(MicroContext.getApplication().getString(R.string.ty_third_account_bind));
        return item;
    }

    /**
     * wxPlatform is the label of whichever platform the caller is offering, WeChat or LINE. If the
     * account registered through that same platform, the section shows one bound row with click
     * flag "0" and the sns nickname. Otherwise a status of 0 yields a bind row, and any other
     * status yields a bound row, both with click flag "1". The registering platform, when set and
     * not already titled in the list, is then appended as a bound row with click flag "0".
     */
    private List<IMenuBean> getThirdPlatform(String thirdName, String nickName, int status, String wxPlatform, boolean isNeedBindTitle) {
        List<IMenuBean> list = new ArrayList<>();
        User user = TuyaHomeSdk.getUserInstance().getUser();
        if (TextUtils.equals(thirdName, wxPlatform)) {
            if (isNeedBindTitle) {
                list.add(getThirdBindTextMenu());
            }
            if (user == null) {
                return list;
            }
            list.add(getThirdBindBeanMenu(wxPlatform, true, "0", user.getSnsNickname()));
            return list;
        }

        boolean IsSameValue = false;
        if (status == 0) {
            if (isNeedBindTitle) {
                list.add(getThirdBindTextMenu());
            }
            list.add(getThirdBindBeanMenu(wxPlatform, false, "1", ""));
        } else {
            if (isNeedBindTitle) {
                list.add(getThirdBindTextMenu());
            }
            // The same bound row is added whether or not thirdName is set.
            if (!TextUtils.isEmpty(thirdName)) {
                list.add(getThirdBindBeanMenu(wxPlatform, true, "1", nickName));
            } else {
                list.add(getThirdBindBeanMenu(wxPlatform, true, "1", nickName));
            }
        }
        if (user == null) {
            return list;
        }
        // Example: thirdName is the Facebook label, the offered platform is WeChat with status 1.
        // The result is a header, a bound WeChat row with the bind-info nickname, then a bound
        // Facebook row with the sns nickname.
        if (!TextUtils.isEmpty(thirdName)) {
            for (IMenuBean mMenuBean :
                    list) {
                if (thirdName.equalsIgnoreCase(mMenuBean.getTitle())) {
                    IsSameValue = true;
                    break;
                }
            }
            if (!IsSameValue) {
                list.add(getThirdBindBeanMenu(thirdName, true, "0", user.getSnsNickname()));
            }
        }
        return list;
    }

    /**
     * Returns true only when the phone code is exactly "86". It returns false when no user is
     * signed in.
     */
    private boolean isChina() {
        User user = TuyaHomeSdk.getUserInstance().getUser();
        if (user == null) {
            return false;
        }
        if ("86".equals(user.getPhoneCode())) {
            return true;
        }
        return false;
    }

    /**
     * Backs the gesture switch row: a true value sets switch mode 1 and false sets mode 2. A
     * missing preference reads as false, the default used by PreferencesUtil.getBoolean with no
     * fallback argument.
     */
    public static boolean isNeedInputGesturePassword() {
        return PreferencesUtil.getBoolean("setting_gesture_password");
    }

    /**
     * A missing preference reads as false, which leads to the "set gesture" prompt instead of the
     * switch and change rows.
     */
    private static boolean isSetGesturePassword() {
        return PreferencesUtil.getBoolean("setting_set_gesture_password", false);
    }

    /**
     * LINE binding is offered only when both the app key and the app secret are non-empty.
     * Pack-config values are read first, with the string resources as fallback.
     */
    private boolean isSupportLine() {
        String lineAppKey = PackConfig.getString("lineAppKey", mContext.getString(R.string.lineAppKey));
        String lineAppSecret = PackConfig.getString("lineAppSecret", mContext.getString(R.string.lineAppSecret));
        return !TextUtils.isEmpty(lineAppKey) && !TextUtils.isEmpty(lineAppSecret);
    }


    /**
     * Gives the login-verification switch row, but only after the mfa settings have been re-read
     * while "passwordSet" equals 1. That value is cast to Integer outside the try block, so the
     * extras must store it as an Integer. Example: setting {"mfa":{"appOpen":1,"personOpen":0}}
     * gives a row with switch mode 2.
     */
    private List<IMenuBean> loginVerifyMenu() {
        List<IMenuBean> list = new ArrayList<>();
        User user = TuyaHomeSdk.getUserInstance().getUser();
        if (user == null) {
            return list;
        }
        Map extras = user.getExtras();
        if (extras == null) {
            return list;
        }
        if (extras.containsKey("passwordSet")) {
            if ((Integer) extras.get("passwordSet") == 1) {
                if (extras.containsKey(SETTING)) {
                    try {
                        JSONObject jsonObject1 = JSON.parseObject(extras.get(SETTING).toString());
                        if (jsonObject1.getJSONObject(MFA) != null) {
                            JSONObject jsonObject = jsonObject1.getJSONObject(MFA);
                            // personOpen is read only when appOpen is present. A JSON that carries
                            // only personOpen therefore leaves both flags untouched.
                            if (jsonObject.getInteger(APPON) != null) {
                                if (jsonObject.getInteger(APPON) == 1) {
                                    isAppOpen = true;
                                } else {
                                    isAppOpen = false;
                                }
                                if (jsonObject.getInteger(PERSONON) != null) {
                                    if (jsonObject.getInteger(PERSONON) == 1) {
                                        isCheckOn = true;
                                    } else {
                                        isCheckOn = false;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            }
        }

        // The flags may still hold values from an earlier build, which happens when the extras
        // lacked passwordSet or the setting failed to parse this time.
        if (isAppOpen) {
            IMenuBean mMenuBean = new IMenuBean();
            mMenuBean.setTag(MENU_TAG_TYPE_LOGIN_VERTIFY);
            mMenuBean.setTitle(MicroContext.getApplication().getString(R.string.login_twice_vertify_switch));
            if (isCheckOn) {
                mMenuBean.setSwitchMode(1);
            } else {
                mMenuBean.setSwitchMode(2);
            }
            list.add(mMenuBean);
        }
        return list;
    }

    /**
     * Security section of the default layout. It contains an optional fingerprint row, the
     * always-present change-password row, gesture rows when gestures are supported, and a
     * login-verification row. The gesture rows are a switch plus a change row when a gesture
     * password is set, and a setup prompt when it is not. The order of rows here is the order on
     * screen.
     */
    private List<IMenuBean> rePassword() {
        List<IMenuBean> list = new ArrayList<>();
        FingerService fingerService = (FingerService) MicroContext.findServiceByInterface(FingerService.class.getName());
        if (fingerService != null && fingerService.getFingerPlugin().isShowFingerSwitch()) {
            IMenuBean finger_menu = new IMenuBean();
            finger_menu.setTitle(fingerService.getFingerPlugin().getFingerSwitchTitle());
            finger_menu.setSubTitle(fingerService.getFingerPlugin().getFingerSwitchText());
            finger_menu.setItemContentDesc(fingerService.getFingerPlugin().getFingerSwitchText());
            finger_menu.setClick("1");
            finger_menu.setTag(MENU_TAG_TYPE_FINGER_LOGIN);
            list.add(finger_menu);
        }

        IMenuBean password_menu = new IMenuBean();
        password_menu.setTitle(MicroContext.getApplication().getString(R.string.ty_change_login_keyword));
        password_menu.setItemContentDesc(MicroContext.getApplication().getString(R.string.auto_test_center_changepw));
        password_menu.setClick("1");
        password_menu.setTag(MENU_TAG_TYPE_PASSWORD);
        list.add(password_menu);

        if (PackConfig.getBoolean("is_gesture_support", TuyaSdk.getApplication().getResources().getBoolean(R.bool.is_gesture_support))) {
            if (isSetGesturePassword()) {
                IMenuBean isNeedInputGesturePassword_menu = new IMenuBean();
                isNeedInputGesturePassword_menu.setTag(MENU_TAG_TYPE_GESTURE_SWITCH);
                isNeedInputGesturePassword_menu.setTitle(MicroContext.getApplication().getString(R.string.ty_profile_gesture));
                if (isNeedInputGesturePassword()) {
                    isNeedInputGesturePassword_menu.setSwitchMode(1);
                } else {
                    isNeedInputGesturePassword_menu.setSwitchMode(2);
                }
                isNeedInputGesturePassword_menu.setItemContentDesc(MicroContext.getApplication().getString(R.string.auto_test_center_gesture));
                isNeedInputGesturePassword_menu.setSwitchBtnContentDesc(MicroContext.getApplication().getString(R.string.auto_test_gesture_password_open));
                list.add(isNeedInputGesturePassword_menu);

                IMenuBean gesture_change_menu = new IMenuBean();
                gesture_change_menu.setTag(MENU_TAG_TYPE_GESTURE_CHANGE);
                gesture_change_menu.setTitle(MicroContext.getApplication().getString(R.string.ty_change_gesture));
                gesture_change_menu.setItemContentDesc(MicroContext.getApplication().getString(R.string.auto_test_center_change_gesture));
                gesture_change_menu.setClick("1");
                gesture_change_menu.setTarget(SafetyRouteConstants.getUri("change_gesture"));
                list.add(gesture_change_menu);
            } else {
                IMenuBean gesture_set_menu;
                gesture_set_menu = new IMenuBean();
                gesture_set_menu.setTitle(MicroContext.getApplication().getString(R.string.ty_profile_gesture));
                gesture_set_menu.setSubTitle(MicroContext.getApplication().getString(R.string.ty_gesture_not_set));
                gesture_set_menu.setItemContentDesc(MicroContext.getApplication().getString(R.string.auto_test_center_gesture));
                gesture_set_menu.setClick("1");
                gesture_set_menu.setTag(MENU_TAG_TYPE_GESTURE_SETTING);
                gesture_set_menu.setTarget(SafetyRouteConstants.getUri("gesture_guide"));
                list.add(gesture_set_menu);
            }
        }


        // Without a user or extras, the section ends after the gesture rows and the MFA row is not
        // added.
        User user = TuyaHomeSdk.getUserInstance().getUser();
        if (user == null) {
            return list;
        }
        Map extras = user.getExtras();
        if (extras == null) {
            return list;
        }
        int bindFrom = user.getRegFrom();

        // Unlike loginVerifyMenu, the mfa settings here are re-read for email-registered (0) and
        // phone-registered (1) accounts, without checking passwordSet. Both paths write the same
        // two shared flags.
        if ((bindFrom == REG_FROM_EMAIL||bindFrom == REG_FROM_PHONE) && extras.containsKey(SETTING)) {
            try {
                JSONObject jsonObject1 = JSON.parseObject(extras.get(SETTING).toString());
                if (jsonObject1.getJSONObject(MFA) != null) {
                    JSONObject jsonObject = jsonObject1.getJSONObject(MFA);
                    if (jsonObject.getInteger(APPON) != null) {
                        if (jsonObject.getInteger(APPON) == 1) {
                            isAppOpen = true;
                        } else {
                            isAppOpen = false;
                        }
                        if (jsonObject.getInteger(PERSONON) != null) {
                            if (jsonObject.getInteger(PERSONON) == 1) {
                                isCheckOn = true;
                            } else {
                                isCheckOn = false;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (isAppOpen) {
            IMenuBean loginVertify_menu = new IMenuBean();
            loginVertify_menu.setTag(MENU_TAG_TYPE_LOGIN_VERTIFY);
            loginVertify_menu.setTitle(MicroContext.getApplication().getString(R.string.login_twice_vertify_switch));
            if (isCheckOn) {
                loginVertify_menu.setSwitchMode(1);
            } else {
                loginVertify_menu.setSwitchMode(2);
            }
            list.add(loginVertify_menu);
        }

        return list;
    }

    /**
     * Returns the prompt to set up a gesture password. It appears only when gestures are supported
     * and no gesture password is stored yet.
     */
    private List<IMenuBean> settingGesturePasswordMenu() {
        List<IMenuBean> list = new ArrayList<>();
        if (PackConfig.getBoolean("is_gesture_support", TuyaSdk.getApplication().getResources().getBoolean(R.bool.is_gesture_support))) {
            if (!isSetGesturePassword()) {
                IMenuBean mMenuBean;
                mMenuBean = new IMenuBean();
                mMenuBean.setTitle(MicroContext.getApplication().getString(R.string.ty_profile_gesture));
                mMenuBean.setSubTitle(MicroContext.getApplication().getString(R.string.ty_gesture_not_set));
                mMenuBean.setItemContentDesc(MicroContext.getApplication().getString(R.string.auto_test_center_gesture));
                mMenuBean.setClick("1");
                mMenuBean.setTag(MENU_TAG_TYPE_GESTURE_SETTING);
                mMenuBean.setTarget(SafetyRouteConstants.getUri("gesture_guide"));
                list.add(mMenuBean);

            }
        }

        return list;
    }

    /**
     * The fingerprint service may not be registered. In that case, or when its plugin hides the
     * switch, the list is empty. Title and texts come from the plugin.
     */
    private List<IMenuBean> switchFingerMenu() {
        List<IMenuBean> list = new ArrayList<>();
        FingerService fingerService = (FingerService) MicroContext.findServiceByInterface(FingerService.class.getName());
        if (fingerService != null && fingerService.getFingerPlugin().isShowFingerSwitch()) {
            IMenuBean finger_menu = new IMenuBean();
            finger_menu.setTitle(fingerService.getFingerPlugin().getFingerSwitchTitle());
            finger_menu.setSubTitle(fingerService.getFingerPlugin().getFingerSwitchText());
            finger_menu.setItemContentDesc(fingerService.getFingerPlugin().getFingerSwitchText());
            finger_menu.setClick("1");
            finger_menu.setTag(MENU_TAG_TYPE_FINGER_LOGIN);
            list.add(finger_menu);
        }
        return list;
    }

    /**
     * Returns the gesture on/off switch. It exists only when gestures are supported and a gesture
     * password is stored, and its mode follows isNeedInputGesturePassword.
     */
    private List<IMenuBean> switchGesturePasswordMenu() {
        List<IMenuBean> list = new ArrayList<>();
        if (PackConfig.getBoolean("is_gesture_support", TuyaSdk.getApplication().getResources().getBoolean(R.bool.is_gesture_support))) {
            if (isSetGesturePassword()) {
                IMenuBean mMenuBean;

                mMenuBean = new IMenuBean();
                mMenuBean.setTag(MENU_TAG_TYPE_GESTURE_SWITCH);
                mMenuBean.setTitle(MicroContext.getApplication().getString(R.string.ty_profile_gesture));
                if (isNeedInputGesturePassword()) {
                    mMenuBean.setSwitchMode(1);
                } else {
                    mMenuBean.setSwitchMode(2);
                }
                mMenuBean.setItemContentDesc(MicroContext.getApplication().getString(R.string.auto_test_center_gesture));
                mMenuBean.setSwitchBtnContentDesc(MicroContext.getApplication().getString(R.string.auto_test_gesture_password_open));
                list.add(mMenuBean);
            }
        }
        return list;
    }

    /**
     * Reached only through getMenuBeansByType, where it decides whether a spacer bound to
     * thirdAccount is kept. It returns one row naming the registering platform with the sns
     * nickname as subtitle, or nothing for email, phone, other and unlisted regFrom values.
     */
    private List<IMenuBean> thirdAccountMenu() {
        List<IMenuBean> list = new ArrayList<>();
        User user = TuyaHomeSdk.getUserInstance().getUser();
        if (user == null) {
            return list;
        }
        IMenuBean mMenuBean = new IMenuBean();
        mMenuBean.setTag(MENU_TAG_TYPE_THIRD_ACCOUNT);
        int regFrom = user.getRegFrom();
        String thirdName = "";
        switch (regFrom) {
            case REG_FROM_EMAIL:
            case REG_FROM_PHONE:
            case REG_FROM_OTHER:
                thirdName = "";
                break;
            case REG_FROM_QQ:
                thirdName = MicroContext.getApplication().getString(R.string.account_qq);
                break;
            case REG_FROM_WEIBO:
                thirdName = MicroContext.getApplication().getString(R.string.account_weibo);
                break;
            case REG_FROM_FACEBOOK:
                thirdName = MicroContext.getApplication().getString(R.string.account_facebook);
                break;
            case REG_FROM_TWITTER:
                thirdName = MicroContext.getApplication().getString(R.string.account_twitter);
                break;
            case REG_FROM_WECHAT:
                thirdName = MicroContext.getApplication().getString(R.string.account_wechat);
                break;
            case REG_FROM_LINE:
                thirdName = MicroContext.getApplication().getString(R.string.account_line);
                break;
            case REG_FROM_GOOGLE:
                thirdName = MicroContext.getApplication().getString(R.string.account_google);
                break;
        }
        if (!TextUtils.isEmpty(thirdName)) {
            mMenuBean.setTitle(thirdName);
            mMenuBean.setSubTitle(user.getSnsNickname());
            list.add(mMenuBean);
        }
        return list;
    }

    /**
     * Phone-and-email section of the default layout: a spacer, an optional phone row, and an email
     * row that is always present. Without a country config, a set mobile shows as a bound row with
     * an empty click flag. With a config, the phone row appears only if the phone code is listed.
     * Example: config "86", phoneCode "1", mobile "5" gives no phone row even though a mobile is
     * set.
     */
    public List<IMenuBean> addAccount() {
        List<IMenuBean> list = new ArrayList<>();
        User user = TuyaHomeSdk.getUserInstance().getUser();
        if (user == null) {
            return list;
        }
        IMenuBean iMenuBean = new IMenuBean();
        iMenuBean.setTag(MENU_TAG_TYPE_EMPTY);
        iMenuBean.setTitleSize(16);
        list.add(iMenuBean);

        IMenuBean mMenuBean = new IMenuBean();
        mMenuBean.setClick("1");
        String mobile = user.getMobile();
        String phoneCode = user.getPhoneCode();
        String email = user.getEmail();
        String countryConfig = "";

        ICountrySelectService countrySelectService = (CountrySelectService) MicroContext.getServiceManager().findServiceByInterface(CountrySelectService.class.getName());
        if (countrySelectService != null) {
            countryConfig = countrySelectService.getCountryConfig(mContext);
        }
        if (TextUtils.isEmpty(countryConfig)) {
            if (!TextUtils.isEmpty(mobile)) {
                mMenuBean.setTitle(MicroContext.getApplication().getString(R.string.phone_number));
                mMenuBean.setClick("");
                mMenuBean.setSubTitle(MicroContext.getApplication().getString(R.string.ty_account_bind));
                mMenuBean.setSubTitleContentDesc(mobile);
                mMenuBean.setTag(MENU_TAG_TYPE_PHONE_NUMBER);
                mMenuBean.setItemContentDesc(mContext.getString(R.string.auto_test_center_phone));
                mMenuBean.setTarget("");
                list.add(mMenuBean);
            }
        } else {
            List<String> items = Arrays.asList(countryConfig.split(","));
            List<String> items1 = new ArrayList<>(items);
            // A listed code with an empty mobile yields the bind prompt. A listed code with a set
            // mobile yields the bound row, keeping the click flag "1" set earlier.
            if (items1.contains(phoneCode)) {
                if (TextUtils.isEmpty(mobile)) {
                    mMenuBean.setTitle(MicroContext.getApplication().getString(R.string.phone_number));
                    mMenuBean.setClick("1");
                    mMenuBean.setSubTitle(MicroContext.getApplication().getString(R.string.ty_account_gotobind));
                    mMenuBean.setTag(MENU_TAG_TYPE_BIND_PHONE);
                    mMenuBean.setItemContentDesc(mContext.getString(R.string.auto_test_center_phone));
                    mMenuBean.setTarget("");
                } else {
                    mMenuBean.setTitle(MicroContext.getApplication().getString(R.string.phone_number));
                    mMenuBean.setSubTitle(MicroContext.getApplication().getString(R.string.ty_account_bind));
                    mMenuBean.setTag(MENU_TAG_TYPE_PHONE_NUMBER);
                    mMenuBean.setSubTitleContentDesc(user.getMobile());
                }
                list.add(mMenuBean);

            }
        }
        IMenuBean mMenuBean19 = new IMenuBean();
        // The bound-email row never calls setClick, so it carries the bean's default click value.
        // The bind prompt sets "1".
        if (!TextUtils.isEmpty(email)) {
            mMenuBean19.setTitle(MicroContext.getApplication().getString(R.string.login_change_email));
            mMenuBean19.setSubTitle(MicroContext.getApplication().getString(R.string.ty_account_bind));
            mMenuBean19.setSubTitleContentDesc(email);
            mMenuBean19.setTag(MENU_TAG_TYPE_EMAIL);
        } else {
            mMenuBean19.setTitle(MicroContext.getApplication().getString(R.string.login_email));
            mMenuBean19.setClick("1");
            mMenuBean19.setSubTitle(MicroContext.getApplication().getString(R.string.ty_account_gotobind));
            mMenuBean19.setTag(MENU_TAG_TYPE_BIND_EMAIL);
            mMenuBean19.setItemContentDesc(mContext.getString(R.string.auto_test_center_phone));
            mMenuBean19.setTarget("");
        }
        list.add(mMenuBean19);

        return list;
    }

    /**
     * Chooses the layout on every call. The config service's "use_local_json" flag defaults to
     * true, and also counts as true when the service is absent. The JSON file is read again each
     * time. Example: the flag is true but parsing returns null, so the default layout is used.
     */
    @Override
    public List<MenuBean> getAccountList() {
        TangramApiService tangramApiService = (TangramApiService) MicroContext.getServiceManager().findServiceByInterface(TangramApiService.class.getName());
        boolean isUseLocal = true;
        if (tangramApiService != null) {
            isUseLocal = tangramApiService.path("personalcenter:config").valueBoolean("use_local_json", true);
        }
        ArrayList<PersonalMenuBean> configMenuBeans = PersonalMenuJsonFileParser.readJsonFileAndParse("configList.json", "accountSecurity");
        if (isUseLocal && null != configMenuBeans) {
            return getConfigMenuBeans(configMenuBeans);
        } else {
            return getDefaultMenuBeans();
        }
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Stores the caller's list reference as is. The menu changes only when getAccountList runs
     * again.
     */
    @Override
    public void setCloudProjectList(List<CloudProjectBean> list) {
        mCloudProjectList = list;
    }

    @Override
    public void setManagerAuthorizationList(List<AuthorityBean> list) {
        mManagerAuthorizationList = list;
    }

    @Override
    public void setUserBindInfoList(List<ThirdBindInfo> list) {
        mThirdBindInfoList = list;
    }

    /**
     * Refreshes the signed-in user and then runs the region lookup whether the refresh succeeds or
     * fails. The lookup uses the User object passed in, whose phone code and domain were read
     * before the refresh.
     */
    public void updateUserInfo(final User user) {
        TuyaHomeSdk.getUserInstance().updateUserInfo(new IResultCallback() {
            @Override
            public void onError(String s, String s1) {
                getRegionListWithCountryCode(user);
            }

            @Override
            public void onSuccess() {
                getRegionListWithCountryCode(user);
            }
        });
    }
}
