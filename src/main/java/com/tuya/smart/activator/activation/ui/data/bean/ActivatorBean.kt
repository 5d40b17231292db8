package com.tuya.smart.activator.activation.ui.data.bean

import com.tuya.smart.sdk.bean.DeviceBean

/** One device of the multi-device pairing list, with its pick and its run's state. */
data class ActivatorBean(
    var deviceBean: DeviceBean?,
    var checkState: CheckEnum = CheckEnum.UNCHECKED,
    var activatorState: ActivatorStateEnum = ActivatorStateEnum.NONE
)
