/*
 * Builds the individual settings-menu entries as MenuBean objects, each with a short type tag, for
 * the subclasses to assemble into a settings list. Each builder fills the display fields and then
 * calls makeMockData, which copies only the tag, title and subtitle as they stand at that moment
 * into the bean's data. Some builders return null to hide their entry: for a non-developer user,
 * in the online environment, when device discovery is disabled, or for a temporary user. The
 * language list is filtered once in init, and the cache directory list is built on first request
 * and then reused. getSettingMenuList returns null here, and subclasses override it.
 */
package com.tuya.com.personal_setting.data.source

import android.os.Environment
import android.text.SpannableString

import com.tuya.com.personal_setting.SettingRouterConstants
import com.tuya.smart.android.base.database.StorageHelper
import com.tuya.smart.android.base.utils.PreferencesUtil
import com.tuya.smart.api.MicroContext
import com.tuya.smart.api.loginapi.LoginUserService
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.personal.R
import com.tuya.smart.sdk.TuyaSdk
import com.tuya.smart.tuyapackconfig.PackConfig
import com.syteno.stencil.app.ApiConfig
import com.syteno.stencil.app.Wgine
import com.syteno.stencil.bean.IMenuBean
import com.syteno.stencil.bean.MenuBean
import com.syteno.stencil.utils.PreferencesGlobalUtil
import com.syteno.stencil.utils.StorageUtil

import java.util.ArrayList

open class BaseSettingDataSource : ISettingDataSource {

    /**
     * Stays null until getCacheDir first fills it; every later call returns this same list.
     */
    private var mCacheDirList: MutableList<String>? = null
    // 切换语言的data
    private var mLangList: MutableList<String> = ArrayList()

    /**
     * Copies the language resource array in order, keeping the entry equal to R.string.lang_span
     * only when the theme attribute is_spain_support is true.
     */
    init {
        val langListSource =
            MicroContext.getApplication().resources.getStringArray(R.array.setting_lang_list)
        // spain support
        val ta = MicroContext.getApplication()
            .obtainStyledAttributes(intArrayOf(com.tuya.smart.base.R.attr.is_spain_support))
        // If the theme does not define the attribute, the default is false, so the lang_span entry
        // is dropped.
        val isSpainSupport = ta.getBoolean(0, false)
        // The TypedArray must be recycled after the value is read.
        ta.recycle()
        val spanStr = MicroContext.getApplication().getString(R.string.lang_span)

        for (item in langListSource) {
            if (spanStr == item) {
                if (isSpainSupport) {
                    mLangList.add(item)
                }
            } else {
                mLangList.add(item)
            }

        }
    }

    /**
     * Index into mLangList that getLanguageMenu shows as its subtitle. It starts at 0 and nothing
     * in this class changes it, so getLanguageMenu needs mLangList to be non-empty.
     */
    private var langIndex: Int = 0

    /**
     * 关于
     */
    fun getAboutMenu(): MenuBean {
        return MenuBean().apply {
            title = MicroContext.getApplication().getString(R.string.menu_title_about)
            tag = "about"
            // Called before iconResId, icon and uri are set, so data gets only the tag and title,
            // with an empty subtitle.
            makeMockData(this)
            iconResId = R.drawable.personal_about_about
            icon = "ty_about_icon"
            uri = SettingRouterConstants.getUri("about")
            // The switch entries (sound and scan) and the empty spacer do not set this click
            // value.
            data.setClick("1")
            itemContentDesc = MicroContext.getApplication().getString(R.string.auto_test_setting_about)
        }
    }

    /**
     * 个人信息
     */
    fun getAccountMenu(): MenuBean {
        return MenuBean().apply {
            title = MicroContext.getApplication().getString(R.string.account)
            tag = "account"
            makeMockData(this)
            uri = SettingRouterConstants.getUri("personal_info")
            data.setClick("1")
            itemContentDesc =
                MicroContext.getApplication().getString(R.string.auto_test_center_account)
        }

    }

    /**
     * 缓存路径列表
     * @return
     */
    open fun getCacheDir(): List<String>? {
        // Builds the list on the first call only. Directories added to the source methods later
        // will not show up until a new instance is created.
        if (this.mCacheDirList == null) {
            val cacheDir = ArrayList<String>()
            // The field is assigned before the list is filled, and because it is the same list
            // object, the additions below end up in the cached field.
            this.mCacheDirList = cacheDir
            // 添加当前缓存路径
            cacheDir.add(StorageUtil.getTuyaCacheDirectory() + "/h5")
            cacheDir.add(StorageUtil.getTuyaCacheDirectory() + "/i18n")
            cacheDir.add(StorageUtil.getTuyaDeletableCacheDirectory())
            cacheDir.add(
                StorageUtil.getInternalCacheDirectory(
                    MicroContext.getApplication(),
                    null
                ).absolutePath + "/splash"
            )
            cacheDir.add(Environment.getExternalStorageDirectory().absolutePath + "/Camera/Cache/")
        }
        return this.mCacheDirList
    }

    /**
     * 清理缓存
     */
    fun getCacheMenu(): MenuBean {
        return MenuBean().apply {
            title = MicroContext.getApplication().getString(R.string.ty_cache_cleaner)
            // Set before makeMockData, so the size string is also copied into data.subTitle.
            subTitle = SpannableString(getCacheSize())
            tag = "cache"
            makeMockData(this)
            itemContentDesc = MicroContext.getApplication().getString(R.string.auto_test_setting_clear)
            data.setClick("1")
        }
    }

    /**
     * 支持判断缓存大小
     * @return
     */
    open fun getCacheSize(): String {
        // The size is recomputed over the cached directory list on every call, so each
        // getCacheMenu call measures storage again.
        return StorageUtil.getStorageSizeForM(getCacheDir())
    }


    /**
     * 开发者调试页面入口
     *
     * @return
     */
    fun getDeveloperDebugMenu(): MenuBean? {
        // The entry is shown only when the user's extras map holds "developer" with the Int value
        // 1.
        val user = TuyaHomeSdk.getUserInstance().user
        if (user == null || user.extras == null) {
            return null
        }

        val userExtras: Map<*, *> = user.extras
        if (userExtras.containsKey("developer") && userExtras["developer"] != null) {
            try {
                // A value that is not an Int makes this cast throw, and the catch below then leads
                // to a null result.
                val developer = userExtras["developer"] as Int
                if (developer == 1) {
                    return MenuBean().apply {
                        title = MicroContext.getApplication()
                            .getString(R.string.ty_debug_language_mode)
                        val isDebugKeyOpen =
                            StorageHelper.getBooleanValue("debug_key_is_open", false)
                        val isDebugResourceDownloaded =
                            StorageHelper.getBooleanValue("debug_resource_is_download", false)
                        val savedLanguageIsAuto =
                            StorageHelper.getBooleanValue("saved_language_is_auto", true)
                        // The subtitle shows "off" only when all three hold: the debug key is
                        // closed, no debug resource has been downloaded, and the saved language is
                        // auto. For example, an open debug key alone gives "on".
                        if (!isDebugKeyOpen && !isDebugResourceDownloaded && savedLanguageIsAuto) {
                            subTitle = SpannableString(
                                MicroContext.getApplication()
                                    .getString(R.string.ty_debug_language_off)
                            )
                        } else subTitle = SpannableString(
                            MicroContext.getApplication().getString(R.string.ty_debug_language_on)
                        )
                        tag = "language"
                        makeMockData(this)
                        uri =
                            SettingRouterConstants.getUri("multilingual_debug")
                        data.setClick("1")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Reached when developer is not 1, or after the caught exception.
        return null
    }

    /**
     * 网络诊断
     *
     */
    fun getDiagnosisMenu(): MenuBean {
        return MenuBean().apply {
            title = MicroContext.getApplication().getString(R.string.network_diagnosis)
            tag = "network"
            uri = SettingRouterConstants.getUri("netdiagnosis_home")
            makeMockData(this)
            data.setClick("1")
        }
    }

    /**
     * 扫描发现开关
     */
    fun getDeviceScanMenu(): MenuBean? {
        val context = MicroContext.getApplication()
        // A PackConfig value overrides the resource default, and a false result hides the entry.
        val isDeviceScan = PackConfig.getBoolean(
            "is_open_home_device_discover",
            context.resources.getBoolean(R.bool.is_open_home_device_discover)
        )
        return if (!isDeviceScan) null else MenuBean().apply {
            title = TuyaSdk.getApplication().getString(R.string.ty_open_home_device_discover)
            // 设置开关状态
            val isClose: Boolean =
                PreferencesGlobalUtil.getBoolean("home_device_discover_close")
            // In both this method and getSoundMenu, 1 means on and 2 means off. The stored flag
            // here records "closed", so true gives 2.
            switchMode = if (isClose) 2 else 1
            tag = "scan"
            makeMockData(this)
        }
    }

    /**
     * 空菜单的 item
     *
     * @return
     */
    fun getEmptyMenu(): MenuBean {
        // makeMockData is not called here, so data is not set by this method.
        return MenuBean().apply { tag = "empty" }
    }

    fun getLangIndex(): Int {
        return langIndex
    }

    /**
     * 多语言切换
     *
     * @return
     */
    fun getLanguageMenu(): MenuBean? {
        // The entry exists only outside the online environment. SettingLocalDataSource relies on
        // this exact condition when it uses !!.
        if (Wgine.getEnv() != Wgine.Env.ONLINE)
            return MenuBean().apply {
                title = MicroContext.getApplication().getString(R.string.setting_lang_title)
                // Throws if langIndex is not a valid index into mLangList, for example when the
                // list is empty.
                subTitle = SpannableString(mLangList[langIndex])
                tag = "language-debug"
                makeMockData(this)
                data.setClick("1")
            }
        else
            return null
    }

    /**
     * 退出登录
     *
     * @return
     */
    fun getLogOutMenu(): MenuBean? {
        // Hidden for temporary users, so callers must handle null.
        return if (isTemporaryUser()) null else MenuBean().apply {
            title = MicroContext.getApplication().getString(R.string.logout)
            tag = "logout"
            makeMockData(this)
            data.setClick("1")
        }
    }

    fun getMLangList(): MutableList<String> {
        return mLangList
    }

    /**
     * 通知消息
     */
    fun getPushMenu(): MenuBean {
        return MenuBean().apply {
            title = TuyaSdk.getApplication().getString(R.string.set_news)
            tag = "push"
            makeMockData(this)
            uri = SettingRouterConstants.getUri("push_setting")
            data.setClick("1")
            tag = "push"
        }
    }

    /**
     * 声音提醒
     */
    fun getSoundMenu(): MenuBean {
        return MenuBean().apply {
            title = MicroContext.getApplication().getString(R.string.setting_voice)
            // If nothing is stored, the default is false, which gives switchMode 2 (off).
            val voiceState = PreferencesUtil.getBoolean("setting_voice_state", false)
            switchMode = if (voiceState) 1 else 2
            tag = "sound"
            makeMockData(this)
        }

    }

    /**
     * 是否临时账户
     *
     * @return
     */
    fun isTemporaryUser(): Boolean {
        val loginUserService = MicroContext.getServiceManager()
            .findServiceByInterface<LoginUserService>(LoginUserService::class.java.name)
        // When no LoginUserService is registered, the result is false, so the logout entry is
        // shown.
        return loginUserService?.isTemporaryUser ?: false
    }

    /**
     * 用于设置给IMenuBean
     *
     */
    fun makeMockData(menuBean: MenuBean) {
        // Each call replaces the bean's data with a new IMenuBean, so call it after tag, title and
        // subtitle are final.
        val iMenuBean = IMenuBean()
        iMenuBean.tag = menuBean.tag
        iMenuBean.title = menuBean.title
        // A null subtitle becomes an empty string.
        iMenuBean.subTitle =
            if (menuBean.subTitle != null) menuBean.subTitle!!.toString() else ""
        menuBean.data = iMenuBean
    }

    /**
     * Replaces the list wholesale without adjusting langIndex, so the new list must still cover
     * langIndex.
     */
    fun setMLangList(langList: MutableList<String>) {
        this.mLangList = langList
    }

    /**
     * Returns null here; subclasses supply the real list.
     */
    override fun getSettingMenuList(): List<MenuBean>? {
        return null
    }


}
