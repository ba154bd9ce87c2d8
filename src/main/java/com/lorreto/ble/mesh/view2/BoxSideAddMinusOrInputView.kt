/*
 * Shows an integer in a bordered box between plus and minus buttons, keeping it within a minimum
 * and maximum read from XML attributes. Each tap checks the bound, then asks the optional
 * ActionListener whether the next value may be applied, and only on approval changes currentNumber
 * and redraws the text through setTextNumber. The colours, border width, radius and text size read
 * in init are pushed once into the text view's helper, so they stay fixed after construction.
 * setCurrentValue sets the number from code, and setTransienceNotifyStyleSelect briefly flashes
 * the box's selected border.
 */
package com.lorreto.ble.mesh.view2

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.ItemBoxSideChildAddMinusBinding
import com.lorreto.ble.mesh.ktx.onKeepDoubleDigit
import com.lorreto.ble.mesh.ktx.onKeepTripleDigit
import com.lorreto.ble.mesh.util.OnlyToast

/**
 * 小方框侧边增减数据视图
 */
@Deprecated("不太完整了，后续dmx需要用则改一下")
class BoxSideAddMinusOrInputView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Lets the host veto a step: returning false from onNumberChange leaves the current number and
     * text untouched.
     */
    interface ActionListener {
        /**
         * 是否允许继续操作修改
         * @param number Int
         * @return Boolean
         */
        fun onNumberChange(number: Int):Boolean
    }
    /**
     * Chooses whether setTextNumber formats the number through onKeepDoubleDigit or
     * onKeepTripleDigit.
     */
    enum class NumberFormatStyle{

        STYLE_TWO_DIGIT,//2位数

        STYLE_THREE_DIGIT,//3位数
    }

    /**
     * Inflated without a parent and attached later in init with addView, so the layout root
     * becomes a plain child of this FrameLayout.
     */
    private val binding: ItemBoxSideChildAddMinusBinding =
        ItemBoxSideChildAddMinusBinding.inflate(LayoutInflater.from(context))

    /**
     * Not clamped when read from XML or set by setCurrentValue; only the plus and minus buttons
     * check it against minValue and maxValue.
     */
    private var currentNumber = 0
    private var minValue = 0

    @ColorInt
    private var boxBgColor: Int = 0

    @ColorInt
    private var boxBorderColor: Int = 0

    @ColorInt
    private var boxTextColor: Int = 0

    @ColorInt
    private var boxBorderSelectColor: Int = 0

    private var boxTextSize: Float = 0f
    private var boxBorderSize: Float = 0f
    private var boxRadius: Float = 0f
    private var maxValue = 100
    //输入框提示
    private var inputDialogTip: String = ""
    //输入框标题
    private var inputDialogTitle: String = ""

    private var currentNumberFormatStyle = NumberFormatStyle.STYLE_TWO_DIGIT

    private var mActionListener :ActionListener ?=  null
    /**
     * When attrs is null none of the defaults below apply, so colours stay 0, sizes stay 0f, the
     * bounds stay 0 to 100 and the style stays two-digit.
     */
    init {
        attrs?.let {
            val array = context.obtainStyledAttributes(it, R.styleable.BoxSideAddMinusOrInputView)
            minValue = array.getInt(R.styleable.BoxSideAddMinusOrInputView_bsam_minNumber, 0)
            maxValue = array.getInt(R.styleable.BoxSideAddMinusOrInputView_bsam_maxNumber, 100)
            currentNumber = array.getInt(R.styleable.BoxSideAddMinusOrInputView_bsam_currentNumber, 0)

            boxBgColor =
                array.getColor(R.styleable.BoxSideAddMinusOrInputView_bsam_boxBgColor, Color.GRAY)
            boxBorderColor = array.getColor(
                R.styleable.BoxSideAddMinusOrInputView_bsam_boxBorderColor, Color.DKGRAY
            )
            boxTextColor =
                array.getColor(R.styleable.BoxSideAddMinusOrInputView_bsam_boxTextColor, Color.WHITE)

            boxBorderSelectColor = array.getColor(
                R.styleable.BoxSideAddMinusOrInputView_bsam_boxBorderSelectColor, Color.RED
            )

            // Default is 15sp converted to pixels; getDimension also returns pixels, which matches
            // the COMPLEX_UNIT_PX unit used when the size is applied below.
            boxTextSize = array.getDimension(
                R.styleable.BoxSideAddMinusOrInputView_bsam_boxTextSize, sp2px(15f).toFloat()
            )
            boxBorderSize = array.getDimension(
                R.styleable.BoxSideAddMinusOrInputView_bsam_boxBorderSize, dp2px(1f).toFloat()
            )

            boxRadius = array.getDimension(
                R.styleable.BoxSideAddMinusOrInputView_bsam_boxRadius, dp2px(4f).toFloat()
            )

            currentNumberFormatStyle =
                array.getInt(10, 0).let { style ->
                if (style == 0) NumberFormatStyle.STYLE_TWO_DIGIT else NumberFormatStyle.STYLE_THREE_DIGIT
            }



            // Recycled only after every attribute has been read, since the array must not be used
            // after recycle.
            array.recycle()
        }

        binding.tvNumber.helper.apply {
            setTextColorNormal(boxTextColor)//正常的时候文字颜色
            setBorderColorNormal(boxBorderColor)//正常的时候border颜色
            // This selected border colour is what appears while tvNumber is selected, as
            // setTransienceNotifyStyleSelect does for a moment.
            setBorderColorSelected(boxBorderSelectColor)//选中的时候border颜色
            setBackgroundColorNormal(boxBgColor)//正常的时候背景颜色
            setBorderWidthNormal(boxBorderSize.toInt())//正常的时候border宽度

            setCornerRadius(boxRadius)//全部圆角半径

        }
        binding.tvNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, boxTextSize)//编码大小

        addView(binding.root)

        // At the maximum a toast is shown and nothing changes. Otherwise the listener is asked
        // first, and with no listener the step is allowed. For example, with max 100 and 99
        // showing, a tap offers 100, and the next tap only shows the toast.
        binding.ivAdd.setOnClickListener {
            if (currentNumber >= maxValue) {
                OnlyToast.showToast(
                    context.getString(R.string.nfc_config_dmx_word9)
                )
                return@setOnClickListener
            }
            val isBoolean = mActionListener?.onNumberChange(currentNumber+1) ?: true
            if (!isBoolean) return@setOnClickListener
            currentNumber += 1
            setTextNumber(currentNumber)
        }
        // Mirrors the plus button: it is blocked at minValue, and otherwise the listener decides
        // on currentNumber minus one.
        binding.ivMinus.setOnClickListener {
            if (currentNumber <= minValue) {
                OnlyToast.showToast(
                    context.getString(R.string.nfc_config_dmx_word10)
                )
                return@setOnClickListener
            }
            val isBoolean = mActionListener?.onNumberChange(currentNumber-1) ?: true
            if (!isBoolean) return@setOnClickListener
            currentNumber -= 1
            setTextNumber(currentNumber)
        }
        binding.tvNumber.setOnClickListener {
            showDefaultSingleValueInputDialog()
        }
        setTextNumber(currentNumber)
    }

    /**
     * Formats with the style in effect at call time and wraps the result in optional prefix and
     * suffix text, both empty by default.
     */
    private fun setTextNumber(number: Int, numberLeftPlaceStr: String = "",numberRightPlaceStr: String = "") {
        val number = if (currentNumberFormatStyle ==NumberFormatStyle.STYLE_TWO_DIGIT)
            number.onKeepDoubleDigit() else number.onKeepTripleDigit()
        val result = numberLeftPlaceStr + number + numberRightPlaceStr
        binding.tvNumber.text = result
    }

    /**
     * Uses the system display density with rounding: at density 2.75, 1dp gives 2.75 + 0.5 = 3.25,
     * which toInt truncates to 3.
     */
    fun dp2px(dpValue: Float): Int {
        val scale = Resources.getSystem().displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }


    /**
     * Unlike dp2px, this uses the view's own resources, includes the user's font scale and
     * truncates without rounding.
     */
    fun sp2px(spValue: Float): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
            spValue,
            context.resources.displayMetrics).toInt()
    }


    private fun showDefaultSingleValueInputDialog() {
    }

    /**
     * Only stores the style; the shown text changes at the next setTextNumber call, which comes
     * from a tap or from setCurrentValue.
     */
    fun setDigitFormatStyle(style :NumberFormatStyle){
        currentNumberFormatStyle = style
    }
    fun setInputTitle(inputDialogTitle :String){
        this.inputDialogTitle = inputDialogTitle
    }



    /**
     * Writes the number as given and redraws it. With isCallback true the listener is notified,
     * but its Boolean result does not undo the change.
     */
    fun setCurrentValue(number: Int, isCallback: Boolean = false) {
        currentNumber = number
        setTextNumber(currentNumber)
        if (isCallback) mActionListener?.onNumberChange(currentNumber)
    }

    fun getCurrentValue(): Int {
        return currentNumber
    }

    /**
     * Disables each child as well as this view, and dims the whole view to 60 percent opacity when
     * disabled.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.ivAdd.isEnabled = enabled
        binding.ivMinus.isEnabled = enabled
        binding.tvNumber.isEnabled = enabled
        setAlpha(if (enabled) 1.0f else 0.6f)
    }

    /**
     * 设置短暂提醒样式
     */
    fun setTransienceNotifyStyleSelect(notifyTimeMs:Long = 500){
        // Selecting tvNumber shows the selected border colour, and the posted task clears it after
        // notifyTimeMs, 500 ms by default. Each call posts its own reset.
        binding.tvNumber.isSelected = true
        postDelayed({
            binding.tvNumber.isSelected = false
        },notifyTimeMs)
    }

    /**
     * Only one listener is kept, so a later call replaces the earlier one.
     */
    fun setOnActionListener(mActionListener: ActionListener){
        this.mActionListener = mActionListener
    }

}
