package com.tuya.smart.activator.guide.categorysearch

import com.tuya.smart.activator.guide.api.bean.TyPageSearchBean
import com.tuya.smart.activator.guide.api.callback.IResultResponse

/** The product search of the device type list. */
interface ICategorySearch {
    fun isSupportMultiLang(supportCall: (Boolean) -> Unit)

    fun search(searchKey: String, pageNum: Int, pageSize: Int, resultCall: IResultResponse<TyPageSearchBean>)

    fun onDestory()
}
