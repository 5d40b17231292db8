package com.tuya.smart.activator.guide.info

import com.tuya.smart.activator.guide.api.bean.TyGuideInfoBean
import com.tuya.smart.activator.guide.api.bean.TyPidGuideInfoBean
import com.tuya.smart.activator.guide.api.callback.IResultResponse

/** The pairing guides by mode and by product. */
interface IGuideInfo {
    fun getGuideInfo(type: Int, callback: IResultResponse<TyGuideInfoBean>)

    fun getGuideInfoByPid(pid: String, callback: IResultResponse<TyPidGuideInfoBean>)
}
