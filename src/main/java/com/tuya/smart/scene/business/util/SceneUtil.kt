/*
 * Builds a rounded-corner tile. It fills one bitmap with a solid colour, paints that colour
 * through a shader as a rounded rectangle onto a second bitmap, and then draws a foreground bitmap
 * scaled into the centre.
 */
package com.tuya.smart.scene.business.util

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader

object SceneUtil {

    fun roundBitmapByShader(outWidth: Int, outHeight: Int, radius: Int, colorCover: Int, fontBitmap: Bitmap): Bitmap {
        // This bitmap is only the shader source and is never returned.
        var src = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888)
        //create canvas's bitmap share/ compose with backgrounds
        src.eraseColor(colorCover)
        var src1 = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888)
        var canvas = Canvas(src1)
        var shader = BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val paint = Paint()
        paint.isAntiAlias = true
        paint.shader = shader
        // A new ARGB_8888 bitmap starts fully transparent, so the corners outside the rounded
        // rectangle stay see-through.
        canvas.drawRoundRect(
                RectF(0F, 0F, outWidth.toFloat(), outHeight.toFloat()),
                radius.toFloat(),
                radius.toFloat(), paint
        )
        // The foreground is inset by 15% on each side. For a 100x100 tile it fills 15..85, a 70x70
        // box, and is stretched to that box whatever its own aspect ratio is.
        val dstF = RectF()
        dstF.apply {
            left = outWidth.toFloat() * 0.15f
            top = outHeight.toFloat() * 0.15f
            right = outWidth.toFloat() * 0.85f
            bottom = outHeight.toFloat() * 0.85f
        }
        canvas.drawBitmap(fontBitmap, null, dstF, null)
        return src1
    }
}
