/*
 * Tracks the current family id from the shared "home_family" data. It tells OnFamilyChange only
 * about changes after the first value, which just initialises familyId.
 */
package com.tuya.smart.homepage.simple

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.tuya.smart.api.MicroContext
import com.tuya.smart.homepage.api.AbsHomeCommonLogicService

class SimpleFamilyIdLogic(private val fragment: Fragment, private val familyChange: OnFamilyChange) {
    var familyId: Long = 0
    private var ignored = false

    fun addListener() {
        val absHomeCommonLogicService = MicroContext.findServiceByInterface(AbsHomeCommonLogicService::class.java.name) as AbsHomeCommonLogicService?
        absHomeCommonLogicService?.apply {
            addDataObserver("home_family",
                    object : Observer<Long> {
                        override fun onChanged(id: Long?) {
                            // Equal ids are dropped. Because familyId starts at 0, a first id of 0
                            // never sets ignored: for ids 0, 5, 7, the 0 is dropped, 5 only
                            // initialises, and 7 is reported. A null id throws at the !!.
                            if (familyId != id) {
                                familyId = id!!
                                // The first value only initialises the id; later changes are reported
                                if (ignored) {
                                    familyChange.onFamilyChange(familyId)
                                }
                                ignored = true
                            }
                        }
                    },
                    fragment)
            // The observer is registered first so that any value produced by this block reaches
            // it.
            executeBlock("home_family")
        }
    }

}
