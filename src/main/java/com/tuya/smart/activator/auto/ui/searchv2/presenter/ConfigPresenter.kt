/*
 * Turns devices found by the search screen into pairing flows and gathers their outcomes. It
 * shares the host's model, device map and its success, error and bound-sub-device lists, so every
 * change made here is seen by the host. Start methods either call the model directly (EZ,
 * password-free, gateway-router and gateway sub-device pairing) or open a pairing screen with a
 * request code. Model events come back through handleMessage and screen results through
 * onActivityResult. These fill the shared lists and then either ask the host to open the
 * completion page or ask the view for a failure dialog.
 */
package com.tuya.smart.activator.auto.ui.searchv2.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Message
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.tuya.smart.activator.auto.ui.R
import com.tuya.smart.activator.auto.ui.auto.activity.FreeScanDeviceBindActivity
import com.tuya.smart.activator.auto.ui.auto.activity.LightningDeviceBindActivity
import com.tuya.smart.activator.auto.ui.mesh.activity.AddMeshDialogActivity
import com.tuya.smart.activator.auto.ui.mesh.activity.AddMeshGwDialogActivity
import com.tuya.smart.activator.auto.ui.searchv2.Contract
import com.tuya.smart.activator.auto.ui.searchv2.SearchConfigModel
import com.tuya.smart.activator.auto.ui.searchv2.blewifi.SearchBleWifiConfigActivity
import com.tuya.smart.activator.core.api.TyActivatorDeviceCoreKit
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveErrorCode
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum
import com.tuya.smart.activator.ui.kit.activity.InputWifiActivity
import com.tuya.smart.activator.ui.kit.bean.DeviceScanConfigBean
import com.tuya.smart.activator.ui.kit.extension.startActivityForResultWithAnim
import com.tuya.smart.activator.ui.kit.utils.BindDeviceManager
import com.tuya.smart.activator.ui.kit.utils.NetUtil
import com.tuya.smart.activator.ui.kit.utils.getString
import com.tuya.smart.activator.ui.kit.utils.wifiutil.Wifi
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.android.mvp.bean.Result
import com.tuya.smart.sdk.bean.DeviceBean
import com.syteno.stencil.utils.PreferencesGlobalUtil

class ConfigPresenter(mContext: Context, mView: Contract.View, mHost: Contract.HostPresenter) : Contract.SubPresenter(mContext, mView, mHost), Contract.ConfigPresenter {
    /**
     * These point to the host's own objects rather than copies, so clearing a list here also
     * clears it for the host.
     */
    private val mModel: SearchConfigModel = mHost.mModel
    private val mDevMap: Map<String, DeviceScanConfigBean> = mHost.mDevMap
    private val mConfigSuccessDevices: MutableList<DeviceBean> = mHost.mConfigSuccessDevices
    private val mConfigErrorDevices: MutableList<TyDeviceActiveLimitBean> = mHost.mConfigErrorDevices
    private val mBindSubDevices: MutableList<String> = mHost.mBindSubDevices

    /**
     * Set only after the user picks a gateway by hand. It gates the over-limit warning in
     * handleMessage, so a gateway picked automatically never shows that warning.
     */
    private var hasManualChooseGateway: Boolean = false
    /**
     * currentBean and currentType carry the pending device across the Wi-Fi input screen, which
     * returns under code 604 where both are read back.
     */
    private var currentBean: DeviceScanConfigBean? = null
    private var currentType: TyDeviceActiveModeEnum? = null

    private var TAG = ConfigPresenter::class.java.simpleName
    /**
     * Replaced in init by the R.bool.is_config_activator_ez resource. It gates startEZConfig,
     * startFreePwdConfig and the Wi-Fi half of startWifiConfig.
     */
    private var isAutoScanSupportWifiEzMode = false // 是否支持擦码入网，默认不支持
    /**
     * Empty or null means no gateway has been chosen yet. In that case startGatewaySubDeviceConfig
     * falls back to the only gateway, if exactly one exists and it is online.
     */
    private var mSelectedGateway: String? = null
    /**
     * Filled either from the connected network plus a saved password, or from the Wi-Fi choose
     * result on code 4100. updateWifiInformation saves the pair after an EZ success.
     */
    private var mSSID: String? = null
    private var mPASS: String? = null

    init {
        val allGateways = mModel.getAllGateWays()
        // With zero gateways or one gateway there is nothing to choose, so the chooser is hidden.
        // A single gateway is picked automatically later.
        if (allGateways.isEmpty() || allGateways.size == 1) {
            mView.hideChooseGateway()
        }
        isAutoScanSupportWifiEzMode = mContext.resources.getBoolean(R.bool.is_config_activator_ez)
    }

    override fun handleMessage(msg: Message): Boolean {
        // Every message must carry a Result in obj, or this cast throws before any code is
        // checked.
        val result = msg.obj as Result<*>
        when (msg.what) {
            // Codes 16, 48, 64, 32 and 9 expect a DeviceScanConfigBean in result.obj. Any other
            // type is dropped silently by the safe cast, and every accepted bean ends in the
            // host's device map.
            16 -> result.let {
                val bean = it.obj as? DeviceScanConfigBean
                if (bean != null) {
                    onConfigEZSuccess(bean)
                }
            }

            48 -> result.let {
                val bean = it.obj as? DeviceScanConfigBean
                if (bean != null) {
                    onConfigFreePwdDeviceSuccess(bean)
                }
            }

            // 网关子设备数量超限
            33 -> {
                result.let {
                    // The limit error shows only when the user chose the gateway, because
                    // hasManualChooseGateway is false after an automatic choice.
                    if (it.errorCode != null && TextUtils.equals(it.errorCode, TyDeviceActiveErrorCode.SUB_DEV_OVER_LIMIT.errorCode) && hasManualChooseGateway) {
                        mView.showGwSubOverLimit(getString(R.string.current_sub_devices_over_the_limit))
                    }
                }
            }

            64 -> result.let {
                val bean = it.obj as? DeviceScanConfigBean
                if (bean != null) {
                    onConfigGwRouterSubDeviceSuccess(bean)
                }
            }

            32 -> result.let {
                val bean = it.obj as? DeviceScanConfigBean
                if (bean != null) {
                    onConfigGwSubDeviceSuccess(bean)
                }
            }
            9 -> result.let {
                val bean = it.obj as? DeviceScanConfigBean
                if (bean != null) {
                    onAlreadyBind(bean)
                }
            }
        }
        // Returns true for every message, including unknown codes, so each one counts as handled.
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The 4101, 4102, 4103, 4104 and 604 branches match the codes passed when this class opens
        // those screens. The 4102, 4106 and 2050 branches skip a null intent, while the others
        // handle null themselves.
        when (requestCode) {
            4101 -> onResultBleConfig(data)
            4102 -> data?.let { onResultGatewayConfig(it) }
            4106 -> data?.let { onResultGatewayChoose(it) }
            2050 -> data?.let { onResultLightningConfig(it) }
            4103 -> {
                onResultMeshGatewayConfig(data, resultCode)
            }


            4104 -> {
                onResultSubMesh(data)
            }

            4100 -> onResultWifiChoose(data)
            // 输入 Wi-Fi 信息返回
            604 -> {
                // A 604 result with no pending device does nothing.
                val bean = currentBean ?: return
                data?.let {
                    val ssid = data.getStringExtra("ssid")
                    val psw = data.getStringExtra("psw")
                    // The stored type decides the next screen. MESH_GW returns under 4103 and
                    // BLE_WIFI under 4101, and any other type does nothing.
                    if (currentType == TyDeviceActiveModeEnum.MESH_GW) {
                        AddMeshGwDialogActivity.gotoAddMeshGwDeviceActivity(mContext, ssid, psw, bean, 4103)
                    } else if (currentType == TyDeviceActiveModeEnum.BLE_WIFI) {
                        SearchBleWifiConfigActivity.actionStart(mContext as Activity, 4101, ssid, psw, bean)
                    }
                } ?: run {
                    // 即插即用设备
                    if (bean.isSupportPlugPlay()) {
                        // Reached only when the Wi-Fi screen returned no data. A plug-and-play
                        // device still goes on to BLE-Wi-Fi pairing without credentials under
                        // 4101, while other devices stop here.
                        SearchBleWifiConfigActivity.actionStartWithoutWifi(mContext as Activity, 4101, bean)
                    }
                }
            }
        }
    }

    private fun addBindSubDevice(bean: DeviceScanConfigBean) {
        // Only beans with deviceType 8 and a deviceBean are recorded. The same devId can be added
        // twice, because no check is made.
        if (bean.deviceType == 8 && bean.deviceBean != null) {
            mBindSubDevices.add(bean.deviceBean.devId)
        }
    }

    override fun onDestroy() {
        // The model belongs to the host, so this tears down the host's model as well.
        mModel?.onDestroy()
    }

    override fun startBleCat1Config(bean: DeviceScanConfigBean) {
        // Skips Wi-Fi input entirely, and the result arrives under 4101 like BLE pairing.
        SearchBleWifiConfigActivity.actionStartWithoutWifi(mContext as Activity, 4101, bean)
    }

    override fun startBleConfig(bean: DeviceScanConfigBean) {
        L.d(TAG, "liluo startBleConfig====config presenter")
        val intent = Intent(mContext, FreeScanDeviceBindActivity::class.java)
        // The bean travels as a JSON string under "configBean", so the bind screen has to parse it
        // back.
        intent.putExtra("configBean", JSON.toJSONString(bean))
        startActivityForResultWithAnim(mContext, intent, 4101)
    }

    override fun startBleWifiConfig(bean: DeviceScanConfigBean) {
        currentBean = bean
        currentType = TyDeviceActiveModeEnum.BLE_WIFI
        InputWifiActivity.actionStart(mContext, 604)
    }

    override fun startEZConfig() {
        if (!isAutoScanSupportWifiEzMode) return
        // EZ pairing needs Wi-Fi connected and enabled, plus a saved password stored under
        // "TY_WIFI_PASSWD" followed by the SSID. With no saved password nothing starts until a
        // 4100 result supplies one.
        if (NetUtil.isWifiConnected(mContext) && !NetUtil.isWifiDisabled(mContext)) {
            mSSID = Wifi.getCurrentSsid()
            mPASS = PreferencesGlobalUtil.getString("TY_WIFI_PASSWD" + mSSID)
            if (!TextUtils.isEmpty(mPASS)) mSSID?.let { mModel.startConfigEZDevice(it, mPASS) }
        }
    }

    override fun startFreePwdConfig() {
        if (!isAutoScanSupportWifiEzMode) return
        mModel.startConfigFreePWDDevice()
    }

    override fun startGatewayConfig(bean: DeviceScanConfigBean) {
        val intent = Intent(mContext, FreeScanDeviceBindActivity::class.java)
        intent.putExtra("configBean", JSON.toJSONString(bean))
        startActivityForResultWithAnim(mContext, intent, 4102)
    }

    override fun startGatewayRouterConfig() {
        mModel.startConfigGatewayRouterDevice()
    }

    override fun startGatewaySubDeviceConfig() {
        // With no gateway chosen, pairing starts only if exactly one gateway exists and it is
        // online, and that gateway is then remembered. With two or more gateways, it waits for a
        // 4106 choice. A chosen gateway always stops the running session before starting a new
        // one, so only one session runs at a time.
        if (TextUtils.isEmpty(mSelectedGateway)) {
            val allGateWays = mModel.getAllGateWays()
            if (allGateWays.size == 1) {
                val isOnline = allGateWays[0].isOnline
                if (isOnline) {
                    val devId = allGateWays[0].devId
                    mModel.stopConfigGWSubDevice()
                    mModel.startConfigGWSubDevice(devId)
                    mSelectedGateway = devId
                }
            }

        } else {
            mModel.stopConfigGWSubDevice()
            mSelectedGateway?.let { mModel.startConfigGWSubDevice(it) }
        }
    }

    override fun startLightningConfig(bean: DeviceScanConfigBean) {
        // The bind screen takes a list, so the one bean is wrapped in a list of one.
        val ones = ArrayList<DeviceScanConfigBean>()
        ones.add(bean)
        LightningDeviceBindActivity.openLightningBindAction(mContext, ones)
    }

    override fun startMeshGatewayConfig(bean: DeviceScanConfigBean) {
        currentBean = bean
        currentType = TyDeviceActiveModeEnum.MESH_GW
        InputWifiActivity.actionStart(mContext, 604)
    }

    override fun startSubMeshConfig(bean: DeviceScanConfigBean, meshType: String) {
        // Only bean.data is serialized, not the whole bean. The result comes back under 4104
        // carrying config_id and config_data.
        AddMeshDialogActivity.gotoAddMeshDeviceActivity(mContext, JSON.toJSONString(bean.data), 0, bean.deviceConfigId, 4104, meshType)
    }

    override fun startWifiConfig() {
        // Gateway-router pairing starts whatever the flag is; only the model's Wi-Fi pairing
        // depends on it.
        if (isAutoScanSupportWifiEzMode) mModel.startWifiConfig()
        mModel.startConfigGatewayRouterDevice()
    }

    override fun stopAllConfig() {
        mModel.stopAllConfig()
    }

    private fun onAlreadyBind(bean: DeviceScanConfigBean) {
        onOperateScanAndConfigResult(bean)
    }

    private fun onConfigEZSuccess(bean: DeviceScanConfigBean) {
        onOperateScanAndConfigResult(bean)
        updateWifiInformation()
    }

    private fun onConfigFreePwdDeviceSuccess(bean: DeviceScanConfigBean) {
        onOperateScanAndConfigResult(bean)
    }

    private fun onConfigGwRouterSubDeviceSuccess(bean: DeviceScanConfigBean) {
        onOperateScanAndConfigResult(bean)
        addBindSubDevice(bean)
    }

    private fun onConfigGwSubDeviceSuccess(bean: DeviceScanConfigBean) {
        onOperateScanAndConfigResult(bean)
        addBindSubDevice(bean)
    }

    private fun onOperateScanAndConfigResult(bean: DeviceScanConfigBean) {
        // The host keys the bean by deviceConfigId.
        mHost.addDevToMap(bean.deviceConfigId, bean)
    }

    private fun onResultBleConfig(intent: Intent?) {
        L.d(TAG, "liluo onResultBleConfig====")
        // When the intent is null, every extra is null and the method ends in the failure dialog.
        val deviceId = intent?.getStringExtra("key_deviceId")
        val deviceName = intent?.getStringExtra("key_deviceName")
        val errorCode = intent?.getStringExtra("key_error_code")
        val errorMsg = intent?.getStringExtra("key_error_msg")
        val errorDevId = intent?.getStringExtra("key_error_devId")
        val errorIconUrl = intent?.getStringExtra("key_error_iconUrl")
        val errorName = intent?.getStringExtra("key_error_name")
        // Checks run in order: a device id means success, then one of two error codes means a
        // recorded error, and anything else shows the dialog. For example, an intent with
        // key_error_code "DEVICE_ALREADY_BIND" and no key_deviceId becomes one limit bean and
        // opens page 2.
        if (!TextUtils.isEmpty(deviceId)) {
            var device = TyActivatorDeviceCoreKit.getDataInstance().getDev(deviceId)
            // If the device is not in the local cache, a placeholder built from only the returned
            // id and name stands in for it.
            if (device == null) {
                device = DeviceBean()
                device.devId = deviceId
                device.name = deviceName
            }
            L.w(TAG, "liluo start connect=====")
            // The shared list is replaced, so it holds exactly this one device.
            mConfigSuccessDevices.clear()
            mConfigSuccessDevices.add(device)

            // Every outcome here uses 2, both for the completion page and for the failure dialog.
            mHost.openCompletePage(2)
        } else if (TextUtils.equals(errorCode, "DEVICE_ALREADY_BIND") || TextUtils.equals(errorCode, "GUEST_NOT_SUPPORT_STRONG_BIND")) {
            val error = TyDeviceActiveLimitBean()
            error.setErrorCode(errorCode)
            error.setErrorMsg(errorMsg)
            error.setId(errorDevId)
            error.setIconUrl(errorIconUrl)
            error.setName(errorName)
            mConfigErrorDevices.clear()
            mConfigErrorDevices.add(error)

            mHost.openCompletePage(2)
        } else {
            mView.showConfigFailDialog(2)
        }
    }

    private fun onResultGatewayChoose(data: Intent) {
        val selectedGatewayId = data.getStringExtra("selectedGatewayId")
        val selectedGatewayName = data.getStringExtra("selectedGatewayName")
        if (!TextUtils.isEmpty(selectedGatewayId)) {
            if (selectedGatewayId != mSelectedGateway) { // 只在选择不同网关时重新配网
                mSelectedGateway = selectedGatewayId
                startGatewaySubDeviceConfig()
            }
            mSelectedGateway = selectedGatewayId
            selectedGatewayName?.run {
                if (selectedGatewayName.isNotEmpty()) mView.showSelectedGateway(selectedGatewayName)
            }
            // The manual flag is set even when the same gateway is chosen again.
            hasManualChooseGateway = true
        }
    }

    private fun onResultGatewayConfig(intent: Intent) {
        val isSuccess = intent.getBooleanExtra("config_status", false)
        if (isSuccess) {
            // The lists are read from the BindDeviceManager singleton. A null list leaves the
            // shared list as it was, so it keeps its earlier entries.
            val deviceList = BindDeviceManager.getInstance().getDevList()
            deviceList?.run {
                mConfigSuccessDevices.clear()
                mConfigSuccessDevices.addAll(this)
            }
            val failureList = BindDeviceManager.getInstance().getFailureList()
            failureList?.run {
                mConfigErrorDevices.clear()
                mConfigErrorDevices.addAll(this)
            }

            mHost.openCompletePage(3)
        } else {
            mView.showConfigFailDialog(3)
        }
    }

    private fun onResultLightningConfig(intent: Intent) {
        // Works like onResultGatewayConfig but uses 9 for both the completion page and the failure
        // dialog.
        val isSuccess = intent.getBooleanExtra("config_status", false)
        if (isSuccess) {
            val deviceList = BindDeviceManager.getInstance().getDevList()
            deviceList?.run {
                mConfigSuccessDevices.clear()
                mConfigSuccessDevices.addAll(this)
            }
            val failureList = BindDeviceManager.getInstance().getFailureList()
            failureList?.run {
                mConfigErrorDevices.clear()
                mConfigErrorDevices.addAll(this)
            }
            mHost.openCompletePage(9)
        } else {
            mView.showConfigFailDialog(9)
        }
    }

    private fun onResultMeshGatewayConfig(data: Intent?, resultCode: Int) {
        data?.let {
            val devId = it.getStringExtra("devId")
            val configId = it.getStringExtra("config_id")
            // A result without config_id is ignored entirely: no page, no dialog and no status
            // change.
            if (configId == null || configId.length == 0) return@let

            // Success needs RESULT_OK and a non-empty devId. The map entry then gets status 4099,
            // while a failure gets 4098 and shows the dialog.
            if (resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(devId)) {
                var device = TyActivatorDeviceCoreKit.getDataInstance().getDev(devId)
                if (device == null) {
                    device = DeviceBean()
                    device.devId = devId
                    device.name = ""
                }
                mConfigSuccessDevices.clear()
                mConfigSuccessDevices.add(device!!)

                mHost.openCompletePage(4)

                val bean = mDevMap[configId]
                bean?.configStatus = 4099
            } else {
                mView.showConfigFailDialog(4)
                val bean = mDevMap[configId]
                bean?.configStatus = 4098
            }
        }
    }

    private fun onResultSubMesh(data: Intent?) {
        data?.let {
            // Wrapping the ids in a HashSet removes duplicates. Ids missing from the cache are
            // dropped, so the shared list can end up empty even when ids came back.
            val deviceIdList = JSON.parseArray(it.getStringExtra("success_data"), String::class.java)
            val configId = data.getStringExtra("config_id")
            val configData = data.getStringExtra("config_data")

            if (deviceIdList != null) {
                mHost.mConfigSuccessDevices.clear()
                for (devId in HashSet(deviceIdList)) {
                    val device = TyActivatorDeviceCoreKit.getDataInstance().getDev(devId)
                    if (device != null) {
                        mHost.mConfigSuccessDevices.add(device)
                    }
                }

                // Without config_id, the list is refilled but no page opens. For example, [] marks
                // the bean 4098 and opens nothing, while ["a"] opens page 5 even if "a" is not in
                // the cache.
                if (configId != null && configId.isNotEmpty()) {
                    val bean = mHost.mDevMap[configId]
                    if (bean != null) {
                        bean.extra = configData
                    }
                    if (deviceIdList.size == 0){
                        val failBean = mHost.mDevMap[configId]
                        failBean?.configStatus = 4098
                    }else{
                        mHost.openCompletePage(5)
                    }
                }
            }
        }
    }

    private fun onResultWifiChoose(data: Intent?) {
        data?.let {
            // New credentials replace the old ones, and EZ pairing is stopped and then started
            // again so it uses them.
            mSSID = data.getStringExtra("ssid")
            mPASS = data.getStringExtra("password")
            mView.updateWifiConfig(true)

            // 修改wiFi信息则重新配网
            mModel.stopConfigEZDevice()
            mSSID?.let { ssid -> mModel.startConfigEZDevice(ssid, mPASS) }
        }
    }

    private fun updateWifiInformation() {
        // Saves only when both SSID and password are non-empty. It runs only after an EZ success,
        // under the same key that startEZConfig reads.
        if (!TextUtils.isEmpty(mPASS) && !TextUtils.isEmpty(mSSID)) {
            PreferencesGlobalUtil.set("TY_WIFI_PASSWD" + mSSID, mPASS)
        }
    }
}
