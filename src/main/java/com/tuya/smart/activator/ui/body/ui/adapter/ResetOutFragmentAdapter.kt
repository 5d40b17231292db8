/*
 * Builds reset-guide pages from guide config beans, creating one ResetDeviceStepFragment per bean
 * in init. Each page is stored both by index and in the base class mFragments list. Each page gets
 * only its bean under "out_model" and its first and last flags, with no video URL or link mode.
 */
package com.tuya.smart.activator.ui.body.ui.adapter

import android.os.Bundle
import android.util.SparseArray

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.tuya.smart.activator.guide.api.bean.TyPidGuideConfigBean
import com.tuya.smart.activator.ui.body.ui.fragment.ResetDeviceStepFragment
import com.tuya.smart.activator.ui.body.ui.fragment.basepage.BaseResetPageAdapter

class ResetOutFragmentAdapter(fragmentManager: FragmentManager, private val models: List<TyPidGuideConfigBean>) :
    BaseResetPageAdapter(fragmentManager) {

    private val mFragmentMap: SparseArray<ResetDeviceStepFragment> = SparseArray()

    init {
        var i = 0
        for (model in models) {
            val fragment = ResetDeviceStepFragment()
            fragment.arguments = Bundle().apply {
                putBoolean("isFirst", i == 0)
                putBoolean("isLast", i == models.size - 1)
                putSerializable("out_model",model)
            }
            mFragmentMap.put(i, fragment)
            mFragments.add(fragment)
            i++
        }
    }

    override fun getCount(): Int {
        return models.size
    }

    /**
     * Positions run from 0 to models.size - 1, matching the keys put in init.
     */
    override fun getItem(position: Int): Fragment {
        return mFragmentMap[position]
    }
}
