package com.tuya.smart.activator.ui.body.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.syteno.stencil.base.fragment.BaseFragment
import com.tuya.smart.activator.ui.body.R

/**
 * One page of the reset guide's pager (ResetFragmentAdapter, ResetOutFragmentAdapter): the step
 * handed in as "model" (or a product's own page as "out_model"), its place ("isFirst", "isLast").
 */
class ResetDeviceStepFragment : BaseFragment() {

    override fun getPageName(): String = "ResetDeviceStepFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.activator_fragment_reset_step, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val isLast = arguments?.getBoolean("isLast") ?: true
        view.findViewById<TextView>(R.id.tv_reset_step_tip).setText(
            if (isLast) R.string.activator_reset_step_last else R.string.activator_reset_step_next
        )
    }
}
