/*
 * Opens the pages the search flow needs: system settings, Wi-Fi choice, mesh sub-device adding,
 * the activation result page, the find-device page, and help or web pages. Settings pages are
 * started for result with fixed request codes, but onActivityResult here does nothing with them.
 * Web URLs are fetched by the shared model and arrive through handleMessage. A web container is
 * then started only if one is not already on top. The result page reads the host's success and
 * error lists, so those lists must be filled before openCompletePage is called.
 */
package com.tuya.smart.activator.auto.ui.searchv2.presenter

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.provider.Settings
import com.alibaba.fastjson.JSON
import com.tuya.smart.activator.auto.ui.discover.activity.ScanConfigFindDeviceActivity
import com.tuya.smart.activator.auto.ui.mesh.activity.AddMeshDialogActivity
import com.tuya.smart.activator.auto.ui.searchv2.Contract
import com.tuya.smart.activator.config.api.TuyaDeviceActivatorImpl
import com.tuya.smart.activator.result.api.TyActivatorResultManager
import com.tuya.smart.activator.result.api.interfaces.IResultListener
import com.tuya.smart.activator.ui.body.api.constant.WifiChooseType
import com.tuya.smart.activator.ui.body.ui.activity.WifiChooseActivity
import com.tuya.smart.activator.ui.kit.analysis.TyActivatorEventPointsUploadKit
import com.tuya.smart.activator.ui.kit.bean.DeviceScanConfigBean
import com.tuya.smart.activator.ui.kit.extension.finishActivity
import com.tuya.smart.activator.ui.kit.extension.startActivityForResultWithAnim
import com.tuya.smart.activator.ui.kit.utils.BindDeviceManager
import com.tuya.smart.activator.ui.kit.utils.NetUtil
import com.tuya.smart.activator.ui.kit.utils.getPackageName
import com.tuya.smart.android.mvp.bean.Result
import com.tuya.smart.api.router.UrlRouter
import com.tuya.smart.network.error.api.NetworkErrorHandler

internal class RoutePresenter(
        mContext: Context,
        mView: Contract.View,
        mHost: Contract.HostPresenter
) : Contract.SubPresenter(mContext, mView, mHost), Contract.RoutePresenter {

    companion object {
        /**
         * 判断webview是否存在
         */
        const val WEB_CONTAINER_NAME = "WebViewActivity"
    }

    private val mModel = mHost.mModel

    private val mConfigSuccessDevices = mHost.mConfigSuccessDevices

    private val mConfigErrorDevices = mHost.mConfigErrorDevices


    override fun openAppSettingPage() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // Points the app details screen at this app's own package.
        val uri = Uri.fromParts("package", mContext.getPackageName(), null)
        intent.data = uri
        mContext.startActivityForResultWithAnim(intent, 4099)
    }

    override fun openWifiSettingPage() {
        NetUtil.jumpToWifiSettingPage(mContext)
    }

    override fun openLocationSettingPage() {
        val intent = Intent()
        intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
        mContext.startActivityForResultWithAnim(intent, 4098)
    }

    override fun openWifiChoosePage() {
        WifiChooseActivity.actionStart(mContext, WifiChooseType.AUTO_SCAN, null, false, 4100, 3)
    }

    override fun openSubMeshResultPage(bean: DeviceScanConfigBean, meshType: String) {
        // The scan bean's data travels to the mesh screen as a JSON string.
        AddMeshDialogActivity.gotoAddMeshDeviceActivity(mContext, JSON.toJSONString(bean.data), 0, bean.deviceConfigId, 4104, meshType)
    }

    override fun openCompletePage(type: Int) {
        // Reports successes plus failures as one count; for example, 2 successful and 1 failed
        // gives 3. The type argument is not used.
        TyActivatorEventPointsUploadKit.getInstance().eventFinishBusinessFlow(mConfigSuccessDevices.size + mConfigErrorDevices.size, 0)
        TyActivatorResultManager.setDeviceList(mConfigSuccessDevices, mConfigErrorDevices)
        // mContext must be an Activity, or this cast throws.
        TyActivatorResultManager.actionStartPage(mContext as Activity, 0, false)
        // A new listener is registered on every call. The result page calls it back when it
        // closes.
        TyActivatorResultManager.registerResultListener(object : IResultListener{
            override fun finishAndBackActivity(isPanelOpen: Boolean, failDevs: List<String>) {
                onResultCompletePage(isPanelOpen, failDevs)
            }
        })
    }

    private fun onResultCompletePage(isPanelOpen: Boolean, failDevs: List<String>?) {
        if (mConfigSuccessDevices.isNotEmpty()) {
            // The panel opens only when the result page asks for it, exactly one device succeeded,
            // and the non-null fail list lacks that device's id. A null list makes the comparison
            // null rather than false, so nothing opens.
            if (isPanelOpen && mConfigSuccessDevices.size == 1 && failDevs?.contains(mConfigSuccessDevices[0].devId) == false) {
                TuyaDeviceActivatorImpl.getInstance().openDevicePanel(mConfigSuccessDevices[0].devId)
            }
            // Runs only when at least one device succeeded.
            BindDeviceManager.getInstance().onDestroy()
        }

        // The host activity closes in every case.
        finishActivity(mContext)
    }

    override fun openFindDevicePage() {
        val intent = Intent(mContext, ScanConfigFindDeviceActivity::class.java)
        // Every entry in the host's device map goes to the next screen as JSON, and then this
        // screen closes.
        intent.putExtra("scanFindBeansJson", JSON.toJSONString(mHost.mDevMap.values))
        mContext.startActivityForResultWithAnim(intent)
        finishActivity(mContext)
    }

    override fun openWebPage(type: Int) {
        // The result arrives later in handleMessage, either as a URL string or as the failure
        // code.
        mModel.getWebUrl(type)
    }

    override fun openHelpWebPage(key: String) {
        // Always uses the category "faq" together with the caller's key.
        mModel.getHelpUrl("faq", key)
    }


    override fun onDestroy() {
        mModel?.onDestroy()
    }


    override fun handleMessage(msg: Message): Boolean {
        val result = msg.obj as Result<*>
        when (msg.what) {
            4353 -> {
                (result.obj as? String)?.let { onGetWebUrlSuccess(it) }
            }

            4354 -> {
                (result.obj as? String)?.let { onGetWebHelpUrlSuccess(it) }
            }

            // This failure branch serves both URL requests.
            4355 -> {
                onGetWebUrlFail(result)
            }
        }

        // Unlike DeviceOperatePresenter, this presenter leaves the return value to the base class.
        return super.handleMessage(msg)
    }

    private fun onGetWebUrlSuccess(url: String) {
        startWebPage(url)
    }

    private fun onGetWebHelpUrlSuccess(url: String) {
        startWebPage(url)
    }

    private fun onGetWebUrlFail(result: Result<*>) {
        // The error tip appears only when the context is an Activity.
        if (mContext is Activity) {
            NetworkErrorHandler.showErrorTip(mContext, result.errorCode, result.error)
        }
    }

    private fun startWebPage(url: String) {
        //WebView 未处于栈顶才启动
        if (canOpenWebContainer()) {
            // The URL is passed under the key "Uri" to the "tuyaweb" route.
            val extras = Bundle().apply {
                putString("Uri", url)
            }
            UrlRouter.execute(UrlRouter.makeBuilder(mContext, "tuyaweb", extras))
        }

    }

    /**
     * 判断webview是否置顶
     */
    @SuppressLint("NewApi")
    private fun canOpenWebContainer(): Boolean {
        return try {
            val am = mContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Asks only for the topmost task.
            val runningTaskInfos = am.getRunningTasks(1)
            if (!runningTaskInfos.isNullOrEmpty()) {
                // A null top activity makes the !! throw, and the catch then returns true. An
                // empty task list also returns true, so the page opens whenever the check cannot
                // be made.
                val topActivityName = runningTaskInfos[0].topActivity?.className
                !topActivityName!!.contains(WEB_CONTAINER_NAME)
            } else {
                true
            }
        } catch (e: Exception) {
            true
        }
    }

    /**
     * Empty, so results for the request codes used by the open methods get no handling here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }


}
