/*
 * Supplies the reset-guide content for one connection mode by reading the category currently held
 * in ActivatorContext.targetActivatorCategory. Each text or URL getter matches the integer mode
 * against the ConfigModeEnum types and returns the display field for that mode. It falls back to
 * an empty string when the category, its display, the field or a matching mode is missing. Step
 * lists come from the category's linkModes instead of its display, and the two Boolean checks
 * build on getStepData. Nothing is cached here, so every call rereads the shared context and
 * follows any change of target category at once.
 */
package com.tuya.smart.activator.ui.kit.utils.fileprovider

import android.text.TextUtils
import com.tuya.smart.activator.extra.bean.LinkModeStepBean
import com.tuya.smart.activator.guide.api.constant.ConfigModeEnum
import com.tuya.smart.activator.ui.kit.constant.ActivatorContext
import java.util.Collections

class NetworkResetDataProvider : ResetDataProvider {
    companion object {
        /**
         * Returned for every miss, so callers always receive a non-null String and never need a
         * null check.
         */
        const val EMPTY_STRING = ""
    }

    // A non-empty confirm tip takes precedence over the add button text.
    override fun getBtnText(mode: Int): String {
        // Only EZ, AP, QC, WN and QC_NO_WIFI consult a confirm tip; the other modes return their
        // add button text directly. A null category or display skips the whole block.
        ActivatorContext.targetActivatorCategory?.display?.also { display ->
            if (mode == ConfigModeEnum.EZ.type) {
                // The return inside also leaves getBtnText itself, so the button text computed by
                // the elvis is dropped whenever the tip is set. For example, ezAddBtText null with
                // a non-empty ezTipConfirm yields the tip, while both null yields an empty string
                // because TextUtils.isEmpty treats null as empty.
                return (display.ezAddBtText ?: EMPTY_STRING).also {
                    if (!TextUtils.isEmpty(display.ezTipConfirm)) {
                        return display.ezTipConfirm
                    }
                }
            }
            if (mode == ConfigModeEnum.AP.type) {
                return (display.apAddBtText ?: EMPTY_STRING).also {
                    if (!TextUtils.isEmpty(display.apTipConfirm)) {
                        return display.apTipConfirm
                    }
                }
            }
            // ZIGSUB has no confirm tip, so its add button text or an empty string is final.
            if (mode == ConfigModeEnum.ZIGSUB.type) {
                return display.zigsubAddBtText ?: EMPTY_STRING
            }
            if (mode == ConfigModeEnum.QC.type) {
                return (display.qcAddBtText ?: EMPTY_STRING).also {
                    if (!TextUtils.isEmpty(display.qcTipConfirm)) {
                        return display.qcTipConfirm
                    }
                }
            }
            if (mode == ConfigModeEnum.NB.type) {
                return display.nbAddBtText ?: EMPTY_STRING
            }
            if (mode == ConfigModeEnum.GPRS.type) {
                return display.gprsAddBtText ?: EMPTY_STRING
            }
            if (mode == ConfigModeEnum.BT.type) {
                return display.btAddBtText ?: EMPTY_STRING
            }
            if (mode == ConfigModeEnum.WN.type) {
                // WN reads the wc-prefixed fields, and every getter below uses the same naming.
                return (display.wcAddBtText ?: EMPTY_STRING).also {
                    if (!TextUtils.isEmpty(display.wcTipConfirm)) {
                        return display.wcTipConfirm
                    }
                }
            }
            if (mode == ConfigModeEnum.SUB433.type) {
                return display.sub433AddBtText ?: EMPTY_STRING
            }
            if (mode == ConfigModeEnum.QRCODE.type) {
                return display.qrAddBtText ?: EMPTY_STRING
            }
            if (mode == ConfigModeEnum.QC_NO_WIFI.type) {
                // QC_NO_WIFI maps to the qccellular-prefixed fields here and in every other
                // getter.
                return (display.qccellularAddBtText ?: EMPTY_STRING).also {
                    if (!TextUtils.isEmpty(display.qccellularTipConfirm)) {
                        return display.qccellularTipConfirm
                    }
                }
            }
        }
        // Reached for a null category or display, or for a mode that matches none of the branches
        // above.
        return EMPTY_STRING
    }

    override fun getFullDesc(mode: Int): String {
        // The early returns leave getFullDesc straight from inside let. Only when no mode matches
        // does let yield the trailing empty string, and the elvis covers a null category or
        // display. The icon, help URL and video getters repeat this shape.
        return ActivatorContext.targetActivatorCategory?.display?.let { display->
            if (mode == ConfigModeEnum.EZ.type) {
                return display.ezTip ?: EMPTY_STRING
            }
            if (mode == ConfigModeEnum.AP.type) {
                return display.apTip ?: EMPTY_STRING
            }
            if (mode == ConfigModeEnum.ZIGSUB.type) {
                return display.zigsubTip ?: EMPTY_STRING
            }
            if (mode == ConfigModeEnum.QC.type) {
                return display.qcTip ?: EMPTY_STRING
            }
            if (mode == ConfigModeEnum.NB.type) {
                return display.nbTip ?: EMPTY_STRING
            }
            if (mode == ConfigModeEnum.GPRS.type) {
                return display.gprsTip ?: EMPTY_STRING
            }
            if (mode == ConfigModeEnum.BT.type) {
                return display.btTip ?: EMPTY_STRING
            }
            if (mode == ConfigModeEnum.WN.type) {
                return display.wcTip ?: EMPTY_STRING
            }
            if (mode == ConfigModeEnum.SUB433.type) {
                return display.sub433Tip ?: EMPTY_STRING
            }
            if (mode == ConfigModeEnum.QRCODE.type) {
                return display.qrTip ?: EMPTY_STRING
            }
            if (mode == ConfigModeEnum.QC_NO_WIFI.type) {
                return display.qccellularTip ?: EMPTY_STRING
            }
            EMPTY_STRING
        } ?: EMPTY_STRING
    }

    override fun getFullIconUrl(mode: Int): String {
        // Uses the same mode-to-prefix mapping as getFullDesc, reading the TipIconUrl fields
        // instead.
        return ActivatorContext.targetActivatorCategory?.display?.let { display->
            if (mode == ConfigModeEnum.EZ.type) {
                return display.ezTipIconUrl ?: EMPTY_STRING
            }
            if (mode == ConfigModeEnum.AP.type) {
                return display.apTipIconUrl ?: EMPTY_STRING
            }
            if (mode == ConfigModeEnum.ZIGSUB.type) {
                return display.zigsubTipIconUrl ?: EMPTY_STRING
            }
            if (mode == ConfigModeEnum.QC.type) {
                return display.qcTipIconUrl ?: EMPTY_STRING
            }
            if (mode == ConfigModeEnum.NB.type) {
                return display.nbTipIconUrl ?: EMPTY_STRING
            }
            if (mode == ConfigModeEnum.GPRS.type) {
                return display.gprsTipIconUrl ?: EMPTY_STRING
            }
            if (mode == ConfigModeEnum.BT.type) {
                return display.btTipIconUrl ?: EMPTY_STRING
            }
            if (mode == ConfigModeEnum.WN.type) {
                return display.wcTipIconUrl ?: EMPTY_STRING
            }
            if (mode == ConfigModeEnum.SUB433.type) {
                return display.sub433TipIconUrl ?: EMPTY_STRING
            }
            if (mode == ConfigModeEnum.QRCODE.type) {
                return display.qrTipIconUrl ?: EMPTY_STRING
            }
            if (mode == ConfigModeEnum.QC_NO_WIFI.type) {
                return display.qccellularTipIconUrl ?: EMPTY_STRING
            }
            EMPTY_STRING
        } ?: EMPTY_STRING
    }

    override fun getOldH5Url(mode: Int): String {
        // Uses the same mode mapping, reading the HelpUrl fields; a mode with no help URL set
        // gives an empty string.
        return ActivatorContext.targetActivatorCategory?.display?.let { display->
            if (mode == ConfigModeEnum.EZ.type) {
                return display.ezHelpUrl ?: EMPTY_STRING
            }
            if (mode == ConfigModeEnum.AP.type) {
                return display.apHelpUrl ?: EMPTY_STRING
            }
            if (mode == ConfigModeEnum.ZIGSUB.type) {
                return display.zigsubHelpUrl ?: EMPTY_STRING
            }
            if (mode == ConfigModeEnum.QC.type) {
                return display.qcHelpUrl ?: EMPTY_STRING
            }
            if (mode == ConfigModeEnum.NB.type) {
                return display.nbHelpUrl ?: EMPTY_STRING
            }
            if (mode == ConfigModeEnum.GPRS.type) {
                return display.gprsHelpUrl ?: EMPTY_STRING
            }
            if (mode == ConfigModeEnum.BT.type) {
                return display.btHelpUrl ?: EMPTY_STRING
            }
            if (mode == ConfigModeEnum.WN.type) {
                return display.wcHelpUrl ?: EMPTY_STRING
            }
            if (mode == ConfigModeEnum.SUB433.type) {
                return display.sub433HelpUrl ?: EMPTY_STRING
            }
            if (mode == ConfigModeEnum.QRCODE.type) {
                return display.qrHelpUrl ?: EMPTY_STRING
            }
            if (mode == ConfigModeEnum.QC_NO_WIFI.type) {
                return display.qccellularHelpUrl ?: EMPTY_STRING
            }
            EMPTY_STRING
        } ?: EMPTY_STRING
    }

    /**
     * Steps are looked up by linkMode in the category's linkModes list rather than through the
     * display fields. The first entry whose linkMode equals mode wins, and its leadList is
     * returned as is. A null category, null linkModes or no matching entry yields an immutable
     * empty list.
     */
    override fun getStepData(mode: Int): List<LinkModeStepBean> {
        ActivatorContext.targetActivatorCategory?.also { categoryLevelThirdBean->
            categoryLevelThirdBean.linkModes?.forEach {
                if (it.linkMode == mode) {
                    return it.leadList
                }
            }
        }
        return Collections.emptyList()
    }

    override fun getVideoUrl(mode: Int): String {
        // Uses the same mode mapping, reading the VideoUrl fields.
        return ActivatorContext.targetActivatorCategory?.display?.let { display->
            if (mode == ConfigModeEnum.EZ.type) {
                return display.ezVideoUrl ?: EMPTY_STRING
            }
            if (mode == ConfigModeEnum.AP.type) {
                return display.apVideoUrl ?: EMPTY_STRING
            }
            if (mode == ConfigModeEnum.ZIGSUB.type) {
                return display.zigsubVideoUrl ?: EMPTY_STRING
            }
            if (mode == ConfigModeEnum.QC.type) {
                return display.qcVideoUrl ?: EMPTY_STRING
            }
            if (mode == ConfigModeEnum.NB.type) {
                return display.nbVideoUrl ?: EMPTY_STRING
            }
            if (mode == ConfigModeEnum.GPRS.type) {
                return display.gprsVideoUrl ?: EMPTY_STRING
            }
            if (mode == ConfigModeEnum.BT.type) {
                return display.btVideoUrl ?: EMPTY_STRING
            }
            if (mode == ConfigModeEnum.WN.type) {
                return display.wcVideoUrl ?: EMPTY_STRING
            }
            if (mode == ConfigModeEnum.SUB433.type) {
                return display.sub433VideoUrl ?: EMPTY_STRING
            }
            if (mode == ConfigModeEnum.QRCODE.type) {
                return display.qrVideoUrl ?: EMPTY_STRING
            }
            if (mode == ConfigModeEnum.QC_NO_WIFI.type) {
                return display.qccellularVideoUrl ?: EMPTY_STRING
            }
            EMPTY_STRING
        } ?: EMPTY_STRING
    }

    override fun isHasStepReset(mode: Int): Boolean {
        // True only when a category is set and the matching link mode has at least one lead step.
        // For example, a category whose linkModes has no entry for mode gives false.
        return ActivatorContext.targetActivatorCategory != null && getStepData(mode = mode).isNotEmpty()
    }

    /**
     * Full reset applies when no category is set, when isEnableLead is false, or when the mode has
     * no steps. For example, isEnableLead true with two steps for the mode gives false, while
     * isEnableLead false gives true whatever the steps.
     */
    override fun isUseFullReset(mode: Int): Boolean {
        return ActivatorContext.targetActivatorCategory?.let {
            // This return exits isUseFullReset directly, so the elvis default of true is used only
            // when the category is null.
            return !it.isEnableLead || getStepData(mode = mode).isEmpty()
        } ?: true
    }
}
