/*
 * Builds the account menu from the "account" section of configList.json and turns each configured
 * entry into a section of IMenuBean rows, keeping the config order. The known types ("avatar",
 * "nick", "security", "unit" and "timeZone") are handed to the base class builders. An "empty"
 * entry becomes a spacer that is kept only under the rule in getEmptyMenuBean. Any other type
 * becomes a one-row section built from the entry's icon, title and url. getMenuBeansByType repeats
 * the same type mapping so that getEmptyMenuBean can test whether a bound type would produce rows.
 */
package com.tuya.smart.personal.data.source

import android.text.TextUtils

import com.tuya.smart.api.MicroContext
import com.tuya.smart.personal.RouterConstants
import com.tuya.smart.personal.utils.PersonalMenuBean
import com.tuya.smart.personal.utils.PersonalMenuJsonFileParser
import com.syteno.stencil.bean.IMenuBean

import java.util.ArrayList

class AccountRemoteDataSource : BaseAccountDataSource() {

    override fun getAccountMenuList(): List<List<IMenuBean>?>? {
        val menuBeans = PersonalMenuJsonFileParser.readJsonFileAndParse("configList.json", "account")
        // A null result from the parser is returned as null rather than as an empty list.
        return if (menuBeans != null) getConfigMenuBeans(menuBeans) else null
    }

    private fun getConfigMenuBeans(menuBeans: List<PersonalMenuBean>): List<List<IMenuBean>?>? {
        val beanMtx: MutableList<List<IMenuBean>?> = ArrayList<List<IMenuBean>?>()
        if (menuBeans != null && !menuBeans.isEmpty()) {
            val len = menuBeans.size
            // Config order is kept and skipped entries leave no gap: for the entries nick, empty,
            // unit the result is [nick rows, spacer, unit rows].
            for (i in 0 until len) {
                val menuBean: PersonalMenuBean? = menuBeans[i]
                // Entries with no type are skipped, and so are known builders that return null or
                // an empty list, so an empty section is never added.
                if (menuBean == null || TextUtils.isEmpty(menuBean.getType())) {
                    continue
                }
                when (menuBean.getType()) {
                    "avatar" -> {
                        val headMenu = getHeadMenu()
                        if (headMenu == null || headMenu.isEmpty()) {
                            continue
                        }
                        beanMtx.add(headMenu)
                    }
                    "nick" -> {
                        val list = nickNameAndPhone()
                        if (list == null || list.isEmpty()) {
                            continue
                        }
                        beanMtx.add(list)
                    }
                    "security" -> {
                        val list = accountAndSafety()
                        if (list == null || list.isEmpty()) {
                            continue
                        }
                        beanMtx.add(list)
                    }
                    "unit" -> {
                        val list = accountAndCelsius()
                        if (list == null || list.isEmpty()) {
                            continue
                        }
                        beanMtx.add(list)
                    }
                    "timeZone" -> {
                        val list = accountAndPlace()
                        if (list == null || list.isEmpty()) {
                            continue
                        }
                        beanMtx.add(list)
                    }
                    "empty" -> {
                        val list = getEmptyMenuBean(menuBean, menuBeans)
                        if (list != null) {
                            beanMtx.add(list)
                        }
                    }
                    else -> {
                        val list = ArrayList<IMenuBean>()
                        val bean = convertToMenuBean(menuBean)
                        if (bean != null) {
                            list.add(bean)
                            beanMtx.add(list)
                        }
                    }
                }
            }
        }
        return beanMtx
    }

    // A spacer bound to other types is only kept if one of those types yields menu items
    private fun getEmptyMenuBean(
        emptyMenuBean: PersonalMenuBean,
        menuBeans: List<PersonalMenuBean>
    ): List<IMenuBean>? {
        val items = emptyMenuBean.getBindTypes()
        // With no bind types the spacer is always kept.
        if (items != null && items.size>0) {
            val len = menuBeans.size
            var index = -1
            for (i in 0 until len) {
                val bean = menuBeans[i]
                // The break leaves only the inner loop, so the scan goes on and index may be
                // overwritten; only whether it is still -1 matters. Example: with bind types
                // ["nick"], a spacer is returned if the config's "nick" entry yields rows and null
                // if it yields none.
                for (item in items) {
                    if (item == bean.getType()) {
                        val list = getMenuBeansByType(bean)
                        if (list != null && !list.isEmpty()) {
                            index = i
                            break
                        }
                    }
                }
            }
            if (index == -1) {
                return null
            }
        }
        return ArrayList<IMenuBean>().also {
            val iMenuBean = IMenuBean()
            iMenuBean.setTag("empty")
            // The configured height is stored in titleSize.
            iMenuBean.setTitleSize(emptyMenuBean.getHeight())
            it.add(iMenuBean)
        }
    }

    private fun getMenuBeansByType(menuBean: PersonalMenuBean): List<IMenuBean>? {
        val beans = ArrayList<IMenuBean>()
        if (!TextUtils.isEmpty(menuBean.getType())) {
            when (menuBean.getType()) {
                "empty" -> {
                    // An "empty" entry reports no rows, so a spacer bound only to the "empty" type
                    // is never kept.
                    return beans
                }
                "avatar" -> {
                    return getHeadMenu()
                }
                "nick" -> {
                    return nickNameAndPhone()
                }
                "security" -> {
                    return accountAndSafety()
                }
                "unit" -> {
                    return accountAndCelsius()
                }
                "timeZone" -> {
                    return accountAndPlace()
                }
                else -> {
                    val bean = convertToMenuBean(menuBean)
                    if (bean != null) {
                        beans.add(bean)
                    }
                }
            }
        }
        return beans
    }

    private fun convertToMenuBean(menuBean: PersonalMenuBean?): IMenuBean? {
        val bean = IMenuBean()
        if (menuBean != null) {
            try {
                // getIdentifier returns 0 when no drawable has that name, which leaves iconResId
                // unset; any exception is printed and the bean is still built.
                val resId = MicroContext.getApplication().resources.getIdentifier(
                    menuBean.getIcon(), "drawable",
                    MicroContext.getApplication().packageName
                )
                if (resId != 0) {
                    bean.iconResId = resId
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // A missing title rejects the entry even when its icon resolved.
            if (TextUtils.isEmpty(menuBean.getTitle())) {
                return null
            } else {
                bean.setTitle(menuBean.getTitle())
                if (!TextUtils.isEmpty(menuBean.getUrl())) {
                    // The url is a route key passed through RouterConstants.getUri; with no url
                    // the bean gets no target.
                    bean.setTarget(RouterConstants.getUri(menuBean.getUrl()))
                }
                bean.setTag(menuBean.getType())
            }
        }
        return bean
    }
}
