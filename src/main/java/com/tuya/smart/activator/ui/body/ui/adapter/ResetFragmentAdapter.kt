/*
 * Turns a list of link-mode steps into reset-guide pages by building one ResetDeviceStepFragment
 * per step up front in init. Each page is kept by index for the pager and is also added to the
 * base class list. Every fragment gets its step, the shared video URL and link mode, plus first
 * and last flags.
 */
package com.tuya.smart.activator.ui.body.ui.adapter

import android.os.Bundle
import android.util.SparseArray

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.tuya.smart.activator.extra.bean.LinkModeStepBean
import com.tuya.smart.activator.ui.body.ui.fragment.ResetDeviceStepFragment
import com.tuya.smart.activator.ui.body.ui.fragment.basepage.BaseResetPageAdapter

class ResetFragmentAdapter(
    fragmentManager: FragmentManager,
    private val models: List<LinkModeStepBean>,
    private val url: String,
    private val linkMode: Int
) : BaseResetPageAdapter(fragmentManager) {

    private val mFragmentMap: SparseArray<ResetDeviceStepFragment> = SparseArray()

    init {
        var i = 0
        for (model in models) {
            val fragment = ResetDeviceStepFragment()
            fragment.arguments = Bundle().apply {
                putSerializable("model", model)
                // With one step, both isFirst and isLast are true. With three steps, index 0 is
                // first and index 2 is last.
                putBoolean("isFirst", i == 0)
                putBoolean("isLast", i == models.size - 1)
                putString("video_url", url)
                putInt("link_mode", linkMode)
            }
            mFragmentMap.put(i, fragment)
            mFragments.add(fragment)
            i++
        }
    }

    /**
     * Clears only the index map; the base class mFragments list keeps its entries.
     */
    fun destroy() {
        mFragmentMap.clear()
    }

    override fun getCount(): Int {
        return models.size
    }

    override fun getItem(position: Int): Fragment {
        return mFragmentMap[position]
    }


}
