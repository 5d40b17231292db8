package com.tuya.smart.homepage.common.block.common.family

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.tuya.smart.homepage.api.HomePageEvents
import com.tuya.smart.homepage.bean.HomeChangeBean
import com.tuya.smart.homepage.common.block.base.ObservableBaseLogicBlock

/** Hands the family block's available homes and current home (as the family observer kept them) on to observers. */
class HomeAvailableFamilyChangedBlock(private val familyBlock: HomeFamilyBlock, lifecycleOwner: LifecycleOwner) :
    ObservableBaseLogicBlock<HomeChangeBean>(lifecycleOwner, HomePageEvents.HOME_AVAILABLE_FAMILY_CHANGED) {

    override fun run(bundle: Bundle?) {
        dispatchDataChange(familyBlock.homeChangeBean)
    }
}
