/*
 * Draws an editable detection area on a parent view's canvas and moves or reshapes it in response
 * to touch. The area's geometry lives in polygonBean.pointArray. `draw` rebuilds `mPath` from that
 * array, and `insidePolygon` hit-tests against the same path, so a draw must happen before
 * hit-testing gives useful results. `insidePolygon` picks the touch mode: vertex deform or
 * whole-shape drag. `onTouchEvent` then applies each move's delta from the previous event's
 * coordinates and asks the parent to redraw.
 */
package com.tuya.smart.ipc.panelmore.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Region
import android.view.MotionEvent
import android.view.View

import com.tuya.smart.utils.DensityUtil
import com.tuya.smart.ipc.panelmore.bean.CameraPolygonDetectionAreaBean

class PolygonView {
    companion object {
        private const val TOUCH_MODE_DRAG = 0
        private const val TOUCH_MODE_DEFORM = 1
    }

    var parentView: View? = null
    var polygonBean: CameraPolygonDetectionAreaBean = CameraPolygonDetectionAreaBean()
    /**
     * Coordinates of the previous event fed to `onTouchEvent`; each move is applied as the
     * difference from these.
     */
    private var mLastX: Float = 0.toFloat()
    private var mLastY: Float = 0.toFloat()
    private var mTouchMode: Int = 0
    /**
     * The vertex found by `insidePolygon`; `deform` edits it in place, so the change lands
     * directly in polygonBean.pointArray.
     */
    private var mTouchPointF: PointF? = null
    /**
     * Shared between `draw`, which fills it, and `insidePolygon`, which tests touches against it.
     */
    private val mPath = Path()
    private var mPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var mPointPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var mDistancePoint: PointF = PointF()
    var fillColor = "#33EB4343"
    var strokeColor = "#EE2424"

    init {
        mPaint.strokeWidth = DensityUtil.dip2px(1f)
        mPointPaint.style = Paint.Style.FILL_AND_STROKE
        mPointPaint.strokeWidth = DensityUtil.dip2px(14f)
        mPointPaint.strokeCap = Paint.Cap.ROUND
    }

    /**
     * Does nothing when no vertex was picked.
     */
    private fun deform(event: MotionEvent) {
        val touchPointF = mTouchPointF?: return
        val last = PointF(touchPointF.x, touchPointF.y)
        touchPointF.x += event.x - mLastX
        touchPointF.y += event.y - mLastY
        // Clamps the moved vertex into [0, width] x [0, height] of the bean.
        touchPointF.x = Math.min(touchPointF.x, polygonBean.width.toFloat())
        touchPointF.x = Math.max(touchPointF.x, 0f)
        touchPointF.y = Math.min(touchPointF.y, polygonBean.height.toFloat())
        touchPointF.y = Math.max(touchPointF.y, 0f)
        // With exactly four points and no free polygon, the shape is kept a rectangle by moving
        // the two neighbours along with the dragged corner.
        if (!polygonBean.isPolygon && polygonBean.pointArray.size == 4) {
            val pointList = polygonBean.pointArray
            val index = pointList.indexOf(touchPointF)
            var anchor: PointF? = null
            var anchor2: PointF? = null
            // `anchor` is the neighbour that shares the dragged corner's x, and `anchor2` the one
            // that shares its y. For index 0 these are points 3 and 1.
            when (index) {
                0 -> {
                    anchor = pointList[3]
                    anchor2 = pointList[1]
                }
                1 -> {
                    anchor = pointList[2]
                    anchor2 = pointList[0]
                }
                2 -> {
                    anchor = pointList[1]
                    anchor2 = pointList[3]
                }
                3 -> {
                    anchor = pointList[0]
                    anchor2 = pointList[2]
                }
            }
            if (anchor2 != null) {
                // Stops an edge from shrinking below minLen, while still letting it grow. Example
                // with minLen 50 and anchor2.x 100: moving x from 160 to 140 gives a gap of 40,
                // which is below 50 and narrower than the old 60, so x reverts to 160.
                if (Math.abs(touchPointF.x - anchor2.x) < polygonBean.minLen && Math.abs(touchPointF.x - anchor2.x) < Math.abs(last.x - anchor2.x)) {
                    touchPointF.x = last.x
                }
            }
            if (anchor != null) {
                if (Math.abs(touchPointF.y - anchor.y) < polygonBean.minLen && Math.abs(touchPointF.y - anchor.y) < Math.abs(last.y - anchor.y)) {
                    touchPointF.y = last.y
                }
            }
            // Copies the accepted coordinates to the neighbours so the sides stay axis-aligned.
            anchor?.apply {
                x = touchPointF.x
            }
            anchor2?.apply {
                y = touchPointF.y
            }
        }
        polygonBean.updatePointFloatArray()
        postInvalidate()
        mDistancePoint.x = touchPointF.x
        mDistancePoint.y = touchPointF.y
    }

    /**
     * Moves every point by the same delta. It blocks an axis entirely if any point would leave the
     * bounds on it. With width 500, if one point has x 490 and the delta is +20, no point moves in
     * x, and the shape is not distorted.
     */
    private fun drag(event: MotionEvent) {
        var canMoveX = true
        var canMoveY = true
        for (pointF in polygonBean.pointArray) {
            if (pointF.x + event.x - mLastX > polygonBean.width
                    || pointF.x + event.x - mLastX < 0) {
                canMoveX = false
            }
            if (pointF.y + event.y - mLastY > polygonBean.height
                    || pointF.y + event.y - mLastY < 0) {
                canMoveY = false
            }
        }
        for (pointF in polygonBean.pointArray) {
            if (canMoveX) {
                pointF.x += event.x - mLastX
            }
            if (canMoveY) {
                pointF.y += event.y - mLastY
            }
        }
        // Refreshes the float array that `draw` uses for the vertex handles.
        polygonBean.updatePointFloatArray()
        postInvalidate()
    }

    private fun postInvalidate() {
        parentView?.postInvalidate()
    }

    fun draw(canvas: Canvas) {
        mPath.reset()
        // Joins the points in array order and closes the path. With no points, the path stays
        // empty.
        for ((i, pointF) in polygonBean.pointArray.withIndex()) {
            if (i == 0) {
                mPath.moveTo(pointF.x, pointF.y)
            } else {
                mPath.lineTo(pointF.x, pointF.y)
            }
        }
        mPath.close()
        // The same paint is used twice: first for a translucent fill, then for an outline.
        // `parseColor` throws if either colour string is malformed.
        mPaint.style = Paint.Style.FILL_AND_STROKE
        mPaint.color = Color.parseColor(fillColor)
        canvas.drawPath(mPath, mPaint)
        mPaint.style = Paint.Style.STROKE
        mPaint.color = Color.parseColor(strokeColor)
        canvas.drawPath(mPath, mPaint)
        // Vertex handles are drawn only for the selected area, as round dots 14dp wide.
        if (polygonBean.isSelected) {
            val pointFloatArray = polygonBean.pointFloatArray
            mPointPaint.setColor(Color.parseColor(strokeColor))
            canvas.drawPoints(pointFloatArray, mPointPaint)
        }
    }

    /**
     * Returns true when the touch should be handled here. When the touch misses, it returns false
     * and leaves the previous touch mode unchanged.
     */
    fun insidePolygon(event: MotionEvent): Boolean {
        if (polygonBean.isSelected) {
            // Walks from the last vertex, so where handles overlap, the later vertex wins.
            for (i in polygonBean.pointArray.size - 1 downTo 0) {
                val point = polygonBean.pointArray[i]
                // The handle hit box is 100 px square around the vertex, in raw pixels rather than
                // dp.
                val pointRecF = RectF(point.x - 50, point.y - 50, point.x + 50, point.y + 50)
                if (pointRecF.contains(event.x, event.y)) {
                    mTouchPointF = point
                    mTouchMode = TOUCH_MODE_DEFORM
                    return true
                }
            }
        }
        val rectF = RectF()
        mPath.computeBounds(rectF, true)
        val region = Region()
        // Turns the path into a region clipped to its bounds, so that a point-in-polygon test can
        // be done on integer coordinates.
        region.setPath(mPath, Region(rectF.left.toInt(), rectF.top.toInt(), rectF.right.toInt(), rectF.bottom.toInt()))
        if (region.contains(event.x.toInt(), event.y.toInt())) {
            mTouchMode = TOUCH_MODE_DRAG
            return true
        }
        return false
    }

    /**
     * Only ACTION_MOVE changes geometry. Every event, down included, updates the last coordinates,
     * and the method always consumes the event.
     */
    fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_MOVE) {
            if (mTouchMode == TOUCH_MODE_DEFORM) {
                deform(event)
            } else {
                drag(event)
            }
            postInvalidate()
        }
        mLastX = event.x
        mLastY = event.y
        return true
    }


}
