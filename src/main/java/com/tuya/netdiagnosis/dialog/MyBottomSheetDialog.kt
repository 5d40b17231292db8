package com.tuya.netdiagnosis.dialog

import android.content.Context
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.OooO00o

//底部弹窗，启动时自动展开
class MyBottomSheetDialog(context: Context) : OooO00o(context) {
    override fun getBehavior(): BottomSheetBehavior<FrameLayout> {
        return super.getBehavior()
    }

    override fun onStart() {
        super.onStart()
        // The state check runs in onStart, so a sheet opened collapsed or hidden is forced to
        // expanded each time the dialog starts.
        if (behavior != null) {
//如果是折叠或隐藏状态就展开
            if (behavior.OooO0OO() == BottomSheetBehavior.STATE_COLLAPSED || behavior.OooO0OO() == BottomSheetBehavior.STATE_HIDDEN) {
                behavior.OooO0o(BottomSheetBehavior.STATE_EXPANDED)
            }
        }
    }
}
