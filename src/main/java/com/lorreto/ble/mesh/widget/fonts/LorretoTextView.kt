/*
 * A text view that picks its typeface from a font-type attribute and a weight attribute. When a
 * flag attribute asks for it, enabled, selected, touch and draw calls are also passed to an
 * RTextViewHelper. The init block reads the attributes, builds the helper, applies the font type
 * and then the weight, so the weight derives from the chosen family. Touches dim the view to 0.6
 * alpha and restore it through a shared Runnable. currentAnimator is shared by both paths so that
 * each new fade cancels the previous one.
 */
package com.lorreto.ble.mesh.widget.fonts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewPropertyAnimator

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.TypefaceCompat

import com.lorreto.ble.mesh.R
import com.ruffian.library.widget.helper.RTextViewHelper
import com.ruffian.library.widget.iface.RHelper

class LorretoTextView @JvmOverloads constructor(
context: Context,
attrs: AttributeSet? = null,
defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr), RHelper<RTextViewHelper> {

    /**
     * 按下后透明度恢复的延迟时长
     */
    private val normalResumeMs = 300L

    /**
     * When false, dispatchTouchEvent leaves alpha untouched.
     */
    private var mTouchAlphaChange = true

    /**
     * 是否启用 RTextViewHelper
     */
    private var mHaveRViewHelper: Boolean

    /**
     * Raw attribute value, mapped to an enum through LorretoFontType.fromValue.
     */
    private var fontType: Int

    /**
     * Helper
     */
    private var mHelper: RTextViewHelper? = null

    /**
     * -1 marks "no weight given", so innerSetFontWeight leaves the typeface alone.
     */
    private val FONT_WEIGHT_UNSPECIFIED = -1
    private var mFontWeight = FONT_WEIGHT_UNSPECIFIED

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FontWeightView)
        // Index 0 wins over index 4 when both are set; both are read as a weight.
        if (typedArray.hasValue(0)) {
            mFontWeight = typedArray.getInt(0, -1)
        } else if (typedArray.hasValue(4)) {
            mFontWeight = typedArray.getInt(4, -1)
        }

        fontType = typedArray.getInt(1, LorretoFontType.System.value)

        mHaveRViewHelper = typedArray.getBoolean(2, false)
        mTouchAlphaChange = typedArray.getBoolean(3, true)

        typedArray.recycle()

        // The helper exists only when this flag is true; the `!!` calls below depend on both
        // staying in step.
        if (mHaveRViewHelper) mHelper =
            RTextViewHelper(context, this, attrs)

        // An unknown type value leaves the inherited typeface unchanged.
        LorretoFontType.fromValue(fontType)?.let { setFontTypeface(it) }

        innerSetFontWeight()

    }

    override fun getHelper(): RTextViewHelper? = mHelper

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (mHaveRViewHelper) getHelper()!!.setEnabled(enabled)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (mHaveRViewHelper) getHelper()!!.onTouchEvent(event)
        return super.onTouchEvent(event)
    }

    override fun setSelected(selected: Boolean) {
        if (mHaveRViewHelper) getHelper()!!.setSelected(selected)
        super.setSelected(selected)
    }

    override fun onDraw(canvas: Canvas) {

        super.onDraw(canvas)

        if (mHaveRViewHelper) getHelper()!!.drawIconWithText()

    }



    /**
     * For System, the weight picks the family: an unset weight (-1) or 400 gives regular
     * sans-serif, 600 gives the medium family and 700 or more gives bold. If FontLoadManager.init
     * has not run, the Oppo and Google cases yield null and nothing changes.
     */
    fun setFontTypeface(type: LorretoFontType) {
        val typeface = when (type) {
            LorretoFontType.Oppo -> FontLoadManager.getOppoTypeface()
            LorretoFontType.Google -> FontLoadManager.getGoogleSansFlexTypeface()
            else -> {
                if (mFontWeight < 500) {
                    Typeface.create("sans-serif", Typeface.NORMAL)
                } else if (mFontWeight < 700) {
                    Typeface.create("sans-serif-medium", Typeface.NORMAL)
                } else {
                    Typeface.create("sans-serif", Typeface.BOLD)
                }
            }
        }
        typeface?.let { this.setTypeface(typeface) }
    }

    private fun innerSetFontWeight() {
        if (mFontWeight == FONT_WEIGHT_UNSPECIFIED) {
            return
        }
        setFontWeight(mFontWeight)
    }

    fun getFontWeight(): Int {
        return mFontWeight
    }

    /**
     * Derives a weighted variant of the current typeface and keeps its italic flag.
     */
    fun setFontWeight(weight: Int) {
        mFontWeight = weight
        setTypeface(
            TypefaceCompat.create(
                context,
                typeface, weight, getTypeface()!!.isItalic()
            )
        )
    }

    /**
     * 按下时降低透明度，抬起、取消或停止移动后恢复
     */

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (mTouchAlphaChange) {
            when (event.action) {

                // The fade-out starts at once, and restoring is scheduled 300 ms later even if the
                // finger stays down.
                MotionEvent.ACTION_DOWN -> {
                    cancelCurrentAnimator()
                    animateAlpha(0.6f)       // 变为透明
                    postDelayed(mRunnable, normalResumeMs) // 重置变回去
                }

                // Each move pushes the restore back, so the view stays dim while moving and
                // recovers 300 ms after moving stops.
                MotionEvent.ACTION_MOVE -> {
                    removeCallbacks(mRunnable)
                    postDelayed(mRunnable, normalResumeMs) // 重置变回去
                }

                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL ->{
                    removeCallbacks(mRunnable)
                    // Posted rather than run inline, so the restore happens on the next message
                    // loop turn.
                    post(mRunnable) // 重置变回去
                }
            }

        }
        // The dimming never consumes the event; normal touch handling always follows.
        return super.dispatchTouchEvent(event)
    }

    private var currentAnimator: ViewPropertyAnimator? = null

    private fun animateAlpha(targetAlpha: Float) {
        // Skips the fade when alpha already equals the target; the end action clears the reference
        // when the fade finishes.
        if (alpha == targetAlpha) return

        currentAnimator = animate()
            .alpha(targetAlpha)
            .setDuration(100)
            .withEndAction { currentAnimator = null }

        currentAnimator?.start()
    }

    private val mRunnable = Runnable {
        cancelCurrentAnimator()
        animateAlpha(1.0f)       // 变回去
    }

    /**
     * Cleared by hand because ViewPropertyAnimator does not run withEndAction on cancel.
     */
    private fun cancelCurrentAnimator() {
        currentAnimator?.cancel()
        currentAnimator = null
    }

}
