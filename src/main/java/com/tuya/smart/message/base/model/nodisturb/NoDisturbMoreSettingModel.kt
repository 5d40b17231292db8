/*
 * Keeps per-category push switches in local preferences and keeps them in step with the SDK push
 * service. On construction it asks the service for the marketing status and, if that differs from
 * the stored value, stores it and posts code 100 so the view can rebuild.
 * getNoDisturbMoreSettingList reads only the stored flags to build a two-row menu.
 * switchPushStatusByType sends a change only when it differs from storage and writes storage only
 * after the service confirms it. The preference keys are the state that all of these paths share.
 */
package com.tuya.smart.message.base.model.nodisturb

import android.content.Context

import com.tuya.smart.android.base.utils.PreferencesUtil
import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.android.mvp.model.BaseModel
import com.tuya.smart.api.MicroContext
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.message.R
import com.tuya.smart.personal.base.utils.MenuUtils
import com.tuya.smart.sdk.api.ITuyaDataCallback
import com.tuya.smart.sdk.bean.push.PushType
import com.syteno.stencil.bean.IMenuBean
import com.syteno.stencil.bean.MenuBean

class NoDisturbMoreSettingModel(ctx: Context, handler: SafeHandler) : BaseModel(ctx, handler), INoDisturbMoreSettingModel {

    init {
        // Runs once per instance; the reply can arrive after the menu was already built, so the
        // code 100 message is what prompts a refresh.
        TuyaHomeSdk.getPushInstance().getPushStatusByType(PushType.PUSH_MARKETING, object : ITuyaDataCallback<Boolean> {
            override fun onSuccess(result: Boolean?) {
                // The stored default is true; for example, if the server says false and nothing is
                // stored, the values differ, so false is saved and 100 is posted, while a matching
                // value posts nothing.
                if (result != PreferencesUtil.getBoolean("nodisturb_switch_other", true)) {
                    setChecked(PushType.PUSH_MARKETING, result!!)
                    resultSuccess(100, null)
                }
            }

            // On error the stored flag is left as is and no message is posted.
            override fun onError(errorCode: String?, errorMessage: String?) {

            }
        })
    }

    /**
     * Maps each push category to its preference key; any other type is ignored and not persisted.
     */
    private fun setChecked(pushType: PushType, checked: Boolean) {
        when (pushType) {
            PushType.PUSH_ALARM -> PreferencesUtil.set("nodisturb_switch_alarm", checked)
            PushType.PUSH_FAMILY -> PreferencesUtil.set("nodisturb_switch_family", checked)
            PushType.PUSH_NOTIFY -> PreferencesUtil.set("nodisturb_switch_notify", checked)
            PushType.PUSH_MARKETING -> PreferencesUtil.set("nodisturb_switch_other", checked)
            else -> {

            }
        }
    }


    override fun getNoDisturbMoreSettingList(): MutableList<MenuBean> {

        val iMeunBean = ArrayList<List<IMenuBean>>()
        // This key is read here, but setChecked never writes it, so only other code can change it.
        val normalSwitch = PreferencesUtil.getBoolean("nodisturb_switch_noraml", true)
        val otherSwitch = PreferencesUtil.getBoolean("nodisturb_switch_other", true)
        val items = ArrayList<IMenuBean>()

        val menuItemNormalMode = IMenuBean()
        menuItemNormalMode.tag = "TAG_NORMAL"
        menuItemNormalMode.title = MicroContext.getApplication().getString(R.string.ty_message_more_normal_push)
        if (normalSwitch)
            // The two rows use different switchMode pairs, 17/18 for this row and 1/2 for the
            // other, picked by the stored flag.
            menuItemNormalMode.switchMode = 17
        else
            menuItemNormalMode.switchMode = 18
        menuItemNormalMode.target = ""
        items.add(menuItemNormalMode)

        val menuItemMarketingMode = IMenuBean()
        menuItemMarketingMode.tag = "TAG_OTHER"
        menuItemMarketingMode.title = MicroContext.getApplication().getString(R.string.ty_message_more_other_push)
        if (otherSwitch)
            menuItemMarketingMode.switchMode = 1
        else
            menuItemMarketingMode.switchMode = 2
        menuItemMarketingMode.target = ""
        items.add(menuItemMarketingMode)

        iMeunBean.add(items)
        // Both rows go in as a single group before conversion, so they come back as one section.
        return MenuUtils.IMenuBeansChangeToMenuBeans(iMeunBean)
    }

    override fun onDestroy() {
        TuyaHomeSdk.getPushInstance().onDestroy()
    }


    /**
     * The defaults match the stored reads elsewhere: with nothing stored, checked=true returns
     * early and sends no request.
     */
    override fun switchPushStatusByType(pushType: PushType, checked: Boolean) {

        // Skip the request when the stored state already matches
        if (pushType == PushType.PUSH_ALARM && checked == PreferencesUtil.getBoolean("nodisturb_switch_alarm", true)) {
            return
        } else if (pushType == PushType.PUSH_FAMILY && checked == PreferencesUtil.getBoolean("nodisturb_switch_family", true)) {
            return
        } else if (pushType == PushType.PUSH_NOTIFY && checked == PreferencesUtil.getBoolean("nodisturb_switch_notify", true)) {
            return
        } else if (pushType == PushType.PUSH_MARKETING && checked == PreferencesUtil.getBoolean("nodisturb_switch_other", true)) {
            return
        }

        // On success storage is updated before code 100 is posted, so a rebuild triggered by it
        // sees the new state; on error -100 carries the service's code and message and storage is
        // unchanged.
        TuyaHomeSdk.getPushInstance().setPushStatusByType(pushType, checked, object : ITuyaDataCallback<Boolean> {
            override fun onError(errorCode: String?, errorMessage: String?) {
                resultError(-100, errorCode, errorMessage)
            }

            override fun onSuccess(result: Boolean?) {
                setChecked(pushType, checked)
                resultSuccess(100, null)
            }
        })

    }


}
