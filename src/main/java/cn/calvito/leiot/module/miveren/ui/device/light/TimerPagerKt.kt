/*
 * Runs a pager page for the device clock and its timers. Its two buttons either write the phone's
 * whole-hour UTC offset and current epoch seconds to the device in one SET message, or read both
 * back with a GET. A CountDownTimer adds 1000 ms to currTime every second and shows it as separate
 * date and time text. The activity creates that timer in ininDataKt and cancels it in onDestroy,
 * so ininDataKt must run first. Pull-to-refresh and the activity's page selection both call
 * getTimers. TimerAdapter renders timer rows, each with a delete button that opens a confirmation
 * dialog.
 */
package cn.calvito.leiot.module.miveren.ui.device.light

import logging.core.Logger2
import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import cn.calvito.leiot.module.miveren.R
import cn.calvito.leiot.module.miveren.bean.BaseLeMiveRenBean
import cn.calvito.leiot.module.miveren.sdk.bean.api.LeTimerBean
import cn.calvito.leiot.module.miveren.sdk.bean.cmd.ActionType
import cn.calvito.leiot.module.miveren.sdk.bean.cmd.SigCmdOp
import cn.calvito.leiot.module.miveren.sdk.bean.cmd.VttrCmdBean
import cn.calvito.leiot.module.miveren.ui.base.BaseSigPager
import cn.calvito.leiot.module.miveren.utils.LeUtils
import cn.calvito.v4.common.iot.data.city.HexFormatter
import cn.calvito.v4.commonres.FeatureFlags
import cn.calvito.v4.commonsdk.adapter.CommonListAdapter
import cn.calvito.v4.commonsdk.adapter.ViewHolder2
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class TimerPagerKt(activity: Activity, target: BaseLeMiveRenBean) :
    BaseSigPager(activity, target) {
    var tempTime = -100
    var tempSq = -100
    /**
     * Milliseconds since the epoch shown by the clock text; only onTick changes it.
     */
    var currTime: Long = 0
    /**
     * Created and started in ininDataKt; calling onDestroy before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var timer: CountDownTimer

    override fun ininDataKt() {
        mRootView.findViewById<Button>(R.id.btn_time_set).setOnClickListener(View.OnClickListener { v ->
            val nowtz = TimeZone.getDefault()
            // whole hours from UTC now, summer time counted only while it runs
            val tz = nowtz.getOffset(System.currentTimeMillis()) / 3600000
            // This local shadows the currTime field, so setting the device time does not move the
            // on-screen clock.
            val currTime = (System.currentTimeMillis() / 1000).toInt()
            Logger2.log("" + tz + "" + currTime)
            // Integer division truncates the offset, e.g. +05:30 is 19800000 ms / 3600000 = 5, so
            // half hours are dropped before the byte conversion.
            target.sendLeVendorMessage(
                ActionType.ACTION_SET,
                VttrCmdBean(SigCmdOp.OP_TIME_UTC, byteArrayOf(tz.toByte())),
                VttrCmdBean(
                    SigCmdOp.OP_TIME_SET,
                    HexFormatter.toBytes(
                        HexFormatter.toHex(
                            String.format("", currTime)
                        )
                    )
                )
            )
        })
        mRootView.findViewById<Button>(R.id.btn_time_get).setOnClickListener { v ->
            target.sendLeVendorMessage(
                ActionType.ACTION_GET,
                VttrCmdBean(SigCmdOp.OP_TIME_UTC, null),
                VttrCmdBean(SigCmdOp.OP_TIME_SET, null)
            )
        }
        // A Long.MAX_VALUE duration means the timer in effect never finishes; it ticks every 1000
        // ms until cancelled.
        timer = object : CountDownTimer(Long.MAX_VALUE, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // The clock advances by the tick interval instead of rereading the system time, so
                // any late tick adds to the drift.
                currTime += 1000
                initTimeViewStr()
            }

            override fun onFinish() {}
        }
        timer.start()
        mRootView.findViewById<SmartRefreshLayout>(R.id.srfl_timer)
            .setOnRefreshListener { smartRefreshLayout ->
                getTimers()
                // The refresh spinner is closed after 1000 ms, whatever getTimers does.
                mRootView.findViewById<SmartRefreshLayout>(R.id.srfl_timer).finishRefresh(1000)
            }

        mRootView.findViewById<ImageView>(R.id.iv_add_timer).setOnClickListener { v: View? ->
            var theme: Theme = Theme.LIGHT
            // The dialog theme follows the FUN_DARK_THEME feature flag and defaults to LIGHT.
            if (FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME")) {
                theme = Theme.DARK
            }
            val builder = MaterialDialog.Builder(mActivity)
            builder.theme(theme)
            builder.title("")
            // The single string is split at its one comma into two dialog items.
            builder.items(
                "\u5355\u6b21\u5b9a\u65f6,\u5468\u671f\u5b9a\u65f6".split(",")
            )
            builder.itemsCallback { materialDialog, view, i, charSequence -> }
            builder.show()
        }
    }

    private fun initTimeViewStr() {
        // SimpleDateFormat uses the default time zone and locale; the one space in the pattern
        // splits the result into date (datas[0]) and time (datas[1]).
        val fmt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val curstr = fmt.format(Date(currTime))
        val datas = curstr.split(" ")
        mRootView.findViewById<TextView>(R.id.tv_time_date).text = datas[0]
        mRootView.findViewById<TextView>(R.id.tv_time_desc).text = datas[1]
    }

    override fun initView(): View {
        return View.inflate(mActivity, R.layout.pager_light_time, null)
    }

    //设备定时器
    fun getTimers() {
        Logger2.log("")
    }

    /**
     * Stops the ticks, which would otherwise keep writing into this page's views after it is gone.
     */
    override fun onDestroy() {
        timer.cancel()
    }

    override fun reFreshUI() {
        Logger2.log("")
    }

    /**
     * Inner class so that row callbacks can reach mActivity for the delete dialog.
     */
    inner class TimerAdapter(context: Context, datas: List<LeTimerBean>) :
        CommonListAdapter<LeTimerBean>(
            context,
            datas,
            R.layout.item_timer
        ) {
        override fun convert(holder: ViewHolder2, timer: LeTimerBean) {
            holder.findTextView(R.id.tv_timer_id).text = timer.timerid.toString()
            // The time text gets a space and a suffix chosen by whether type equals "0".
            holder.findTextView(R.id.tv_timer_time).text = (timer.timerstr + " "
                    + if (timer.type == "0") "" else "")
            holder.findTextView(R.id.tv_timer_data).text = timer.datestr
            holder.findTextView(R.id.tv_timer_desc).text =
                "" + timer.showstr
            val btn_timer_del = holder.findTextView(
                R.id.btn_timer_del
            )
            // Each bound row gets a fresh listener that opens a confirmation dialog with a cancel
            // option.
            btn_timer_del.setOnClickListener { v ->

                LeUtils.getHintDialogWithCancel(
                    mActivity, "",
                    "\u786e\u5b9a\u5220\u9664\u8be5\u5b9a\u65f6?", { dialog, which ->  }
                ).show()
            }
        }
    }
}
