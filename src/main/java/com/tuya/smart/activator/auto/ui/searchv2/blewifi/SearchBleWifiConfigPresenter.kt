/*
 * Sets up the BLE Wi-Fi pairing screen and relays pairing results from the SDK event bus to the
 * view. The constructor builds a SearchBleWifiConfigProgressFragment whose arguments depend on
 * whether an SSID was given, hands it to the view, and then registers on the event bus. Each
 * ConfigProcessEventModel whose uuid matches mUUID is forwarded to the view through
 * onConfigResult. On success the Wi-Fi password may first be saved in global preferences, keyed by
 * SSID. onDestroy unregisters from the bus, so it must run to stop events arriving.
 */
package com.tuya.smart.activator.auto.ui.searchv2.blewifi

import android.os.Bundle
import android.text.TextUtils

import androidx.fragment.app.Fragment

import com.tuya.smart.activator.ui.kit.bean.DeviceScanConfigBean
import com.tuya.smart.activator.ui.kit.eventbus.event.BleWifiConfigProcessEvent
import com.tuya.smart.activator.ui.kit.eventbus.event.ConfigProcessEventModel
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.sdk.TuyaSdk
import com.tuya.smart.sdk.bean.DeviceBean
import com.syteno.stencil.utils.PreferencesGlobalUtil

class SearchBleWifiConfigPresenter : BasePresenter, BleWifiConfigProcessEvent {
    private val mUUID: String
    private val wifiName: String?
    private val wifiPwd: String?
    val scanConfigBeanJson: String?
    val isSupportPlugPlay: Boolean
    val mView: Contract.View

    /**
     * Passes empty strings as SSID and password, so the constructor below always takes its
     * no-Wi-Fi branch and the fragment gets is_need_wifi false.
     */
    constructor(
        view: Contract.View,
        uuid: String,
        isSupportPlugPlay: Boolean,
        scanConfigBeanJson: String?
    ) : this(view, uuid, "", "", isSupportPlugPlay, scanConfigBeanJson)

    constructor(
        view: Contract.View,
        uuid: String,
        wifiName: String?,
        wifiPwd: String?,
        isSupportPlugPlay: Boolean,
        scanConfigBeanJson: String?
    ) {
        mView = view
        mUUID = uuid
        this.scanConfigBeanJson = scanConfigBeanJson
        this.wifiName = wifiName
        this.wifiPwd = wifiPwd
        this.isSupportPlugPlay = isSupportPlugPlay
        // A non-empty SSID sends SSID, password and is_need_wifi true to the fragment. An empty or
        // null SSID sends only uuid, scan config and the plug-and-play flag, with is_need_wifi
        // false.
        if (!TextUtils.isEmpty(wifiName)) {
            if (TextUtils.isEmpty(this.wifiName) && !this.isSupportPlugPlay) {
                mView.finishPage()
            } else {
                val bundle = Bundle()
                bundle.putString("ScanConfigBean", this.scanConfigBeanJson)
                bundle.putString("INTENT_CONFIG_DEV_SSID", this.wifiName)
                bundle.putString("INTENT_CONFIG_DEV_PASSWORD", this.wifiPwd)
                bundle.putString("key_uuid", mUUID)
                bundle.putBoolean("is_need_wifi", true)
                val fragment = SearchBleWifiConfigProgressFragment()
                fragment.setArguments(bundle)
                mView.replaceFragment(fragment)
            }
        } else {
            val bundle = Bundle()
            bundle.putString("key_uuid", mUUID)
            bundle.putString("ScanConfigBean", this.scanConfigBeanJson)
            bundle.putBoolean("is_support_plugplay", this.isSupportPlugPlay)
            bundle.putBoolean("is_need_wifi", false)
            val fragment = SearchBleWifiConfigProgressFragment()
            fragment.setArguments(bundle)
            mView.replaceFragment(fragment)
        }
        // Registration comes after the fragment is handed to the view, so events posted before
        // this point are not delivered to onEvent.
        TuyaSdk.getEventBus().register(this)
    }

    /**
     * Stores wifiPwd under "TY_WIFI_PASSWD" + wifiName only when the scan config, device, SSID and
     * password are all present and the case is not plug-and-play with a non-zero wifiEnableState.
     * For example, plug-and-play with wifiEnableState 1 returns without saving, while
     * wifiEnableState 0 saves.
     */
    private fun updateWifiInfo(scanConfigBean: DeviceScanConfigBean?, deviceBean: DeviceBean?) {
        if (scanConfigBean == null) {
            return
        }
        if (deviceBean == null) {
            return
        }
        if (TextUtils.isEmpty(wifiName)) {
            return
        }
        if (scanConfigBean.isSupportPlugPlay && deviceBean.wifiEnableState != 0) {
            return
        } else {
            if (!TextUtils.isEmpty(wifiPwd)) {
                if (TextUtils.isEmpty(wifiName)) {
                    return
                }
                L.e("autoscan", "PreferencesGlobalUtil set TY_WIFI_PASSWD")
                PreferencesGlobalUtil.set("TY_WIFI_PASSWD" + wifiName, wifiPwd!!)
                return
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        TuyaSdk.getEventBus().unregister(this)
    }

    /**
     * Events for other devices are ignored by the uuid check. On success the password is saved
     * before the view is told, and a failure passes the event's errorBean to the view.
     */
    override fun onEvent(model: ConfigProcessEventModel) {
        if (mUUID == model.uuid) {
            val devId = model.devId
            val deviceName = model.deviceName
            if (model.configStatus == ConfigProcessEventModel.CONFIG_STATUS.SUCCESS) {
                updateWifiInfo(model.scanConfigBean, model.deviceBean)
                mView.onConfigResult(true, devId, deviceName, mUUID)
            } else {
                mView.onConfigResult(false, devId, deviceName, mUUID, model.errorBean)
            }
        }
    }

    companion object {
        const val EXTRA_CONFIG_TYPE: String = "config_type"
        const val SUPPORT_5G = 1
    }
}
