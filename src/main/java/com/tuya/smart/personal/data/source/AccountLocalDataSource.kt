/*
 * Builds the account screen menu locally as three sections in a fixed order. The first is a header
 * made of a spacer, the avatar and the nickname. The second is the account-safety section from
 * accountAndSafety. The third holds the temperature unit and the time zone. Each row is an
 * IMenuBean whose tag and content description are set here. Values are read at call time from the
 * SDK user, TemperatureUtils and app string resources.
 */
package com.tuya.smart.personal.data.source

import android.text.TextUtils

import com.tuya.smart.api.MicroContext
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.personal.R
import com.tuya.smart.sdk.TuyaSdk
import com.syteno.stencil.bean.IMenuBean
import com.tuya.smart.utils.TemperatureUtils

class AccountLocalDataSource : BaseAccountDataSource() {
    override fun getAccountMenuList(): List<List<IMenuBean>> {
        return getDefaultMenuBeans()
    }


    private fun getDefaultMenuBeans(): List<List<IMenuBean>> {
        val menuList = ArrayList<List<IMenuBean>>()
        //头像 昵称
        val headAndNickName = headAndNickName()
        menuList.add(headAndNickName)
        //account safety
        val accountAndSafety = accountAndSafety()
        menuList.add(accountAndSafety)
        //地区 摄氏度

        val placeAndCelsius = placeAndCelsius()
        menuList.add(placeAndCelsius)
        return menuList
    }

    private fun headAndNickName(): ArrayList<IMenuBean> = ArrayList<IMenuBean>().also {
        var item: IMenuBean
        // The "empty" tag marks a spacer row; the remote source fills the same titleSize field
        // from a configured height where this one uses 16.
        item = IMenuBean().also { t ->
            t.tag = "empty"
            t.titleSize = 16
        }
        it.add(item)
        item = IMenuBean().also {
            it.click = "avatar"
            it.tag = "avatar"
            it.itemContentDesc = MicroContext.getApplication().getString(R.string.auto_test_user_info)
        }
        it.add(item)
        val nickName = this.nickName
        // An empty or null nickname shows the click_set_neekname prompt instead, so the nick row
        // always has text.
        val replaceName =
            if (TextUtils.isEmpty(nickName)) MicroContext.getApplication().getString(R.string.click_set_neekname) else nickName
        item = IMenuBean(R.string.ty_add_share_nickname, replaceName, "", "nick").also {
            it.itemContentDesc = MicroContext.getApplication().getString(R.string.auto_test_center_nickname)
        }
        it.add(item)

    }

    private fun placeAndCelsius(): ArrayList<IMenuBean> = ArrayList<IMenuBean>().also {
        // Without a user the id falls back to an empty string; in either case the lookup below
        // decides which label is shown.
        val currentZoneId: String =  if (TuyaHomeSdk.getUserInstance().getUser() != null) {
            TuyaHomeSdk.getUserInstance().getUser()!!.getTimezoneId()
        } else {
            ""
        }
        var item: IMenuBean

        val unit = TemperatureUtils.getTempUnitSign()


        item = IMenuBean(R.string.temperature_unit, unit, "", "unit").also {
            it.itemContentDesc = MicroContext.getApplication().getString(R.string.auto_test_center_temp)
        }
        it.add(item)

        // display name of the user's current time zone, empty if not found
        var zoneDisplay = ""
        // The first entry whose timezoneId equals the current id wins; the !! throws if the list
        // is null.
        for (timeZone in list!!) {
            if (timeZone.timezoneId == currentZoneId) {
                zoneDisplay = timeZone.display
                break
            }
        }

        // When nothing matched, the ty_gesture_not_set string becomes the value, so the time zone
        // row is always present even when the zone is unknown.
        if (TextUtils.isEmpty(zoneDisplay)) {
            item = IMenuBean(R.string.ty_personalcenter_time_zone, TuyaSdk.getApplication().getString(R.string.ty_gesture_not_set), "", "timeZone").also {
                it.itemContentDesc = MicroContext.getApplication().getString(R.string.auto_test_center_timezone)
            }
        } else {
            item = IMenuBean(R.string.ty_personalcenter_time_zone, zoneDisplay, "", "timeZone").also {
                it.itemContentDesc = MicroContext.getApplication().getString(R.string.auto_test_center_timezone)
            }
        }
        it.add(item)
    }


}
