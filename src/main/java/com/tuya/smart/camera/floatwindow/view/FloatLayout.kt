/*
 * Shows a black, draggable overlay window built from WindowManager parameters set up during
 * construction: a 16:9 size, a start position near the bottom-right and top-left gravity.
 * addToWindow and removeFromWindow attach and detach this view using that same parameter object. A
 * touch that moves past the system touch slop is taken from the children by onInterceptTouchEvent.
 * After that, onTouchEvent turns each move into a window position, and updateViewLayout clamps it
 * inside the screen margins.
 */
package com.tuya.smart.camera.floatwindow.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Build
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.FrameLayout
import com.tuya.smart.camera.floatwindow.R
import com.tuya.smart.camera.utils.chaos.DensityUtil
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class FloatLayout(context: Context) : FrameLayout(context) {

    private var mWindowManager: WindowManager? = null
    /**
     * One parameter object serves the first addView and every later drag update; a move changes
     * its x and y and pushes it again.
     */
    private var mParams: WindowManager.LayoutParams? = null

    /**
     * 手指按下的屏幕坐标位置
     */
    private var mDownRawX = 0
    private var mDownRawY = 0

    /**
     * 手指按下的自身坐标位置
     */
    private var mDownX = 0
    /**
     * mDownY also includes the status bar height, so a drag sets the window y to rawY minus the
     * touch y minus the status bar height.
     */
    private var mDownY = 0

    /**
     * 状态栏高度
     */
    private var mStatusBarHeight = 0

    /**
     * 屏幕尺寸
     */
    private var mScreenWidth = 0
    private var mScreenHeight = 0

    /**
     * 浮窗显示位置限制
     */
    private val mPaddingHorizontal = DensityUtil.dip2px(15F)
    private val mPaddingVertical = DensityUtil.dip2px(60F)

    init {
        setBackgroundColor(Color.BLACK)
        initWindow()
    }

    /**
     * 获取状态栏高度
     */
    private fun getStatusBarHeight(context: Context): Int {
        // getIdentifier returns 0 when the platform dimension is missing, and the height then
        // counts as 0.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            context.resources.getDimensionPixelSize(resourceId)
        } else 0
    }

    /**
     * 初始化浮窗参数
     */
    private fun initWindow() {
        mWindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
        mParams = WindowManager.LayoutParams()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mParams?.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            mParams?.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        }
        mParams?.format = PixelFormat.TRANSLUCENT
        // The window is not focusable, so key input keeps going to the windows behind the overlay.
        mParams?.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        mParams?.windowAnimations = R.style.FloatWindowAnimation
        // With START|TOP gravity, x and y are offsets from the top-left of the screen.
        mParams?.gravity = Gravity.START or Gravity.TOP
        mStatusBarHeight = getStatusBarHeight(context)
        val dm = DisplayMetrics()
        mWindowManager?.defaultDisplay?.getRealMetrics(dm)
        mScreenWidth = dm.widthPixels
        mScreenHeight = dm.heightPixels

        // 浮窗大小
        val w = mScreenWidth / 2 - mPaddingHorizontal * 2
        // Example: a width of 1080 and a 45px margin give w = 540 - 90 = 450, and h = 450 * 9 / 16
        // = 253 after integer division.
        val h = w * 9 / 16
        mParams?.width = w
        mParams?.height = h
        // 浮窗初次显示时的位置
        mParams?.x = mScreenWidth - w - mPaddingHorizontal
        // Continuing: x = 1080 - 450 - 45 = 585; a height of 2340, a 72px status bar and a 180px
        // vertical margin give y = 2340 - 72 - 253 - 180 = 1835.
        mParams?.y = mScreenHeight - mStatusBarHeight - h - mPaddingVertical
    }

    /**
     * 更新浮窗显示位置
     */
    private fun updateViewLayout(x: Int, y: Int) {
        if (mParams != null) {
            var orientationX = x
            var orientationY = y
            // When the screen size is zero, the position is applied without clamping.
            if (mScreenWidth > 0) {
                orientationX = max(mPaddingHorizontal, x)
                orientationX = min(mScreenWidth - mPaddingHorizontal - mParams!!.width, orientationX)
            }
            if (mScreenHeight > 0) {
                // y stays within [paddingV - statusBar, screenH - statusBar - paddingV - height];
                // in the example, a drag to y = 2000 is pulled back to 1835.
                orientationY = max(mPaddingVertical - mStatusBarHeight, y)
                orientationY = min(mScreenHeight - mStatusBarHeight - mPaddingVertical - mParams!!.height, orientationY)
            }
            mParams!!.x = orientationX
            mParams!!.y = orientationY
            mWindowManager?.updateViewLayout(this, mParams)
        }
    }

    /**
     * 将浮窗添加到窗口
     */
    fun addToWindow(): Boolean {
        if (mWindowManager == null) {
            return false
        }
        try {
            val isAdded: Boolean
            // From KITKAT on, isAttachedToWindow decides, and an already attached view gives
            // false; older versions check the parent and report true even when nothing was added.
            isAdded = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (!isAttachedToWindow) {
                    mWindowManager?.addView(this, mParams)
                    true
                } else {
                    false
                }
            } else {
                if (parent == null) {
                    mWindowManager?.addView(this, mParams)
                }
                true
            }
            return isAdded
        } catch (ignore: Exception) {
            return false
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // 获取相对屏幕的坐标，即以屏幕左上角为原点
                mDownRawX = ev.rawX.toInt()
                mDownRawY = ev.rawY.toInt()
                // 获取相对View的坐标，即以此View左上角为原点
                mDownX = ev.x.toInt()
                mDownY = ev.y.toInt() + getStatusBarHeight(context)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(ev.rawX - mDownRawX)
                val dy = abs(ev.rawY - mDownRawY)
                // Once the pointer moves past the touch slop, returning true takes the gesture
                // from the children, so later moves reach onTouchEvent as a drag; smaller moves
                // leave taps to the children.
                if (dx > ViewConfiguration.get(context).scaledTouchSlop
                        || dy > ViewConfiguration.get(context).scaledTouchSlop) {
                    return true
                }
            }
            else -> {}
        }
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                val x = event.rawX.toInt()
                val y = event.rawY.toInt()
                val xx = x - mDownX
                val yy = y - mDownY
                // Subtracting the stored offset keeps the finger on the same point of the window
                // while it moves.
                updateViewLayout(xx, yy)
            }
            else -> {}
        }
        return super.onTouchEvent(event)
    }

    /**
     * 将浮窗从窗口上移除
     */
    fun removeFromWindow(): Boolean {
        if (mWindowManager == null) {
            return false
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (isAttachedToWindow) {
                mWindowManager?.removeViewImmediate(this)
                return true
            }
        } else {
            try {
                // This path returns true whenever no exception occurs, even if the view had no
                // parent.
                if (parent != null) {
                    mWindowManager?.removeViewImmediate(this)
                }
                return true
            } catch (ignore: Exception) {
            }
        }
        return false
    }
}
