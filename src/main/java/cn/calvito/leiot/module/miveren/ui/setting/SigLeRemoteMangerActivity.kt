/*
 * Lists the remote controls paired to one device and lets the user pair new ones, add one by typed
 * hex, delete one, or, in select mode, pick one and return it to the caller. initData resolves the
 * device from the "address" extra, wires the buttons and then calls getLeremoteData, which clears
 * the cached list and sends two GET requests 500 ms apart. Replies arrive as
 * LeDataCenterNotifyMessage events on the main thread; a matching one replaces leMiveRenBean and
 * reFreshUI rebuilds the list from its remoteBeans. The adapter's convert reads selectMode to
 * decide whether a row returns its remote or offers deletion.
 */
package cn.calvito.leiot.module.miveren.ui.setting

import logging.core.Logger2
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import cn.calvito.leiot.module.miveren.R
import cn.calvito.leiot.module.miveren.bean.BaseLeMiveRenBean
import cn.calvito.leiot.module.miveren.bean.LeRemoteBean
import cn.calvito.leiot.module.miveren.bean.device.LeMiveRenBaseLightBean
import cn.calvito.leiot.module.miveren.sdk.bean.cmd.ActionType
import cn.calvito.leiot.module.miveren.sdk.bean.cmd.SigCmdOp
import cn.calvito.leiot.module.miveren.sdk.bean.cmd.VttrCmdBean
import cn.calvito.leiot.module.miveren.ui.device.SigBaseDeviceActivity
import cn.calvito.leiot.module.miveren.utils.LeUtils
import cn.calvito.v4.common.iot.data.bean.DataType
import cn.calvito.v4.common.iot.data.city.HexFormatter
import cn.calvito.v4.common.iot.data.event.LeDataCenterNotifyMessage
import cn.calvito.v4.commonsdk.adapter.CommonListAdapter
import cn.calvito.v4.commonsdk.adapter.ViewHolder2
import com.hjq.toast.ToastUtils
import com.jess.arms.di.component.AppComponent
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SigLeRemoteMangerActivity : SigBaseDeviceActivity() {

    /**
     * Created by the first reFreshUI call; later calls only replace its data.
     */
    var leRemoteAdapter: LeRemoteAdapter? = null
    /**
     * Read from the "selectMode" extra; when true the bottom bar is hidden and tapping a row ends
     * the activity with that remote as the result.
     */
    var selectMode: Boolean = false

    override fun getContentView(): View {
        return View.inflate(this, R.layout.sig_activity_detail_le_remote, null)
    }

    override fun initData(savedInstanceState: Bundle?) {
        Logger2.log("initListener")
        // -1 is the fallback when no address is passed; if no device is resolved the activity
        // closes before any listener is attached.
        initDeviceByAddress(intent.getIntExtra("address", -1))
        if (leMiveRenBean == null) {
            finish()
            return
        }
        selectMode = intent.getBooleanExtra("selectMode", false)
        if (selectMode) {
            setTitle("选择遥控器")
            findViewById<LinearLayout>(R.id.ll_remote_bottom).visibility = View.GONE
        } else {
            setTitle("遥控器管理")
        }
        // Sends the allow-pair command, then blocks the screen with a non-cancelable dialog for 5
        // seconds before reloading the list, so remotes paired or cleared in that window show up.
        findViewById<TextView>(R.id.tv_le_remote_pair).setOnClickListener {
            leMiveRenBean.sendLeVendorMessage(
                    ActionType.ACTION_SET,
                    VttrCmdBean(SigCmdOp.OP_REMOTE_ALLOW_PAIR, byteArrayOf(1, 5)))
            val showLoading = LeUtils.getLoadingDialog(this, "请操作遥控器对码/清码")
            showLoading.setCanceledOnTouchOutside(false)
            showLoading.setCancelable(false)
            showLoading.show()
            delayHandler.postDelayed({
                showLoading.dismiss()
                getLeremoteData()
            }, 5000)
        }

        findViewById<SmartRefreshLayout>(R.id.srl_le_remote).setOnRefreshListener {
            // getLeremoteData clears the list too; finishRefresh(1000) stops the spinner after one
            // second whether or not replies have arrived.
            leMiveRenBean.remoteBeans.clear()
            getLeremoteData()
            findViewById<SmartRefreshLayout>(R.id.srl_le_remote).finishRefresh(1000)
        }

        findViewById<TextView>(R.id.tv_le_remote_input).setOnClickListener {
            LeUtils.getInputDialog(this, "手动输入遥控", "MAC+分组+类型（6byte Hex）") { _, input ->
                // six bytes written as twelve hex characters
                if (input.toString().length != 12 ) {
                    ToastUtils.show("参数不对")
                    return@getInputDialog
                }
                // For example "AABBCCDDEEFF" yields six bytes, sent after a leading 1 as a
                // seven-byte payload.
                val ints = HexFormatter.hexToBytes(input.toString())
                leMiveRenBean.sendLeVendorMessage(
                        ActionType.ACTION_SET,
                        VttrCmdBean(SigCmdOp.OP_REMOTE_ADD, byteArrayOf(1, ints[0], ints[1], ints[2], ints[3], ints[4], ints[5])))
                // The list is reloaded right after the add command, without waiting for a reply.
                getLeremoteData()
            }.show()
        }
        // Attaches the adapter before the first request so the list view has one even if no reply
        // comes.
        reFreshUI()
        getLeremoteData()
    }

    /**
     * Clears and redraws first, so the old list disappears while new data is awaited; the replies
     * are handled by eventLeDataNotify, not here.
     */
    private fun getLeremoteData() {
        leMiveRenBean.remoteBeans.clear()
        reFreshUI()
        // the remote list is requested in two parts
        leMiveRenBean.sendLeVendorMessage(
                ActionType.ACTION_GET,
                VttrCmdBean(SigCmdOp.OP_REMOTE_0_3, byteArrayOf()))
        // The second request follows the first by 500 ms instead of being sent in the same burst.
        delayHandler.postDelayed({
            leMiveRenBean.sendLeVendorMessage(
                    ActionType.ACTION_GET,
                    VttrCmdBean(SigCmdOp.OP_REMOTE_3_7, byteArrayOf()))
        }, 500)
    }

    /**
     * Does nothing unless the bean is a LeMiveRenBaseLightBean. The adapter gets a new ArrayList
     * copy, so later changes to remoteBeans are only shown on the next call.
     */
    private fun reFreshUI() {
        if (leMiveRenBean is LeMiveRenBaseLightBean) {
            Logger2.log("reFreshUI")
            if (leRemoteAdapter == null) {
                leRemoteAdapter = LeRemoteAdapter(this, ArrayList(leMiveRenBean.remoteBeans))
                findViewById<ListView>(R.id.lv_le_remote).adapter = leRemoteAdapter
            } else {
                leRemoteAdapter!!.setDatas(ArrayList(leMiveRenBean.remoteBeans))
            }
        }
    }


    /**
     * Acts only on what == 2 with SigDevice data whose deviceId matches the current device; the
     * received bean replaces the held one before redrawing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventLeDataNotify(message: LeDataCenterNotifyMessage) {
        Logger2.log("[eventLeDataNotify]" + message.what)
        val `object` = message.target
        when (message.what) {
            2 -> if (message.dataType == DataType.SigDevice && `object` is BaseLeMiveRenBean) {
                if (`object`.deviceId == leMiveRenBean.deviceId) {
                    this.leMiveRenBean = `object`
                    reFreshUI()
                }
            }
        }
    }


    override fun getTopBarTitle(): String {
        return "遥控器管理"
    }

    override fun setupActivityComponent(appComponent: AppComponent) {

    }

    /**
     * Inner class so rows can read selectMode and call setResult, finish and leMiveRenBean of the
     * activity.
     */
    inner class LeRemoteAdapter(context: Context, datas: List<LeRemoteBean>) : CommonListAdapter<LeRemoteBean>(context, datas, R.layout.item_le_remote) {

        override fun convert(holder: ViewHolder2, leremoteBean: LeRemoteBean) {
            holder.findTextView(R.id.tv_leremote_name).visibility = View.GONE
            holder.findTextView(R.id.tv_leremote_mac).text = "MAC:" + leremoteBean.showRemoteMac
            // Both values are printed as two-digit lowercase hex, e.g. a type of 10 shows as "0a".
            holder.findTextView(R.id.tv_leremote_desc).text = "分组:" + String.format("%02x", leremoteBean.groupId) + " 类型:" + String.format("%02x", leremoteBean.type)
            if (selectMode) {
                holder.findView<View>(R.id.btn_del_device).visibility = View.GONE
                // The result carries remoteMac under "mac" and the type as the same two-digit hex
                // string under "type".
                holder.rootView.setOnClickListener {
                    val intent = Intent()
                    intent.putExtra("mac", leremoteBean.remoteMac)
                    intent.putExtra("type", String.format("%02x", leremoteBean.type))
                    setResult(RESULT_OK, intent)
                    finish()
                }
            } else {
                // Replaces any earlier row click listener with one that does nothing.
                holder.rootView.setOnClickListener {}
                holder.findView<View>(R.id.btn_del_device).setOnClickListener {
                    // On confirm, sends the delete command with 1 followed by the first six bytes
                    // of cache, drops the remote locally and reloads; getLeremoteData clears the
                    // list again anyway.
                    LeUtils.getHintDialogWithCancel(this@SigLeRemoteMangerActivity, "提示", "确认删除该遥控?(" + HexFormatter.bytesToHex(leremoteBean.cache, "") + ")") { _, _ ->
                        leMiveRenBean.sendLeVendorMessage(
                                ActionType.ACTION_SET,
                                VttrCmdBean(SigCmdOp.OP_REMOTE_DEL_PAIR, byteArrayOf(1, leremoteBean.cache[0], leremoteBean.cache[1], leremoteBean.cache[2], leremoteBean.cache[3], leremoteBean.cache[4], leremoteBean.cache[5])))
                        leMiveRenBean.remoteBeans.remove(leremoteBean)
                        getLeremoteData()
                    }.show()
                }
            }
        }
    }
}
