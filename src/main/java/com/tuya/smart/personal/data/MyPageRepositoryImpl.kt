/*
 * Supplies the personal page menu list and adjusts each converted bean's event name and red dot.
 * The source is chosen once at construction: remote when configList.json has a non-empty "my"
 * section, and local otherwise. The repository passes itself to MenuUtils as the ChangeToMenuBeans
 * callback, so the conversion can call change.
 */
package com.tuya.smart.personal.data

import android.text.TextUtils

import com.tuya.smart.android.base.utils.PreferencesUtil
import com.tuya.smart.personal.base.utils.MenuUtils
import com.tuya.smart.personal.data.source.BaseMyPageDataSource
import com.tuya.smart.personal.data.source.MyPageLocalDataSource
import com.tuya.smart.personal.data.source.MyPageRemoteDataSource
import com.tuya.smart.personal.utils.PersonalMenuJsonFileParser
import com.syteno.stencil.bean.IMenuBean
import com.syteno.stencil.bean.MenuBean
import com.syteno.stencil.utils.PreferencesGlobalUtil

class MyPageRepositoryImpl : IMyPageRepository, MenuUtils.ChangeToMenuBeans {

    var myPageDataSource : BaseMyPageDataSource
    init {
        val jsonMenu = PersonalMenuJsonFileParser.readJsonFileAndParse("configList.json", "my")
        myPageDataSource = if (jsonMenu != null && jsonMenu.isNotEmpty()) MyPageRemoteDataSource() else MyPageLocalDataSource()
    }

    override fun getMenuList(): ArrayList<MenuBean> {
        return if (myPageDataSource is MyPageLocalDataSource) {
            MenuUtils.IPersonalMenuBeansChangeToMenuBeans((myPageDataSource as MyPageLocalDataSource).getPageMenuList(), this) as ArrayList<MenuBean>
        } else {
            MenuUtils.IMenuBeansChangeToMenuBeans(myPageDataSource.getPageMenuList(), this) as ArrayList<MenuBean>
        }
    }

    /**
     * The checks run top to bottom, and later matches overwrite earlier ones. For example, the
     * verify icon's event name is replaced when the click value is recognized, and an unrecognized
     * click value leaves eventName as it was.
     */
    override fun change(menuBean: MenuBean, iMenuBean: IMenuBean) {
        if ("personal_me_verify" == iMenuBean.icon) {
            menuBean.eventName = "event_profile_phone"
        }
        val clickName = iMenuBean.click
        if (iMenuBean.click != null) {
            when(clickName) {
                "family" -> menuBean.eventName = "12CcnbbvnPSaJjkkhgLba"
                "scan" -> menuBean.eventName = "5f41264617d4e0abbe955c91be405b15"
                "message" -> menuBean.eventName = "4OvyEdiLK9KUNq1AQiHZM"
                "more_service" -> {
                    menuBean.eventName = "4VzodLLDpFRLVXFuMflAJ"
                    menuBean.eventName = "4Hvstmb44rDapaK1nprXT"
                }
                "help_center" -> menuBean.eventName = "3d3afeb5377d0eb737f1bbb164f76ec4"
                "setting" -> menuBean.eventName = "4Hvstmb44rDapaK1nprXT"
            }
        }
        // A bean that has this icon and also the "message" tag gets its dot overwritten by the tag
        // check below.
        if ("personal_icon_big_message" == iMenuBean.icon) {
            menuBean.isNeedShowRedDot = PreferencesGlobalUtil.getBoolean("message_has_new")
        }
        if (!TextUtils.isEmpty(iMenuBean.tag) && "taste" == iMenuBean.tag) {
            when(iMenuBean.tag) {
                "scan" -> menuBean.eventName = "event_scan_enter"
                "taste" -> menuBean.eventName = "event_experience_in_person_center"
            }
        }

        // The dot shows if any of the three message flags is set, and each flag counts as false
        // when unset.
        if ("message" == iMenuBean.tag) {
            menuBean.isNeedShowRedDot = PreferencesUtil.getBoolean("message_alarm_has_new", false)
                    || PreferencesUtil.getBoolean("message_family_has_new", false)
                    || PreferencesUtil.getBoolean("message_notification_has_new", false)
        }

        // The help center dot follows the feedback flag, which counts as false when unset.
        if ("personal_icon_big_help_center" == iMenuBean.icon) {
            menuBean.isNeedShowRedDot = PreferencesUtil.getBoolean("message_feedback_new", false)
        }
    }
}
