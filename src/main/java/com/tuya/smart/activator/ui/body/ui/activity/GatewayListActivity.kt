package com.tuya.smart.activator.ui.body.ui.activity

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tuya.smart.activator.ui.body.R
import com.tuya.smart.activator.ui.body.eventbus.model.SearchGatewayResultModel
import com.tuya.smart.activator.ui.body.ui.adapter.GatewayAdapter
import com.tuya.smart.activator.ui.body.ui.adapter.GatewayListAdapter
import com.tuya.smart.activator.ui.body.ui.adapter.GatewayListPresenter
import com.tuya.smart.activator.ui.body.ui.contract.view.IGatewayConfigView
import com.tuya.smart.sdk.TuyaSdk

/**
 * The gateways the wired gateway search found (HScanGatewayPresenter opens it and sends the found
 * list as a SearchGatewayResultModel); "add" on one starts its wired pairing (GatewayListPresenter).
 */
class GatewayListActivity : HBaseActivity<GatewayListPresenter>(), IGatewayConfigView {

    private lateinit var mAdapter: GatewayListAdapter

    override fun getLayoutResId(): Int = R.layout.activator_activity_gateway_list

    override fun initToolbar() {
        findViewById<TextView>(R.id.tvCancel).setOnClickListener { onBackPressed() }
    }

    override fun initWidget() {
        super.initWidget()
        mAdapter = GatewayListAdapter(this)
        mAdapter.setOnActivateListener(GatewayAdapter.OnActivateListener { bean -> mPresenter?.config(bean.hgwBean) })
        val list = findViewById<RecyclerView>(R.id.rv_gateway_list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = mAdapter
        TuyaSdk.getEventBus().register(this)
    }

    override fun providePresenter(): GatewayListPresenter = GatewayListPresenter(this, this)

    fun onEventMainThread(model: SearchGatewayResultModel) {
        mAdapter.setData(model.list)
    }

    override fun onDestroy() {
        TuyaSdk.getEventBus().unregister(this)
        super.onDestroy()
    }
}
