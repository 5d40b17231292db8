/*
 * Lets the user pick one or more devices from the module's device list and returns their ids to
 * the caller. initData reads the intent options and copies the non-null devices out of
 * LeSigModuleCenter's device data, leaving out any ids listed in clearIds. It sorts them and binds
 * them to SelectAdapter. The adapter and the confirm button share selectDevices: in multi mode the
 * checkboxes add and remove devices there and the button returns them, while in single mode a row
 * tap returns that one device at once. Results go back under the "result" extra as decimal id
 * strings.
 */
package cn.calvito.leiot.module.miveren.ui.common

import logging.core.Logger2
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ListView
import cn.calvito.leiot.module.miveren.LeSigModuleCenter
import cn.calvito.leiot.module.miveren.R
import cn.calvito.leiot.module.miveren.bean.BaseLeMiveRenBean
import cn.calvito.leiot.module.miveren.ui.base.SigBaseNoMvpActivity
import cn.calvito.v4.common.iot.data.bean.LeDevice
import cn.calvito.v4.commonsdk.adapter.CommonListAdapter
import cn.calvito.v4.commonsdk.adapter.ViewHolder2
import com.hjq.toast.ToastUtils
import com.jess.arms.di.component.AppComponent

class SigSelectDevicesActivity : SigBaseNoMvpActivity() {
    /**
     * Read from the "selectSingle" extra in initData before the adapter is built; convert checks
     * it for every row to decide whether a tap returns at once or toggles a checkbox.
     */
    var selectSingle = false
    override fun getContentView(): View {
        return View.inflate(this, R.layout.sig_activity_select_devices, null)
    }

    override fun getTopBarTitle(): String {
        return "选择设备"
    }

    override fun initData(savedInstanceState: Bundle?) {
        Logger2.debug("initListener")
        val intent = intent
        // Ids in clearIds are compared with the decimal string of deviceId, so a caller must pass
        // "26", not the hex "001a" shown in the row text.
        val clearIds = intent.getStringArrayListExtra("clearIds")
        val selectLeSig = intent.getBooleanExtra("selectLeSig", false)
        selectSingle = intent.getBooleanExtra("selectSingle", false)
        val data = ArrayList<BaseLeMiveRenBean>()
        val meshListData = LeSigModuleCenter.getInstance().deviceData.list
        // Null entries in the shared list are skipped.
        for (temp in meshListData) {
            temp?.let {
                data.add(temp)
            }
        }
        // Both branches keep every non-null device whose id string is not in clearIds; when
        // clearIds is absent, the full non-null copy stays.
        if (selectLeSig) {
            data.clear()
            for (temp in meshListData) {
                if (temp != null) {
                    if (clearIds != null) {
                        if (!clearIds.contains(temp.deviceId.toString())) {
                            data.add(temp)
                        }
                    } else {
                        data.add(temp)
                    }
                }
            }
        } else {
            if (clearIds != null) {
                data.clear()
                for (shellBean in meshListData) {
                    if (!clearIds.contains(shellBean.deviceId.toString())) {
                        shellBean?.let {
                            data.add(shellBean)
                        }
                    }
                }
            }
        }
        // Sorting relies on the ordering BaseLeMiveRenBean defines, so the list order follows that
        // rather than the mesh list order.
        data.sort()
        this.findViewById<ListView>(R.id.lv_select_device).adapter =
            SelectAdapter(this, data)
        // The confirm button turns the current selection into decimal id strings; an empty
        // selection shows a toast and keeps the screen open instead of returning RESULT_OK.
        this.findViewById<Button>(R.id.btn_net_step).setOnClickListener {
            val stringArrayList = ArrayList<String>()
            selectDevices.forEachIndexed { index, element ->
                stringArrayList.add(element.deviceId.toString())
            }
            if (stringArrayList.size == 0) {
                ToastUtils.show("您没有选择任何设备")
            } else {
                setResult(
                    Activity.RESULT_OK,
                    Intent().putStringArrayListExtra("result", stringArrayList)
                )
                finish()
            }
        }
        // In single mode the button is hidden because a row tap already returns the choice.
        if (selectSingle) {
            this.findViewById<Button>(R.id.btn_net_step).visibility = View.GONE
        }
    }

    var name = ""

    override fun setupActivityComponent(appComponent: AppComponent) {
    }

    /**
     * Holds the devices picked so far and is owned by the activity, so picks survive rows being
     * rebound; contains and remove match devices by equals.
     */
    val selectDevices = ArrayList<LeDevice>()
    inner class SelectAdapter(context: Context?, datas: List<BaseLeMiveRenBean>) :
        CommonListAdapter<BaseLeMiveRenBean>(context!!, datas, R.layout.item_select_device) {
        override fun convert(h: ViewHolder2, device: BaseLeMiveRenBean) {
            // Only the first icon resource is shown.
            h.findImageView(R.id.ic_icon).setImageResource(device.resIconId[0])
            h.findTextView(R.id.tv_device_name).text = device.name
            val tv2 = h.findTextView(R.id.tv_device_desc)
            val statu: String = if (device.isOnline) "在线" else "离线"
            // The address is deviceId in zero-padded lowercase hex, so 26 becomes "001a"; isOnline
            // picks "在线" or "离线".
            tv2.text =
                "状态:" + statu + "\n地址:" + String.format("%04x", device.deviceId) + "  Mac:" + device.mac
            h.findTextView(R.id.tv_device_name)
                .setTextColor(resources.getColor(R.color.public_theme_item_text))
            h.findTextView(R.id.tv_device_desc)
                .setTextColor(resources.getColor(R.color.public_theme_item_text))
            // Text colors and the icon filter are reset on each bind so a reused row view does not
            // keep earlier styling.
            h.findImageView(R.id.ic_icon).clearColorFilter()
            val checkBox = h.findView(R.id.cb_device_select) as CheckBox
            if (selectSingle) {
                checkBox.visibility = View.GONE
                // A tap replaces any earlier pick with this device and finishes at once with a
                // one-element result.
                h.rootView.setOnClickListener {
                    selectDevices.clear()
                    selectDevices.add(device)
                    val stringArrayList = ArrayList<String>()
                    selectDevices.forEachIndexed { index, element ->
                        stringArrayList.add(element.deviceId.toString())
                    }
                    setResult(
                        Activity.RESULT_OK,
                        Intent().putStringArrayListExtra("result", stringArrayList)
                    )
                    finish()
                }
            } else {
                // Tapping the row flips the checkbox, and that change goes through the listener
                // set below.
                h.rootView.setOnClickListener { checkBox.isChecked = !checkBox.isChecked }
                // The listener is detached before isChecked is set from selectDevices; otherwise
                // setting the state of a reused view would fire the previous listener and add or
                // remove the wrong device.
                checkBox.setOnCheckedChangeListener(null)
                checkBox.isChecked = selectDevices.contains(device)
                checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                    Logger2.debug("==================================================")
                    if (isChecked) {
                        selectDevices.add(device)
                    } else {
                        selectDevices.remove(device)
                    }
                    // Redraws all rows after the selection changes.
                    notifyDataSetChanged()
                }
            }
        }

    }
}
