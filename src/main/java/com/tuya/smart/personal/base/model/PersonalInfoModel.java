/*
 * Builds the rows of the personal-info menu and runs the profile requests behind it, reporting
 * each outcome through BaseModel's resultSuccess/resultError with the numeric codes declared at
 * the top of the class. The constructor starts a user-info refresh and a time-zone list fetch, and
 * a successful fetch fills the list used to turn the user's timezone id into display text.
 * getMenuList picks either a layout read from a JSON config or a fixed default. Both paths build
 * groups of IMenuBean rows, one list per group, and convert them through MenuUtils. The row
 * builders read the current user from TuyaHomeSdk each time they run, so a menu built while the
 * time-zone list is still empty shows the "not set" text for the time zone.
 */
package com.tuya.smart.personal.base.model;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.api.IReNickNameCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.personal.R;
import com.tuya.smart.personal.RouterConstants;
import com.tuya.smart.personal.base.bean.TimezoneeBean;
import com.tuya.smart.personal.base.business.PersonalBusiness;
import com.tuya.smart.personal.base.business.TimeZoneBusiness;
import com.tuya.smart.personal.base.utils.MenuUtils;
import com.tuya.smart.personal.utils.PersonalMenuBean;
import com.tuya.smart.personal.utils.PersonalMenuJsonFileParser;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.tuyatangramapi.TangramApiService;
import com.syteno.stencil.bean.IMenuBean;
import com.syteno.stencil.bean.MenuBean;
import com.tuya.smart.utils.TemperatureUtils;

import java.util.ArrayList;
import java.util.List;

public class PersonalInfoModel extends BaseModel implements IPersonalInfoModel {
    /**
     * Message codes passed to resultSuccess/resultError so the handler can tell which request
     * finished: rename uses 1/2, user info 5/6 (only 6 is ever sent from here) and the time-zone
     * list 7/8.
     */
    public final static int RENAME_NICKNAME_ERROR = 1;
    public final static int RENAME_NICKNAME_SUCCESS = 2;
    public final static int GET_USER_INFO_FAILED = 5;
    public final static int GET_USER_INFO_SUCC = 6;
    public final static int GET_TIMEZONE_SUCC = 7;
    public final static int GET_TIMEZONE_FAILED = 8;
    private PersonalBusiness mpersonalBusiness;
    private TimeZoneBusiness mTimeZoneBusiness;
    /**
     * Time-zone entries from the server. The list starts empty, is replaced on a successful
     * non-null fetch, and is searched by timezone id whenever a time-zone row is built.
     */
    private List<TimezoneeBean> list;

    public static final String MENU_TAG_TERMINATE_ACCOUNT = "terminate_account";

    /**
     * Tags set on rows to identify them. The values for nick, unit, security and timeZone are the
     * same strings as the config types matched in getConfigMenuBeans.
     */
    public static  final String MENU_TAG_TYPE_NICK_NAME = "nick";
    public static  final String MENU_TAG_TYPE_TEMPERATURE_UNIT = "unit";
    public static  final String MENU_TAG_TYPE_ACCOUNT_AND_SAFETY = "security";
    public static  final String MENU_TAG_TYPE_TIMEZONE = "timeZone";

    public static  final String MENU_TAG_CHANGE_PASSWORD = "change_password";
    public static  final String MENU_TAG_GESTURE_PASSWORD = "gesture_password";
    public static  final String MENU_TAG_BIND_PHONE = "bind_phone";
    public static  final String MENU_TAG_OPERATE_GESTURE = "operate_gesture";
    public static  final String MENU_TAG_CHANGE_GESTURE = "change_gesture";



    /**
     * Both requests are started from the constructor and report back through callbacks. The
     * handler can therefore receive GET_USER_INFO_SUCC and GET_TIMEZONE_SUCC or
     * GET_TIMEZONE_FAILED after construction, and it should rebuild the menu when they arrive.
     */
    public PersonalInfoModel(Context context, SafeHandler handler) {
        super(context, handler);
        list = new ArrayList<>();
        mpersonalBusiness = new PersonalBusiness();
        mTimeZoneBusiness = new TimeZoneBusiness();
        updateUserInfo();
        mTimeZoneBusiness.requestTimeZone(new Business.ResultListener<ArrayList<TimezoneeBean>>() {

            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<TimezoneeBean> timezoneeBeans, String s) {
                // The server's error code and message are forwarded. The list keeps its previous
                // contents (empty after a first failure), so time-zone rows show the "not set"
                // text.
                resultError(GET_TIMEZONE_FAILED, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<TimezoneeBean> timezoneeBeans, String s) {
                // Replaces the empty list built above; a null result keeps the current list.
                if (timezoneeBeans != null) {
                    list = timezoneeBeans;
                }
                // The success message carries no payload. To show the resolved time-zone text, a
                // listener must call getMenuList again.
                resultSuccess(GET_TIMEZONE_SUCC, null);
            }
        });
    }

    @Override
    public void reNickName(final String nickName) {
        // The new nickname is sent back as the success payload so the caller can display it
        // without re-reading the user. Errors forward the SDK's code and message under
        // RENAME_NICKNAME_ERROR.
        TuyaHomeSdk.getUserInstance().reRickName(nickName, new IReNickNameCallback() {
            @Override
            public void onSuccess() {
                resultSuccess(RENAME_NICKNAME_SUCCESS, nickName);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                resultError(RENAME_NICKNAME_ERROR, errorCode, errorMessage);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Releases the two business objects created in the constructor.
        mpersonalBusiness.onDestroy();
        if (mTimeZoneBusiness != null) {
            mTimeZoneBusiness.onDestroy();
        }
    }

    @Override
    public String getEmail() {
        // Returns "" instead of null when there is no current user. Otherwise the user's value is
        // returned as it is.
        User user = TuyaHomeSdk.getUserInstance().getUser();
        if (null != user) {
            return user.getEmail();
        } else {
            return "";
        }
    }

    @Override
    public String getMobile() {
        User user = TuyaHomeSdk.getUserInstance().getUser();
        if (null != user) {
            return user.getMobile();
        } else {
            return "";
        }
    }

    @Override
    public String getNickName() {
        User user = TuyaHomeSdk.getUserInstance().getUser();
        if (null == user) {
            return "";
        } else {
            return user.getNickName();
        }
    }

    /**
     * Only success is reported. The error callback is empty, so this method never sends
     * GET_USER_INFO_FAILED.
     */
    public void updateUserInfo() {
        TuyaHomeSdk.getUserInstance().updateUserInfo(new IResultCallback() {
            @Override
            public void onSuccess() {
                resultSuccess(GET_USER_INFO_SUCC, null);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
            }
        });
    }

    /**
     * Static, so the config path can call it without an instance. It returns exactly one avatar
     * row, with both click and tag set to "avatar" and an accessibility description taken from an
     * app string.
     */
    public static List<IMenuBean> getHeadMenu() {
        List<IMenuBean> list = new ArrayList<>();
        IMenuBean iMenuBean = new IMenuBean();
        iMenuBean.setClick("avatar");
        iMenuBean.setTag("avatar");
        iMenuBean.setItemContentDesc(MicroContext.getApplication().getString(R.string.auto_test_user_info));
        list.add(iMenuBean);
        return list;
    }

    /**
     * Default-layout header group with three rows: a row tagged "empty" whose titleSize is 16,
     * then the avatar row, then the nickname row. The "empty" rows built in getEmptyMenuBean put
     * the configured height into the same titleSize field.
     */
    private ArrayList<IMenuBean> headAndNickName() {
        ArrayList<IMenuBean> list = new ArrayList<>();
        IMenuBean iMenuBean = null;
        IMenuBean menuBean = new IMenuBean();
        menuBean.setTag("empty");
        menuBean.setTitleSize(16);
        list.add(menuBean);

        menuBean = new IMenuBean();
        menuBean.setClick("avatar");
        menuBean.setTag("avatar");
        menuBean.setItemContentDesc(MicroContext.getApplication().getString(R.string.auto_test_user_info));
        list.add(menuBean);
        String nickName = getNickName();
        // A missing nickname, or a missing user (getNickName then returns ""), shows a prompt
        // string in place of the value.
        if (TextUtils.isEmpty(nickName)) {
            nickName = mContext.getString(R.string.click_set_neekname);
        }
        iMenuBean = new IMenuBean(R.string.ty_add_share_nickname, nickName, "", MENU_TAG_TYPE_NICK_NAME);
        iMenuBean.setItemContentDesc(mContext.getString(R.string.auto_test_center_nickname));
        list.add(iMenuBean);

        return list;
    }


    /**
     * Returns a single nickname row, built the same way as the last row of headAndNickName. The
     * config path uses it for type "nick".
     */
    private ArrayList<IMenuBean> nickNameAndPhone() {
        ArrayList<IMenuBean> list = new ArrayList<>();

        IMenuBean menuBean = null;
        String nickName = getNickName();
        if (TextUtils.isEmpty(nickName)) {
            nickName = mContext.getString(R.string.click_set_neekname);
        }
        menuBean = new IMenuBean(R.string.ty_add_share_nickname, nickName, "", MENU_TAG_TYPE_NICK_NAME);
            menuBean.setItemContentDesc(mContext.getString(R.string.auto_test_center_nickname));
        list.add(menuBean);

        return list;
    }



    /**
     * Default-layout group with the temperature-unit row followed by the time-zone row. With no
     * signed-in user, the id to look up stays "".
     */
    private ArrayList<IMenuBean> placeAndCelsius() {
        ArrayList<IMenuBean> list = new ArrayList<>();
        String timezoneId = "";
        if(TuyaHomeSdk.getUserInstance().getUser() != null){
            timezoneId = TuyaHomeSdk.getUserInstance().getUser().getTimezoneId();
        }

        IMenuBean iMenuBean = new IMenuBean(R.string.temperature_unit, TemperatureUtils.getTempUnitSign(), "", MENU_TAG_TYPE_TEMPERATURE_UNIT);
        iMenuBean.setItemContentDesc(mContext.getString(R.string.auto_test_center_temp));
        list.add(iMenuBean);
        String display = "";
        // Linear search in which the first matching id wins. For example, if the user's id equals
        // the id of the third fetched entry, that entry's display text is used. If there is no
        // match, or the list is still empty, display stays "".
        for (TimezoneeBean bean : this.list) {
            if (bean.getTimezoneId().equals(timezoneId)) {
                display = bean.getDisplay();
                break;
            }
        }

        // The two branches differ only in the value text: the "not set" string or the matched
        // display text.
        if (TextUtils.isEmpty(display)) {
            iMenuBean = new IMenuBean(R.string.ty_personalcenter_time_zone, TuyaSdk.getApplication().getString(R.string.ty_gesture_not_set), "", MENU_TAG_TYPE_TIMEZONE);
            iMenuBean.setItemContentDesc(mContext.getString(R.string.auto_test_center_timezone));
        } else {
            iMenuBean = new IMenuBean(R.string.ty_personalcenter_time_zone, display, "", MENU_TAG_TYPE_TIMEZONE);
            iMenuBean.setItemContentDesc(mContext.getString(R.string.auto_test_center_timezone));
        }
        list.add(iMenuBean);
        return list;
    }

    private ArrayList<IMenuBean> accountAndCelsius() {
        ArrayList<IMenuBean> list = new ArrayList<>();
        // The value shown is the current unit sign from TemperatureUtils, read each time the row
        // is built.
        IMenuBean iMenuBean = new IMenuBean(R.string.temperature_unit, TemperatureUtils.getTempUnitSign(), "", MENU_TAG_TYPE_TEMPERATURE_UNIT);
        iMenuBean.setItemContentDesc(mContext.getString(R.string.auto_test_center_temp));
        list.add(iMenuBean);
        return list;
    }


    /**
     * Time-zone row on its own, used for config type "timeZone". It uses the same id lookup and
     * "not set" fallback as placeAndCelsius.
     */
    private ArrayList<IMenuBean> accountAndPlace() {
        ArrayList<IMenuBean> list = new ArrayList<>();
        String timezoneId = "";
        if(TuyaHomeSdk.getUserInstance().getUser() != null){
            timezoneId = TuyaHomeSdk.getUserInstance().getUser().getTimezoneId();
        }

        String display = "";
        for (TimezoneeBean bean : this.list) {
            if (bean.getTimezoneId().equals(timezoneId)) {
                display = bean.getDisplay();
                break;
            }
        }

        IMenuBean iMenuBean;
        if (TextUtils.isEmpty(display)) {
            iMenuBean = new IMenuBean(R.string.ty_personalcenter_time_zone, TuyaSdk.getApplication().getString(R.string.ty_gesture_not_set), "", MENU_TAG_TYPE_TIMEZONE);
            iMenuBean.setItemContentDesc(mContext.getString(R.string.auto_test_center_timezone));
        } else {
            iMenuBean = new IMenuBean(R.string.ty_personalcenter_time_zone, display, "", MENU_TAG_TYPE_TIMEZONE);
            iMenuBean.setItemContentDesc(mContext.getString(R.string.auto_test_center_timezone));
        }
        list.add(iMenuBean);
        return list;
    }

    
    private ArrayList<IMenuBean> accountAndSafety() {
        ArrayList<IMenuBean> list = new ArrayList<>();
        // Built with a plain string title instead of a resource id. setTag then sets
        // MENU_TAG_TYPE_ACCOUNT_AND_SAFETY on the row.
        IMenuBean iMenuBean = new IMenuBean(MicroContext.getApplication().getString(R.string.account_security), "", "1", "account_and_safety");
        iMenuBean.setTag(MENU_TAG_TYPE_ACCOUNT_AND_SAFETY);
        iMenuBean.setItemContentDesc(mContext.getString(R.string.auto_test_center_account));
        list.add(iMenuBean);
        return list;
    }




    /**
     * 添加手机号/账号菜单
     */
    private IMenuBean addPhoneMenu() {
        // Returns null when there is no current user, so callers must handle null.
        IMenuBean menuBean = null;
        User user = TuyaHomeSdk.getUserInstance().getUser();
        if (user != null) {
            String mobile = getMobile();
            String email = getEmail();
            // If the username equals the user's mobile or email, a single account row shows the
            // username. Otherwise a phone row is built.
            if (user.getUsername().equals(mobile) || user.getUsername().equals(email)) {
                menuBean = new IMenuBean(TuyaSdk.getApplication().getString(R.string.personal_devices_user_account), user.getUsername(), "0", "");
                menuBean.setItemContentDesc(mContext.getString(R.string.auto_test_center_account));
            } else {

                // With no mobile, the phone row shows the "never bound" text with an empty third
                // argument. With a mobile, it shows the number together with a bind-cellphone
                // route string.
                if (TextUtils.isEmpty(mobile)) {
                    menuBean = new IMenuBean(R.string.phone_number, TuyaSdk.getApplication().getString(R.string.never_bind), "", MENU_TAG_BIND_PHONE);
                } else {
                    menuBean = new IMenuBean(R.string.phone_number, mobile, "syteNo://bind_cellphone_change", MENU_TAG_BIND_PHONE);
                }
                menuBean.setItemContentDesc(mContext.getString(R.string.auto_test_center_account));
            }
        }
        return menuBean;
    }


    /**
     * Walks the config entries in order, and each recognised type appends at most one group. Null
     * entries and entries with a blank type are skipped. A null or empty config list produces no
     * groups, so the result is an empty menu rather than the default one.
     */
    private ArrayList<MenuBean> getConfigMenuBeans(List<PersonalMenuBean> menuBeans) {
        List<List<IMenuBean>> currentList = new ArrayList<>();
        ArrayList<IMenuBean> currMenuBeans;
        if (menuBeans != null && menuBeans.size() > 0) {
            for (int i = 0; i < menuBeans.size(); i++) {
                PersonalMenuBean bean = menuBeans.get(i);
                if (bean != null && !TextUtils.isEmpty(bean.getType())) {
                    switch (bean.getType()) {
                        case "avatar":
                            List<IMenuBean> menu = getHeadMenu();
                            // The builder groups are added only when non-empty. The timeZone and
                            // empty cases are checked only for null, because getEmptyMenuBean uses
                            // null to drop a spacer.
                            if (menu != null && menu.size() > 0) {
                                currentList.add(menu);
                            }
                            break;
                        case "nick":
                            List<IMenuBean> nickNameMenu = nickNameAndPhone();
                            if (nickNameMenu != null && nickNameMenu.size() > 0) {
                                currentList.add(nickNameMenu);
                            }
                            break;
                        case "security":
                            List<IMenuBean> accountAndSafetyMenu = accountAndSafety();
                            if (accountAndSafetyMenu != null && accountAndSafetyMenu.size() > 0) {
                                currentList.add(accountAndSafetyMenu);
                            }
                            break;
                        case "unit":
                            List<IMenuBean> unitMenu = accountAndCelsius();
                            if (unitMenu != null && unitMenu.size() > 0) {
                                currentList.add(unitMenu);
                            }
                            break;
                        case "timeZone":
                            ArrayList<IMenuBean> timeZoneMenu = accountAndPlace();
                            if (timeZoneMenu != null) {
                                currentList.add(timeZoneMenu);
                            }
                            break;
                        case "empty":
                            // Whether this spacer appears depends on its bindTypes; see
                            // getEmptyMenuBean.
                            List<IMenuBean> menuBeansByType = getEmptyMenuBean(bean, menuBeans);
                            if (menuBeansByType != null) {
                                currentList.add(menuBeansByType);
                            }
                            break;
                        default:
                            currMenuBeans = new ArrayList<>();
                            // A null from convertToMenuBean means the entry has a blank title, and
                            // the entry is left out of the menu.
                            if (convertToMenuBean(bean)  != null) {
                                currMenuBeans.add(convertToMenuBean(bean));
                                currentList.add(currMenuBeans);
                            }
                            break;
                    }
                }
            }
        }
        return (ArrayList<MenuBean>) MenuUtils.IMenuBeansChangeToMenuBeans(currentList, null);
    }

    /**
     * Decides whether a config spacer is shown and, if so, returns one row tagged "empty". If
     * there are no bindTypes, the spacer is always returned. If there are bindTypes, it is
     * returned only when some entry anywhere in the list, before or after it, has one of those
     * types and produces a non-empty row list; otherwise the method returns null. For example,
     * bindTypes {"timeZone"} with a timeZone entry present gives one row from accountAndPlace, so
     * the spacer is kept.
     */
    private List<IMenuBean> getEmptyMenuBean(PersonalMenuBean currMenuBean, List<PersonalMenuBean> menuBeans) {
        String[] bindTypes = currMenuBean.getBindTypes();
        if (bindTypes != null && bindTypes.length > 0) {
            int position = -1;
            for (int j = 0; j < menuBeans.size(); j++) {
                PersonalMenuBean bean = menuBeans.get(j);
                for (int k = 0; k < bindTypes.length; k++) {
                    if (bindTypes[k].equals(bean.getType())) {
                        // Builds the rows, including reading the user, only to test whether they
                        // are empty.
                        List<IMenuBean> menuBeansByType = getMenuBeansByType(bean);
                        if (menuBeansByType != null && menuBeansByType.size() > 0) {
                            position = j;
                            // This break leaves only the inner loop, so scanning continues and
                            // position ends on the last matching index. The value is only compared
                            // with -1.
                            break;
                        }
                    }
                }
            }
            if (position == -1) {
                return null;
            }
        }
        List<IMenuBean> list = new ArrayList<>();
        IMenuBean menuBean = new IMenuBean();
        menuBean.setTag("empty");
        // The spacer height from the config entry goes into titleSize.
        menuBean.setTitleSize(currMenuBean.getHeight());
        list.add(menuBean);
        return list;
    }

    /**
     * Same type-to-builder mapping as getConfigMenuBeans, but it returns the rows instead of
     * adding a group. "empty", null and blank types yield an empty list, so a spacer cannot be
     * kept because of another spacer.
     */
    private List<IMenuBean> getMenuBeansByType(PersonalMenuBean currMenuBean) {
        List<IMenuBean> currenList = new ArrayList<>();
        if (currMenuBean != null && !TextUtils.isEmpty(currMenuBean.getType())) {
            switch (currMenuBean.getType()) {
                case "avatar":
                    currenList = getHeadMenu();
                    break;
                case "nick":
                    currenList = nickNameAndPhone();
                    break;
                case "security":
                    currenList = accountAndSafety();
                    break;
                case "unit":
                    currenList = accountAndCelsius();
                    break;
                case "timeZone":
                    currenList = accountAndPlace();
                    break;
                case "empty":
                    break;
                default:
                    if (convertToMenuBean(currMenuBean) != null) {
                        currenList.add(convertToMenuBean(currMenuBean));
                    }
                    break;
            }
        }
        return currenList;
    }

    /**
     * Fixed layout of three groups: header and nickname, account security, then temperature and
     * time zone. It is converted with IPersonalMenuBeansChangeToMenuBeans, a different MenuUtils
     * converter from the one used on the config path.
     */
    private List<MenuBean> getDefaultMenuBeans() {
        List<List<IMenuBean>> currentList = new ArrayList<>();

        currentList.add(headAndNickName());
        currentList.add(accountAndSafety());
        currentList.add(placeAndCelsius());

        return MenuUtils.IPersonalMenuBeansChangeToMenuBeans(currentList, null);
    }

    /**
     * 获取菜单列表
     */
    public List<MenuBean> getMenuList() {
        // The remote flag "use_local_json" under "personalcenter:config" defaults to true, and
        // enableLocal also stays true when the service is not registered.
        TangramApiService service = (TangramApiService) MicroContext.getServiceManager().findServiceByInterface(TangramApiService.class.getName());
        boolean enableLocal = true;
        if (null != service) {
            enableLocal = service.path("personalcenter:config").valueBoolean("use_local_json", true);
        }
        // The JSON file is read whichever way the flag is set. The config layout is used only when
        // the flag is true and parsing returned non-null; otherwise the default layout is built.
        ArrayList<PersonalMenuBean> menuBeans = PersonalMenuJsonFileParser.readJsonFileAndParse("configList.json", "account");
        if (enableLocal && null != menuBeans) {
            return getConfigMenuBeans(menuBeans);
        } else {
            return getDefaultMenuBeans();
        }
    }

    /**
     * A null argument gives back an empty IMenuBean, not null. Null is returned only for a
     * non-null entry with a blank title.
     */
    private IMenuBean convertToMenuBean(PersonalMenuBean currPersonalMenuBean) {
        IMenuBean iMenuBean = new IMenuBean();
        if (currPersonalMenuBean != null) {
            try {
                // Looks up the icon by drawable name in the app's package. A result of 0 (no such
                // drawable) leaves the icon unset. Any exception from the lookup is printed and
                // ignored, so a bad icon name does not drop the row.
                int id = mContext.getResources().getIdentifier(currPersonalMenuBean.getIcon(),
                        "drawable", mContext.getPackageName());
                if (id != 0) {
                    iMenuBean.setIconResId(id);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (TextUtils.isEmpty(currPersonalMenuBean.getTitle())) {
                return null;
            }
            iMenuBean.setTitle(currPersonalMenuBean.getTitle());
            if (!TextUtils.isEmpty(currPersonalMenuBean.getUrl())) {
                // A URL is set as the row target only when present, after conversion by
                // RouterConstants.getUri.
                iMenuBean.setTarget(RouterConstants.getUri(currPersonalMenuBean.getUrl()));
            }
            iMenuBean.setTag(currPersonalMenuBean.getType());
        }
        return iMenuBean;
    }


}
