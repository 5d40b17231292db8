/*
 * Builds a fixed default settings list in a set order, separating groups with empty spacer
 * entries. Optional entries (scan, language, developer debug, logout) are added only when their
 * base-class builder returns non-null.
 */
package com.tuya.com.personal_setting.data.source

import com.syteno.stencil.app.ApiConfig
import com.syteno.stencil.app.Wgine
import com.syteno.stencil.bean.MenuBean

import java.util.ArrayList

//默认展示的菜单列表
class SettingLocalDataSource : BaseSettingDataSource() {

    private fun getDefaultMenuBeans(): List<MenuBean> {
        val menuBeans = ArrayList<MenuBean>()
        // 空菜单
        menuBeans.add(getEmptyMenu())
        // 个人信息
        menuBeans.add(getAccountMenu())

        // 空菜单
        menuBeans.add(getEmptyMenu())
        //声音提醒
        menuBeans.add(getSoundMenu())

        //通知消息
        menuBeans.add(getPushMenu())

        //扫描发现
        getDeviceScanMenu()?.let { menuBeans.add(it) }

        // 空菜单
        menuBeans.add(getEmptyMenu())
        //关于
        menuBeans.add(getAboutMenu())
        // 空菜单
        menuBeans.add(getEmptyMenu())
        //网络诊断
        menuBeans.add(getDiagnosisMenu())
        //清理缓存
        menuBeans.add(getCacheMenu())


        //多语言切换(只在非线上环境支持)
        if (Wgine.getEnv() != Wgine.Env.ONLINE) {
            // The !! is safe only because getLanguageMenu returns non-null under this same
            // environment check.
            menuBeans.add(getLanguageMenu()!!)
        }

        // 开发者调试
        if (null !== this.getDeveloperDebugMenu()) {
            menuBeans.add(getEmptyMenu())
            menuBeans.add(getDeveloperDebugMenu()!!)
        }

        // 空菜单
        if (getLogOutMenu() != null) {
            // The spacer is added only together with logout, so the list never ends with a bare
            // spacer.
            menuBeans.add(getEmptyMenu())
            // logout
            menuBeans.add(getLogOutMenu()!!)
        }

        return menuBeans
    }

    override fun getSettingMenuList(): List<MenuBean>? {
        return getDefaultMenuBeans()
    }
}
