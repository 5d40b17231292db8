/*
 * Acts as a singleton entry point for guide-info lookups. Both queries, by type code or by pid, go
 * to one GuideInfoUseCase, which is created on first use and then shared by all callers.
 */
package com.tuya.smart.activator.guide.info

import com.tuya.smart.activator.guide.api.bean.TyGuideInfoBean
import com.tuya.smart.activator.guide.api.bean.TyPidGuideInfoBean
import com.tuya.smart.activator.guide.api.callback.IResultResponse
import com.tuya.smart.activator.guide.info.usecase.GuideInfoUseCase

object GuideInfoManager: IGuideInfo {
    private val guideInfoUseCase by lazy {
        GuideInfoUseCase()
    }

    override fun getGuideInfo(
        type: Int,
        callback: IResultResponse<TyGuideInfoBean>
    ) {
        guideInfoUseCase.getGuideInfo(type, callback)
    }

    override fun getGuideInfoByPid(
        pid: String,
        callback: IResultResponse<TyPidGuideInfoBean>
    ) {
        guideInfoUseCase.getGuideInfoByPid(pid, callback)
    }
}
