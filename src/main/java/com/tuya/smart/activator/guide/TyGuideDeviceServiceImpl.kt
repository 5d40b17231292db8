package com.tuya.smart.activator.guide

import com.tuya.smart.activator.extra.bean.CategoryLevelThirdBean
import com.tuya.smart.activator.guide.api.TyGuideDeviceService
import com.tuya.smart.activator.guide.api.callback.IResultResponse
import com.tuya.smart.activator.guide.list.usercase.DeviceLevelUseCase

/** The pairing guide's service: hands on to the guide's use case, which asks the cloud. */
class TyGuideDeviceServiceImpl : TyGuideDeviceService() {
    private val deviceLevelUseCase = DeviceLevelUseCase()

    override fun getDeviceLevelThirdDetailData(bizType: Int, bizValue: String, callback: IResultResponse<CategoryLevelThirdBean>) {
        deviceLevelUseCase.getDeviceLevelThirdDetailData(bizType, bizValue, callback)
    }
}
