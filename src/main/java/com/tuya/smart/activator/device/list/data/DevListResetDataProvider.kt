package com.tuya.smart.activator.device.list.data

import com.tuya.smart.activator.extra.bean.CategoryLevelThirdBean

/** The reset guide's video of a product, by its first pairing mode. */
interface DevListResetDataProvider {
    fun getVideoUrl(model: CategoryLevelThirdBean): String
}
