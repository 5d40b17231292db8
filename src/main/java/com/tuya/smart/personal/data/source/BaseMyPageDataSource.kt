/*
 * Provides the section builders for the personal page. Each method returns a list of zero or one
 * IMenuBean for one section; only getFaqService can return two. getPageMenuList returns null, so a
 * subclass decides which sections to combine and in what order. Most rows are gated by
 * ConfigUtils.path, which takes a config key and a router URI and returns a bean whose isShow flag
 * decides whether the row exists and whose link becomes the row target. Other gates come from pack
 * config over resource defaults, saved preferences, the SDK level, the login service and the mall
 * service. Every call rebuilds its rows from current state, and nothing is cached.
 */
package com.tuya.smart.personal.data.source

import android.os.Build
import android.text.TextUtils
import com.tuya.smart.android.base.utils.PreferencesUtil
import com.tuya.smart.api.MicroContext
import com.tuya.smart.api.loginapi.LoginUserService
import com.tuya.smart.personal.R
import com.tuya.smart.personal.RouterConstants
import com.tuya.smart.personal.config.ConfigUtils
import com.tuya.smart.tuyamall.api.TuyaMallService
import com.tuya.smart.tuyapackconfig.PackConfig
import com.syteno.stencil.bean.IMenuBean

/**
 * Description: Base Class for Data in MyPage
 */
open class BaseMyPageDataSource : IMyPageDataSource {
    override fun getPageMenuList(): List<List<IMenuBean>>? {
        return null
    }

    // head
    fun getHeadMenu(): List<IMenuBean> {
        // Always exactly one row, built the same way as the account page's avatar row, with avatar
        // used for both the click key and the tag.
        val headMenu = ArrayList<IMenuBean>()
        val menu = IMenuBean()
        menu.setClick("avatar")
        menu.setTag("avatar")
        menu.setItemContentDesc(MicroContext.getApplication().getString(R.string.auto_test_user_info))
        headMenu.add(menu)
        return headMenu
    }

    // homePage
    fun getHomePage(): List<IMenuBean> {
        val homePage = ArrayList<IMenuBean>()
        // The row appears only when the family_manager entry says to show it, and its target is
        // the returned link rather than the URI passed in.
        val bean = ConfigUtils.path("family_manager", RouterConstants.getUri("family_manage"))
        if (bean.isShow!!) {
            val menu = IMenuBean()
            menu.setTitle(MicroContext.getApplication().getString(R.string.family_manage))
            menu.setClick("family")
            menu.setIcon("personal_icon_big_family")
            menu.setTag("family")
            menu.setIconResId(R.drawable.personal_icon_family)
            menu.setBigIconResId(R.drawable.personal_icon_big_family)
            menu.setTarget(bean.link)
            menu.setItemContentDesc(MicroContext.getApplication().getString(R.string.auto_test_me_family))
            homePage.add(menu)
        }
        return homePage
    }

    fun getMessageMenu(): List<IMenuBean> {
        val messageMenu = ArrayList<IMenuBean>()
        // Same pattern as the family row: the message_center entry gates the row and supplies its
        // target.
        val bean = ConfigUtils.path("message_center", RouterConstants.getUri("messageCenter"))
        if (bean.isShow!!) {
            val menu = IMenuBean()
            menu.setTitle(MicroContext.getApplication().getString(R.string.message_center))
            menu.setIcon("personal_icon_big_message")
            menu.setClick("message")
            menu.setTag("message")
            menu.setIconResId(R.drawable.personal_icon_message)
            menu.setBigIconResId(R.drawable.personal_icon_big_message)
            menu.setTarget(bean.link)
            menu.setItemContentDesc(MicroContext.getApplication().getString(R.string.auto_test_me_info))
            messageMenu.add(menu)
        }
        return messageMenu
    }

    // faqAndFeedBack
    fun getFaqService(): List<IMenuBean> {
        val faqService = ArrayList<IMenuBean>()
        // The resource boolean is only the default; a pack config value under the same key
        // overrides it.
        val rnConfig = MicroContext.getApplication().resources.getBoolean(R.bool.is_about_menu_faq_need)
        val isFaqSupport = PackConfig.getBoolean("is_about_menu_faq_need", rnConfig)
        // 是否支持服务与指导
        if (isFaqSupport && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val bean = ConfigUtils.path("help_center", RouterConstants.getUri("helpCenter"))
            if (bean.isShow!!) {
                val helpCenterService = IMenuBean()
                helpCenterService.setTitle(MicroContext.getApplication().getString(R.string.help_center))
                helpCenterService.setClick("help_center")
                helpCenterService.setTag("help")
                helpCenterService.setIconResId(R.drawable.personal_icon_helpcenter)
                helpCenterService.setIcon("personal_icon_big_help_center")
                helpCenterService.setTarget(bean.link)
                helpCenterService.setBigIconResId(R.drawable.personal_icon_big_help_center)
                helpCenterService.setItemContentDesc(MicroContext.getApplication().getString(R.string.auto_test_me_help))
                faqService.add(helpCenterService)
            }
        }
        if (isFaqSupport && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // 服务与指导
            val menuFaq = IMenuBean()
            menuFaq.setTitle(MicroContext.getApplication().getString(R.string.feedback_faq))
            menuFaq.setClick("1")
            menuFaq.setIcon("ty_about_help")
            menuFaq.setTag("help")
            menuFaq.setIconResId(R.drawable.personal_icon_helpcenter)
            menuFaq.setNeedToken("0")
            // Unlike the router-based rows, the FAQ target is a URL read from preferences under
            // common_config_faq.
            var faqUrl = PreferencesUtil.getString("common_config_faq")
            // A missing saved URL becomes an empty target instead of staying null.
            if (TextUtils.isEmpty(faqUrl)) {
                faqUrl = ""
            }
            menuFaq.setTarget(faqUrl)
            menuFaq.setItemContentDesc(MicroContext.getApplication().getString(R.string.auto_test_me_problem))
            faqService.add(menuFaq)
        }

        // 是否支持服务与指导
        if (isFaqSupport && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            val feedbackService = IMenuBean()
            feedbackService.setTitle(MicroContext.getApplication().getString(R.string.menu_title_feed_back))
            feedbackService.setClick("feedback")
            feedbackService.setIconResId(R.drawable.personal_icon_helpcenter)
            feedbackService.setIcon("ty_feedback_icon")
            feedbackService.setTag("help")
            // Feedback opens a fixed router URI and is not gated by ConfigUtils.path.
            feedbackService.setTarget(RouterConstants.getUri("helpAndFeedBack"))
            feedbackService.setItemContentDesc(MicroContext.getApplication().getString(R.string.auto_test_me_feedback))
            faqService.add(feedbackService)
        }
        return faqService
    }

    fun isTemporaryUser(): Boolean {
        // Finds the login service by interface name. If it is not registered, the user counts as
        // not temporary and no exit row is built.
        val loginUserService = MicroContext.getServiceManager().findServiceByInterface(LoginUserService::class.java.name) as LoginUserService?
        return loginUserService?.isTemporaryUser ?: false
    }

    // loginExit
    fun getTemporaryMenu(): List<IMenuBean> {
        val temporaryMenu = ArrayList<IMenuBean>()
        // The exit row exists only for a temporary user, and its target is the exit-experience
        // router URI.
        if (isTemporaryUser()) {
            val menu = IMenuBean()
            menu.setTitle(MicroContext.getApplication().getString(R.string.user_exit_experience))
            menu.setClick("temporary")
            menu.setTag("exit")
            menu.setItemContentDesc(MicroContext.getApplication().getString(R.string.auto_test_temporary_exit))
            menu.setTarget(RouterConstants.getUri("login_exit_experience"))
            temporaryMenu.add(menu)
        }
        return temporaryMenu
    }

    // setting
    fun getSettingMenu(): List<IMenuBean> {
        val settingMenu = ArrayList<IMenuBean>()
        // Gated by the setting entry alone; no preference or pack flag applies.
        val bean = ConfigUtils.path("setting", RouterConstants.getUri("setting"))
        if (bean.isShow!!) {
            val menuGroup6 = IMenuBean()
            menuGroup6.setTitle(MicroContext.getApplication().getString(R.string.activity_title_setting))
            menuGroup6.setClick("setting")
            menuGroup6.setTag("setting")
            menuGroup6.setIconResId(R.drawable.personal_icon_setting)
            menuGroup6.setTarget(bean.link)
            menuGroup6.setItemContentDesc(MicroContext.getApplication().getString(R.string.auto_test_me_set))
            settingMenu.add(menuGroup6)
        }
        return settingMenu
    }

    // moreService
    fun getMoreService(): List<IMenuBean> {
        val moreServices = ArrayList<IMenuBean>()
        // Two gates must both pass: first the saved preference flag, then the more_service entry.
        // The config is not read at all when the preference is false.
        val visibility = PreferencesUtil.getBoolean("common_personal_more_service_is_visiable")
        if (visibility) {
            val bean = ConfigUtils.path("more_service", RouterConstants.getUri("more_service"))
            if (bean.isShow!!) {
                val menu = IMenuBean()
                menu.setTitle(MicroContext.getApplication().getString(R.string.personal_more_services))
                menu.setClick("more_service")
                menu.setTag("moreService")
                menu.setIconResId(R.drawable.personal_icon_moreserve)
                menu.setTarget(bean.link)
                menu.setItemContentDesc(MicroContext.getApplication().getString(R.string.auto_test_me_more))
                moreServices.add(menu)
            }
        }
        return moreServices
    }

    fun getMallService(): List<IMenuBean> {
        val mallService = ArrayList<IMenuBean>()
        // Needs the mall service to be registered, to report mall support and to have a non-empty
        // user center URL. That URL becomes the row target.
        val mallInstance = MicroContext.findServiceByInterface(TuyaMallService::class.java.name) as TuyaMallService?
        if (mallInstance != null && mallInstance.isSupportMall) {
            if (!TextUtils.isEmpty(mallInstance.mallUserCenterUrl)) {
                // Among the rows built in this class, only this order row sets no content
                // description.
                val menu = IMenuBean()
                menu.setTitle(MicroContext.getApplication().getString(R.string.ty_profile_myorder))
                menu.setClick("order")
                menu.setTag("mall")
                menu.setIconResId(R.drawable.personal_icon_mall)
                menu.setTarget(mallInstance.mallUserCenterUrl)
                mallService.add(menu)
            }
        }
        return mallService
    }
}
