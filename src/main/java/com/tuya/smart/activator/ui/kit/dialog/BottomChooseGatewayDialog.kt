package com.tuya.smart.activator.ui.kit.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tuya.smart.activator.ui.kit.R
import com.tuya.smart.activator.ui.kit.adapter.BottomChooseGatewayAdatper
import com.tuya.smart.activator.ui.kit.bean.DeviceGatewayBean

/**
 * The bottom sheet that picks the gateway a sub-device joins: the home's gateways (online ones
 * first), "skip" where [showSkip], and "cancel".
 */
class BottomChooseGatewayDialog(
    context: Context,
    gatewayList: List<DeviceGatewayBean>,
    showSkip: Boolean
) : AbstractBottomDialog(context) {

    interface GatewayChooseListener {
        fun onSkip()

        fun onGatewayChoose(gatewayDevId: String, mGwNickName: String)

        fun onCancel()
    }

    private var listener: GatewayChooseListener? = null

    init {
        val adapter = BottomChooseGatewayAdatper(context, gatewayList)
        adapter.setOnItemClickListener(object : GatewayChooseListener {
            override fun onSkip() {
                listener?.onSkip()
            }

            override fun onGatewayChoose(gatewayDevId: String, mGwNickName: String) {
                listener?.onGatewayChoose(gatewayDevId, mGwNickName)
            }

            override fun onCancel() {
                listener?.onCancel()
            }
        })
        val list = findViewById<RecyclerView>(R.id.rv_gateway_list)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        val skip = findViewById<TextView>(R.id.tv_skip)
        skip.visibility = if (showSkip) View.VISIBLE else View.GONE
        skip.setOnClickListener {
            dismiss()
            listener?.onSkip()
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
            listener?.onCancel()
        }
    }

    fun setGatewayChooseListener(listener: GatewayChooseListener) {
        this.listener = listener
    }

    override fun getLayoutResId(): Int = R.layout.activator_dialog_choose_gateway

    override fun initView(context: Context) {
    }
}
