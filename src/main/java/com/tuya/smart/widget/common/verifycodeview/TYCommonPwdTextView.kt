package com.tuya.smart.widget.common.verifycodeview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.core.content.ContextCompat

import com.tuya.smart.uicommoncomponents.R

import com.tuya.smart.widget.TYTextView

/**
 * One cell of a verification code view: shows its digit, or in password mode a dot of the text's
 * colour over it (drawPwd), until clearPwd.
 */
class TYCommonPwdTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : TYTextView(context, attrs) {

    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var dotRadius = 0f
    private var dotColor = 0

    fun drawPwd(radius: Float) {
        dotRadius = radius
        dotColor = currentTextColor
        invalidate()
    }

    fun clearPwd() {
        dotRadius = 0f
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (dotRadius > 0) {
            // the text is transparent in password mode: the dot takes the cells' default text colour
            dotPaint.color = if (dotColor == 0) ContextCompat.getColor(context, R.color.ty_theme_color_b1_n1) else dotColor
            canvas.drawCircle(width / 2f, height / 2f, dotRadius, dotPaint)
        }
    }
}
