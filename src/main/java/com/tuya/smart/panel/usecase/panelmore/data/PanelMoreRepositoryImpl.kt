/*
 * Builds a device's more-menu item list by choosing a data source and passing it the device
 * context. getMenuList stores the context first, because readJsonConfig reads assets through it. A
 * non-empty deviceDetail array in configList.json, together with enableJsonConfig, selects the
 * cloud source; otherwise the local source is used. The chosen source gets its base data before it
 * is asked for the menu, and results reach the caller only through the callback. Subclasses can
 * override readJsonConfig or change enableJsonConfig.
 */
package com.tuya.smart.panel.usecase.panelmore.data

import android.content.Context

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONReader
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import com.tuya.smart.panel.usecase.panelmore.bean.PanelMoreConfigBean
import com.tuya.smart.panel.usecase.panelmore.data.source.IPanelMoreSource
import com.tuya.smart.panel.usecase.panelmore.data.source.PanelMoreCloudSource
import com.tuya.smart.panel.usecase.panelmore.data.source.PanelMoreLocalSource
import com.tuya.smart.uispec.list.bean.IUIItemBean

import java.io.InputStreamReader

open class PanelMoreRepositoryImpl : IPanelMoreRepository {
    private val JSON_FILE = "configList.json"
    private val JSON_LOCATION = "deviceDetail"

    protected lateinit var mContext: Context
    protected lateinit var iPanelMoreSource: IPanelMoreSource
    protected var mJsonConfigList: List<PanelMoreConfigBean>? = null
    //是否使用本地UI配置，默认打开
    protected var enableJsonConfig = true

    override fun getMenuList(
        ctx: Context,
        devId: String,
        panelName: String?,
        panelPosition: String?,
        otaStatus: Int,
        callback: ITuyaResultCallback<List<IUIItemBean>>?
    ) {
        mContext = ctx
        // Both must hold, and readJsonConfig runs even when enableJsonConfig is false; e.g. a
        // missing asset makes it return false, so the local source is used.
        if (readJsonConfig() && enableJsonConfig) {
            iPanelMoreSource = PanelMoreCloudSource(ctx)
        } else {
            iPanelMoreSource = PanelMoreLocalSource(ctx)
        }
        // The base data must be set before getMenuList, because the source builds the menu from
        // it.
        iPanelMoreSource.setBaseData(devId, panelName, panelPosition, otaStatus)
        iPanelMoreSource.getMenuList(callback)
    }

    open fun readJsonConfig(): Boolean {
        return try {
            val inputStream = mContext.assets.open(JSON_FILE)
            val json: String = JSONReader(InputStreamReader(inputStream, "utf-8")).readString()
            val jsonObject = JSON.parseObject(json)
            val jsonStr = jsonObject.getString(JSON_LOCATION)
            val mDefaultConfig =  JSON.parseArray(jsonStr, PanelMoreConfigBean::class.java);
            // Any failure opening or parsing the asset, such as a missing deviceDetail key, lands
            // in the catch and returns false.
            mDefaultConfig.size > 0
        } catch (e: Exception) {
            false
        }
    }

}
