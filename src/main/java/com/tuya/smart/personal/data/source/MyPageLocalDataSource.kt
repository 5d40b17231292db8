/*
 * Assembles the personal page from local state as five sections in a fixed order: avatar header,
 * family management, a combined message and services group, settings, and the temporary-user exit.
 * A section whose gates all fail is added as an empty list, not dropped, so the outer list always
 * has five entries and section positions stay stable. The combined group is built here instead of
 * from the base section methods. Its rows use the same gates as those methods, plus a scan row
 * gated by its own pack config flag.
 */
package com.tuya.smart.personal.data.source

import android.os.Build
import android.text.TextUtils
import com.tuya.smart.android.base.utils.PreferencesUtil
import com.tuya.smart.api.MicroContext
import com.tuya.smart.personal.R
import com.tuya.smart.personal.RouterConstants
import com.tuya.smart.personal.config.ConfigUtils
import com.tuya.smart.tuyamall.api.TuyaMallService
import com.tuya.smart.tuyapackconfig.PackConfig
import com.syteno.stencil.bean.IMenuBean

/**
 * Description: MyPage DataSource From Local
 */
class MyPageLocalDataSource : BaseMyPageDataSource() {

    override fun getPageMenuList(): List<List<IMenuBean>>? {
        val menuList: MutableList<List<IMenuBean>> = arrayListOf()
        // The add order is the display order of sections. getHeadMenu always returns one row, so
        // the first section is never empty.
        menuList.add(getHeadMenu())
        menuList.add(getHomePage())
        menuList.add(getMessageAndHelpCenter())
        menuList.add(getSettingMenu())
        menuList.add(getTemporaryMenu())
        return menuList
    }

    /**
     * Fills one list in this order: message center, help center, my orders, scan, FAQ, more
     * services, feedback. Unlike the base getFaqService, the FAQ and feedback rows are separated
     * by the more services row. For example, at API 19 with FAQ, scan and more services enabled,
     * every config entry showing and no mall, the result is message, scan, FAQ, more services,
     * feedback.
     */
    private fun getMessageAndHelpCenter(): List<IMenuBean> {
        val application = MicroContext.getApplication()
        val rnConfig = application.resources.getBoolean(R.bool.is_about_menu_faq_need)
        val isFaqSupport = PackConfig.getBoolean("is_about_menu_faq_need", rnConfig)
        // Like the FAQ flag, the scan flag takes its resource value as the default and lets pack
        // config override it.
        val isSupport = PackConfig.getBoolean("is_scan_support", application.resources.getBoolean(R.bool.is_scan_support))
        val menuGroupOne = ArrayList<IMenuBean>()

        // message center
        val messageBean = ConfigUtils.path("message_center", RouterConstants.getUri("messageCenter"))
        if (messageBean.isShow!!) {
            val menuMessage = IMenuBean()
            menuMessage.setTitle(application.getString(R.string.message_center))
            menuMessage.setIcon("personal_icon_big_message")
            menuMessage.setClick("message")
            menuMessage.setTag("message")
            menuMessage.setIconResId(R.drawable.personal_icon_message)
            menuMessage.setBigIconResId(R.drawable.personal_icon_big_message)
            menuMessage.setTarget(messageBean.link)
            menuMessage.setItemContentDesc(application.getString(R.string.auto_test_me_info))
            menuGroupOne.add(menuMessage)
        }

        //Help中心
        if (isFaqSupport && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val bean = ConfigUtils.path("help_center", RouterConstants.getUri("helpCenter"))
            if (bean.isShow!!) {
                val menuGroupFive = IMenuBean()
                menuGroupFive.setTitle(application.getString(R.string.help_center))
                menuGroupFive.setClick("help_center")
                menuGroupFive.setTag("help")
                menuGroupFive.setIconResId(R.drawable.personal_icon_helpcenter)
                menuGroupFive.setIcon("personal_icon_big_help_center")
                menuGroupFive.setTarget(bean.link)
                menuGroupFive.setBigIconResId(R.drawable.personal_icon_big_help_center)
                menuGroupFive.setItemContentDesc(application.getString(R.string.auto_test_me_help))
                menuGroupOne.add(menuGroupFive)
            }
        }

        // Unified mall interface
        val mMallService = MicroContext.findServiceByInterface(TuyaMallService::class.java.name) as TuyaMallService?
        if (mMallService != null && mMallService.isSupportMall) {
            if (!TextUtils.isEmpty(mMallService.mallUserCenterUrl)) {
                val menuGroupThree = IMenuBean()
                menuGroupThree.setTitle(application.getString(R.string.ty_profile_myorder))
                menuGroupThree.setClick("order")
                menuGroupThree.setTag("mall")
                menuGroupThree.setIconResId(R.drawable.personal_icon_mall)
                menuGroupThree.setTarget(mMallService.mallUserCenterUrl)
                menuGroupOne.add(menuGroupThree)
            }
        }

        // support scan
        if (isSupport) {
            // The default scan URI carries a query string and is passed to ConfigUtils.path as is.
            // The row's target is whatever link comes back.
            val bean = ConfigUtils.path("scan", RouterConstants.getUri("scan?extra_source_from=1"))
            if (bean.isShow!!) {
                val menuGroupThree = IMenuBean()
                menuGroupThree.setTitle(application.getString(R.string.ty_profile_scan))
                menuGroupThree.setClick("scan")
                menuGroupThree.setIcon("personal_icon_big_scan")
                // The scan row uses the big scan drawable for both the normal and the big icon.
                menuGroupThree.setIconResId(R.drawable.personal_icon_big_scan)
                menuGroupThree.setBigIconResId(R.drawable.personal_icon_big_scan)
                menuGroupThree.setTag("scan")
                menuGroupThree.setTarget(bean.link)
                menuGroupThree.setItemContentDesc(application.getString(R.string.auto_test_me_scan))
                menuGroupOne.add(menuGroupThree)
            }
        }


        // 服务与指导
        if (isFaqSupport && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            val menuFaq = IMenuBean()
            menuFaq.setTitle(MicroContext.getApplication().getString(R.string.feedback_faq))
            menuFaq.setClick("1")
            menuFaq.setIcon("ty_about_help")
            menuFaq.setTag("help")
            menuFaq.setIconResId(R.drawable.personal_icon_helpcenter)
            menuFaq.setNeedToken("0")
            var faqUrl = PreferencesUtil.getString("common_config_faq")
            // 后台配置FAQ为空，默认空url元素
            if (TextUtils.isEmpty(faqUrl)) {
                faqUrl = ""
            }
            menuFaq.setTarget(faqUrl)
            menuFaq.setItemContentDesc(application.getString(R.string.auto_test_me_problem))
            menuGroupOne.add(menuFaq)
        }

        // The preference must be true before the more_service entry is consulted.
        val moreServiceDisplay = PreferencesUtil.getBoolean("common_personal_more_service_is_visiable")
        if (moreServiceDisplay) {
            val bean = ConfigUtils.path("more_service", RouterConstants.getUri("more_service"))
            if (bean.isShow!!) {
                // 更多服务
                val menuSixth = IMenuBean()
                menuSixth.setTitle(application.getString(R.string.personal_more_services))
                menuSixth.setClick("more_service")
                menuSixth.setTag("moreService")
                menuSixth.setIconResId(R.drawable.personal_icon_moreserve)
                menuSixth.setTarget(bean.link)
                menuSixth.setItemContentDesc(application.getString(R.string.auto_test_me_more))
                menuGroupOne.add(menuSixth)
            }
        }

        // 服务与指导
        if (isFaqSupport && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // 问题反馈
            val menuEighth = IMenuBean()
            // Same condition as the FAQ block above, so below API 21 with FAQ on, feedback is
            // always the last row of the group.
            menuEighth.setTitle(application.getString(R.string.menu_title_feed_back))
            menuEighth.setClick("feedback")
            menuEighth.setIconResId(R.drawable.personal_icon_helpcenter)
            menuEighth.setIcon("ty_feedback_icon")
            menuEighth.setTag("help")
            menuEighth.setTarget(RouterConstants.getUri("helpAndFeedBack"))
            menuEighth.setItemContentDesc(application.getString(R.string.auto_test_me_feedback))
            menuGroupOne.add(menuEighth)
        }
        return menuGroupOne
    }

}
