package com.tuya.smart.activator.guide.info.contract

import com.tuya.smart.activator.guide.info.IGuideInfo

/** The guide requests with their end. */
interface IGuideInfoUseCase : IGuideInfo {
    fun onDestory()
}
