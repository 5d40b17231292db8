package com.tuya.smart.uibizcomponents.home.weather.api

import android.view.View

import androidx.annotation.DrawableRes

/**
 *
 * category 首页主天气栏
 *
 */
interface ITYHomeWeather {

    /**
     * 设置当前城市信息
     *
     * @param city 城市
     * @param condition 状况
     */
    fun setCityInfo(city: String?, condition: String?)

    /**
     * 设置环境温度
     *
     * @param temperature 温度
     */
    fun setTemperature(temperature: CharSequence?)

    /**
     * 设置天气信息
     * @param mark 天气标识
     * @param iconUrl 天气图标url
     */
    fun setWeatherInfo(mark: String?, iconUrl: String?)

    /**
     * 设置仪表盘信息
     *
     * @param name 名称
     * @param value 值
     * @param index index
     */
    fun setDashboardInfo(name: String?, value: String?, index: Int)

    /**
     * 设置仪表盘信息
     * @param pairs 名称和值
     */
    fun setDashboardInfos(pairs: MutableList<Pair<String?, String?>>)

    /**
     * 清除单个仪表盘
     * @param index 索引
     */
    fun clearDashboardInfo(index: Int)

    /**
     * 清除所有仪表盘
     */
    fun clearAllDashboardInfos()

    /**
     * 设置菜单点击事件
     * @param listener 菜单点击事件
     */
    fun setOnMenuClickListener(listener: View.OnClickListener)

    /**
     * 设置菜单图标
     * @param resId 菜单图标
     */
    fun setMenuResource(@DrawableRes resId: Int)

}
