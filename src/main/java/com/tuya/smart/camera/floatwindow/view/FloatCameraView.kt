/*
 * Hosts one video monitor view that fills this frame: every constructor adds it at match-parent
 * size, and onPause and onResume pass the host's lifecycle on to it.
 */
package com.tuya.smart.camera.floatwindow.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.tuya.smart.ipc.yuv.monitor.MgGLTextureView

class FloatCameraView : FrameLayout {
    constructor(context: Context) : super(context) {
        mMonitor?.layoutParams = LayoutParams(-1, -1)
        this.addView(mMonitor)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mMonitor?.layoutParams = LayoutParams(-1, -1)
        this.addView(mMonitor)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        mMonitor?.layoutParams = LayoutParams(-1, -1)
        this.addView(mMonitor)
    }

    /**
     * Kotlin runs this right after the super call and before any constructor body, so the addView
     * calls above already see it set.
     */
    private val mMonitor: MgGLTextureView? = FloatMonitor(context)

    fun getMonitor(): Any? {
        return mMonitor
    }

    fun onPause() {
        mMonitor?.onPause()
    }

    fun onResume() {
        mMonitor?.onResume()
    }
}
