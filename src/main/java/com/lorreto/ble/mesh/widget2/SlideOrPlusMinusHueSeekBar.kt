/*
 * Pairs a hue colour bar with plus and minus buttons and reports hue changes to a single
 * OnSlideChangeListener. The bar's listener callbacks are the normal route that updates currentHue
 * and currentHueColor, and they report with fromUserSeek true. A button tap only asks the bar to
 * move by oneActionCount, then on finger-up reports the stored values with fromUserSeek false and
 * isSeekEnd true. isTouchIconChange is set by a tap and cleared after that finger-up report, so
 * reports sent in between carry true.
 */
package com.lorreto.ble.mesh.widget2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.ViewSlidePlusMinusHueSeekbarBinding
import com.lorreto.ble.mesh.view.ColorBarView
import com.lorreto.ble.mesh.view2.MultiTapFeedbackImageView

/**
 * 带+/-按钮和滑动Hue条
 */
class SlideOrPlusMinusHueSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val TAG = this::class.java.simpleName

    private lateinit var binding: ViewSlidePlusMinusHueSeekbarBinding

    /**
     * Upper limit checked only by the plus button; setMaxProgress changes this field but not the
     * bar. minHueValue has no setter, so it stays 0.
     */
    private var maxHueValue = 360
    private var minHueValue = 0
    // 点击时执行的次数 默认为1次
    private var oneActionCount = 1

    private var currentHue = 0
    private var currentHueColor = 0

    private var listener: OnSlideChangeListener? = null

    private var isTouchIconChange = false

    init {
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.SlideAndClickPlusMinusSeekBar)
            // styleable index 0: one action count
            oneActionCount = ta.getInt(0, 1)
            ta.recycle()
        }

        // Inflated against this view with attachToRoot false, so the root's XML layout params
        // apply before addView.
        binding = ViewSlidePlusMinusHueSeekbarBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)

        binding.ivAdd.setOnActionListener(object : MultiTapFeedbackImageView.ActionListener {
            override fun onSingleOrMultiTapFeedback() {
                isTouchIconChange = true

                // Buttons step by oneActionCount within minHueValue..maxHueValue. currentHue is not changed
                // here; it is only assigned in the bar callbacks, in init and by a silent
                // setProgressValue.
                if (currentHue + oneActionCount <= maxHueValue) {
                    // With currentHue 355, a step of 10 and max 360, 365 exceeds the limit, so
                    // nothing moves; the hue is not clamped to 360.
                    binding.cbHueViewProgress.setCurrentHue(currentHue + oneActionCount)
                }
            }

            override fun onTouchEventUp() {
                // Reports what the fields hold at finger-up, which changes only if the bar's
                // callbacks fired after the tap.
                listener?.onSlideChange(currentHue, currentHueColor, false, true, isTouchIconChange)
                isTouchIconChange = false
            }
        })

        binding.ivSub.setOnActionListener(object : MultiTapFeedbackImageView.ActionListener {
            override fun onSingleOrMultiTapFeedback() {
                isTouchIconChange = true

                // With currentHue 5 and a step of 10, -5 is below 0, so no move happens.
                if (currentHue - oneActionCount >= minHueValue) {
                    binding.cbHueViewProgress.setCurrentHue(currentHue - oneActionCount)
                }
            }

            override fun onTouchEventUp() {
                listener?.onSlideChange(currentHue, currentHueColor, false, true, isTouchIconChange)
                isTouchIconChange = false
            }
        })

        binding.cbHueViewProgress.setOnColorChangerListener(object : ColorBarView.OnColorChangeListener {
            override fun onColorChange(color: Int, hue: Int) {
                currentHue = hue
                currentHueColor = color
                // If a button-driven setCurrentHue leads here, fromUserSeek is still true;
                // isTouchIconChange is what marks it as a button change.
                listener?.onSlideChange(currentHue, currentHueColor, true, false, isTouchIconChange)
            }

            override fun onTouchStop(color: Int, hue: Int) {
                currentHue = hue
                currentHueColor = color
                listener?.onSlideChange(currentHue, currentHueColor, true, true, isTouchIconChange)
            }

            // This overload updates only the colour and sends no report.
            override fun onColorChange(color: Int) {
                currentHueColor = color
            }
        })

        // Seeds the cached values from the bar so the getters hold valid values before any
        // callback.
        currentHue = binding.cbHueViewProgress.hueValue
        currentHueColor = binding.cbHueViewProgress.getCurrentHueColor()
    }

    fun setAddOrSubTouchDelayTime(time: Long) {
        binding.ivAdd.setTouchDelayTime(time)
        binding.ivSub.setTouchDelayTime(time)
    }

    fun setOneActionCount(oneActionCount: Int) {
        this.oneActionCount = oneActionCount
    }


    fun setMaxProgress(maxProgress: Int) {
        maxHueValue = maxProgress
    }

    /**
     * With notCallback true, the fields are refreshed here from the bar; with false, they are left
     * to the bar's listener callbacks.
     */
    fun setProgressValue (value: Int, notCallback: Boolean = false) {
        binding.cbHueViewProgress.setCurrentHue(value, notCallback)
        if (notCallback) {
            currentHue = binding.cbHueViewProgress.hueValue
            currentHueColor = binding.cbHueViewProgress.getCurrentHueColor()
        }
    }

    fun getHueProgressValue() = currentHue
    fun getHueColorValue() = currentHueColor

    fun setOnSlideChangeListener(listener: OnSlideChangeListener) {
        this.listener = listener
    }

    fun getAddIconView(): View {
        return binding.ivAdd
    }

    fun getMinusIconView(): View {
        return binding.ivSub
    }

    interface OnSlideChangeListener {
        fun onSlideChange(hueProgress: Int, hueColor: Int, fromUserSeek: Boolean, isSeekEnd: Boolean, isTouchIconChange: Boolean)
    }
}
