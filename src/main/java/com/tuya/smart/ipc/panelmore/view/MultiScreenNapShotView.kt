package com.tuya.smart.ipc.panelmore.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.tuya.smart.ipc.panelmore.bean.CameraPolygonDetectionAreaBean

/**
 * The areas drawn over the camera's picture: one PolygonView each. A touch on an area selects it
 * and moves it (or, on a corner of the selected one, reshapes it).
 */
class MultiScreenNapShotView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var mItems: MutableList<CameraPolygonDetectionAreaBean> = mutableListOf()
    private val mPolygons = mutableListOf<PolygonView>()
    private var mTouched: PolygonView? = null

    fun updateItems(items: MutableList<CameraPolygonDetectionAreaBean>) {
        mItems = items
    }

    /** Draws the areas again after the list changed (added, removed, loaded). */
    fun notifyDataSetChanged() {
        mPolygons.clear()
        for (item in mItems) {
            val polygon = PolygonView()
            polygon.parentView = this
            polygon.polygonBean = item
            mPolygons.add(polygon)
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (polygon in mPolygons) {
            polygon.draw(canvas)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            // the selected area first, then the ones drawn on top
            mTouched = mPolygons.sortedByDescending { it.polygonBean.isSelected }.firstOrNull { it.insidePolygon(event) }
                    ?: mPolygons.asReversed().firstOrNull { it.insidePolygon(event) }
            mTouched?.let { touched ->
                for (polygon in mPolygons) {
                    polygon.polygonBean.isSelected = polygon === touched
                }
                invalidate()
            }
        }
        val touched = mTouched ?: return false
        touched.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            mTouched = null
        }
        return true
    }
}
