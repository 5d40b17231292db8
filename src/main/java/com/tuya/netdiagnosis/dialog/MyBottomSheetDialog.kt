/*
 * A bottom-sheet dialog that, each time it starts, switches its sheet to expanded if the behavior
 * reports collapsed or hidden, so the content opens at full height instead of at peek height.
 */
package com.tuya.netdiagnosis.dialog

import android.content.Context
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

//底部弹窗，启动时自动展开
class MyBottomSheetDialog(context: Context) : BottomSheetDialog(context) {
    override fun getBehavior(): BottomSheetBehavior<FrameLayout> {
        return super.getBehavior()
    }

    override fun onStart() {
        super.onStart()
        if (behavior != null) {
//如果是折叠或隐藏状态就展开
            if (behavior.state == BottomSheetBehavior.STATE_COLLAPSED || behavior.state == BottomSheetBehavior.STATE_HIDDEN) {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}
