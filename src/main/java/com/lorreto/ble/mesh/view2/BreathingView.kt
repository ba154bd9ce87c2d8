/*
 * Draws a filled circle whose opacity rises and falls with the wall clock, giving a breathing
 * pulse. The ValueAnimator's values are not read; it only calls invalidate on every frame, and
 * onDraw takes the alpha from computeAlpha. Attaching and detaching resume and pause the animator,
 * and startBreathing must be called for the circle to pulse at all.
 */
package com.lorreto.ble.mesh.view2

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.abs

class BreathingView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * 画笔
     */
    private var mPaint: Paint = Paint()

    /**
     * 圆半径
     */
    private var mRadius = 50f

    /**
     * 颜色
     */
    private var mColor = Color.RED

    /**
     * 最大透明度
     */
    private var mMaxAlpha = 255

    /**
     * 动画声明
     */
    private var mAnimator: ValueAnimator? = null

    /**
     * 动画时间
     */
    private var mDuration:Long = 2000
    init {
        mPaint.isAntiAlias = true
        mPaint.color = mColor
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //根据百分比计算圆的透明度，呼吸效果实现
        mPaint.alpha = (mMaxAlpha * computeAlpha()).toInt()
        //最大圆半径
        val maxRadius = Math.min(width, height) / 2
        canvas.drawCircle(width / 2f, height / 2f, maxRadius.toFloat(), mPaint)
    }
    /**
     * 圆透明度 根据时间计算
     *
     * @return
     */
    private fun computeAlpha(): Float {
        // Triangle wave over one mDuration period: with 2000 ms, t = now mod 2000 gives 1 - |t -
        // 1000| / 1000, so the result is 0 at t=0, 1 at t=1000 and 0.5 at t=1500.
        return 1 - abs(System.currentTimeMillis() % mDuration - mDuration / 2).toFloat() / (mDuration / 2)
    }
    /**
     * 设置颜色
     */
    fun setColor(color: Int) {
        mColor = color
        mPaint.color = mColor
        invalidate()
    }
    /**
     * 开启动画
     */
    fun startBreathing() {
        // Cancelling any earlier animator first leaves only one update listener driving redraws.
        mAnimator?.cancel()
        mAnimator = ValueAnimator.ofFloat(0f, 1f)
        mAnimator?.duration = mDuration
        mAnimator?.repeatCount = -1 //无限重复
        mAnimator?.repeatMode = ValueAnimator.REVERSE //模式
        mAnimator?.addUpdateListener { invalidate() } //更新调用重绘方法
        mAnimator?.start()
    }

    /**
     * 关闭动画
     */
    fun stopBreathing() {
        if (null != mAnimator) {
            mAnimator?.cancel()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mAnimator?.resume()
    }

    override fun onDetachedFromWindow() {
        mAnimator?.pause()
        super.onDetachedFromWindow()
    }
}
