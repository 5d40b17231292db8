package com.tuya.smart.activator.auto.ui.searchv2

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Message
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean
import com.tuya.smart.activator.ui.kit.bean.DeviceScanConfigBean
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.sdk.bean.DeviceBean

/**
 * Automatic discovery's search (SearchConfigPresenter, the host) and its parts: the scans, the pairing runs, the
 * pages it opens, the device operations and the permissions, each a sub-presenter sharing the host's found devices
 * and results; and the search page they drive.
 */
interface Contract {

    interface View {
        /** A found device, drawn at its spot of the search picture. */
        fun showDeviceView(configBean: DeviceScanConfigBean, rect: Rect)

        fun updateDeviceName(configId: String?, name: String?)

        fun showScanTimeoutDialog()

        fun showConfigWifiTip()

        /** A pairing run failed: type 2 gateway, 3 Bluetooth, 4 sub-device, 9 lightning. */
        fun showConfigFailDialog(type: Int)

        fun showGwSubOverLimit(tip: String)

        fun showSelectedGateway(name: String)

        fun hideChooseGateway()

        fun updateWifiConfig(configured: Boolean)

        fun showLoading()

        fun hideLoading()
    }

    interface ScanPresenter {
        fun startScanBlueTooth()
        fun startScanGWDevice()
        fun startScanLightningDevice()
        fun stopAllScan()
        fun stopScanBlueTooth()
    }

    interface RoutePresenter {
        fun openAppSettingPage()
        fun openWifiSettingPage()
        fun openLocationSettingPage()
        fun openWifiChoosePage()
        fun openSubMeshResultPage(bean: DeviceScanConfigBean, meshType: String)
        fun openCompletePage(type: Int)
        fun openFindDevicePage()
        fun openWebPage(type: Int)
        fun openHelpWebPage(key: String)
    }

    interface ConfigPresenter {
        fun startBleCat1Config(bean: DeviceScanConfigBean)
        fun startBleConfig(bean: DeviceScanConfigBean)
        fun startBleWifiConfig(bean: DeviceScanConfigBean)
        fun startEZConfig()
        fun startFreePwdConfig()
        fun startGatewayConfig(bean: DeviceScanConfigBean)
        fun startGatewayRouterConfig()
        fun startGatewaySubDeviceConfig()
        fun startLightningConfig(bean: DeviceScanConfigBean)
        fun startMeshGatewayConfig(bean: DeviceScanConfigBean)
        fun startSubMeshConfig(bean: DeviceScanConfigBean, meshType: String)
        fun startWifiConfig()
        fun stopAllConfig()
    }

    interface DeviceOperatePresenter {
        fun bindNewDevice(configBean: DeviceScanConfigBean?)
        fun removeSubDevices()
        fun resetDevice()

        /** The device operations' toggle back to its first state (nothing to do where there is none). */
        fun resetDeviceToggle() {}
    }

    interface PermissionPresenter {
        fun isBluetoothAvailable(): Boolean
        fun isLocationAvailable(): Boolean
        fun isWifiConnected(): Boolean
        fun requestBluetoothPermission()
        fun requestLocationPermission()
        fun resetSmartButtonsAndSearchButton()
        fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray)
    }

    interface HostPresenter : ScanPresenter, RoutePresenter, ConfigPresenter, DeviceOperatePresenter, PermissionPresenter {
        val mModel: SearchConfigModel
        val mDevMap: HashMap<String, DeviceScanConfigBean>
        val mConfigSuccessDevices: ArrayList<DeviceBean>
        val mConfigErrorDevices: ArrayList<TyDeviceActiveLimitBean>
        val mBindSubDevices: ArrayList<String>

        fun addDevToMap(devId: String, bean: DeviceScanConfigBean)
        fun buildAndShowRect(configBean: DeviceScanConfigBean)
        fun finishSearch()
        fun handleMessage(msg: Message): Boolean
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
        fun onDestroy()
        fun startSearch()
        fun stopSearch()
    }

    /** A part of the search: its context, the page and the host. */
    abstract class SubPresenter(val mContext: Context, val mView: View, val mHost: HostPresenter) : BasePresenter() {
        open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
    }
}
