/*
 * Runs a three-page wizard for adding mesh lighting nodes, with an intro page, a scan page and a
 * provisioning page in one pager. The intro page's next-step callback moves to the scan page and
 * starts scanning. The scan page hands back the selected devices, and the pager then jumps to the
 * provisioning page. Devices are provisioned one at a time, and each success or final failure is
 * recorded before gotoNextDevice picks the next pending device. When none remain, the mesh link is
 * disconnected and the activity finishes with RESULT_OK after 1000 ms.
 */
package cn.calvito.leiot.module.miveren.ui.scan

import android.app.Activity
import android.os.Bundle
import android.view.View

import cn.calvito.leiot.module.miveren.LeSigModuleCenter
import cn.calvito.leiot.module.miveren.R
import cn.calvito.leiot.module.miveren.sdk.LeMiveRenSdk
import cn.calvito.leiot.module.miveren.sdk.bean.ExtendedBluetoothDevice
import cn.calvito.leiot.module.miveren.sdk.provision.LeSigProvisionCenter.ProvisionCallback
import cn.calvito.leiot.module.miveren.ui.scan.pager.SigAddBaseSigDevicePagerOne
import cn.calvito.leiot.module.miveren.ui.scan.pager.SigProvisionBaseSigDevicePager
import cn.calvito.leiot.module.miveren.ui.scan.pager.SigScanBaseSigDevicePager
import cn.calvito.v4.commonres.base.LeNoMvpBaseActivity
import cn.calvito.v4.commonres.view.MyViewPager
import cn.calvito.v4.commonsdk.pager.PageViewAdapter
import cn.calvito.v4.commonsdk.adapter.BasePage

import com.hjq.toast.ToastUtils
import com.jess.arms.di.component.AppComponent

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class SigScanUnProvisionDeviceActivity : LeNoMvpBaseActivity() {

    /**
     * The order of pages matters: index 0 is the intro, 1 is the scan and 2 is the provisioning
     * page, matching the setCurrentItem calls below.
     */
    private val pagers = ArrayList<BasePage>()
    lateinit var sigAddBaseSigDevicePagerOne: SigAddBaseSigDevicePagerOne
    lateinit var sigScanBaseSigDevicePager: SigScanBaseSigDevicePager
    lateinit var sigProvisionBaseSigDevicePager: SigProvisionBaseSigDevicePager

    override fun setupActivityComponent(appComponent: AppComponent) {
    }

    override fun getTopBarTitle() = "添加照明(MiveRen)"

    override fun isNeedSetActionBarColor() = true

    override fun isTranslucentStatus() = true

    override fun getContentView(): View {
        return View.inflate(this, R.layout.sig_scan_unprovision_device, null)
    }

    /**
     * A device listed in targetDevices but in neither outcome list is still pending. The callbacks
     * read targetDevice with !!, so it must be set before provisioning starts.
     */
    private var targetDevices = ArrayList<ExtendedBluetoothDevice>()
    internal val successDevices = ArrayList<ExtendedBluetoothDevice>()
    internal val failDevices = ArrayList<ExtendedBluetoothDevice>()
    internal var targetDevice: ExtendedBluetoothDevice? = null

    // First selected device that has neither succeeded nor failed yet
    private fun findNextConfigDeviceTarget(): ExtendedBluetoothDevice? {
        // Uses contains, so matching relies on ExtendedBluetoothDevice equality. For example, with
        // targets [A, B, C], success [A] and fail [B], the result is C.
        targetDevices.forEach {
            if (!successDevices.contains(it) && !failDevices.contains(it)) {
                return it
            }
        }
        return null
    }

    /**
     * The same callback object is passed on to every device, so it keeps recording outcomes until
     * the list is exhausted.
     */
    internal fun gotoNextDevice(providCallBack: ProvisionCallback) {
        targetDevice = findNextConfigDeviceTarget()
        if (targetDevice == null) {
            ToastUtils.show("添加设备成功")
            // The disconnect is enqueued at once, and the result is delivered 1000 ms later.
            LeMiveRenSdk.getInstance().bleMeshManager!!.disconnect().enqueue()
            delayHandler.postDelayed({
                LeSigModuleCenter.getInstance().startFindDeviceAndConnect("add success")
                setResult(Activity.RESULT_OK)
                finish()
            },1000)
        } else {
            // The 1000 ms delay lets the node's last commands go out on this link; the disconnect is
            // then enqueued ahead of the next device's connection, which starts 1500 ms later.
            delayHandler.postDelayed({
                LeMiveRenSdk.getInstance().bleMeshManager!!.disconnect()
                    .enqueue()
                sigProvisionBaseSigDevicePager.startProvisionDevice(targetDevice, providCallBack)
            },1000)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        sigAddBaseSigDevicePagerOne = SigAddBaseSigDevicePagerOne(this)
        pagers.add(sigAddBaseSigDevicePagerOne)

        // Runs with the scan page's selection, which replaces any previous selection.
        sigScanBaseSigDevicePager = SigScanBaseSigDevicePager(this, function = {
            targetDevices.clear()
            targetDevices.addAll(it)

            findViewById<MyViewPager>(R.id.sig_vp).setCurrentItem(2,false)

            targetDevice = findNextConfigDeviceTarget()

            targetDevice?.let { device->
                sigProvisionBaseSigDevicePager.startProvisionDevice(device,object :
                    ProvisionCallback {
                    // Only the message "max try" marks the device as failed and advances. Any
                    // other message just shows a toast and leaves targetDevice in progress.
                    override fun onFail(msg: String?) {
                        msg?.let {
                            ToastUtils.show(msg)
                        }
                        if (msg == "max try"){
                            failDevices.add(targetDevice!!)
                            gotoNextDevice(this)
                        }
                    }

                    // A null meshNode still counts as success.
                    override fun onSuccess(meshNode: ProvisionedMeshNode?) {
                        successDevices.add(targetDevice!!)
                        gotoNextDevice(this)
                    }

                    override fun stepChanged(status: Int) {
                    }

                    override fun onDisconnected(reason: Int) {
                    }
                })
            }
        })
        pagers.add(sigScanBaseSigDevicePager)
        // Created after the scan page's lambda refers to it, which works because the lambda only
        // runs after a scan completes.
        sigProvisionBaseSigDevicePager = SigProvisionBaseSigDevicePager(this)
        pagers.add(sigProvisionBaseSigDevicePager)
        sigAddBaseSigDevicePagerOne.setNextStepCallback {
            findViewById<MyViewPager>(R.id.sig_vp).setCurrentItem(1,false)
            sigScanBaseSigDevicePager.startScan()
        }

        // The adapter is set only after all three pages are in the list.
        findViewById<MyViewPager>(R.id.sig_vp).adapter = PageViewAdapter(pagers)
    }
}
