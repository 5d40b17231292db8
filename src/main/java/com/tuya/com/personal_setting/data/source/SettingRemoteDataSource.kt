/*
 * Builds the settings list from the "setting" section of configList.json, which is parsed into
 * PersonalMenuBean entries whose type chooses a base-class builder. Unknown types become generic
 * entries through convertToMenuBean. Entries keep the config order; null or typeless entries are
 * skipped, and entries whose builder returns null are dropped. An empty spacer with bindTypes is
 * kept only if at least one bound type in the list yields an entry with a tag. When the parser
 * returns null, the whole result is null.
 */
package com.tuya.com.personal_setting.data.source

import android.text.TextUtils

import com.tuya.com.personal_setting.SettingRouterConstants
import com.tuya.smart.personal.utils.PersonalMenuBean
import com.tuya.com.personal_setting.utils.PersonalMenuJsonFileParser
import com.tuya.smart.api.MicroContext
import com.syteno.stencil.bean.IMenuBean
import com.syteno.stencil.bean.MenuBean

import java.util.ArrayList

/**
 * 通过加载配置List，决定菜单展示列表
 */
class SettingRemoteDataSource : BaseSettingDataSource() {

    /**
     * Returns null when the config title is empty. A null input returns a blank MenuBean.
     */
    private fun convertToMenuBean(personalMenuBean: PersonalMenuBean?): MenuBean? {
        val menuBean = MenuBean()
        personalMenuBean?.let {
            try {
                // getIdentifier returns 0 when no drawable with that name exists, and the icon is
                // then left unset.
                val iconResId = MicroContext.getApplication().resources
                    .getIdentifier(it.icon, "drawable", MicroContext.getApplication().packageName)
                if (iconResId != 0) {
                    menuBean.iconResId = iconResId
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (TextUtils.isEmpty(it.title)) {
                return null
            } else {
                menuBean.title = it.title
                if (!TextUtils.isEmpty(it.url))
                    // The url is optional. Without it the entry has no uri.
                    menuBean.uri = SettingRouterConstants.getUri(it.url)
                menuBean.tag = it.type
                makeMockData(menuBean)
            }
        }
        return menuBean
    }

    private fun getConfigMenuBeans(personalMenuBeans: List<PersonalMenuBean?>?): List<MenuBean> {
        val menuBeans = ArrayList<MenuBean>()
        // A null or empty config list gives an empty result, not null.
        if (personalMenuBeans != null && personalMenuBeans.size > 0) {
            val size = personalMenuBeans.size
            for (i in 0 until size) {
                val personalMenuBean = personalMenuBeans.get(i)
                if (personalMenuBean == null || TextUtils.isEmpty(personalMenuBean.type)) {
                    continue
                }
                when (personalMenuBean.type) {
                    // 开发者调试
                    "language" -> {
                        getDeveloperDebugMenu()?.let { menuBeans.add(it) }
                    }
                    //多语言切换(只在非线上环境支持)
                    "language-debug" -> {
                        getLanguageMenu()?.let { menuBeans.add(it) }
                    }
                    //账号管理
                    "account" -> {
                        menuBeans.add(getAccountMenu())
                    }
                    // logout
                    "logout" -> {
                        getLogOutMenu()?.let {
                            menuBeans.add(it)
                        }
                    }

                    "push" -> {
                        //通知消息
                        menuBeans.add(getPushMenu())
                    }
                    //扫描发现
                    "scan" -> {
                        getDeviceScanMenu()?.let {
                            menuBeans.add(it)
                        }
                    }
                    //关于
                    "about" -> {
                        menuBeans.add(getAboutMenu())
                    }
                    //清理缓存
                    "cache" -> {
                        menuBeans.add(getCacheMenu())
                    }
                    //占位
                    "empty" -> {
                        // A spacer may be dropped, depending on its bindTypes.
                        getEmptyMenuBean(personalMenuBean, personalMenuBeans)?.let {
                            menuBeans.add(it)
                        }
                    }
                    //声音提醒
                    "sound" -> {
                        menuBeans.add(getSoundMenu())
                    }
                    //网络诊断
                    "network" -> {
                        menuBeans.add(getDiagnosisMenu())
                    }
                    else -> {
                        convertToMenuBean(personalMenuBean)?.let {
                            menuBeans.add(it)
                        }
                    }
                }
            }
        }
        return menuBeans
    }

    /**
     * Overload of the base getEmptyMenu that copies the configured height into titleSize on both
     * the bean and its data.
     */
    private fun getEmptyMenu(personalMenuBean: PersonalMenuBean): MenuBean {
        return MenuBean().apply {
            tag = "empty"
            titleSize = personalMenuBean.height
            data = IMenuBean().apply {
                tag = "empty"
                titleSize = personalMenuBean.height
            }
        }
    }

    private fun getEmptyMenuBean(
        personalMenuBean: PersonalMenuBean,
        personalMenuBeans: List<PersonalMenuBean?>
    ): MenuBean? {
        // With no bindTypes, the spacer is always kept.
        val bindTypes = personalMenuBean.bindTypes
        if (bindTypes != null && bindTypes.size > 0) {
            // Records the index of a bound entry that yields a tagged bean; -1 means none was
            // found.
            var pos = -1
            val size = personalMenuBeans.size
            for (i in 0 until size) {
                // Every list entry must be non-null here, unlike in getConfigMenuBeans, which
                // skips null entries.
                val otherPersonalMenuBean = personalMenuBeans[i]!!
                for (bindType in bindTypes) {
                    if (bindType == otherPersonalMenuBean.type) {
                        // Builds the bound entry only to test whether it is visible. For example,
                        // with bindTypes ["logout"] and a temporary user, getLogOutMenu returns
                        // null, pos stays -1, and the spacer is dropped.
                        val menuBeansByType = getMenuBeansByType(otherPersonalMenuBean)
                        if (menuBeansByType != null && !TextUtils.isEmpty(menuBeansByType.tag)) {
                            pos = i
                            // This break leaves only the bindTypes loop. The outer scan continues,
                            // so pos ends at the last matching index, and only whether it is -1
                            // matters.
                            break
                        }
                    }
                }
            }
            if (pos == -1) {
                return null
            }
        }
        return getEmptyMenu(personalMenuBean)
    }

    /**
     * Mirrors the dispatch in getConfigMenuBeans but returns the bean instead of adding it. A null
     * entry or null type returns a blank MenuBean.
     */
    private fun getMenuBeansByType(personalMenuBean: PersonalMenuBean?): MenuBean? {
        var menuBean: MenuBean? = MenuBean()
        if (personalMenuBean != null && personalMenuBean.type != null) {
            val type = personalMenuBean.type
            when (type) {
                //开发者调试
                "language" -> {
                    menuBean = getDeveloperDebugMenu()
                }
                //多语言切换(只在非线上环境支持)
                "language-debug" -> {
                    menuBean = getLanguageMenu()
                }
                //账号管理
                "account" -> {
                    menuBean = getAccountMenu()
                }
                //退出登录
                "logout" -> {
                    menuBean = getLogOutMenu()
                }
                //通知消息
                "push" -> {
                    menuBean = getPushMenu()
                }
                //扫描发现
                "scan" -> {
                    menuBean = getDeviceScanMenu()
                }
                //关于
                "about" -> {
                    menuBean = getAboutMenu()
                }
                //清理缓存
                "cache" -> {
                    menuBean = getCacheMenu()
                }
                //占位，保留新建的空 MenuBean
                "empty" -> {
                }
                //声音提醒
                "sound" -> {
                    menuBean = getSoundMenu()
                }
                //网络诊断
                "network" -> {
                    menuBean = getDiagnosisMenu()
                }
                else -> {
                    menuBean = convertToMenuBean(personalMenuBean)
                }
            }
        }
        return menuBean
    }

    override fun getSettingMenuList(): List<MenuBean>? {
        // The file is read and parsed again on every call, so config changes take effect the next
        // time the list is requested.
        val personalMenuBeans =
            PersonalMenuJsonFileParser.readJsonFileAndParse("configList.json", "setting")
        return personalMenuBeans?.let {
            getConfigMenuBeans(it)
        }
    }
}
