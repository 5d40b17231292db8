/*
 * Builds the grouped menu list for the personal page from a local JSON configuration.
 * getPageMenuList reads the "my" entries of configList.json. getConfigMenuBeans walks those
 * entries in order and turns each one into a group of IMenuBean items. Known types pull in a whole
 * ready-made section, either from PersonalCenterModel or from getters such as getMessageMenu, and
 * "empty" becomes a spacer group. Any other type becomes a one-item group built by
 * convertToMenuBean. Sections that come back null or empty are left out, so there can be fewer
 * groups than entries.
 */
package com.tuya.smart.personal.data.source

import android.text.TextUtils
import com.tuya.smart.api.MicroContext
import com.tuya.smart.personal.RouterConstants
import com.tuya.smart.personal.base.model.PersonalCenterModel
import com.tuya.smart.personal.utils.PersonalMenuBean
import com.tuya.smart.personal.utils.PersonalMenuJsonFileParser
import com.syteno.stencil.bean.IMenuBean

class MyPageRemoteDataSource : BaseMyPageDataSource() {

    /**
     * Maps one configured entry to a menu item: the icon comes from a drawable resource named by
     * icon, then the title, a route target from url, and the tag from type. Returns null when the
     * title is empty, which drops the entry. A null entry yields a blank IMenuBean, not null.
     */
    private fun convertToMenuBean(personalMenuBean: PersonalMenuBean?): IMenuBean? {
        val menuBean = IMenuBean()
        personalMenuBean?.let {
            // A failed icon lookup is only logged, so the item is still built, just without an
            // icon.
            try {
                val resId =
                    MicroContext.getApplication().resources.getIdentifier(
                        it.icon,
                        "drawable",
                        MicroContext.getApplication().packageName
                    )
                // 0 means no drawable with that name exists
                if (resId != 0) {
                    menuBean.iconResId = resId
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (TextUtils.isEmpty(it.title)) {
                return null
            } else {
                menuBean.title = it.title
            }
            if (!TextUtils.isEmpty(it.url)) {
                // Only a non-empty url sets a target; otherwise target is left unset.
                menuBean.target = RouterConstants.getUri(it.url)
            }
            menuBean.tag = it.type
        }
        return menuBean
    }

    /**
     * The result keeps config order, with one inner list per entry that produced items. Entries
     * that are null or have an empty type are skipped, and so are known sections that return null
     * or an empty list. Example: entries avatar, empty, setting with an empty settings menu give
     * two groups, the head section and the spacer (when the spacer has no bindTypes).
     */
    private fun getConfigMenuBeans(personalMenuBeans: List<PersonalMenuBean>?) =
        ArrayList<List<IMenuBean>>().apply {
            if (personalMenuBeans?.isNotEmpty() == true) {
                val size = personalMenuBeans.size
                for (i in 0 until size) {
                    val bean = personalMenuBeans[i]
                    if (bean != null && !TextUtils.isEmpty(bean.type)) {
                        when (bean.type) {
                            "setting" -> PersonalCenterModel.getSettingMenu()?.let {
                                if (it.size > 0) {
                                    this.add(it)
                                }
                            }

                            "message" -> getMessageMenu()?.let {
                                if (it.size > 0) {
                                    this.add(it)
                                }
                            }

                            "avatar" -> getHeadMenu()?.let {
                                if (it.size > 0) {
                                    this.add(it)
                                }
                            }

                            "exit" -> PersonalCenterModel.getTemporaryMenu()?.let {
                                if (it.size > 0) {
                                    this.add(it)
                                }
                            }
                            "family" -> getHomePage()?.let {
                                if (it.size > 0) {
                                    this.add(it)
                                }
                            }

                            "mall" -> getMallService()?.let {
                                if (it.size > 0) {
                                    this.add(it)
                                }
                            }

                            "help" -> getFaqService()?.let {
                                if (it.size > 0) {
                                    this.add(it)
                                }
                            }

                            "empty" -> getEmptyMenuBean(
                                bean,
                                personalMenuBeans
                            )?.let { this.add(it) }

                            "moreService" -> getMoreService()?.let {
                                if (it.size > 0) {
                                    this.add(it)
                                }
                            }

                            else -> {
                                // Any other type becomes a single-item group; an entry with an
                                // empty title adds nothing.
                                val menuBeans = ArrayList<IMenuBean>()
                                val bean = convertToMenuBean(bean)
                                if (bean != null) {
                                    menuBeans.add(bean)
                                    this.add(menuBeans)
                                }
                            }
                        }
                    }
                }
            }

        }


    /**
     * Builds the spacer group for an "empty" entry, with its height passed through setTitleSize.
     * With non-empty bindTypes, the spacer is made only if some config entry whose type is listed
     * resolves, via getMenuBeansByType, to a non-empty list; otherwise the result is null.
     * Example: bindTypes ["mall"] with an empty mall section returns null, so no spacer is added.
     */
    private fun getEmptyMenuBean(
        personalMenuBean: PersonalMenuBean?,
        personalMenuBeans: List<PersonalMenuBean>?
    ): List<IMenuBean>? {
        val bindTypes = personalMenuBean?.bindTypes
        var flag = false
        //可以不传bindTypes，就会默认生成
        if (bindTypes != null && bindTypes.isNotEmpty()) {
            if (personalMenuBeans != null) {
                val size = personalMenuBeans.size
                for (i in 0..<size) {
                    val bean = personalMenuBeans[i]
                    for (p in bindTypes) {
                        if (p == bean.type) {
                            val beans = getMenuBeansByType(bean)
                            if (beans != null) {
                                if (!beans.isEmpty()) {
                                    flag = true
                                    // This break leaves only the inner loop; the outer loop keeps
                                    // scanning, but flag stays true once set.
                                    break
                                }
                            }
                        }
                    }
                }
            }
            if (!flag) {
                return null
            }
        }
        val list = ArrayList<IMenuBean>()
        val bean = IMenuBean()
        bean.tag = "empty"
        // personalMenuBean must be non-null here or !! throws; getConfigMenuBeans only passes
        // entries it has checked for null.
        bean.setTitleSize(personalMenuBean!!.height)
        list.add(bean)
        return list
    }

    /**
     * Resolves one entry to the items it would show; getEmptyMenuBean uses it to test bound
     * sections. Because apply and let are inline, each return in the when leaves this function
     * directly with that section's list, and the list apply built is discarded. Only the
     * null-type, "empty" and fallback paths return the apply list, so a null entry, a null type or
     * type "empty" gives an empty list.
     */
    fun getMenuBeansByType(personalMenuBean: PersonalMenuBean?): List<IMenuBean>? =
        ArrayList<IMenuBean>().apply {
            personalMenuBean?.let {
                if (it.type == null) {
                    return@apply
                }
                // The !! on setting, avatar and exit throws NullPointerException if
                // PersonalCenterModel returns null for them; the other sections may return null.
                when (it.type) {
                    "setting" -> return PersonalCenterModel.getSettingMenu()!!

                    "message" -> return getMessageMenu()
                    "family" -> return getHomePage()
                    "avatar" -> return PersonalCenterModel.getHeadMenu()!!

                    "exit" -> return PersonalCenterModel.getTemporaryMenu()!!

                    "mall" -> return getMallService()

                    "help" -> return getFaqService()

                    "empty" -> return this

                    "moreService" -> return getMoreService()

                    else -> {
                        // Unknown types yield one converted item, or an empty list when the title
                        // is empty.
                        val bean = convertToMenuBean(it)
                        if (bean != null) {
                            this.add(bean)
                        }
                    }
                }
            }
        }


    /**
     * Returns null only when the parser yields null; otherwise it returns a possibly empty list of
     * groups.
     */
    override fun getPageMenuList(): List<List<IMenuBean>>? {
        val personalMenuBeans = PersonalMenuJsonFileParser.readJsonFileAndParse("configList.json", "my")
        if (personalMenuBeans != null) {
            val menuBeans = getConfigMenuBeans(personalMenuBeans)
            return menuBeans
        }
        return null
    }
}
