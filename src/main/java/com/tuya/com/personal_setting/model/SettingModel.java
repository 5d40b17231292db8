/*
 * Builds the row list for a settings screen and performs the actions behind those rows: refreshing
 * user data, clearing caches, switching push and pad mode, and logging out. getItemDataList picks
 * one of two lists. The first is driven by a bundled JSON config and mapped entry by entry in
 * getConfigMenuBeans; the second is a fixed layout from getDefaultMenuBeans, and both reuse the
 * same per-row builders. Asynchronous results do not come back as return values: callbacks post
 * message codes such as MSG_UPDATE_SETTING_LIST to the shared handler, or report logout through
 * the base model's result helpers, and the handler's owner reacts. The language names and the
 * selected index are loaded once in the constructor and read by the language row.
 */
package com.tuya.com.personal_setting.model;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Environment;
import android.text.SpannableString;
import android.text.TextUtils;

import com.tuya.com.personal_setting.SettingRouterConstants;
import com.tuya.smart.personal.utils.PersonalMenuBean;
import com.tuya.com.personal_setting.utils.PersonalMenuJsonFileParser;
import com.tuya.com.personal_setting.utils.PushStatusUtils;
import com.tuya.smart.android.base.database.StorageHelper;
import com.tuya.smart.android.base.utils.PreferencesUtil;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.NetworkUtil;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.loginapi.LoginUserService;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.login_finger_login_api.FingerService;
import com.tuya.smart.message.api.MessageService;
import com.tuya.smart.personal.R;
import com.tuya.smart.rntab.api.AbsPanelTabService;
import com.tuya.smart.rntab.api.IPanelTabService;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.push.PushStatusBean;
import com.tuya.smart.sociallogin_api.ITuyaFacebookLoginPlugin;
import com.tuya.smart.socialloginmanager.SocialLoginPluginManager;
import com.tuya.smart.theme.TyTheme;
import com.tuya.smart.tuyapackconfig.PackConfig;
import com.tuya.smart.tuyatangramapi.TangramApiService;
import com.tuya.smart.utils.FileUtil;
import com.syteno.stencil.app.ApiConfig;
import com.syteno.stencil.app.Wgine;
import com.syteno.stencil.bean.IMenuBean;
import com.syteno.stencil.bean.MenuBean;
import com.syteno.stencil.utils.LoginHelper;
import com.syteno.stencil.utils.PadUtil;
import com.syteno.stencil.utils.PreferencesGlobalUtil;
import com.syteno.stencil.utils.StorageUtil;
import com.tuya.smart.utils.TemperatureUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SettingModel extends BaseModel implements ISettingModel {
    /**
     * Code passed to resultError when the server logout call fails; WHAT_SETTING_LOGOUT_SUCCESS is
     * passed with true to resultSuccess when it succeeds.
     */
    public static final int WHAT_SETTING_LOGOUT_ERROR = 3;

    public static final int WHAT_SETTING_LOGOUT_SUCCESS = 4;

    /**
     * Sent by getBtnStatus for a temporary user; MSG_UPDATE_BTN_STATUS_SHOW is sent for everyone
     * else.
     */
    public static final int MSG_UPDATE_BTN_STATUS_HIDE = 5;

    public static final int MSG_UPDATE_BTN_STATUS_SHOW = 6;

    /**
     * Sent after the online user refresh in either outcome, on the offline path, and after any
     * push status update, asking the handler's owner to rebuild the rows.
     */
    public static final int MSG_UPDATE_SETTING_LIST = 909;

    /**
     * Preference flag that logout resets to false before any other step.
     */
    private static final String KEY_USER_AGREE_TERMS = "user_agree_terms";

    public static final String SETTING_LANG_SWITCH = "setting_lang_switch";

    public static final String SETTING_LANG_DEBUG = "setting_multilingual_debug";

    public static final String SETTING_NET = "setting_net";

    public static final String SETTING_CACHE_CLEAR = "setting_cache_clear";

    public static final String SETTING_VOICE = "setting_voice";

    public static final String SETTING_VIBRATION = "setting_vibration";

    public static final String SETTING_CRASH = "setting_crash";

    public static final String SETTING_ABOUT = "setting_about";

    public static final String SETTING_WIDGET_TOOL = "setting_widget_tool";

    /**
     * Values handed to updatePushStatus for an enabled or disabled push state; switchPushStatus
     * picks one from its boolean.
     */
    public static final int SETTING_PUSH_OPEN = 1;

    public static final int SETTING_PUSH_CLOSED = 0;

    public static final String SETTING_PUSH = "setting_push";

    /**
     * Global preference key whose true value means device discovery is switched off, which the
     * scan row turns into switch mode 2.
     */
    public static final String DEVICE_SCAN_CLOSE_STATE = "home_device_discover_close";

    public static final String START_NOTIFY = "start_notify";

    public static final String START_FEEDBACK = "start_feedback";

    public static final String START_OTHER = "start_other";

    /**
     * Row tags, which are also the type strings matched in the JSON config by getConfigMenuBeans
     * and getMenuBeansByType, so changing a value changes which config entries a builder handles.
     */
    public static final String MENU_TAG_TYPE_LANGUAGE = "language-debug";

    public static final String MENU_TAG_TYPE_DEBUG = "language";

    public static final String MENU_TAG_TYPE_ACCOUNT_AND_SAFETY = "security";

    public static final String MENU_TAG_TYPE_TEMPERATURE_UNIT = "unit";

    public static final String MENU_TAG_TYPE_ACCOUNT = "account";

    public static final String MENU_TAG_TYPE_SOUND = "sound";

    public static final String MENU_TAG_TYPE_TYPE_PUSH = "push";

    public static final String MENU_TAG_TYPE_SCAN = "scan";

    public static final String MENU_TAG_TYPE_PRIVACY_SETTING = "privacySetting";

    public static final String MENU_TAG_TYPE_ABOUT = "about";

    public static final String MENU_TAG_TYPE_NETWORK = "network";

    public static final String MENU_TAG_TYPE_CACHE = "cache";

    public static final String MENU_TAG_TYPE_LOGOUT = "logout";

    public static final String MENU_TAG_TYPE_DARK_COLOR_MODE = "darkColorMode";

    public static final String MENU_TAG_TYPE_PAD_MODE = "pad";

    /**
     * Tag for spacer rows that only separate groups; in the config path their height comes from
     * the entry.
     */
    public static final String MENU_TAG_TYPE_EMPTY = "empty";

    /**
     * Filled lazily by the first getCacheDir call and then reused, so the paths are fixed for the
     * lifetime of the model.
     */
    private List<String> mCacheDirList;

    public static final String MODE_DEVELOPER = "developer";

    /**
     * Position in mLangList of the selected language, loaded from storage key TY_LANG and replaced
     * by setLangIndex; rows use it directly as a list index, so it must stay below
     * mLangList.size().
     */
    private int langIndex;

    /**
     * Display names of the selectable languages in resource order; getLangs returns them and
     * langIndex points into them.
     */
    private List<String> mLangList = new ArrayList<>();

    /**
     * Filters the resource language array against theme support and reads the stored language
     * index; the context must carry a theme for the attribute lookup.
     */
    public SettingModel(Context context, SafeHandler handler) {
        super(context, handler);
        String[] langList = mContext.getResources().getStringArray(R.array.setting_lang_list);
        // 西语语言包未支持时，不展示西语选项
        TypedArray ta = context.obtainStyledAttributes(new int[]{com.tuya.smart.base.R.attr.is_spain_support});
        // Defaults to false when the theme does not define the attribute.
        boolean isSpainSupport = ta.getBoolean(0, false);
        // Android requires a TypedArray to be recycled after use.
        ta.recycle();
        String spanLang = context.getString(R.string.lang_span);
        // Keeps every entry in order except the one equal to the lang_span string, which is kept
        // only with support on; e.g. a four-entry array whose second entry matches yields three
        // entries without support and four with it.
        for (String s : langList) {
            if (spanLang.equals(s)) {
                if(isSpainSupport){
                    mLangList.add(s);
                }
            } else {
                mLangList.add(s);
            }
        }
        // Defaults to 0, the first kept entry, when nothing is stored.
        langIndex = StorageHelper.getIntValue("TY_LANG", 0);
    }

    @Override
    public void onDestroy() {

    }

    /**
     * When online, refreshes the user's info from the server first so the rebuilt rows see current
     * data; when offline, the rebuild message is sent at once.
     */
    @Override
    public void requestData() {
        if(NetworkUtil.isNetworkAvailable(mContext)) {

            TuyaHomeSdk.getUserInstance().updateUserInfo(new IResultCallback() {
                @Override
                public void onError(String errorCode, String errorMessage) {
                    // A failed refresh still triggers the rebuild, which then uses whatever user
                    // data is already held.
                    mHandler.sendEmptyMessage(MSG_UPDATE_SETTING_LIST);
                }

                @Override
                public void onSuccess() {
                    mHandler.sendEmptyMessage(MSG_UPDATE_SETTING_LIST);
                }
            });
        }else {
            getDataFromLocal();
        }
    }

    /**
     * True only when the login service is registered and reports a temporary user; if the service
     * is not found the user counts as permanent.
     */
    private boolean isTemporaryUser() {
        boolean temporaryUser = false;

        LoginUserService loginUserService = (LoginUserService) MicroContext.getServiceManager().findServiceByInterface(LoginUserService.class.getName());
        if (loginUserService != null) {
            temporaryUser = loginUserService.isTemporaryUser();
        }

        return temporaryUser;
    }

    /**
     * Data is already held locally, so only a list rebuild is requested.
     */
    private void getDataFromLocal() {
        mHandler.sendEmptyMessage(MSG_UPDATE_SETTING_LIST);
    }

    /**
     * Logout-style buttons are hidden for temporary users and shown otherwise, reported as a
     * handler message.
     */
    @Override
    public void getBtnStatus() {
        if (isTemporaryUser()) {
            mHandler.sendEmptyMessage(MSG_UPDATE_BTN_STATUS_HIDE);
        } else {
            mHandler.sendEmptyMessage(MSG_UPDATE_BTN_STATUS_SHOW);
        }
    }

    /**
     * Uses the JSON config unless the config service sets use_local_json to false under
     * personalcenter:config or the parse returned null; without a config service the local JSON is
     * used.
     */
    @Override
    public List<MenuBean> getItemDataList() {
        boolean useLocalJson = true;
        String jsonFileName = "setting";

        TangramApiService tangramService = (TangramApiService) MicroContext.getServiceManager().findServiceByInterface(TangramApiService.class.getName());
        if (tangramService != null) {
            useLocalJson = tangramService.path("personalcenter:config").valueBoolean("use_local_json", true);
        }

        // The file is parsed even when the switch is off; the result is then ignored in favour of
        // the default list.
        ArrayList<PersonalMenuBean> personalMenuBeans = PersonalMenuJsonFileParser.readJsonFileAndParse("configList.json", jsonFileName);
        if (useLocalJson && personalMenuBeans != null) {
            return getConfigMenuBeans(personalMenuBeans);
        }
        return getDefaultMenuBeans();
    }


    /**
     * Fixed layout: a spacer, the account group, the preferences group, the about and privacy
     * group, then the tools group, with optional language, developer and logout rows. The same
     * emptyMenu instance is added several times, so any change to it shows on every spacer.
     */
    private List<MenuBean> getDefaultMenuBeans() {
        List<MenuBean> list = new ArrayList<>();

        MenuBean emptyMenu = new MenuBean();
        emptyMenu.setTag(MENU_TAG_TYPE_EMPTY);
        list.add(emptyMenu);

        MenuBean bean = new MenuBean();
        bean.setTitle(mContext.getString(R.string.ty_personal_data));
        bean.setTag(MENU_TAG_TYPE_ACCOUNT);
        // makeMockData copies the tag, title and subtitle as they are at this point, so they must
        // be set before the call for the data object to carry them.
        makeMockData(bean);
        bean.setUri(SettingRouterConstants.getUri("personal_info"));
        // getData returns the data object that makeMockData attached just above.
        bean.getData().setClick("1");
        bean.setItemContentDesc(mContext.getString(R.string.auto_test_center_account));
        list.add(bean);

        MenuBean accountAndSafetyBean = new MenuBean();
        accountAndSafetyBean.setTag(MENU_TAG_TYPE_ACCOUNT_AND_SAFETY);
        accountAndSafetyBean.setTitle(MicroContext.getApplication().getString(R.string.account_security));
        // A plain route name rather than one built by SettingRouterConstants.getUri.
        accountAndSafetyBean.setUri("account_and_safety");
        accountAndSafetyBean.setItemContentDesc(mContext.getString(R.string.auto_test_center_account));
        list.add(accountAndSafetyBean);
        list.add(emptyMenu);

        MenuBean menuBean5 = new MenuBean();
        menuBean5.setTitle(mContext.getString(R.string.setting_voice));
        boolean readVoiceState = PreferencesUtil.getBoolean("setting_voice_state", false);
        // Stored true gives switch mode 1 and false or unset gives 2; the scan and pad switches
        // use the same mapping from their on state.
        menuBean5.setSwitchMode(readVoiceState ? 1 : 2);
        menuBean5.setTag(MENU_TAG_TYPE_SOUND);
        makeMockData(menuBean5);
        list.add(menuBean5);

        MenuBean pushSettingBean = new MenuBean();
        pushSettingBean.setTitle(TuyaSdk.getApplication().getString(R.string.set_news));
        makeMockData(pushSettingBean);
        pushSettingBean.setUri(SettingRouterConstants.getUri("push_setting"));
        pushSettingBean.getData().setClick("1");
        pushSettingBean.setTag(MENU_TAG_TYPE_TYPE_PUSH);
        list.add(pushSettingBean);

        // The row appears only when pack config allows device discovery, with the bundled boolean
        // resource as the default when pack config has no value.
        if(PackConfig.getBoolean("is_open_home_device_discover", MicroContext.getApplication().getResources().getBoolean(R.bool.is_open_home_device_discover))) {

            MenuBean scanBean = new MenuBean();
            scanBean.setTitle(TuyaSdk.getApplication().getString(R.string.ty_open_home_device_discover));
            // The stored flag records discovery being off, so the mapping is inverted: closed
            // gives 2, open gives 1.
            Boolean scanClose = PreferencesGlobalUtil.getBoolean(DEVICE_SCAN_CLOSE_STATE);
            scanBean.setSwitchMode(scanClose ? 2 : 1);
            scanBean.setTag(MENU_TAG_TYPE_SCAN);
            makeMockData(scanBean);

            list.add(scanBean);
        }

        MenuBean unitBean = new MenuBean();
        unitBean.setTitle(MicroContext.getApplication().getString(R.string.temperature_unit));
        // The subtitle is the current unit sign, so a unit change made elsewhere shows after the
        // next rebuild.
        unitBean.setSubTitle(new SpannableString(TemperatureUtils.getTempUnitSign()));
        unitBean.setTag(MENU_TAG_TYPE_TEMPERATURE_UNIT);
        unitBean.setItemContentDesc(mContext.getString(R.string.auto_test_center_temp));
        list.add(unitBean);
        //暗黑模式开关
        MenuBean darkColorModeBean = darkColorModeMenuBean();
        // Left out when the theme reports no dark mode support.
        if (darkColorModeBean != null) {
            list.add(darkColorModeBean);
        }
        list.add(emptyMenu);

        MenuBean menuBean6 = new MenuBean();
        menuBean6.setTitle(mContext.getString(R.string.menu_title_about));
        menuBean6.setTag(MENU_TAG_TYPE_ABOUT);
        makeMockData(menuBean6);
        menuBean6.setIconResId(R.drawable.personal_about_about);
        menuBean6.setIcon("ty_about_icon");
        menuBean6.setUri(SettingRouterConstants.getUri("about"));
        menuBean6.getData().setClick("1");
        menuBean6.setItemContentDesc(mContext.getString(R.string.auto_test_setting_about));
        list.add(menuBean6);

        MenuBean privacySettingBean = new MenuBean();
        privacySettingBean.setTitle(mContext.getString(R.string.ty_setting_fast_privacy));
        privacySettingBean.setTag(MENU_TAG_TYPE_PRIVACY_SETTING);
        privacySettingBean.setUri(SettingRouterConstants.getUri("privacy_setting"));
        list.add(privacySettingBean);
        list.add(emptyMenu);

        MenuBean diagnosisBean = new MenuBean();
        diagnosisBean.setTitle(mContext.getString(R.string.network_diagnosis));
        diagnosisBean.setTag(MENU_TAG_TYPE_NETWORK);
        diagnosisBean.setUri(SettingRouterConstants.getUri("netdiagnosis_home"));
        makeMockData(diagnosisBean);
        diagnosisBean.getData().setClick("1");
        list.add(diagnosisBean);

        MenuBean cacheBean = new MenuBean();
        cacheBean.setTitle(mContext.getString(R.string.ty_cache_cleaner));
        // The size is read again through getCacheSize each time the list is built.
        String cacheSize = getCacheSize();
        cacheBean.setSubTitle(new SpannableString(cacheSize));
        cacheBean.setTag(MENU_TAG_TYPE_CACHE);
        makeMockData(cacheBean);
        cacheBean.setItemContentDesc(mContext.getString(R.string.auto_test_setting_clear));
        cacheBean.getData().setClick("1");
        list.add(cacheBean);

        // The language row appears only outside the online environment; its subtitle indexes
        // mLangList with langIndex.
        if (Wgine.getEnv() != Wgine.Env.ONLINE) {
            MenuBean mMenuLangDebug = new MenuBean();
            mMenuLangDebug.setTitle(mContext.getString(R.string.setting_lang_title));
            mMenuLangDebug.setSubTitle(new SpannableString(mLangList.get(langIndex)));
            mMenuLangDebug.setTag(MENU_TAG_TYPE_LANGUAGE);
            makeMockData(mMenuLangDebug);
            mMenuLangDebug.getData().setClick("1");
            list.add(mMenuLangDebug);
        }

        // The developer row is added only when the user's extras hold a developer value equal to
        // 1; a value of another type fails the int cast, which the catch absorbs, so neither that
        // row nor its spacer is added.
        User mUser = TuyaHomeSdk.getUserInstance().getUser();
        if (mUser != null) {
            if (mUser.getExtras() != null && mUser.getExtras().containsKey("developer") && mUser.getExtras().get("developer") != null) {
                try {
                    if ((int) mUser.getExtras().get("developer") == 1) {
                        list.add(emptyMenu);

                        MenuBean mLangDebugBean = new MenuBean();
                        mLangDebugBean.setTitle(mContext.getString(R.string.ty_debug_language_mode));
                        boolean isDebugKeyOpen = StorageHelper.getBooleanValue("debug_key_is_open", false);
                        boolean isDebugResourceDownloaded = StorageHelper.getBooleanValue("debug_resource_is_download", false);
                        boolean isLanguageAuto = StorageHelper.getBooleanValue("saved_language_is_auto", true);
                        // The subtitle reads off only when the debug key is closed, no debug
                        // resources are downloaded and the language is automatic; any one of them
                        // differing gives on.
                        if (!isDebugKeyOpen && !isDebugResourceDownloaded && isLanguageAuto) {
                            mLangDebugBean.setSubTitle(new SpannableString(mContext.getString(R.string.ty_debug_language_off)));
                        } else {
                            mLangDebugBean.setSubTitle(new SpannableString(mContext.getString(R.string.ty_debug_language_on)));
                        }
                        mLangDebugBean.setTag(MENU_TAG_TYPE_DEBUG);
                        makeMockData(mLangDebugBean);
                        mLangDebugBean.setUri(SettingRouterConstants.getUri("multilingual_debug"));
                        mLangDebugBean.getData().setClick("1");
                        list.add(mLangDebugBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // For a temporary user neither the logout row nor its spacer is added.
        MenuBean logoutMenuBean = getLogOutMenu();
        if (logoutMenuBean != null) {
            list.add(emptyMenu);
            list.add(logoutMenuBean);
        }
        return list;
    }


    /**
     * Attaches a data object that copies the row's current tag, title and subtitle as plain text,
     * or an empty string when there is no subtitle; values set on the row afterwards are not
     * copied.
     */
    private void makeMockData(MenuBean menuBean) {
        IMenuBean menuB = new IMenuBean();
        menuB.setTag(menuBean.getTag());
        menuB.setTitle(menuBean.getTitle());
        menuB.setSubTitle(menuBean.getSubTitle() != null ? menuBean.getSubTitle().toString() : "");
        menuBean.setData(menuB);
    }

    /**
     * Returns null for temporary users so that every caller leaves the row out.
     */
    public MenuBean getLogOutMenu() {
        if (!isTemporaryUser()) {

            MenuBean logoffMenuBean = new MenuBean();
            logoffMenuBean.setTitle(MicroContext.getApplication().getString(R.string.logout));
            logoffMenuBean.setTag(MENU_TAG_TYPE_LOGOUT);
            makeMockData(logoffMenuBean);
            logoffMenuBean.getData().setClick("1");
            return logoffMenuBean;
        }
        return null;
    }

    @Override
    public int getLangIndex() {
        return langIndex;
    }

    /**
     * Only changes the field; TY_LANG is not written here, so a new model reads the stored value
     * again.
     */
    @Override
    public void setLangIndex(int langIndex) {
        this.langIndex = langIndex;
    }

    /**
     * Passes every getCacheDir path to StorageUtil and returns the string it produces for their
     * combined size.
     */
    @Override
    public String getCacheSize() {

        return StorageUtil.getStorageSizeForM(getCacheDir());
    }

    /**
     * Collects panel pid and uiid strings as path substrings to keep, then walks each cache
     * directory deleting everything else. With no panel tab service the list stays empty and every
     * file found is deleted.
     */
    @Override
    public void clearCache() {
        List<String> nullBusinessFilePatternList = new ArrayList<>();
        // Looked up by the abstract class name and cast to the interface type.
        IPanelTabService panelTabService = (IPanelTabService) MicroServiceManager.getInstance().findServiceByInterface(AbsPanelTabService.class.getName());
        if (panelTabService != null) {
            nullBusinessFilePatternList.addAll(panelTabService.getPanelPids());
            nullBusinessFilePatternList.addAll(panelTabService.getPanelUiids());
        }

        for (String cacheDir : getCacheDir()) {
            deleteFile(new File(cacheDir), nullBusinessFilePatternList);
        }
    }
    /**
     * 删除指定路径的缓存文件
     */
    private void deleteFile(File file, List<String> filePatternList) throws SecurityException {
        // Paths that do not exist, such as a cache directory never created, are skipped.
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            // listFiles returns null for a path it cannot list, and that case is handled like an
            // empty directory.
            if (files != null && files.length != 0) {
                for (File childFile : files) {
                    deleteFile(childFile, filePatternList);
                }
            } else {
                FileUtil.deleteFileSafely(file);
            }
        } else {
            boolean ignore = false;
            for (String ignoreFileSubName : filePatternList) {
                // A plain substring test on the full path, so a pattern also matches inside
                // directory names.
                if (file.getAbsolutePath().contains(ignoreFileSubName)) {
                    ignore = true;
                    break;
                }
            }
            if (!ignore) {
                FileUtil.deleteFileSafely(file);
            }
        }
    }

    /**
     * 用户所占存储路径
     *
     * @return 路径列表
     */
    @Override
    public List<String> getCacheDir() {
        // Built once; later calls return the same mutable list object.
        if (mCacheDirList == null) {
            mCacheDirList = new ArrayList<>();
            String tydDir = StorageUtil.getTuyaCacheDirectory();
            mCacheDirList.add(tydDir + "/h5");
            mCacheDirList.add(tydDir + "/i18n");
            mCacheDirList.add(StorageUtil.getTuyaDeletableCacheDirectory());
            // Splash files are held under the app's internal cache directory.
            String splashDir = StorageUtil.getInternalCacheDirectory(mContext, null).getAbsolutePath() + "/splash";
            mCacheDirList.add(splashDir);

            String localCacheDir;
            String cameraDir = "/Camera/Cache/";
            // On Android 10 and above without legacy storage, the camera cache is looked up under
            // the app's own external Downloads directory instead of the shared external root; a
            // null directory becomes an empty prefix.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()) {
                File localFile = MicroContext.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                localCacheDir = localFile != null ? localFile.getPath() : "";
            } else {
                localCacheDir = Environment.getExternalStorageDirectory().getAbsolutePath();
            }
            String cameraCacheDir = localCacheDir + cameraDir;
            mCacheDirList.add(cameraCacheDir);
        }

        return mCacheDirList;
    }

    @Override
    public String[] getLangs() {
        return mLangList.toArray(new String[mLangList.size()]);
    }

    /**
     * Asks the message service for the server's push flag and parses it as an integer for
     * updatePushStatus. A null result or an empty flag changes nothing, an error only rebuilds the
     * list, and without a message service nothing happens.
     */
    private void requestPushStatus() {
        MessageService messageService = MicroContext.findServiceByInterface(MessageService.class.getName());
        if (messageService != null) {
            messageService.getPushStatusAsync(new ITuyaDataCallback<PushStatusBean>() {
                @Override
                public void onSuccess(PushStatusBean result) {
                    if (result != null && !result.getIsPushEnable().isEmpty()) {
                        // Integer.valueOf accepts only a decimal string here, such as the values 1
                        // or 0 that this model uses.
                        Integer status = Integer.valueOf(result.getIsPushEnable());
                        updatePushStatus(status);
                    }
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    getDataFromLocal();
                }
            });
        }
    }

    /**
     * Sends the requested state to the server, and in both outcomes saves that requested state
     * locally and rebuilds the list. Without a registered message service nothing is saved and no
     * rebuild is sent.
     */
    @Override
    public void switchPushStatus(final boolean isOpen) {
        MessageService messageService = MicroContext.findServiceByInterface(MessageService.class.getName());
        if (messageService != null) {
            messageService.switchPushStatus(isOpen, new ITuyaDataCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    int status = isOpen ? SETTING_PUSH_OPEN : SETTING_PUSH_CLOSED;
                    updatePushStatus(status);
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    //如果请求失败，使用本地状态
                    int status = isOpen ? SETTING_PUSH_OPEN : SETTING_PUSH_CLOSED;
                    updatePushStatus(status);
                }
            });
        }
    }

    /** The pad style switch: stored where PadUtil.isPad and the pad row read it. */
    @Override
    public void switchPadMode(boolean status) {
        // No handler message is sent, so the row shows the new state only after the next rebuild.
        PreferencesGlobalUtil.set("app_ui_style_pad", status);
    }

    /**
     * All local steps run before the server logout call, and only that call reports back, through
     * resultError with WHAT_SETTING_LOGOUT_ERROR or resultSuccess with
     * WHAT_SETTING_LOGOUT_SUCCESS.
     */
    @Override
    public void logout() {
        PreferencesUtil.set(KEY_USER_AGREE_TERMS, false);
        FingerService fingerService = MicroContext.findServiceByInterface(FingerService.class.getName());
        if (fingerService != null) {
            // The returned account is discarded.
            fingerService.getFingerPlugin().getLastLoginAccount();
            User user = TuyaHomeSdk.getUserInstance().getUser();
            // The encrypted user name is saved only when the device supports fingerprint login and
            // a user is present.
            if (fingerService.getFingerPlugin().isSupportFinger() && user != null) {
                fingerService.getFingerPlugin().saveEncryptUserName(user);
            }
        }

        User user = TuyaHomeSdk.getUserInstance().getUser();
        if (user != null) {
            ITuyaFacebookLoginPlugin sdkPlugin = SocialLoginPluginManager.service(ITuyaFacebookLoginPlugin.class);
            // Signs out of the social login when the user's registration source equals 5 or the
            // plugin reports support for this context; the context is cast to Activity in that
            // check.
            if (sdkPlugin != null && mContext != null && (user.getRegFrom() == 5 || sdkPlugin.getFacebookLoginInstance().supportFacebook((Activity) mContext))) {
                sdkPlugin.getFacebookLoginInstance().logout();
            }
        }

        LoginHelper.logoutServer(new ILogoutCallback() {

            @Override
            public void onError(String errorCode, String errorMessage) {
                resultError(SettingModel.WHAT_SETTING_LOGOUT_ERROR, errorCode, errorMessage);
            }

            @Override
            public void onSuccess() {
                resultSuccess(SettingModel.WHAT_SETTING_LOGOUT_SUCCESS, true);
            }
        });


    }

    /**
     * Saves the status through PushStatusUtils before requesting the rebuild.
     */
    private void updatePushStatus(int status) {
        PushStatusUtils.updateLocalPushStatus(status);
        mHandler.sendEmptyMessage(MSG_UPDATE_SETTING_LIST);
    }

    /**
     * Builds a spacer whose config height is stored as the title size on both the row and its data
     * object.
     */
    private MenuBean getEmptyMenu(PersonalMenuBean bean) {
        MenuBean emptyMenu = new MenuBean();
        emptyMenu.setTag(MENU_TAG_TYPE_EMPTY);
        emptyMenu.setTitleSize(bean.getHeight());
        IMenuBean data = new IMenuBean();
        data.setTag(MENU_TAG_TYPE_EMPTY);
        data.setTitleSize(bean.getHeight());
        emptyMenu.setData(data);
        return emptyMenu;
    }

    /**
     * Maps each config entry by type to its builder and keeps the config order; builders that
     * return null, for a switched-off feature, a temporary user or a missing title, drop the row.
     * Unknown types go through convertToMenuBean, and entries with an empty type are skipped.
     */
    private List<MenuBean> getConfigMenuBeans(List<PersonalMenuBean> personalMenuBeans) {
        List<MenuBean> result = new ArrayList<>();

        if (personalMenuBeans != null && personalMenuBeans.size() > 0) {
            for (int i = 0; i < personalMenuBeans.size(); i++) {
                PersonalMenuBean personalMenuBean = personalMenuBeans.get(i);
                L.v("SettingModel", "getConfigMenuBeans -> " + personalMenuBean.getType());
                if (personalMenuBean != null && !TextUtils.isEmpty(personalMenuBean.getType())) {
                    switch (personalMenuBean.getType()) {
                        case MENU_TAG_TYPE_ACCOUNT_AND_SAFETY:
                            // 账号与安全
                            MenuBean bean = accountAndSafety();
                            if (bean != null) {
                                result.add(bean);
                            }
                            break;
                        case MENU_TAG_TYPE_ACCOUNT:
                            // 账号
                            bean = getAccountMenu();
                            if (bean != null) {
                                result.add(bean);
                            }
                            break;
                        case MENU_TAG_TYPE_TEMPERATURE_UNIT:
                            // 温度单位
                            bean = accountAndCelsius();
                            if (bean != null) {
                                result.add(bean);
                            }
                            break;
                        case MENU_TAG_TYPE_SOUND:
                            // 是否播放提示音
                            bean = getSoundMenu();
                            if (bean != null) {
                                result.add(bean);
                            }
                            break;
                        case MENU_TAG_TYPE_TYPE_PUSH:
                            // 推送消息
                            bean = getPushMenu();
                            if (bean != null) {
                                result.add(bean);
                            }
                            break;
                        case MENU_TAG_TYPE_SCAN:
                            //家庭设备发现
                            bean = getDeviceScanMenu();
                            if (bean != null) {
                                result.add(bean);
                            }
                            break;
                        case MENU_TAG_TYPE_ABOUT:
                            // 关于
                            bean = getAboutMenu();
                            if (bean != null) {
                                result.add(bean);
                            }
                            break;
                        case MENU_TAG_TYPE_PRIVACY_SETTING:
                            // 隐私设置
                            bean = getPrivacySettingMenu();
                            if (bean != null) {
                                result.add(bean);
                            }
                            break;
                        case MENU_TAG_TYPE_NETWORK:
                            // 网络诊断
                            bean = getDiagnosisMenu();
                            // getDiagnosisMenu always returns a row, so no null check is made.
                            result.add(bean);
                            break;
                        case MENU_TAG_TYPE_CACHE:
                            //清除缓存
                            bean = getCacheMenu();
                            if (bean != null) {
                                result.add(bean);
                            }
                            break;
                        case MENU_TAG_TYPE_DEBUG:
                            // 多语言
                            bean = getDeveloperDebugMenu();
                            if (bean != null) {
                                result.add(bean);
                            }
                            break;
                        case MENU_TAG_TYPE_LANGUAGE:
                            // 多语言开关
                            bean = getLanguageMenu();
                            if (bean != null) {
                                result.add(bean);
                            }
                            break;
                        case MENU_TAG_TYPE_DARK_COLOR_MODE:
                            //暗黑模式开关
                            bean = darkColorModeMenuBean();
                            if (bean != null) {
                                result.add(bean);
                            }
                            break;
                        case MENU_TAG_TYPE_PAD_MODE:
                            //pad模式开关
                            bean = getPadMenuBean();
                            if (bean != null) {
                                result.add(bean);
                            }
                            break;
                        case MENU_TAG_TYPE_LOGOUT:
                            //退出登录
                            bean = getLogOutMenu();
                            if (bean != null) {
                                result.add(bean);
                            }
                            break;
                        case MENU_TAG_TYPE_EMPTY:
                            //占位MenuBean
                            bean = getEmptyMenuBean(personalMenuBean, personalMenuBeans);
                            if (bean != null) {
                                result.add(bean);
                            }
                            break;
                        default:
                            bean = convertToMenuBean(personalMenuBean);
                            if (bean != null) {
                                result.add(bean);
                            }
                            break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Shown when the device is a pad or pad style is active; the switch reflects the
     * app_ui_style_pad preference, with true giving mode 1. Otherwise returns null.
     */
    private MenuBean getPadMenuBean() {
        if(PadUtil.isPadDevice() || PadUtil.isPad()) {

            MenuBean padBean  = new MenuBean();
            padBean.setTag(MENU_TAG_TYPE_PAD_MODE);
            boolean isOpen = PreferencesGlobalUtil.getBoolean("app_ui_style_pad");
            padBean.setSwitchMode(isOpen? 1 : 2);
            padBean.setTitle(MicroContext.getApplication().getString(R.string.ty_setting_pad_switch));
            padBean.setItemContentDesc(mContext.getString(R.string.auto_test_setting_pad_switch));
            return padBean;
        }
        return null;
    }

    /**
     * A spacer with bindTypes is kept only if some config entry of a bound type currently yields a
     * row with a tag. For example, bindTypes [scan] with discovery off makes getDeviceScanMenu
     * return null, so the spacer is dropped as well. A spacer without bindTypes is always kept,
     * and the bound rows are built only for this test and then thrown away.
     */
    private MenuBean getEmptyMenuBean(PersonalMenuBean personalMenuBean, List<PersonalMenuBean> personalMenuBeans) {
        MenuBean emptyMenuBean = null;
        String[] bindTypes = personalMenuBean.getBindTypes();
        if (bindTypes != null && bindTypes.length > 0) {
            int bindIndex = -1;
            for (int j = 0; j < personalMenuBeans.size(); j++) {
                PersonalMenuBean jPersonalMenuBean = personalMenuBeans.get(j);
                for (String type : bindTypes) {
                    if (type.equals(jPersonalMenuBean.getType())) {
                        MenuBean jMenuBean = getMenuBeansByType(jPersonalMenuBean);
                        // A tag is required, so the untagged MenuBean returned for empty entries
                        // does not count as a bound row.
                        if (jMenuBean != null && !TextUtils.isEmpty(jMenuBean.getTag())) {
                            bindIndex = j;
                            break;
                        }
                    }
                }
            }
            // No entry of a bound type produced a row, so the spacer is left out.
            if (bindIndex == -1) {
                return null;
            }
            emptyMenuBean = getEmptyMenu(personalMenuBean);
        } else {
            emptyMenuBean = getEmptyMenu(personalMenuBean);
        }
        return emptyMenuBean;

    }

    /**
     * Builds the row a config entry would produce, for use in spacer binding. security, unit and
     * darkColorMode have no case and go through convertToMenuBean. An empty entry, a null entry or
     * a null type gives a new MenuBean with no tag.
     */
    private MenuBean getMenuBeansByType(PersonalMenuBean bean) {
        MenuBean result = new MenuBean();
        if (bean != null && bean.getType() != null) {
            switch (bean.getType()) {
                case MENU_TAG_TYPE_ACCOUNT:
                    // 账号
                    result = getAccountMenu();
                    break;
                case MENU_TAG_TYPE_PAD_MODE:
                    // pad
                    result = getPadMenuBean();
                    break;
                case MENU_TAG_TYPE_SOUND:
                    // 是否播放提示音
                    result = getSoundMenu();
                    break;
                case MENU_TAG_TYPE_TYPE_PUSH:
                    // 推送消息
                    result = getPushMenu();
                    break;
                case MENU_TAG_TYPE_SCAN:
                    //家庭设备发现
                    result = getDeviceScanMenu();
                    break;
                case MENU_TAG_TYPE_ABOUT:
                    // 关于
                    result = getAboutMenu();
                    break;
                case MENU_TAG_TYPE_PRIVACY_SETTING:
                    // 隐私设置
                    result = getPrivacySettingMenu();
                    break;
                case MENU_TAG_TYPE_NETWORK:
                    // 网络诊断
                    result = getDiagnosisMenu();
                    break;
                case MENU_TAG_TYPE_CACHE:
                    //清除缓存
                    result = getCacheMenu();
                    break;
                case MENU_TAG_TYPE_DEBUG:
                    // 多语言
                    result = getDeveloperDebugMenu();
                    break;
                case MENU_TAG_TYPE_LANGUAGE:
                    // 多语言开关
                    result = getLanguageMenu();
                    break;
                case MENU_TAG_TYPE_EMPTY:
                    //占位MenuBean
                    break;
                case MENU_TAG_TYPE_LOGOUT:
                    //退出登录
                    result = getLogOutMenu();
                    break;
                default:
                    result = convertToMenuBean(bean);
                    break;
            }
        }
        return result;
    }


    /**
     * Same row as the unit entry in the default list.
     */
    private MenuBean accountAndCelsius() {
        MenuBean mMenu = new MenuBean();
        mMenu.setTitle(MicroContext.getApplication().getString(R.string.temperature_unit));
        mMenu.setSubTitle(new SpannableString(TemperatureUtils.getTempUnitSign()));
        mMenu.setTag(MENU_TAG_TYPE_TEMPERATURE_UNIT);
        mMenu.setItemContentDesc(mContext.getString(R.string.auto_test_center_temp));
        return mMenu;
    }

    private MenuBean accountAndSafety() {
        MenuBean accountAndSafetyBean = new MenuBean();
        accountAndSafetyBean.setTag(MENU_TAG_TYPE_ACCOUNT_AND_SAFETY);
        accountAndSafetyBean.setTitle(MicroContext.getApplication().getString(R.string.account_security));
        accountAndSafetyBean.setUri("account_and_safety");
        accountAndSafetyBean.setItemContentDesc(mContext.getString(R.string.auto_test_center_account));
        return accountAndSafetyBean;
    }


    /**
     * Builds a generic row from a config entry: the icon name is looked up as a drawable in this
     * package, a missing title returns null, a non-empty url becomes a routed URI, and the entry
     * type becomes the tag. A null entry gives an empty MenuBean.
     */
    private MenuBean convertToMenuBean(PersonalMenuBean bean) {
        MenuBean mMenu = new MenuBean();
        if (bean != null) {
            try {
                int iconResId = mContext.getResources().getIdentifier(bean.getIcon(), "drawable", mContext.getPackageName());
                // getIdentifier returns 0 when no such drawable exists, and the row is then left
                // without an icon.
                if (iconResId != 0) {
                    mMenu.setIconResId(iconResId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A row with no title is dropped by returning null, which both callers check.
            if (!TextUtils.isEmpty(bean.getTitle())) {
                mMenu.setTitle(bean.getTitle());
            } else {
                return null;
            }

            if (!TextUtils.isEmpty(bean.getUrl())) {
                mMenu.setUri(SettingRouterConstants.getUri(bean.getUrl()));
            }
            mMenu.setTag(bean.getType());
            makeMockData(mMenu);
        }
        return mMenu;
    }

    /**
     * Returns the language row only outside the online environment and null otherwise; langIndex
     * must be a valid mLangList index.
     */
    private MenuBean getLanguageMenu() {
        if (Wgine.getEnv() != Wgine.Env.ONLINE) {
            MenuBean mMenuLangDebug = new MenuBean();
            mMenuLangDebug.setTitle(mContext.getString(R.string.setting_lang_title));
            mMenuLangDebug.setSubTitle(new SpannableString(mLangList.get(langIndex)));
            mMenuLangDebug.setTag(MENU_TAG_TYPE_LANGUAGE);
            makeMockData(mMenuLangDebug);
            mMenuLangDebug.getData().setClick("1");
            return mMenuLangDebug;
        }
        return null;
    }

    /**
     * Returns the developer debug row only when the user's developer extra is the integer 1. A
     * missing user, a missing extra or a value of another type gives null, the last case through
     * the caught cast failure.
     */
    private MenuBean getDeveloperDebugMenu() {
        User mUser = TuyaHomeSdk.getUserInstance().getUser();
        if (mUser != null) {
            if (mUser.getExtras() != null && mUser.getExtras().containsKey(MODE_DEVELOPER) && mUser.getExtras().get(MODE_DEVELOPER) != null) {
                try {
                    if ((int) mUser.getExtras().get(MODE_DEVELOPER) == 1) {
                        MenuBean mLangDebugBean = new MenuBean();
                        mLangDebugBean.setTitle(mContext.getString(R.string.ty_debug_language_mode));
                        boolean isDebugKeyOpen = StorageHelper.getBooleanValue("debug_key_is_open", false);
                        boolean isDebugResourceDownloaded = StorageHelper.getBooleanValue("debug_resource_is_download", false);
                        boolean isLanguageAuto = StorageHelper.getBooleanValue("saved_language_is_auto", true);
                        if (!isDebugKeyOpen && !isDebugResourceDownloaded && isLanguageAuto) {
                            mLangDebugBean.setSubTitle(new SpannableString(mContext.getString(R.string.ty_debug_language_off)));
                        } else {
                            mLangDebugBean.setSubTitle(new SpannableString(mContext.getString(R.string.ty_debug_language_on)));
                        }
                        mLangDebugBean.setTag(MENU_TAG_TYPE_DEBUG);
                        makeMockData(mLangDebugBean);
                        mLangDebugBean.setUri(SettingRouterConstants.getUri("multilingual_debug"));
                        mLangDebugBean.getData().setClick("1");
                        return mLangDebugBean;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * The subtitle carries the current cache size, computed when the row is built.
     */
    private MenuBean getCacheMenu() {
        MenuBean cacheBean = new MenuBean();
        cacheBean.setTitle(mContext.getString(R.string.ty_cache_cleaner));
        String cacheSize = getCacheSize();
        cacheBean.setSubTitle(new SpannableString(cacheSize));
        cacheBean.setTag(MENU_TAG_TYPE_CACHE);
        makeMockData(cacheBean);
        cacheBean.setItemContentDesc(mContext.getString(R.string.auto_test_setting_clear));
        cacheBean.getData().setClick("1");
        return cacheBean;
    }

    /**
     * Always returns a row; the route name is netdiagnosis_home.
     */
    private MenuBean getDiagnosisMenu() {
        MenuBean diagnosisBean = new MenuBean();
        diagnosisBean.setTitle(mContext.getString(R.string.network_diagnosis));
        diagnosisBean.setTag(MENU_TAG_TYPE_NETWORK);
        diagnosisBean.setUri(SettingRouterConstants.getUri("netdiagnosis_home"));
        makeMockData(diagnosisBean);
        diagnosisBean.getData().setClick("1");
        return diagnosisBean;
    }

    private MenuBean getPrivacySettingMenu() {
        MenuBean privacySettingBean = new MenuBean();
        privacySettingBean.setTitle(mContext.getString(R.string.ty_setting_fast_privacy));
        privacySettingBean.setTag(MENU_TAG_TYPE_PRIVACY_SETTING);
        privacySettingBean.setUri(SettingRouterConstants.getUri("privacy_setting"));
        return privacySettingBean;
    }

    private MenuBean getAboutMenu() {
        MenuBean mMenu = new MenuBean();
        mMenu.setTitle(mContext.getString(R.string.menu_title_about));
        mMenu.setTag(MENU_TAG_TYPE_ABOUT);
        makeMockData(mMenu);
        mMenu.setIconResId(R.drawable.personal_about_about);
        mMenu.setIcon("ty_about_icon");
        mMenu.setUri(SettingRouterConstants.getUri("about"));
        mMenu.getData().setClick("1");
        mMenu.setItemContentDesc(mContext.getString(R.string.auto_test_setting_about));
        return mMenu;
    }

    /**
     * Reads setting_voice_state on each build, so the switch follows the stored preference.
     */
    private MenuBean getSoundMenu() {
        MenuBean menuBean5 = new MenuBean();
        menuBean5.setTitle(mContext.getString(R.string.setting_voice));
        boolean readVoiceState = PreferencesUtil.getBoolean("setting_voice_state", false);
        menuBean5.setSwitchMode(readVoiceState ? 1 : 2);
        menuBean5.setTag(MENU_TAG_TYPE_SOUND);
        makeMockData(menuBean5);
        return menuBean5;
    }

    private MenuBean getPushMenu() {
        MenuBean pushSettingBean = new MenuBean();
        pushSettingBean.setTitle(TuyaSdk.getApplication().getString(R.string.set_news));
        makeMockData(pushSettingBean);
        pushSettingBean.setUri(SettingRouterConstants.getUri("push_setting"));
        pushSettingBean.getData().setClick("1");
        pushSettingBean.setTag(MENU_TAG_TYPE_TYPE_PUSH);
        return pushSettingBean;
    }

    /**
     * Returns null when pack config, or the bundled resource as its default, turns device
     * discovery off.
     */
    private MenuBean getDeviceScanMenu() {
        if(PackConfig.getBoolean("is_open_home_device_discover", MicroContext.getApplication().getResources().getBoolean(R.bool.is_open_home_device_discover))) {

            MenuBean scanBean = new MenuBean();
            scanBean.setTitle(TuyaSdk.getApplication().getString(R.string.ty_open_home_device_discover));
            Boolean scanClose = PreferencesGlobalUtil.getBoolean(DEVICE_SCAN_CLOSE_STATE);
            scanBean.setSwitchMode(scanClose ? 2 : 1);
            scanBean.setTag(MENU_TAG_TYPE_SCAN);
            makeMockData(scanBean);
            return scanBean;
        }
        return null;
    }

    /**
     * The click flag is set on the data object attached by makeMockData, so that call must come
     * before it.
     */
    private MenuBean getAccountMenu() {
        MenuBean bean = new MenuBean();
        bean.setTitle(mContext.getString(R.string.ty_personal_data));
        bean.setTag(MENU_TAG_TYPE_ACCOUNT);
        makeMockData(bean);
        bean.setUri(SettingRouterConstants.getUri("personal_info"));
        bean.getData().setClick("1");
        bean.setItemContentDesc(mContext.getString(R.string.auto_test_center_account));
        return bean;
    }

    /**
     * Returns null without theme dark mode support. Mode 1 maps to the on text and 2 to the off
     * text; any other value keeps the off text that is set as the default before the switch.
     */
    private MenuBean darkColorModeMenuBean() {
        if (TyTheme.INSTANCE.isSupportDarkMode()) {
            MenuBean modeBean = new MenuBean();
            modeBean.setTag(MENU_TAG_TYPE_DARK_COLOR_MODE);
            modeBean.setTitle(MicroContext.getApplication().getString(R.string.ty_dark_mode));
            int appUiMode = TyTheme.INSTANCE.getAppUiMode();
            String subTitle = MicroContext.getApplication().getString(R.string.ty_dark_mode_off);
            switch (appUiMode) {
                case 1:
                    subTitle = MicroContext.getApplication().getString(R.string.ty_dark_mode_on);
                    break;
                case 2:
                    subTitle = MicroContext.getApplication().getString(R.string.ty_dark_mode_off);
                    break;
                case 3: // 3: 跟随系统设置
                    subTitle = MicroContext.getApplication().getString(R.string.ty_dark_mode_follow_system);
                    break;
                default:

                    break;
            }
            modeBean.setSubTitle(new SpannableString(subTitle));
            return modeBean;
        }

        return null;
    }

}
