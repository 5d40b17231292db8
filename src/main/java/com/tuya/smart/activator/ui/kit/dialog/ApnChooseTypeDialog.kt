/*
 * Bottom sheet that offers eSIM or SIM and forwards the tap to an optional listener. The eSIM and
 * SIM taps leave the dialog open; only cancel dismisses it.
 */
package com.tuya.smart.activator.ui.kit.dialog

import android.content.Context
import android.widget.TextView
import com.tuya.smart.activator.ui.kit.R

class ApnChooseTypeDialog : AbstractBottomDialog {

    private var mListener: ApnChooseClickListener? = null

    constructor(context: Context):super(context)


    /**
     * initView already ran in the base constructor, so the listener is stored afterwards. The
     * click handlers read mListener only when tapped, which is why assigning it late still works.
     */
    constructor(context: Context,apnChooseClickListener: ApnChooseClickListener):this(context){
        setClickListener(apnChooseClickListener)
    }


    override fun getLayoutResId(): Int {
        return R.layout.dialog_bottom_choose_apn_type
    }

    override fun initView(context: Context) {
        findViewById<TextView>(R.id.eSim_tv).setOnClickListener {
            mListener?.eSimClick()
        }
        findViewById<TextView>(R.id.sim_tv).setOnClickListener {
            mListener?.simClick()
        }
        findViewById<TextView>(R.id.cancel_tv).setOnClickListener {
            dismiss()
        }
    }

    fun setClickListener(apnChooseClickListener: ApnChooseClickListener){
        mListener = apnChooseClickListener
    }

    interface ApnChooseClickListener{
        fun eSimClick()
        fun simClick()
    }
}
