/*
 * Declares the loading side of the device level list: a default load that starts fetching from the
 * interface, per-level loaders keyed like the cache getters, and a teardown hook. Every callback
 * is nullable, so a caller may start a load without receiving its result.
 */
package com.tuya.smart.activator.guide.list.contract

import com.tuya.smart.activator.extra.bean.CategoryLevelOneBean
import com.tuya.smart.activator.extra.bean.CategoryLevelThirdBean
import com.tuya.smart.activator.extra.bean.CategoryLevelTwoBean
import com.tuya.smart.activator.extra.bean.CategoryResultBean
import com.tuya.smart.activator.guide.api.callback.IResultResponse

interface IDeviceLevelUseCase {

    /**
     * 调用此方法时，内部会开启从接口获取列表数据。
     */
    fun getDeviceLevelDefaultData(callback: IResultResponse<CategoryResultBean>?)

    fun getDeviceLevelFirstData(callback: IResultResponse<List<CategoryLevelOneBean>>?)

    fun getDeviceLevelSecondData(levelCode: String, type: Int, callback: IResultResponse<List<CategoryLevelTwoBean>>?)

    fun getDeviceLevelThirdDetailData(bizType: Int, bizValue: String, callback: IResultResponse<CategoryLevelThirdBean>?)

    fun onDestory()


}
