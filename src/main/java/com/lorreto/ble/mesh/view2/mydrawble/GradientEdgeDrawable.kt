/*
 * Paints two 50-pixel-wide horizontal gradient strips, one at the left edge and one at the right
 * edge of the bounds, each fading from startColor to black going left to right. setBounds keeps a
 * private copy of the bounds that draw reads. setAlpha and setColorFilter act on the single Paint
 * used for both strips.
 */
package com.lorreto.ble.mesh.view2.mydrawble

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable

class GradientEdgeDrawable : Drawable() {
    private val paint = Paint()
    private val bounds = Rect()
    /**
     * Strip width in pixels; with bounds.right below 100 the left strip (x 0 to 50) and the right
     * strip overlap.
     */
    private val gradientWidth = 50 // 渐变宽度
    private var startColor: Int = 0 // 渐变起始颜色
    private val endColor: Int = Color.BLACK // 渐变结束颜色

    override fun draw(canvas: Canvas) {
        // 绘制左侧边缘渐变
        val leftGradient = LinearGradient(
            0f,
            0f,
            gradientWidth.toFloat(),
            0f,
            startColor,
            endColor,
            Shader.TileMode.CLAMP
        )
        // The left strip spans x 0 to 50 and y 0 to bounds.bottom, so color 0 (fully transparent)
        // sits at the outer edge and black at the inner side.
        paint.shader = leftGradient
        canvas.drawRect(0f, 0f, gradientWidth.toFloat(), bounds.bottom.toFloat(), paint)

        // 绘制右侧边缘渐变
        val rightGradient = LinearGradient(
            bounds.right.toFloat() - gradientWidth,
            0f,
            bounds.right.toFloat(),
            0f,
            startColor,
            endColor,
            Shader.TileMode.CLAMP
        )
        // With bounds.right 400 this strip covers x 350 to 400, transparent at its inner side and
        // black at the outer edge, the reverse of the left strip.
        paint.shader = rightGradient
        canvas.drawRect(
            bounds.right.toFloat() - gradientWidth,
            0f,
            bounds.right.toFloat(),
            bounds.bottom.toFloat(),
            paint
        )

        // 重置Paint避免影响其他绘制
        paint.shader = null
    }

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
        // draw reads right and bottom from this copy, so it has to be updated on every bounds
        // change.
        bounds.set(left, top, right, bottom)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
