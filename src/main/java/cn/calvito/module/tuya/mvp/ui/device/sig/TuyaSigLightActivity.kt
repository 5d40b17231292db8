/*
 * Shows one mesh light, looked up in the current family's device map by the "ID" intent extra, and
 * closes at once when that entry is missing or is not a LeTuyaSigLightBean. Six buttons switch the
 * light on or off by three routes: a dps publish through TuyaBlueMeshManager, local pass-through
 * calls with fixed opcodes, and a raw packet built by MeshCommand. The device field is set in
 * initData, and every later handler dereferences it with !!. Data-center events on the main thread
 * either replace the stored bean and refresh the title or close the screen.
 */
package cn.calvito.module.tuya.mvp.ui.device.sig

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import cn.calvito.module.tuya.R
import cn.calvito.module.tuya.TuyaBlueMeshManager
import cn.calvito.module.tuya.TuyaNoMvpActivity
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice
import cn.calvito.module.tuya.bean.device.LeTuyaSigLightBean
import cn.calvito.module.tuya.mesh.MeshCommand
import cn.calvito.module.tuya.mesh.MeshPacket
import cn.calvito.module.tuya.mvp.TuyaDeviceDetailActivity
import cn.calvito.v4.common.iot.data.BytesFormatter
import cn.calvito.v4.common.iot.data.FamilyManager2
import cn.calvito.v4.common.iot.data.bean.DataType
import cn.calvito.v4.common.iot.data.event.LeDataCenterNotifyMessage
import com.jess.arms.di.component.AppComponent
import com.tuya.sdk.core.PluginManager
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.api.ITuyaHomeDataManager
import com.tuya.smart.interior.api.ITuyaDevicePlugin
import com.tuya.smart.sdk.api.IResultCallback
import com.tuya.smart.sdk.bean.DeviceBean
import java.util.Random
import logging.core.Logger2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TuyaSigLightActivity : TuyaNoMvpActivity() {

    /**
     * Null until initData finds a matching bean; replaced in place when a newer bean for the same
     * devId arrives.
     */
    private var device: LeTuyaSigLightBean? = null
    override fun getContentView(): View {

        return View.inflate(this, R.layout.tuya_activity_sig_light, null)
    }

    override fun getStatusColor(): Int? {
        return resources.getColor(R.color.public_theme_status_bar_bg)
    }

    override fun setupActivityComponent(appComponent: AppComponent) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Passes the device id under the same "ID" key that initData reads, so the detail screen can
     * look it up the same way.
     */
    private fun openDeviceDetail(view: View?) {
        val intent = Intent(this@TuyaSigLightActivity, TuyaDeviceDetailActivity::class.java)
        intent.putExtra(
            "ID",
            device!!.deviceId as String
        )
        startActivity(intent)
    }

    override fun initData(savedInstanceState: Bundle?) {

        val deviceID = intent.getStringExtra("ID")
        val baseDevice =
            FamilyManager2.getInstance().currentFamily.deviceData[deviceID]
        // Returning here leaves device null and wires no buttons.
        if (baseDevice == null) {
            finish()
            return
        }
        if (baseDevice !is LeTuyaSigLightBean) {
            finish()
            return
        }
        device = baseDevice
        setTitle(device!!.name)
        setRightTextViewText(getString(R.string.tuya_more)) { view -> openDeviceDetail(view) }

        refreshDeviceInfo()
        // An offline device still gets all listeners; only a hint dialog is shown.
        if (!device!!.getDeviceBean().isOnline) {
            showDeviceOfflineHintDialog(device)
        }
        val instance: ITuyaHomeDataManager = PluginManager.service(ITuyaDevicePlugin::class.java).dataInstance

        instance.getSubDeviceBeanByNodeId(device!!.deviceBean.meshId, device!!.deviceBean.nodeId.toString())
        findViewById<Button>(R.id.btn_ty_turn_on).setOnClickListener { sendMeshTurnOn(it) }

        findViewById<Button>(R.id.btn_ty_turn_off).setOnClickListener { sendMeshTurnOff(it) }

        findViewById<Button>(R.id.btn_sig_turn_on).setOnClickListener { sendSigTurnOn(it) }

        findViewById<Button>(R.id.btn_sig_turn_off).setOnClickListener { sendSigTurnOff(it) }

        findViewById<Button>(R.id.btn_vendor_turn_on).setOnClickListener { sendVendorTurnOn(it) }

        findViewById<Button>(R.id.btn_vendor_turn_off).setOnClickListener { sendVendorTurnOff(it) }
    }

    /**
     * Publishes dp "1" as true through the mesh manager; both callbacks are empty, so the outcome
     * is not reported.
     */
    private fun sendMeshTurnOn(view: View?) {
        TuyaBlueMeshManager.getInstance().getDevice().publishDps(device!!.deviceBean.nodeId, device!!.deviceBean.category, "{\"1\":true}", object:IResultCallback{
            override fun onSuccess() {
            }

            override fun onError(code: String?, error: String?) {
            }

        })
    }
    private fun sendMeshTurnOff(view: View?) {
        TuyaBlueMeshManager.getInstance().getDevice().publishDps(device!!.deviceBean.nodeId, device!!.deviceBean.category, "{\"1\":false}", object:IResultCallback{
            override fun onSuccess() {
            }

            override fun onError(code: String?, error: String?) {
            }

        })
    }

    /**
     * Local pass-through with opcode 0x8202 and a fixed four-byte payload 1,0,0,0 addressed by
     * meshId and nodeId.
     */
    private fun sendSigTurnOn(view: View?) {
        TuyaHomeSdk.getTuyaMeshService().passThroughByLocal(device!!.deviceBean.meshId,
            device!!.deviceBean.nodeId, 0x8202 ,
            0x00C1, byteArrayOf(1,0,0,0) ,object:IResultCallback{
            override fun onSuccess() {
            }

            override fun onError(code: String?, error: String?) {
            }

        })
    }

    private fun sendSigTurnOff(view: View?) {
        // A fresh random int goes into each command, so the payload logged below and published raw
        // can differ between presses.
        val command: MeshPacket = MeshCommand(false, Random().nextInt(), 0, 0, 0)

        Logger2.log("参数：${BytesFormatter.HexFormatter.toHexString(command.payload, "")}")

        TuyaBlueMeshManager.getInstance().device.publishRawData(command.payload, object:IResultCallback{
            override fun onSuccess() {
            }

            override fun onError(code: String?, error: String?) {
            }

        })

    }

    /**
     * The first payload byte is the low byte of a random int (nextInt 0x12345678 gives 0x78); the
     * last byte selects the action, 1 here.
     */
    private fun sendVendorTurnOn(view: View?) {
        TuyaHomeSdk.getTuyaMeshService().passThroughByLocal(device!!.deviceBean.meshId,
            device!!.deviceBean.nodeId, 0x2110000 ,
            0x00C1, byteArrayOf(Random().nextInt().toByte(), 0x00,1,1) ,object:IResultCallback{
                override fun onSuccess() {
                }

                override fun onError(code: String?, error: String?) {
                }

            })
    }

    /**
     * Same opcode and layout as sendVendorTurnOn, except the last byte is 2.
     */
    private fun sendVendorTurnOff(view: View?) {
        TuyaHomeSdk.getTuyaMeshService().passThroughByLocal(device!!.deviceBean.meshId,
            device!!.deviceBean.nodeId, 0x2110000 ,
            0x00C1, byteArrayOf(Random().nextInt().toByte(), 0x00,1,2) ,object:IResultCallback{
                override fun onSuccess() {
                }

                override fun onError(code: String?, error: String?) {
                }

            })
    }

    override fun getTopBarTitle(): String {
        return ""
    }

    override fun isTranslucentStatus(): Boolean {
        return true
    }


    /**
     * Re-applies the title from the current bean; runs from initData and after each matching
     * update.
     */
    private fun refreshDeviceInfo() {
        if (device == null) return
        setTitle(device!!.name)

        val dps: DeviceBean? = device!!.deviceBean

        if (dps != null) {
            for (key in dps.dps.keys) {

            }
        }
    }

    /**
     * Code 2 replaces the stored bean when a Device-type update for a LeTuyaSigLightBean carries
     * the same devId. Code 3 closes the screen for any LeTuyaBaseDevice with that devId. Other
     * codes are only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventLeDataNotify(message: LeDataCenterNotifyMessage) {
        Logger2.log("[eventLeDataNotify]" + message.what)
        if (message.what == 2) {
            if (message.dataType === DataType.Device && message.target != null && message.target is LeTuyaSigLightBean) {
                if ((message.target as LeTuyaBaseDevice).deviceBean.devId == device!!.deviceBean.devId) {
                    device = message.target as LeTuyaSigLightBean
                    refreshDeviceInfo()
                }
            }
        } else if (message.what == 3) {
            if (message.target != null && message.target is LeTuyaBaseDevice) {
                if ((message.target as LeTuyaBaseDevice).deviceBean.devId == device!!.deviceBean.devId) {
                    finish()
                }
            }
        }
    }

    override fun finish() {
        super.finish()
    }
}
