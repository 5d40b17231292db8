/*
 * Builds the rows of an About screen: app rating, a page about the maker, open-source notices, log
 * upload, current version, update check, spacers and a customer hotline. getAboutMenuList chooses
 * between a layout parsed from the bundled configList.json and a hard-coded default layout, based
 * on a boolean from the Tangram config service. Config entries are turned into rows one at a time
 * by per-type builder methods, and a builder that returns null hides its row;
 * getDefaultAboutIMenus applies the same rules inline. Row content comes from preferences,
 * PackConfig, string and bool resources and the signed-in user. Both paths put the rows in one
 * group and hand it to MenuUtils for conversion to MenuBean.
 */
package com.tuya.smart.perosnal_about.model;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;

import com.tuya.smart.android.base.database.StorageHelper;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.common.utils.TuyaUtil;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.personal.RouterConstants;
import com.tuya.smart.personal.base.utils.MenuUtils;
import com.tuya.smart.personal.utils.PersonalMenuBean;
import com.tuya.smart.perosnal_about.utils.PersonalMenuJsonFileParser;
import com.tuya.smart.personal.R;
import com.tuya.smart.sdk.TuyaBaseSdk;
import com.tuya.smart.tuyapackconfig.PackConfig;
import com.tuya.smart.tuyatangramapi.TangramApiService;
import com.tuya.smart.utils.ApplicationUtil;
import com.tuya.smart.utils.StringUtils;
import com.syteno.stencil.app.GlobalConfig;
import com.syteno.stencil.app.Wgine;
import com.syteno.stencil.bean.IMenuBean;
import com.syteno.stencil.bean.MenuBean;
import com.syteno.stencil.utils.PreferencesGlobalUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no state of its own beyond the Context and handler passed to BaseModel. Every row is
 * rebuilt from the current settings on each call, so preference or login changes appear the next
 * time the list is requested.
 */
public class AboutModel extends BaseModel implements IAboutModel, MenuUtils.ChangeToMenuBeans {

    /**
     * Each tag value is both the "type" string matched in the config JSON and the tag stamped on
     * the built row, so renaming one breaks the match with existing config files. Types not
     * handled by the switch, including service and privacy, fall through to convertToMenuBean and
     * keep their raw type as the tag.
     */
    public static final String MENU_TAG_TYPE_RATE_US = "rateUs";
    public static final String MENU_TAG_TYPE_ABOUT_US = "aboutUs";
    public static final String MENU_TAG_TYPE_SOURCE = "source";
    public static final String MENU_TAG_TYPE_UPLOAD_LOG = "uploadLog";
    public static final String MENU_TAG_TYPE_CURRENT_VERSION = "currentVersion";
    public static final String MENU_TAG_TYPE_CHECK_VERSION = "checkVersion";
    public static final String MENU_TAG_TYPE_EMPTY = "empty";
    public static final String MENU_TAG_TYPE_SERVICE = "service";
    public static final String MENU_TAG_TYPE_PRIVACY = "privacy";
    public static final String MENU_TAG_TYPE_CONSUMER_HOT_LINE = "consumerHotline";


    public AboutModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    public void forceUpdateApk() {

    }

    @Override
    public void cancelUpdateApk() {

    }


    @Override
    public List<MenuBean> getAboutMenuList() {
        // The service is looked up by interface name and may be absent, in which case the local
        // JSON stays enabled by default.
        TangramApiService tangramApiService = (TangramApiService) MicroContext
                .getServiceManager().findServiceByInterface(TangramApiService.class.getName());
        boolean useLocalJson = true;
        if (tangramApiService != null) {
            // Reads use_local_json from the personalcenter:config node and defaults to true when
            // the key is missing.
            useLocalJson = tangramApiService.path("personalcenter:config").valueBoolean("use_local_json", true);
        }
        // The "about" section is parsed before the flag is checked. A null result falls back to
        // the default menus, just as a false flag does.
        ArrayList<PersonalMenuBean> menuBeans = PersonalMenuJsonFileParser.readJsonFileAndParse("configList.json", "about");
        if (useLocalJson && menuBeans != null) {
            return getConfigMenuBeans(mContext, menuBeans);
        }
        return getDefaultMenus(mContext);
    }

    /**
     * Walks the config entries in order and builds one row per entry through the matching builder.
     * A builder that returns null drops its row, so the order in the JSON is the order on screen
     * minus the hidden rows. Null entries and entries with an empty type are skipped, and a null
     * or empty input yields one empty group.
     */
    private List<MenuBean> getConfigMenuBeans(Context context, List<PersonalMenuBean> menuBeans) {
        List<IMenuBean> MenuBeans = new ArrayList<>();
        if (menuBeans != null && menuBeans.size() > 0) {
            for (int i = 0; i < menuBeans.size(); i++) {
                PersonalMenuBean personalMenuBean = menuBeans.get(i);
                if (personalMenuBean == null || TextUtils.isEmpty(personalMenuBean.getType())) {
                    continue;
                }
                IMenuBean iMenuBean;
                switch (personalMenuBean.getType()) {
                    case MENU_TAG_TYPE_RATE_US:
                        iMenuBean = getRateUsMenu();
                        if (iMenuBean != null) {
                            MenuBeans.add(iMenuBean);
                        }
                        break;
                    case MENU_TAG_TYPE_ABOUT_US:
                        iMenuBean = getAboutUsMenu(context);
                        if (iMenuBean != null) {
                            MenuBeans.add(iMenuBean);
                        }
                        break;
                    case MENU_TAG_TYPE_SOURCE:
                        iMenuBean = getOpenSourceMenu();
                        if (iMenuBean != null) {
                            MenuBeans.add(iMenuBean);
                        }
                        break;
                    case MENU_TAG_TYPE_UPLOAD_LOG:
                        iMenuBean = getUploadMenu(context);
                        if (iMenuBean != null) {
                            MenuBeans.add(iMenuBean);
                        }
                        break;
                    case MENU_TAG_TYPE_CURRENT_VERSION:
                        iMenuBean = getVersionMenu();
                        if (iMenuBean != null) {
                            MenuBeans.add(iMenuBean);
                        }
                        break;
                    case MENU_TAG_TYPE_CHECK_VERSION:
                        iMenuBean = getUpdateMenu();
                        if (iMenuBean != null) {
                            MenuBeans.add(iMenuBean);
                        }
                        break;
                    case MENU_TAG_TYPE_EMPTY:
                        // Spacers receive the whole config list so they can check whether the rows
                        // they are bound to will appear.
                        iMenuBean = getEmptyMenuBean(personalMenuBean, menuBeans);
                        if (iMenuBean != null) {
                            MenuBeans.add(iMenuBean);
                        }
                        break;
                    case MENU_TAG_TYPE_CONSUMER_HOT_LINE:
                        iMenuBean = getConsumerHotLine();
                        if (iMenuBean != null) {
                            MenuBeans.add(iMenuBean);
                        }
                        break;
                    default:
                        // Unknown types become generic rows built from the entry's own title, icon
                        // and url.
                        iMenuBean = convertToMenuBean(personalMenuBean);
                        if (iMenuBean != null) {
                            MenuBeans.add(iMenuBean);
                        }
                        break;
                }
            }
        }
        // All rows go into a single group, and MenuUtils converts the nested list into MenuBean
        // items.
        List<List<IMenuBean>> iMenuBeans = new ArrayList<>();
        iMenuBeans.add(MenuBeans);
        return MenuUtils.IMenuBeansChangeToMenuBeans(iMenuBeans);
    }

    // A spacer with bind types is only shown when one of its bound menus exists.
    private IMenuBean getEmptyMenuBean(PersonalMenuBean personalMenuBean, List<PersonalMenuBean> menuBeans) {
        // A bound type counts as present only when getMenuBeansByType builds a row with a
        // non-empty tag for it. For example, bindTypes [source] with need_open_source false gives
        // a null row, so the spacer is dropped, while [uploadLog] with an uploadLog entry in the
        // list keeps it. With no bindTypes the spacer is always kept.
        String[] bindTypes = personalMenuBean.getBindTypes();
        if (bindTypes != null && bindTypes.length > 0) {
            // Holds the index of a config entry whose bound row exists, or -1 while none has been
            // found.
            int existBindMenu = -1;
            for (int i = 0; i < menuBeans.size(); i++) {
                PersonalMenuBean bean = menuBeans.get(i);
                for (int k = 0; k < bindTypes.length; k++) {
                    // The bound type is compared with the entry type. Later entries may overwrite
                    // the recorded index, which has no effect because only -1 versus any index is
                    // checked afterwards.
                    if (bindTypes[k].equals(bean.getType())) {
                        IMenuBean iMenuBean = getMenuBeansByType(bean);
                        if (iMenuBean != null && !TextUtils.isEmpty(iMenuBean.getTag())) {
                            existBindMenu = i;
                            break;
                        }
                    }
                }
            }
            if (existBindMenu == -1) {
                return null;
            }
        }
        // The spacer height from the config is carried in the title size field, matching the
        // default layout, which puts 16 there.
        IMenuBean iMenuBean = new IMenuBean();
        iMenuBean.setTag(MENU_TAG_TYPE_EMPTY);
        iMenuBean.setTitleSize(personalMenuBean.getHeight());
        return iMenuBean;
    }

    /**
     * Builds the row a config entry would produce without adding it anywhere; it is used only to
     * test spacer bindings. It starts from a blank row with no tag, so a null entry, a null type
     * or an empty type yields an untagged row that getEmptyMenuBean treats as absent, and a spacer
     * never counts as a bound row.
     */
    private IMenuBean getMenuBeansByType(PersonalMenuBean personalMenuBean) {
        IMenuBean iMenuBean = new IMenuBean();
        if (personalMenuBean != null && personalMenuBean.getType() != null) {
            switch (personalMenuBean.getType()) {
                case MENU_TAG_TYPE_RATE_US:
                    iMenuBean = getRateUsMenu();
                    break;
                case MENU_TAG_TYPE_ABOUT_US:
                    iMenuBean = getAboutUsMenu(mContext);
                    break;
                case MENU_TAG_TYPE_SOURCE:
                    iMenuBean = getOpenSourceMenu();
                    break;
                case MENU_TAG_TYPE_UPLOAD_LOG:
                    iMenuBean = getUploadMenu(mContext);
                    break;
                case MENU_TAG_TYPE_CURRENT_VERSION:
                    iMenuBean = getVersionMenu();
                    break;
                case MENU_TAG_TYPE_CHECK_VERSION:
                    iMenuBean = getUpdateMenu();
                    break;
                case MENU_TAG_TYPE_EMPTY:
                    break;
                default:
                    iMenuBean = convertToMenuBean(personalMenuBean);
                    break;
            }
        }
        return iMenuBean;
    }

    @Override
    public void change(MenuBean menuBean, IMenuBean iMenuBean) {

    }

    /**
     * Wraps the default rows in one group, the same shape that getConfigMenuBeans produces.
     */
    private List<MenuBean> getDefaultMenus(Context context) {
        List<List<IMenuBean>> iMenuBeans = new ArrayList<>();
        List<IMenuBean> MenuBeans = getDefaultAboutIMenus(context);
        iMenuBeans.add(MenuBeans);
        return MenuUtils.IMenuBeansChangeToMenuBeans(iMenuBeans);
    }

    /**
     * Builds the fallback layout in a fixed order: spacer, rate us, about (conditional), open
     * source (conditional), upload log, current version, update check, then an optional spacer
     * plus hotline. It is static and reads only application-wide sources plus the passed context,
     * so it can be called without a model instance.
     */
    public static List<IMenuBean> getDefaultAboutIMenus(Context context) {
        boolean isZh;
        // TY_LANG 0 means follow the system locale, 1 forces Chinese, and any other value forces
        // the non-Chinese variants. For example, TY_LANG 2 picks the _en link and the _en asset.
        int languageSettingType = StorageHelper.getIntValue("TY_LANG", 0);
        if (languageSettingType == 0) {
            isZh = TuyaUtil.isZh(MicroContext.getApplication());
        } else {
            isZh = languageSettingType == 1;
        }
        String packageName = GlobalConfig.getApplication().getPackageName();
        ArrayList<IMenuBean> menuBeans = new ArrayList<>();
        IMenuBean lineMenuBean = new IMenuBean();
        lineMenuBean.setTag(MENU_TAG_TYPE_EMPTY);
        // The spacer height of 16 is carried in the title size field.
        lineMenuBean.setTitleSize(16);
        menuBeans.add(lineMenuBean);

        IMenuBean rateMenuBean = new IMenuBean();

        rateMenuBean.setTitle(MicroContext.getApplication().getString(R.string.rate_us));
        rateMenuBean.setTarget("rate");
        rateMenuBean.setClick("1");
        rateMenuBean.setNeedToken("0");
        rateMenuBean.setTag(MENU_TAG_TYPE_RATE_US);
        menuBeans.add(rateMenuBean);

        // The about row is never offered when the app package equals ty_constant_package_name.
        if (!packageName.equals(MicroContext.getApplication().getString(R.string.ty_constant_package_name))) {
            String web_site;
            String urlPath;
            if (isZh) {
                web_site = PackConfig.getString("custom_manufactory_intro_link", context.getString(R.string.custom_manufactory_intro_link));
                urlPath = "file:///android_asset/custom_manufactory_intro.html";
            } else {
                web_site = PackConfig.getString("custom_manufactory_intro_link_en", context.getString(R.string.custom_manufactory_intro_link_en));
                urlPath = "file:///android_asset/custom_manufactory_intro_en.html";
            }
            // The row is shown when either the local asset exists or a web link is configured.
            // When both exist, the web link becomes the target.
            if (existFile(context, urlPath) || !TextUtils.isEmpty(web_site)) {
                IMenuBean aboutMenu = new IMenuBean();
                // Title spacing follows the locale of the passed context, not TY_LANG. Chinese
                // joins the two strings directly, while other languages put a space between them.
                if (TuyaUtil.isZh(context)) {
                    aboutMenu.setTitle(context.getString(R.string.about) + context.getString(R.string.app_name));
                } else {
                    aboutMenu.setTitle(context.getString(R.string.about) + " " + context.getString(R.string.app_name));
                }
                aboutMenu.setClick("1");
                aboutMenu.setTarget(TextUtils.isEmpty(web_site) ? urlPath : web_site);
                aboutMenu.setNeedToken("0");
                aboutMenu.setItemContentDesc(MicroContext.getApplication().getString(R.string.auto_test_about_website));
                aboutMenu.setTag(MENU_TAG_TYPE_ABOUT_US);
                menuBeans.add(aboutMenu);
            }
        }

        if (MicroContext.getApplication().getResources().getBoolean(R.bool.need_open_source)) {
            IMenuBean sourceCodeMenu = new IMenuBean();
            sourceCodeMenu.setTitle(MicroContext.getApplication().getString(R.string.set_sourcecomponent));
            sourceCodeMenu.setTarget("file:///android_asset/open_source_description.html");
            sourceCodeMenu.setTag(MENU_TAG_TYPE_SOURCE);
            sourceCodeMenu.setClick("1");
            sourceCodeMenu.setNeedToken("0");
            menuBeans.add(sourceCodeMenu);
        }

        IMenuBean uploadMenu = new IMenuBean();
        uploadMenu.setTitle(context.getString(R.string.action_upload_log));
        uploadMenu.setTarget("upload_log");
        uploadMenu.setClick("1");
        uploadMenu.setTag(MENU_TAG_TYPE_UPLOAD_LOG);
        menuBeans.add(uploadMenu);


        IMenuBean versionMenu = new IMenuBean();
        String versionName = Wgine.appVersion;
        // Only debug builds append the server environment; other builds show the bare version from
        // Wgine.appVersion.
        if (GlobalConfig.DEBUG) {
            Wgine.Env env = Wgine.getEnv();
            switch (env) {
                case PREVIEW:
                    versionName += "(Preview)";
                    break;
                case DAILY:
                    versionName += "(Daily)";
                    break;
                default:
                    versionName += "(Online)";
            }
        }
        // The region suffix is added only for the exact meta-data value international. For
        // example, a debug build on the daily environment with version 3.2.0 shows
        // 3.2.0(Daily)(international).
        String region = getMetaData(MicroContext.getApplication(), "region");
        if (!region.isEmpty() && TextUtils.equals("international", region)) {
            versionName += "(" + region + ")";
        }
        versionMenu.setSubTitle(versionName);
        versionMenu.setTag(MENU_TAG_TYPE_CURRENT_VERSION);
        versionMenu.setTitle(MicroContext.getApplication().getString(R.string.current_version));
        versionMenu.setTarget("version");
        versionMenu.setNeedToken("0");
        versionMenu.setSubTitleContentDesc(MicroContext.getApplication().getString(R.string.auto_test_about_version));
        menuBeans.add(versionMenu);


        IMenuBean updateMenu = new IMenuBean();
        boolean hasNewVersion = PreferencesGlobalUtil.getBoolean("update_has_new_version");
        // has_update is formatted with an empty argument and passed through Html.fromHtml, then
        // turned back into a String, so any markup in the resource ends up as plain text.
        if (hasNewVersion) {
            updateMenu.setSubTitle(String.valueOf(Html.fromHtml(String.format(MicroContext.getApplication()
                    .getString(R.string.has_update), ""))));
        } else {
            updateMenu.setSubTitle(MicroContext.getApplication().getString(R.string.no_update));
        }
        updateMenu.setTitle(MicroContext.getApplication().getString(R.string.version_check));
        updateMenu.setClick("1");
        updateMenu.setItemContentDesc(MicroContext.getApplication().getString(R.string.auto_test_check_upgrade));
        updateMenu.setTarget("checkVersion");
        updateMenu.setTag(MENU_TAG_TYPE_CHECK_VERSION);
        updateMenu.setNeedToken("0");
        menuBeans.add(updateMenu);
        // For packages other than the two constant packages, the hotline shows unless the account
        // is foreign. For either constant package, it shows only when the signed-in user's phone
        // code is 86. In both cases a blank configured number hides it, and a spacer is added
        // before it.
        if (!TextUtils.equals(packageName, MicroContext.getApplication().getString(R.string.ty_constant_package_name))
                && !TextUtils.equals(packageName, MicroContext.getApplication().getString(R.string.ty_constant_smart_life_package_name))) {
            if (!TuyaBaseSdk.isForeignAccount()) {
                String phoneNumber = getHotlineFromConfig(context);
                if (!StringUtils.isBlank(phoneNumber)) {
                    menuBeans.add(lineMenuBean);
                    IMenuBean hotLineMenuBean = new IMenuBean();
                    hotLineMenuBean.setTitle(MicroContext.getApplication().getString(R.string.ty_consumer_hotline));
                    hotLineMenuBean.setSubTitle(phoneNumber);
                    hotLineMenuBean.setClick("1");
                    hotLineMenuBean.setTag(MENU_TAG_TYPE_CONSUMER_HOT_LINE);
                    hotLineMenuBean.setNeedToken("0");
                    menuBeans.add(hotLineMenuBean);
                }
            }
        } else {
            String phoneNumber = getHotlineFromConfig(context);
            if (!StringUtils.isBlank(phoneNumber)) {
                // With no signed-in user, these packages get no hotline row.
                User user = TuyaHomeSdk.getUserInstance().getUser();
                if (user != null && "86".equalsIgnoreCase(user.getPhoneCode())) {
                    menuBeans.add(lineMenuBean);
                    IMenuBean hotLineMenuBean = new IMenuBean();
                    hotLineMenuBean.setTitle(MicroContext.getApplication().getString(R.string.ty_consumer_hotline));
                    hotLineMenuBean.setSubTitle(phoneNumber);
                    hotLineMenuBean.setClick("1");
                    hotLineMenuBean.setTag(MENU_TAG_TYPE_CONSUMER_HOT_LINE);
                    hotLineMenuBean.setNeedToken("0");
                    menuBeans.add(hotLineMenuBean);
                }
            }
        }
        return menuBeans;
    }

    /**
     * Builds the same row as in the default layout. The subtitle reflects the
     * update_has_new_version preference at the moment of the call, so it is only as current as the
     * last write to that preference.
     */
    private IMenuBean getUpdateMenu() {
        IMenuBean updateMenu = new IMenuBean();
        boolean hasNewVersion = PreferencesGlobalUtil.getBoolean("update_has_new_version");
        if (hasNewVersion) {
            updateMenu.setSubTitle(String.valueOf(Html.fromHtml(String.format(MicroContext.getApplication()
                    .getString(R.string.has_update), ""))));
        } else {
            updateMenu.setSubTitle(MicroContext.getApplication().getString(R.string.no_update));
        }
        updateMenu.setTitle(MicroContext.getApplication().getString(R.string.version_check));
        updateMenu.setClick("1");
        updateMenu.setItemContentDesc(MicroContext.getApplication().getString(R.string.auto_test_check_upgrade));
        updateMenu.setTarget("checkVersion");
        updateMenu.setTag(MENU_TAG_TYPE_CHECK_VERSION);
        updateMenu.setNeedToken("0");
        return updateMenu;
    }

    /**
     * The version name comes from ApplicationUtil here rather than from Wgine.appVersion. The
     * debug environment and region suffixes follow the same rules as the default layout.
     */
    private IMenuBean getVersionMenu() {
        IMenuBean versionMenu = new IMenuBean();
        String versionName = ApplicationUtil.getAppVersionName(MicroContext.getApplication());
        if (GlobalConfig.DEBUG) {
            Wgine.Env env = Wgine.getEnv();
            switch (env) {
                case PREVIEW:
                    versionName += "(Preview)";
                    break;
                case DAILY:
                    versionName += "(Daily)";
                    break;
                default:
                    versionName += "(Online)";
            }
        }
        String region = getMetaData(MicroContext.getApplication(), "region");
        if (!region.isEmpty() && TextUtils.equals("international", region)) {
            versionName += "(" + region + ")";
        }
        versionMenu.setSubTitle(versionName);
        versionMenu.setTag(MENU_TAG_TYPE_CURRENT_VERSION);
        versionMenu.setTitle(MicroContext.getApplication().getString(R.string.current_version));
        versionMenu.setTarget("version");
        versionMenu.setNeedToken("0");
        versionMenu.setSubTitleContentDesc(MicroContext.getApplication().getString(R.string.auto_test_about_version));
        return versionMenu;
    }

    /**
     * Always builds a row; unlike most other rows, it sets no needToken value.
     */
    private IMenuBean getUploadMenu(Context context) {
        IMenuBean uploadMenu = new IMenuBean();
        uploadMenu.setTitle(context.getString(R.string.action_upload_log));
        uploadMenu.setTarget("upload_log");
        uploadMenu.setClick("1");
        uploadMenu.setTag(MENU_TAG_TYPE_UPLOAD_LOG);
        return uploadMenu;
    }

    /**
     * Returns null when the need_open_source resource flag is false. That hides the row in config
     * layouts and drops any spacer bound only to it.
     */
    private IMenuBean getOpenSourceMenu() {
        if (MicroContext.getApplication().getResources().getBoolean(R.bool.need_open_source)) {
            IMenuBean sourceCodeMenu = new IMenuBean();
            sourceCodeMenu.setTitle(MicroContext.getApplication().getString(R.string.set_sourcecomponent));
            sourceCodeMenu.setTarget("file:///android_asset/open_source_description.html");
            sourceCodeMenu.setTag(MENU_TAG_TYPE_SOURCE);
            sourceCodeMenu.setClick("1");
            sourceCodeMenu.setNeedToken("0");
            return sourceCodeMenu;
        }
        return null;
    }

    /**
     * Returns null when the package equals ty_constant_package_name, or when neither the
     * language-specific asset nor a web link is available. The link comes from PackConfig with the
     * string resource as the fallback, and the language is chosen from TY_LANG as in the default
     * layout.
     */
    private IMenuBean getAboutUsMenu(Context context) {
        boolean isZh;
        int languageSettingType = StorageHelper.getIntValue("TY_LANG", 0);
        if (languageSettingType == 0) {
            isZh = TuyaUtil.isZh(MicroContext.getApplication());
        } else {
            isZh = languageSettingType == 1;
        }

        String packageName = GlobalConfig.getApplication().getPackageName();
        IMenuBean aboutMenu = new IMenuBean();
        if (packageName.equals(MicroContext.getApplication().getString(R.string.ty_constant_package_name))) {
            return null;
        }
        String web_site;
        String urlPath;
        if (isZh) {
            web_site = PackConfig.getString("custom_manufactory_intro_link", context.getString(R.string.custom_manufactory_intro_link));
            urlPath = "file:///android_asset/custom_manufactory_intro.html";
        } else {
            web_site = PackConfig.getString("custom_manufactory_intro_link_en", context.getString(R.string.custom_manufactory_intro_link_en));
            urlPath = "file:///android_asset/custom_manufactory_intro_en.html";
        }
        // The web link is preferred as the target; the local asset path is used only when the link
        // is empty.
        if (existFile(MicroContext.getApplication(), urlPath) || !TextUtils.isEmpty(web_site)) {
            if (TuyaUtil.isZh(context)) {
                aboutMenu.setTitle(context.getString(R.string.about) + context.getString(R.string.app_name));
            } else {
                aboutMenu.setTitle(context.getString(R.string.about) + " " + context.getString(R.string.app_name));
            }
            aboutMenu.setClick("1");
            aboutMenu.setTarget(TextUtils.isEmpty(web_site) ? urlPath : web_site);
            aboutMenu.setNeedToken("0");
            aboutMenu.setItemContentDesc(MicroContext.getApplication().getString(R.string.auto_test_about_website));
            aboutMenu.setTag(MENU_TAG_TYPE_ABOUT_US);
            return aboutMenu;
        }
        return null;
    }

    /**
     * Always returns a row, so a rateUs entry in the config is never dropped.
     */
    private IMenuBean getRateUsMenu() {
        List<IMenuBean> menuBeans = new ArrayList<>();
        IMenuBean rateMenuBean = new IMenuBean();

        rateMenuBean.setTitle(MicroContext.getApplication().getString(R.string.rate_us));
        rateMenuBean.setTarget("rate");
        rateMenuBean.setClick("1");
        rateMenuBean.setNeedToken("0");
        rateMenuBean.setTag(MENU_TAG_TYPE_RATE_US);
        return rateMenuBean;
    }

    /**
     * Applies the same hotline rule as the default layout, with the package test in the opposite
     * order. A null result means the row is hidden, and here no spacer is added, since spacers
     * come from the config.
     */
    private IMenuBean getConsumerHotLine() {
        String packageName = GlobalConfig.getApplication().getPackageName();
        IMenuBean iMenuBean = null;
        if (TextUtils.equals(packageName, MicroContext.getApplication().getString(R.string.ty_constant_package_name))
                || TextUtils.equals(packageName, MicroContext.getApplication().getString(R.string.ty_constant_smart_life_package_name))) {
            String phoneNumber = getHotlineFromConfig(mContext);
            if (!StringUtils.isBlank(phoneNumber)) {
                User user = TuyaHomeSdk.getUserInstance().getUser();
                if (user != null && "86".equalsIgnoreCase(user.getPhoneCode())) {
                    iMenuBean = new IMenuBean();
                    iMenuBean.setTitle(MicroContext.getApplication().getString(R.string.ty_consumer_hotline));
                    iMenuBean.setSubTitle(phoneNumber);
                    iMenuBean.setClick("1");
                    iMenuBean.setTag(MENU_TAG_TYPE_CONSUMER_HOT_LINE);
                    iMenuBean.setNeedToken("0");
                }
            }
        } else {
            if (!TuyaBaseSdk.isForeignAccount()) {
                String phoneNumber = getHotlineFromConfig(mContext);
                if (!StringUtils.isBlank(phoneNumber)) {
                    iMenuBean = new IMenuBean();
                    iMenuBean.setTitle(MicroContext.getApplication().getString(R.string.ty_consumer_hotline));
                    iMenuBean.setSubTitle(phoneNumber);
                    iMenuBean.setClick("1");
                    iMenuBean.setTag(MENU_TAG_TYPE_CONSUMER_HOT_LINE);
                    iMenuBean.setNeedToken("0");
                }
            }
        }
        return iMenuBean;
    }

    private static boolean existFile(Context context, String path) {
        AssetManager assets = context.getAssets();
        try {
            path = path.replace("file:///android_asset/", "");
            assets.open(path);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Builds a generic row from a config entry. The icon name is resolved as a drawable in the
     * model context's package; 0 means not found and leaves the row without an icon, and any
     * exception from the lookup is printed and ignored. An empty title returns null so the row is
     * dropped, but a null entry returns a blank row. A non-empty url is mapped through
     * RouterConstants.getUri, and the raw type becomes the tag.
     */
    private IMenuBean convertToMenuBean(PersonalMenuBean personalMenuBean) {
        IMenuBean iMenuBean = new IMenuBean();
        if (personalMenuBean == null) {
            return iMenuBean;
        }
        try {
            int iconResId = mContext.getResources().getIdentifier(personalMenuBean.getIcon(), "drawable", mContext.getPackageName());
            if (iconResId != 0) {
                iMenuBean.setIconResId(iconResId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(personalMenuBean.getTitle())) {
            iMenuBean.setTitle(personalMenuBean.getTitle());
        } else {
            return null;
        }
        if (!TextUtils.isEmpty(personalMenuBean.getUrl())) {
            iMenuBean.setTarget(RouterConstants.getUri(personalMenuBean.getUrl()));
        }
        iMenuBean.setTag(personalMenuBean.getType());
        return iMenuBean;
    }

    /**
     * Reads one string from the application's manifest meta-data. When the package lookup throws
     * NameNotFoundException, it returns an empty string, which callers check with isEmpty before
     * comparing.
     */
    public static String getMetaData(Context context, String key) {
        String metaDate = "";

        try {
            ApplicationInfo app = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = app.metaData;
            metaDate += bundle.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return metaDate;
    }

    /**
     * Reads the hotline from the pack configuration key customer_service_hotline, falling back to
     * the bundled string resource.
     */
    private static String getHotlineFromConfig(Context context) {
        return PackConfig.getString("customer_service_hotline", context.getResources().getString(R.string.customer_service_hotline));
    }

    @Override
    public void onDestroy() {
        cancelUpdateApk();
    }
}
