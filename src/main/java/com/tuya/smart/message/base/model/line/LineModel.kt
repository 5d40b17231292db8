/*
 * Backs the Line notification settings. It reads and closes the Line push switch, counts the
 * devices checked for push, requests a state string for the Line OAuth2 action, and builds the two
 * menu rows. The network calls all go through one lazily created LinePushDeviceManagerBusiness.
 * Each call reports asynchronously to the handler through resultSuccess or resultError, using the
 * what codes 0x6000 to 0x6007. getLineNotifyItems and getUserRegion return their values directly
 * and make no request.
 */
package com.tuya.smart.message.base.model.line

import android.content.Context
import android.text.Html
import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.android.mvp.model.BaseModel
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.android.user.bean.User
import com.tuya.smart.api.MicroContext
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.message.R
import com.tuya.smart.message.base.bean.line.LinePushDeviceBean
import com.tuya.smart.message.base.business.LinePushDeviceManagerBusiness
import com.tuya.smart.message.utils.MessageContants
import com.syteno.stencil.bean.MenuBean

class LineModel(context: Context?, handler: SafeHandler?) : BaseModel(context, handler), ILineModel {
    /**
     * The business object is created by the first network call. getLineNotifyItems and
     * getUserRegion never create it.
     */
    private val mBusiness by lazy {
        LinePushDeviceManagerBusiness()
    }

    companion object {
        /**
         * These tags identify the two rows that getLineNotifyItems builds.
         */
        val LINE_CHECK_STATUS_TAG = "LINE_CHECK_STATUS_TAG"
        val LINE_COUNT_TAG = "LINE_COUNT_TAG"

        val WHAT_GET_SWITCH_STATUS_SUCCESS = 0x6000
        val WHAT_GET_SWITCH_STATUS_FAILURE = 0x6001

        val WHAT_SET_SWITCH_STATUS_SUCCESS = 0x6002
        val WHAT_SET_SWITCH_STATUS_FAILURE = 0x6003

        val WHAT_GET_UUID_SUCCESS = 0x6004
        val WHAT_GET_UUID_FAILURE = 0x6005

        val WHAT_MESSAGE_GET_CHECKED_DEVICE_SUCCESS = 0x6006
        val WHAT_MESSAGE_GET_CHECKED_DEVICE_FAILED = 0x6007

    }

    /**
     * Reports only the number of checked devices, not the devices themselves.
     */
    override fun getPushedDeviceCount() {
        mBusiness.getCheckedPushDeviceList(object : Business.ResultListener<ArrayList<LinePushDeviceBean>> {
            override fun onSuccess(bizCode: BusinessResponse?, arrayList: ArrayList<LinePushDeviceBean>?, s: String?) {
                // A null or empty list posts 0, and a list of three beans posts 3. Either way the
                // success code is used, so "no devices" is never reported as a failure.
                if (arrayList?.isNotEmpty() == true) {
                    resultSuccess(WHAT_MESSAGE_GET_CHECKED_DEVICE_SUCCESS, arrayList.size)
                } else {
                    resultSuccess(WHAT_MESSAGE_GET_CHECKED_DEVICE_SUCCESS, 0)
                }

            }

            override fun onFailure(bizCode: BusinessResponse?, arrayList: ArrayList<LinePushDeviceBean>?, s: String?) {
                resultError(WHAT_MESSAGE_GET_CHECKED_DEVICE_FAILED, bizCode?.errorCode, bizCode?.errorMsg)
            }
        })
    }

    override fun onDestroy() {}

    override fun closeLinePushStatus() {
        // Passes isClose = true, so this method can only switch Line push off. The success payload
        // is the server's Boolean.
        mBusiness.setPushSwitchByType(MessageContants.LINE_PUSH_TYPE, true, object : Business.ResultListener<Boolean> {
            override fun onSuccess(bizCode: BusinessResponse?, aBoolean: Boolean?, s: String?) {
                resultSuccess(WHAT_SET_SWITCH_STATUS_SUCCESS, aBoolean)
            }

            override fun onFailure(bizCode: BusinessResponse?, aBoolean: Boolean?, s: String?) {
                resultError(WHAT_SET_SWITCH_STATUS_FAILURE, bizCode?.errorCode, bizCode?.errorMsg)
            }

        })
    }

    override fun getEncryptUUid(nativeUrl: String?, appId: Int) {
        // If the current user is null or not a User, no request is sent and no result message is
        // posted at all.
        val user = TuyaHomeSdk.getUserInstance().user
        (user as? User)?.let {
            mBusiness.getLineUUid(it.uid, nativeUrl, appId, object : Business.ResultListener<String> {
                override fun onSuccess(bizCode: BusinessResponse?, result: String?, s: String?) {
                    resultSuccess(WHAT_GET_UUID_SUCCESS, result)
                }

                override fun onFailure(bizCode: BusinessResponse?, result: String?, s: String?) {
                    resultError(WHAT_GET_UUID_FAILURE, bizCode?.errorCode, bizCode?.errorMsg)
                }


            })
        }

    }

    /**
     * Builds the rows locally, with no request: a switch row tagged LINE_CHECK_STATUS_TAG and a
     * device-count row tagged LINE_COUNT_TAG. Their titles come from application string resources.
     */
    override fun getLineNotifyItems(): List<MenuBean>? {
        val list: MutableList<MenuBean> = ArrayList()
        val item = MenuBean()
        item.tag = LINE_CHECK_STATUS_TAG
        item.title = MicroContext.getApplication().getString(R.string.ty_open_line_notify)
        item.switchMode = 2
        list.add(item)
        val itemSetting = MenuBean()
        itemSetting.tag = LINE_COUNT_TAG
        itemSetting.switchMode = 0
        itemSetting.title = MicroContext.getApplication().getString(R.string.ty_line_notify_devices)
        // The count row's title color is read from the theme color resource through the
        // application's resources.
        itemSetting.titleColor = MicroContext.getApplication().resources.getColor(R.color.ty_theme_color_b6_n3)
        itemSetting.subTitle = Html.fromHtml("")
        list.add(itemSetting)
        return list
    }

    override fun getSwitchStatus() {
        // Queries the same LINE_PUSH_TYPE that closeLinePushStatus switches off. The Boolean
        // result is posted as it is and may be null.
        mBusiness.getPushSwitchStatusByType(MessageContants.LINE_PUSH_TYPE, object : Business.ResultListener<Boolean> {
            override fun onSuccess(bizCode: BusinessResponse?, aBoolean: Boolean?, s: String?) {
                resultSuccess(WHAT_GET_SWITCH_STATUS_SUCCESS, aBoolean)
            }

            override fun onFailure(bizCode: BusinessResponse?, aBoolean: Boolean?, s: String?) {
                resultError(WHAT_GET_SWITCH_STATUS_FAILURE, bizCode?.errorCode, bizCode?.errorMsg)
            }
        })
    }

    override fun getUserRegion(): String? {
        val user = TuyaHomeSdk.getUserInstance().user
        // Returns the region code of the user's domain, or null when there is no user or no
        // domain.
        if (user != null && user.domain != null) {
            return user.domain.regionCode
        }
        return null
    }
}
