/*
 * Lists the known Sig groups except id 0xFFFF and opens SigGroupDetailActivity for the group that
 * is tapped. initData builds the list once from LeSigModuleCenter, and nothing here rebuilds it
 * afterwards. A separate button asks every device for its group address and keeps a loading dialog
 * up for about one second per device.
 */
package cn.calvito.leiot.module.miveren.ui.group

import logging.core.Logger2
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ListView
import android.widget.TextView
import cn.calvito.leiot.module.miveren.LeSigModuleCenter
import cn.calvito.leiot.module.miveren.R
import cn.calvito.leiot.module.miveren.bean.LeSigGroupBean
import cn.calvito.v4.commonres.base.LeNoMvpBaseActivity
import cn.calvito.v4.commonsdk.adapter.CommonListAdapter
import cn.calvito.v4.commonsdk.adapter.ViewHolder2
import com.jess.arms.di.component.AppComponent

class SigGroupMangerActivity : LeNoMvpBaseActivity() {

    var sigGroupAdapter: SigGroupAdapter? = null

    override fun getContentView(): View {
        return View.inflate(this, R.layout.sig_activity_group_list, null)
    }

    override fun setupActivityComponent(appComponent: AppComponent) {

    }

    override fun initData(savedInstanceState: Bundle?) {
        Logger2.log("initData")
        // 获取有效的组
        val groupList: Iterable<LeSigGroupBean> =
            LeSigModuleCenter.getInstance().getGroupData().getList()
        val validGroupList = ArrayList<LeSigGroupBean>()
        groupList.forEach {
            // groupId is compared as a Long, so the 0xFFFF literal is widened to 65535 before the
            // check; every other id, 0 included, is kept.
            if (it.groupId != 0xFFFF.toLong()) {
                validGroupList.add(it)
            }
        }
        findViewById<ListView>(R.id.sig_lv_group_list).adapter = SigGroupAdapter(this, validGroupList)

        findViewById<TextView>(R.id.sig_tv_get_group_info).setOnClickListener {
            showLoading("请稍候")
            LeSigModuleCenter.getInstance().getDeviceData().list.forEach {
                // 对每个设备调用 getGroupAddress，结果不保存
                it.getGroupAddress()
            }
            // The dialog closes on a fixed timer, not when replies arrive: the device count times
            // 1000 ms, so 5 devices give 5000 ms and no devices give a zero delay.
            delayHandler.postDelayed(
                { dismissDialog() },
                LeSigModuleCenter.getInstance().deviceData.size().toLong() * 1000
            )
        }
    }

    override fun getTopBarTitle(): String? {
        return "房间设备管理"
    }

    override fun isTranslucentStatus(): Boolean {
        return true
    }

    private fun reFreshUI() {

    }

    /**
     * Reuses the device row layout and hides its icon and remove button, so only the group name
     * shows. Tapping a row passes groupId as an Int extra, which matches the getIntExtra call the
     * detail screen uses.
     */
    inner class SigGroupAdapter(context: Context?, datas: List<LeSigGroupBean>) :
        CommonListAdapter<LeSigGroupBean>(context!!, datas, R.layout.item_room_device) {
        override fun convert(holder: ViewHolder2, legroup: LeSigGroupBean) {
            holder.findTextView(R.id.tv_device_name).text = legroup.name
            holder.findView<View>(R.id.iv_room_device_icon).visibility = View.GONE
            holder.findView<View>(R.id.iv_click_remove).visibility = View.GONE
            val rootView = holder.rootView
            rootView.setOnClickListener {
                val intent = Intent(this@SigGroupMangerActivity, SigGroupDetailActivity::class.java)
                intent.putExtra("groupId", (legroup.groupId as Number).toInt())
                startActivity(intent)
            }
        }
    }
}
