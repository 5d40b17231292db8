/*
 * Shows the firmware builds the server lists for one product id and lets the user either download
 * a build or, once its file is on disk, flash it. initData reads pid, mac and moKuaiId from the
 * Intent, puts the pid in the title and starts a pull-to-refresh; each refresh calls getFirware,
 * whose callback fills the ListView. Each row checks whether its firmware file already exists
 * under a folder named from pid and the build's date and version, and shows either a download
 * button or an update button. The update button is active only for module 2. A result under
 * request 1000 from the upgrade screen closes this screen with RESULT_OK, and an event whose what
 * is 8 fetches the list again.
 */
package cn.calvito.leiot.module.miveren.ui.ota

import logging.core.Logger2
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ListView
import cn.calvito.leiot.module.miveren.R
import cn.calvito.leiot.module.miveren.sdk.bean.LeFirmwareListBean
import cn.calvito.leiot.module.miveren.utils.FirmwareUtils
import cn.calvito.v4.common.iot.data.event.EventMiveRenMessage
import cn.calvito.v4.commonres.base.LeNoMvpBaseActivity
import cn.calvito.v4.commonsdk.adapter.CommonListAdapter
import cn.calvito.v4.commonsdk.adapter.ViewHolder2
import com.hjq.toast.ToastUtils
import com.jess.arms.di.component.AppComponent
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.io.File
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SigOtaFirmwareActivity : LeNoMvpBaseActivity() {
    /**
     * Holds -1 when the Intent has no "pid" extra; it is used for the request, the title and the
     * file path.
     */
    var pid = 0
    /**
     * Only the value 2 lets the update button open the upgrade screen; any other value shows a
     * toast instead.
     */
    var moKuaiId = 0
    var mac = ""
    /**
     * Fetches the build list for pid; both callbacks stop the refresh spinner.
     */
    private fun getFirware() {
        FirmwareUtils.getFirmwareInfoList(pid, object : Callback<LeFirmwareListBean> {
            override fun onResponse(
                call2: Call<LeFirmwareListBean>,
                response2: Response<LeFirmwareListBean>
            ) {
                // The spinner is stopped first, so it also stops when the body is null or not
                // successful.
                findViewById<SmartRefreshLayout>(R.id.srl_main_home).finishRefresh()
                // A null body or success == false leaves any earlier list in place and shows
                // nothing.
                response2.body()?.let {
                    if (it.success) {
                        // An empty result shows a toast and returns early, so the previous adapter
                        // stays.
                        if (it.result.size == 0) {
                            ToastUtils.show("该系列产品无新的固件")
                            return
                        }
                        // A new adapter on every load makes convert run again for each row, so the
                        // file existence checks are redone.
                        findViewById<ListView>(R.id.lv_firmware).adapter = FirmwareDeviceAdapter(this@SigOtaFirmwareActivity, it.result)
                    }
                }

            }

            // A network failure is only logged; the list is not cleared.
            override fun onFailure(call: Call<LeFirmwareListBean>, t: Throwable) {
                Logger2.log(t.message)
                findViewById<SmartRefreshLayout>(R.id.srl_main_home).finishRefresh()
            }
        })
    }

    override fun getContentView(): View {
        return View.inflate(this, R.layout.sig_activity_ota_firmware, null)
    }

    override fun initData(savedInstanceState: Bundle?) {
        Logger2.log("initListener")

        pid = intent.getIntExtra("pid", -1)
        mac = intent.getStringExtra("mac") ?: ""
        moKuaiId = intent.getIntExtra("moKuaiId", -1)

        // %04x pads to at least four lowercase hex digits: pid 26 gives "001a", and the default -1
        // gives "ffffffff".
        var pidName = String.format("%04x", pid)
        setTitle("选择固件版本(${pidName})")
        findViewById<SmartRefreshLayout>(R.id.srl_main_home).setOnRefreshListener {
            getFirware()
        }
        // Refreshing with zero delay fires the refresh listener, so the list loads as soon as the
        // screen opens.
        findViewById<SmartRefreshLayout>(R.id.srl_main_home).autoRefresh(0, 0, 1.0f, false)
    }

    override fun getTopBarTitle(): String {
        return "选择固件"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 1000 is the code used when the upgrade screen is started from a row.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun isTranslucentStatus(): Boolean {
        return true
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun miveRenEvent(message: EventMiveRenMessage) {
        // Only what == 8 is handled; every other message is ignored.
        when (message.what) {
            8 -> {
                // 刷新固件列表
                getFirware()
            }
        }
    }

    inner class FirmwareDeviceAdapter(
        context: Context,
        datas: List<LeFirmwareListBean.ResultBean>
    ) : CommonListAdapter<LeFirmwareListBean.ResultBean>(
        context,
        datas,
        R.layout.item_firmware
    ) {
        override fun convert(
            viewHolder: ViewHolder2,
            pidBean: LeFirmwareListBean.ResultBean
        ) {
            // This label also becomes the "info" extra sent to the upgrade screen, so it must be
            // set before any click.
            viewHolder.findTextView(R.id.tv_firmware_2).text =
                pidBean.date + " R" + pidBean.version
            viewHolder.findTextView(R.id.tv_update_2).text = pidBean.updateDesc
            viewHolder.findTextView(R.id.tv_date_2).text = pidBean.uploadDate

            // The pid folder is in decimal, so pid 26 with date "A" and version "3" gives
            // root/26/A3/app_ota_sdk_firmware.bin. The same "26" and "A3" parts are passed to the
            // download call.
            var fileNamePath =
                FirmwareUtils.getFirwmareFilePath() + File.separator + pid + File.separator + pidBean.date + pidBean.version + File.separator + "app_ota_sdk_firmware.bin"

            Logger2.log("文件路径：${fileNamePath}")
            // Both buttons' visibility is set on every bind because row views can be reused for
            // other builds.
            if (File(fileNamePath).exists()) {
                viewHolder.findView<View>(R.id.btn_download).visibility = View.GONE
                viewHolder.findView<View>(R.id.btn_update).visibility = View.VISIBLE
                viewHolder.findView<View>(R.id.btn_update).setOnClickListener {
                    // 模块 2 为 RTK 芯片
                    if (moKuaiId == 2) {
                        startActivityForResult(Intent(this@SigOtaFirmwareActivity, OtaRTKBleDevicesActivity::class.java).apply {
                            this.putExtra("info", viewHolder.findTextView(R.id.tv_firmware_2).text)
                            this.putExtra("path", fileNamePath)
                            // The pid is sent as a decimal String, not as the Int extra this
                            // screen received.
                            this.putExtra("pid", pid.toString())
                        }, 1000)

                    } else {
                        ToastUtils.show("非常抱歉,暂时不能支持升级该芯片")
                    }
                }
            } else {
                viewHolder.findView<View>(R.id.btn_download).visibility = View.VISIBLE
                viewHolder.findView<View>(R.id.btn_update).visibility = View.GONE
                viewHolder.findView<View>(R.id.btn_download).setOnClickListener {
                    // host and url are joined directly with no separator added.
                    val url = pidBean.host + pidBean.url
                    Logger2.log("下载文件：${url}")
                    // The row keeps its download button after this call. The check in convert only
                    // runs again when the rows are rebuilt, for example after event 8.
                    FirmwareUtils.downloadFirmwareFileByUrl(
                        pid.toString(), pidBean.date + pidBean.version, url
                    )
                }
            }
        }
    }
}
