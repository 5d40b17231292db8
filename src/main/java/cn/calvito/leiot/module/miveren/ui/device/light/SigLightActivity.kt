/*
 * Shows one light device as a tabbed pager of two pages and keeps its bean in step with
 * data-center notifications. initData looks the device up by an int id in the module's device
 * data, and finishes the activity unless the result is a LeMiveRenBaseLightBean. Otherwise it
 * builds the pages, links the tab strip to the pager and sends three batches of GET vendor
 * messages: one at once, one after 250 ms and one after 500 ms. eventLeDataNotify then runs on the
 * main thread for each notification. When a notification matches this device, it swaps in the new
 * bean and asks every page to refresh.
 */
package cn.calvito.leiot.module.miveren.ui.device.light

import logging.core.Logger2
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import cn.calvito.leiot.module.miveren.LeSigModuleCenter
import cn.calvito.leiot.module.miveren.R
import cn.calvito.leiot.module.miveren.bean.BaseLeMiveRenBean
import cn.calvito.leiot.module.miveren.bean.device.LeMiveRenBaseLightBean
import cn.calvito.leiot.module.miveren.sdk.bean.cmd.ActionType
import cn.calvito.leiot.module.miveren.sdk.bean.cmd.SigCmdOp
import cn.calvito.leiot.module.miveren.sdk.bean.cmd.VttrCmdBean
import cn.calvito.leiot.module.miveren.ui.base.BaseSigPager
import cn.calvito.leiot.module.miveren.ui.device.SigBaseDeviceActivity
import cn.calvito.v4.common.iot.data.bean.DataType
import cn.calvito.v4.common.iot.data.event.LeDataCenterNotifyMessage
import cn.calvito.v4.commonres.view.MyViewPager
import cn.calvito.v4.commonsdk.pager.PageViewAdapter
import com.google.android.material.tabs.TabLayout
import com.jess.arms.di.component.AppComponent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SigLightActivity : SigBaseDeviceActivity() {
    /**
     * Pages in tab order; this one list is the adapter's data, is indexed by position in
     * onPageSelected, and is walked on each matching notification.
     */
    val pagers = ArrayList<BaseSigPager>()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventLeDataNotify(message: LeDataCenterNotifyMessage) {
        Logger2.log("[eventLeDataNotify]${message.what}")
        // Only a notification with what equal to 2, of type SigDevice, whose target is a
        // BaseLeMiveRenBean, is handled; every other message is only logged.
        if (message.what == 2
            && message.dataType == DataType.SigDevice
            && message.target != null && message.target is BaseLeMiveRenBean) {
            // Compares device ids so that updates for other devices on the bus leave this screen's
            // bean alone.
            if ((message.target!! as BaseLeMiveRenBean).deviceId == leMiveRenBean.deviceId) {
                leMiveRenBean = message.target as BaseLeMiveRenBean
                for (pager in pagers) {
                    pager.reFreshUI()
                }
            }
        }
    }

    override fun getTopBarTitle(): String {
        return ""
    }

    override fun getContentView(): View {
        return View.inflate(this, R.layout.sig_activity_light, null)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // -1 is the fallback when the extra is absent; an id with no light bean behind it ends in
        // finish() below.
        val deviceId = intent.getIntExtra(
            "",
            -1
        )
        val deviceBean =
            LeSigModuleCenter.getInstance().deviceData.get(deviceId)
        // The type check guards every later cast to LeMiveRenBaseLightBean in this method and its
        // delayed runnables.
        if (deviceBean is LeMiveRenBaseLightBean) {
            leMiveRenBean = deviceBean as BaseLeMiveRenBean
            title = leMiveRenBean.name
            pagers.add(LightPagerKt(this, leMiveRenBean))
            pagers.add(LightSettingPagerKt(this, leMiveRenBean))
            // One tab title per page: two pages, two titles.
            findViewById<MyViewPager>(R.id.mvp_light).adapter = PageViewAdapter(
                pagers, arrayOf(
                    "",
                    ""
                )
            )
            // Tabs are built from the adapter's page titles, so they follow the order of pagers.
            findViewById<TabLayout>(R.id.tab_light).setupWithViewPager(findViewById<MyViewPager>(R.id.mvp_light))
            findViewById<MyViewPager>(R.id.mvp_light).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                override fun onPageSelected(position: Int) {
                    // The timer list is only requested when a TimerPagerKt page becomes the
                    // selected one; other pages are untouched on selection.
                    if (pagers[position] is TimerPagerKt) {
                        (pagers[position] as TimerPagerKt).getTimers()
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })

            // isY decides whether colour temperature is also read: three ops (power, brightness,
            // CCT) when true, two otherwise.
            if ((leMiveRenBean as LeMiveRenBaseLightBean).isY) {
                (leMiveRenBean as LeMiveRenBaseLightBean).sendLeVendorMessage(
                    ActionType.ACTION_GET,
                    VttrCmdBean(SigCmdOp.OP_COMMON_POWER, byteArrayOf()),
                    VttrCmdBean(SigCmdOp.OP_COMMON_BRIGHT, byteArrayOf()),
                    VttrCmdBean(SigCmdOp.OP_COMMON_CCT, byteArrayOf())
                )
            } else {
                (leMiveRenBean as LeMiveRenBaseLightBean).sendLeVendorMessage(
                    ActionType.ACTION_GET,
                    VttrCmdBean(SigCmdOp.OP_COMMON_POWER, byteArrayOf()),
                    VttrCmdBean(SigCmdOp.OP_COMMON_BRIGHT, byteArrayOf())
                )
            }

            // The remaining reads go out 250 ms and 500 ms after the first batch, so the three GET
            // messages are spaced rather than sent together.
            delayHandler.postDelayed({
                (leMiveRenBean as LeMiveRenBaseLightBean).sendLeVendorMessage(
                    ActionType.ACTION_GET,
                    VttrCmdBean(SigCmdOp.OP_LIGHT_TRANS, byteArrayOf()),
                    VttrCmdBean(SigCmdOp.OP_ZKB, byteArrayOf()),
                    VttrCmdBean(SigCmdOp.OP_DGPL, byteArrayOf()),
                    VttrCmdBean(SigCmdOp.OP_LIGHT_TYPE, byteArrayOf())
                )
            }, 250)

            // The time reads use null payloads, as the timer page's read button does.
            delayHandler.postDelayed(
                Runnable {
                    (leMiveRenBean as LeMiveRenBaseLightBean).sendLeVendorMessage(
                        ActionType.ACTION_GET,
                        VttrCmdBean(SigCmdOp.OP_TIME_UTC, null),
                        VttrCmdBean(SigCmdOp.OP_TIME_SET, null)
                    )

                }, 500
            )

        } else {
            // Closes the screen when the id does not resolve to a light bean.
            finish()
        }
    }

    override fun setupActivityComponent(appComponent: AppComponent) {

    }
}
