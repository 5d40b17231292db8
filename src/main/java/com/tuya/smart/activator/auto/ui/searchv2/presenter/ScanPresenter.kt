/*
 * Turns scan results into DeviceScanConfigBean entries that the host presenter collects, and
 * starts or stops the model's Bluetooth, LAN and lightning scans when the platform and network
 * allow it. Results arrive as Messages in handleMessage, which dispatches on the what code to one
 * converter per source. Each converter fills a bean, sets its deviceType and passes it to
 * mHost.addDevToMap. The model and device map come from the host, so they are shared with it, and
 * onDestroy also destroys that shared model. Mesh group results are merged into an existing entry
 * instead of being added again, using mProductNameMap and the host map to find that entry.
 */
package com.tuya.smart.activator.auto.ui.searchv2.presenter

import android.annotation.SuppressLint
import android.content.Context
import android.os.Message
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.tuya.smart.activator.auto.ui.R
import com.tuya.smart.activator.auto.ui.searchv2.Contract
import com.tuya.smart.activator.auto.ui.searchv2.SearchConfigModel
import com.tuya.smart.activator.bluescan.api.bean.TyDiscoverDeviceData
import com.tuya.smart.activator.core.api.bean.SearchDeviceInfoBean
import com.tuya.smart.activator.relation.api.TyActivatorRelationKit
import com.tuya.smart.activator.ui.kit.bean.DeviceScanConfigBean
import com.tuya.smart.activator.ui.kit.constant.ActivatorContext
import com.tuya.smart.activator.ui.kit.extension.res2String
import com.tuya.smart.activator.ui.kit.utils.NetUtil
import com.tuya.smart.android.ble.api.BleConfigType
import com.tuya.smart.android.blemesh.bean.SearchDeviceBean
import com.tuya.smart.android.mvp.bean.Result
import com.tuya.smart.utils.StringUtils

class ScanPresenter(mContext: Context, mView: Contract.View, mHost: Contract.HostPresenter)
    : Contract.SubPresenter(mContext, mView, mHost), Contract.ScanPresenter {

    private val mModel: SearchConfigModel = mHost.mModel
    /**
     * The host's map, read here only by the begin-bean lookups; this presenter adds entries
     * through mHost.addDevToMap rather than writing to it.
     */
    private val mDevMap: Map<String, DeviceScanConfigBean> = mHost.mDevMap
    /**
     * Keys are the deviceConfigIds of mesh group beans already added; a key being present is what
     * sends later results for that group down the merge path instead of creating a new entry.
     */
    private val mProductNameMap: HashMap<String, String> = hashMapOf()

    override fun handleMessage(msg: Message): Boolean {
        // Each handled message must carry a Result in obj; the payload casts below use as?, so a
        // payload of the wrong type is ignored.
        val result: Result<Any?> = msg.obj as Result<Any?>
        when (msg.what) {
            80 -> {
                (result.obj as? SearchDeviceInfoBean)?.let {
                    onScanLocalDeviceInfoSuccess(it)
                }
            }
            112 -> {
                (result.obj as? SearchDeviceInfoBean)?.let {
                    onScanLightningDeviceInfoSuccess(it)
                }
            }
            96 -> {
                (result.obj as? TyDiscoverDeviceData)?.let {
                    onScanBluetoothDeviceInfoSuccess(it)
                }
            }
        }
        // Returns true for every what code, including ones not listed, so every message counts as
        // handled.
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        mModel?.onDestroy()
    }

    override fun startScanBlueTooth() {
        // Both checks must pass; otherwise the call does nothing and no Bluetooth result will
        // arrive.
        if(ActivatorContext.isSupportBluetooth() && mHost?.isBluetoothAvailable() == true){
            mModel?.startScanBlueTooth()
        }
    }

    /**
     * 开启局域网扫描
     */
    override fun startScanGWDevice() {
        // The LAN scan starts only when Wi-Fi is connected and not disabled; otherwise it is
        // skipped without notice.
        if (NetUtil.isWifiConnected(mContext) && !NetUtil.isWifiDisabled(mContext)) {
            mModel.startScanLocalDevice()
        }
    }

    override fun startScanLightningDevice() {
        // Router ids take precedence; lightningDeviceIds are used only when router ids are null or
        // empty, and if both are empty no scan starts.
        val ids = TyActivatorRelationKit.getRelation()?.ligtningRouterDeviceIds
        if (!ids.isNullOrEmpty()) {
            mModel.startLightningScan(ids)
        } else {
            val deviceIds = TyActivatorRelationKit.getRelation()?.lightningDeviceIds
            if (!deviceIds.isNullOrEmpty()) {
                mModel.startLightningScan(deviceIds)
            }
        }
    }

    override fun stopAllScan() {
        mModel?.stopAllScan()
    }

    override fun stopScanBlueTooth() {
        if(ActivatorContext.isSupportBluetooth() && mHost?.isBluetoothAvailable() == true){
            mModel?.stopScanBlueTooth()
        }
    }

    /**
     * Results without a lightningSearchBean are ignored; the entry is keyed by that bean's uuid,
     * and the value returned from let is discarded because registration happens inside apply.
     */
    private fun onScanLightningDeviceInfoSuccess(searchBean: SearchDeviceInfoBean) {
        searchBean.lightningSearchBean?.let {
            return@let DeviceScanConfigBean().apply {
                deviceConfigId = it.uuid
                deviceConfigIcon = searchBean.icon
                lightningBean = searchBean.lightningSearchBean
                deviceConfigName = searchBean.name
                deviceType = 9
                mHost.addDevToMap(deviceConfigId, this)
            }
        }
    }

    /**
     * Builds one bean from a Bluetooth discovery, then picks deviceType and whether to add, merge
     * or drop it by providerName and configType.
     */
    @SuppressLint("DefaultLocale")
    private fun onScanBluetoothDeviceInfoSuccess(scanDeviceBean: TyDiscoverDeviceData) {
        val bean = DeviceScanConfigBean().apply {
            supportPlugPlay = scanDeviceBean.supportPlugPlay()
            uuid = scanDeviceBean.uuid
            address = scanDeviceBean.address
            productId = scanDeviceBean.productId
            flag = scanDeviceBean.flag
            realDeviceType = scanDeviceBean.deviceType
            deviceConfigId = scanDeviceBean.id
            deviceConfigIcon = scanDeviceBean.deviceIcon
            deviceConfigName = scanDeviceBean.deviceName
            // An empty name, or the text "null" in any letter case such as "Null", is replaced by
            // the localized new-device name.
            if (TextUtils.isEmpty(deviceConfigName)
                    || TextUtils.equals(
                            "NULL",
                            deviceConfigName.toUpperCase()
                    )
            ) {
                deviceConfigName = res2String(R.string.config_new_device, mContext)
            }
        }
        // Single-BLE results are always added; a configType matching none of the four branches
        // leaves deviceType at whatever the bean already holds.
        if (scanDeviceBean.providerName == BleConfigType.PROVIDER_SINGLE_BLE.type) {
            if (TextUtils.equals(scanDeviceBean.configType, BleConfigType.CONFIG_TYPE_SINGLE.type)) {
                bean.deviceType = 2
            } else if (TextUtils.equals(scanDeviceBean.configType, BleConfigType.CONFIG_TYPE_WIFI.type)) {
                bean.deviceType = 6
            } else if (TextUtils.equals(scanDeviceBean.configType, BleConfigType.CONFIG_TYPE_CAT1.type)) {
                bean.deviceType = 16
            } else if(TextUtils.equals(scanDeviceBean.configType, BleConfigType.CONFIG_TYPE_WIFI_P4_PLUS_BLE_FIRST.type)){
                bean.deviceType = 17
            }
            mHost.addDevToMap(bean.deviceConfigId, bean)
        } else if (scanDeviceBean.providerName == BleConfigType.PROVIDER_MESH.type) {
            if (scanDeviceBean.configType == BleConfigType.CONFIG_TYPE_SINGLE.type) {
                val list = arrayListOf<String>()
                // The list gets one element, or stays empty when data is null.
                scanDeviceBean.data?.let {
                    list.add(it)
                }
                bean.deviceType = 4
                bean.data = list
                mHost.addDevToMap(bean.deviceConfigId, bean)
            } else if (scanDeviceBean.configType?.startsWith(
                            BleConfigType.CONFIG_TYPE_TOGETHER.type
                    ) == true
            ) {
                // Group results without a productId are dropped.
                if (!TextUtils.isEmpty(scanDeviceBean.productId)) {
                    // An exact CONFIG_TYPE_TOGETHER match looks for an entry with deviceType 5,
                    // any longer configType starting with it looks for deviceType 7; both lookups
                    // also require configStatus 4097.
                    val subScanBeginConfigBean =
                            if (scanDeviceBean.configType == BleConfigType.CONFIG_TYPE_TOGETHER.type){
                                getMeshSubScanBeginConfigBean()
                            } else {
                                getMiveRenSubScanBeginConfigBean()
                            }
                    // When such an entry exists its id is the key, so a later result joins the
                    // group of entry "A" even though its own id differs.
                    val realDevId = if (subScanBeginConfigBean != null) subScanBeginConfigBean.deviceConfigId
                            else scanDeviceBean.id
                    if (mProductNameMap[realDevId] != null) {
                        // Falls back to the freshly built bean when no entry with configStatus
                        // 4097 was found.
                        val beginBean = subScanBeginConfigBean ?: bean
                        // A device whose MAC is already in the group's data stops here, so the
                        // count is not raised twice.
                        if (isAlreadyAdd(beginBean, scanDeviceBean)) {
                            return
                        }
                        beginBean.data.add(scanDeviceBean.data)
                        // The tip combines the group name with the number of data entries, e.g.
                        // three merged results give a count of 3, and updates that row's name in
                        // the view.
                        val tip = StringUtils.format(
                                mContext,
                                R.string.bleconfig_scan_know_mesh_tip_android,
                                beginBean.deviceConfigName,
                                beginBean.data.size
                        )
                        mView.updateDeviceName(beginBean.deviceConfigId, tip)
                    } else {
                        // First result for this group: it becomes a new entry and is recorded in
                        // mProductNameMap so later results merge into it.
                        val list = arrayListOf<String>()
                        scanDeviceBean.data?.let {
                            list.add(it)
                        }
                        bean.data = list
                        if (scanDeviceBean.configType == BleConfigType.CONFIG_TYPE_TOGETHER.type){
                            bean.deviceType = 5
                        } else {
                            bean.deviceType = 7
                        }
                        mProductNameMap[bean.deviceConfigId] = bean.deviceConfigName
                        mHost.addDevToMap(bean.deviceConfigId, bean)
                    }
                }
            }
        }
    }

    private fun onScanLocalDeviceInfoSuccess(searchBean: SearchDeviceInfoBean) {
        // LAN results without an hgwBean are ignored; the entry is keyed by the gateway id.
        searchBean.hgwBean?.let {
            val bean = DeviceScanConfigBean().apply {
                deviceConfigName = searchBean.name
                deviceConfigIcon = searchBean.icon
                deviceConfigId = searchBean.hgwBean.gwId
                deviceType = 3
                hgwBean = searchBean.hgwBean
            }
            mHost.addDevToMap(bean.deviceConfigId, bean)
        }
    }

    /**
     * Returns the first matching entry in the map's iteration order, or null when none matches or
     * the map is empty.
     */
    private fun getMeshSubScanBeginConfigBean(): DeviceScanConfigBean? {
        if (mDevMap.isNotEmpty()) {
            for (bean in mDevMap.values) {
                if (bean.configStatus == 4097 && bean.deviceType == 5) {
                    return bean
                }
            }
        }
        return null
    }

    /**
     * Same search as the method above, but for deviceType 7.
     */
    private fun getMiveRenSubScanBeginConfigBean(): DeviceScanConfigBean? {
        if (mDevMap.isNotEmpty()) {
            for (bean in mDevMap.values) {
                if (bean.configStatus == 4097 && bean.deviceType == 7) {
                    return bean
                }
            }
        }
        return null
    }

    /**
     * Parses each stored data string as SearchDeviceBean JSON and compares its macAdress with the
     * discovery id; empty strings are skipped.
     */
    private fun isAlreadyAdd(
            bean: DeviceScanConfigBean,
            deviceBean: TyDiscoverDeviceData
    ): Boolean {
        try {
            for (s in bean.data) {
                if (!TextUtils.isEmpty(s) && TextUtils.equals(
                                JSON.parseObject(
                                        s,
                                        SearchDeviceBean::class.java
                                ).macAdress, deviceBean.id
                        )
                ) {
                    return true
                }
            }
        } catch (e: Exception) {
        }
        // Also reached when parsing throws, so an unparseable entry ends the check and the device
        // counts as new.
        return false
    }
}
