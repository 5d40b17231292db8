package com.tuya.smart.ipc.panelmore.bean

import android.graphics.PointF

/**
 * An area being edited on the camera's picture (width x height pixels): its corners in pixels,
 * clockwise from the top left (a rectangle has four), and the region they stand for in percent.
 */
class CameraPolygonDetectionAreaBean {
    var width: Int = 0
    var height: Int = 0
    var isPolygon: Boolean = false
    var isSelected: Boolean = false
    val pointArray: MutableList<PointF> = ArrayList()
    /** The corners as x, y pairs, for drawing their handles. */
    var pointFloatArray: FloatArray = FloatArray(0)
        private set

    /** A rectangle's shortest side: a tenth of the picture's smaller side. */
    val minLen: Float
        get() = Math.min(width, height) / 10f

    fun updatePointFloatArray() {
        val array = FloatArray(pointArray.size * 2)
        for ((i, point) in pointArray.withIndex()) {
            array[2 * i] = point.x
            array[2 * i + 1] = point.y
        }
        pointFloatArray = array
    }

    /** The area as the data point holds it, in percent of the picture. */
    val cameraMotionRegionBean: CameraMotionRegionBean?
        get() {
            if (width <= 0 || height <= 0 || pointArray.isEmpty()) return null
            val region = CameraMotionRegionBean()
            region.ispoly = if (isPolygon) 1 else 0
            if (isPolygon) {
                val points = ArrayList<Int>()
                for (point in pointArray) {
                    points.add(Math.round(point.x * 100 / width))
                    points.add(Math.round(point.y * 100 / height))
                }
                region.points = points
            }
            val left = pointArray.minOf { it.x }
            val top = pointArray.minOf { it.y }
            region.x = Math.round(left * 100 / width)
            region.y = Math.round(top * 100 / height)
            region.xlen = Math.round((pointArray.maxOf { it.x } - left) * 100 / width)
            region.ylen = Math.round((pointArray.maxOf { it.y } - top) * 100 / height)
            return region
        }

    companion object {
        /**
         * The area of a region on a picture of this size; a region without a size is the whole
         * picture. Null while the picture has no size.
         */
        @JvmStatic
        fun initWithSize(width: Int, height: Int, region: CameraMotionRegionBean): CameraPolygonDetectionAreaBean? {
            if (width <= 0 || height <= 0) return null
            val bean = CameraPolygonDetectionAreaBean()
            bean.width = width
            bean.height = height
            bean.isPolygon = region.ispoly == 1
            val points = region.points
            if (bean.isPolygon && points != null && points.size >= 6) {
                var i = 0
                while (i + 1 < points.size) {
                    bean.pointArray.add(PointF(points[i] * width / 100f, points[i + 1] * height / 100f))
                    i += 2
                }
            } else {
                val full = region.xlen <= 0 || region.ylen <= 0
                val left = if (full) 0f else region.x * width / 100f
                val top = if (full) 0f else region.y * height / 100f
                val right = if (full) width.toFloat() else Math.min(100, region.x + region.xlen) * width / 100f
                val bottom = if (full) height.toFloat() else Math.min(100, region.y + region.ylen) * height / 100f
                bean.pointArray.add(PointF(left, top))
                bean.pointArray.add(PointF(right, top))
                bean.pointArray.add(PointF(right, bottom))
                bean.pointArray.add(PointF(left, bottom))
            }
            bean.updatePointFloatArray()
            return bean
        }
    }
}
