package com.tuya.smart.activator.ui.kit.utils.fileprovider

import com.tuya.smart.activator.extra.bean.LinkModeStepBean

/** What the reset guide of a pairing mode shows: its text, picture, button, help page, video and steps. */
interface ResetDataProvider {
    fun getBtnText(mode: Int): String

    fun getFullDesc(mode: Int): String

    fun getFullIconUrl(mode: Int): String

    fun getOldH5Url(mode: Int): String

    fun getStepData(mode: Int): List<LinkModeStepBean>

    fun getVideoUrl(mode: Int): String

    fun isHasStepReset(mode: Int): Boolean

    fun isUseFullReset(mode: Int): Boolean
}
