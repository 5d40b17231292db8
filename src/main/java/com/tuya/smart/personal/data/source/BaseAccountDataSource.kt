/*
 * Builds the account screen's menu groups, each returned as a one-item list of IMenuBean:
 * nickname, avatar header, account security, temperature unit and time zone. Construction starts
 * an asynchronous time zone request, and its success callback replaces the shared list field.
 * accountAndPlace reads that list to turn the user's time zone id into a display name. Until a
 * non-null response arrives the list stays empty, so a time zone row built before then shows the
 * not-set text. getAccountMenuList returns null here, which leaves the choice and order of groups
 * to subclasses.
 */
package com.tuya.smart.personal.data.source

import android.text.TextUtils
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.api.MicroContext
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.personal.R
import com.tuya.smart.personal.base.bean.TimezoneeBean
import com.tuya.smart.personal.base.business.TimeZoneBusiness
import com.tuya.smart.sdk.TuyaSdk
import com.syteno.stencil.bean.IMenuBean
import com.tuya.smart.utils.TemperatureUtils

/**
 * Description: Base class for AccountDataSource
 */
open class BaseAccountDataSource : IAccountDataSource {
    private val mTimeZoneBusiness = TimeZoneBusiness()
    /**
     * Starts as an empty list so accountAndPlace can iterate before the request answers. The
     * success callback replaces it wholesale and never merges entries.
     */
    var list: List<TimezoneeBean>? = ArrayList()// 所有时区的数组

    init {
        // Sent once per instance, at construction. The result comes back later through the
        // listener, so the list may still be empty right after this object is created.
        mTimeZoneBusiness.requestTimeZone(object : Business.ResultListener<ArrayList<TimezoneeBean>> {
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: ArrayList<TimezoneeBean>?, apiName: String?) {
                // keep the current time zone list
            }

            // A successful response with a null body keeps the current time zone list.
            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: ArrayList<TimezoneeBean>?, apiName: String?) {
                if (bizResult != null) {
                    list = bizResult
                }
            }

        })
    }

    override fun getAccountMenuList(): List<List<IMenuBean>?>? {
        return null
    }

    fun nickNameAndPhone(): ArrayList<IMenuBean> {
        val menuGroupOne: ArrayList<IMenuBean> = ArrayList()
        // A null or empty nickname is replaced by a localized prompt to set one. nickName itself
        // yields an empty string when no user is signed in.
        var userNick: String? = nickName
        if (TextUtils.isEmpty(userNick)) {
            userNick = MicroContext.getApplication().getString(R.string.click_set_neekname)
        }
        // 获得nickname的样式
        val nickNameItem = IMenuBean(R.string.ty_add_share_nickname, userNick, "", "nick")
        // 添加自动化测试标识
        nickNameItem.setItemContentDesc(MicroContext.getApplication().getString(R.string.auto_test_center_nickname))
        menuGroupOne.add(nickNameItem)
        return menuGroupOne
    }

    fun getHeadMenu(): ArrayList<IMenuBean> {
        val headMenu: ArrayList<IMenuBean> = ArrayList()
        val menu = IMenuBean()
        // The avatar row carries only click and tag keys and a content description, with no title,
        // value or icon.
        menu.setClick("avatar")
        menu.setTag("avatar")
        menu.setItemContentDesc(MicroContext.getApplication().getString(R.string.auto_test_user_info))
        headMenu.add(menu)
        return headMenu
    }

    val nickName: String
        /**
         * Get the nick name of current user.
         *
         * @return The nick name of user.
         */
        get() {
            val user = TuyaHomeSdk.getUserInstance().user
            return if (user != null) {
                user.nickName
            } else {
                ""
            }
        }

    fun accountAndSafety(): ArrayList<IMenuBean> {
        val menuGroupOne: ArrayList<IMenuBean> = ArrayList()
        // 获得账户和安全样式
        val accountAndSafetyItem = IMenuBean(MicroContext.getApplication().getString(R.string.account_security), "", "1", "account_and_safety")
        // Among the rows built in this class, only this one and the avatar header set a tag.
        accountAndSafetyItem.setTag("security")
        // 添加自动化测试标识
        accountAndSafetyItem.setItemContentDesc(MicroContext.getApplication().getString(R.string.auto_test_center_account))
        menuGroupOne.add(accountAndSafetyItem)
        return menuGroupOne
    }

    /**
     * 描述：摄氏度
     */
    fun accountAndCelsius(): ArrayList<IMenuBean> {
        val menuGroupOne: ArrayList<IMenuBean> = ArrayList()
        // 获得摄氏度样式
        val accountAndCelsiusItem = IMenuBean(R.string.temperature_unit, TemperatureUtils.getTempUnitSign(), "", "unit")
        accountAndCelsiusItem.setItemContentDesc(MicroContext.getApplication().getString(R.string.auto_test_center_temp))
        menuGroupOne.add(accountAndCelsiusItem)
        return menuGroupOne
    }

    /**
     * 描述：地点
     */
    fun accountAndPlace(): ArrayList<IMenuBean> {
        val menuGroupOne: ArrayList<IMenuBean> = ArrayList()
        var timeZoneId = ""
        // Without a signed-in user, no id is read from the SDK.
        if (TuyaHomeSdk.getUserInstance().user != null) {
            timeZoneId = TuyaHomeSdk.getUserInstance().user!!.timezoneId
        }
        var timezoneName = ""
        // Linear scan that keeps the first bean whose id matches. For example, if the user's id
        // matches the third entry, that entry's display text becomes the row value and the scan
        // stops there.
        for (bean in list!!) {
            if (bean.timezoneId == timeZoneId) {
                timezoneName = bean.display
                break
            }
        }
        // 获得地点样式
        val accountAndPlaceItem: IMenuBean
        // No match, a list that has not loaded yet, or a matched entry with an empty display all
        // produce the localized not-set text instead.
        if (TextUtils.isEmpty(timezoneName)) {
            accountAndPlaceItem = IMenuBean(R.string.ty_personalcenter_time_zone, TuyaSdk.getApplication().getString(R.string.ty_gesture_not_set), "", "timeZone")
            accountAndPlaceItem.setItemContentDesc(MicroContext.getApplication().getString(R.string.auto_test_center_timezone))
        } else {
            accountAndPlaceItem = IMenuBean(R.string.ty_personalcenter_time_zone, timezoneName, "", "timeZone")
            accountAndPlaceItem.setItemContentDesc(MicroContext.getApplication().getString(R.string.auto_test_center_timezone))
        }
        menuGroupOne.add(accountAndPlaceItem)
        return menuGroupOne
    }
}
