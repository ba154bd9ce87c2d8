/*
 * Shows a labelled value, either a single number with a unit or a two-part value such as degrees
 * and minutes, and lets the user edit it in a dialog opened by tapping the value. XML attributes
 * read once in init fix the display type, and that type picks the units and the placeholder text.
 * The click handler then opens either the two-box dialog or a single-value dialog, depending on
 * the type. Typed input is parsed and range-checked against doubleValueMin/doubleValueMax,
 * optionally through OnDefaultActionListener, then written back with setValue or setDoubleValue
 * and reported via onValueCallback. Setting an IndependentInputDialogListener replaces the
 * built-in dialogs entirely, leaving parsing and display to the caller.
 */
package com.lorreto.ble.mesh.view2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.ViewPatternValueInputBinding
import com.lorreto.ble.mesh.dialog.DoubleBoxInputValueDialog
import com.lorreto.ble.mesh.dialog.InputDecimalValueDialog
import com.lorreto.ble.mesh.dialog.InputValueDialog
import com.lorreto.ble.mesh.ktx.onKeepDoubleDigit
import com.lorreto.ble.mesh.ktx.onKeepDoubleFloat
import com.lorreto.ble.mesh.util.ToolUtil
import kotlin.math.abs
import kotlin.math.roundToInt

class PatternValueInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated without a parent and then attached by addView in init, so the inflated layout is
     * this view's single child.
     */
    private val binding: ViewPatternValueInputBinding =
        ViewPatternValueInputBinding.inflate(LayoutInflater.from(context))
    private var showName = ""

    /** 保留小数点位 **/
    private var ifDecimalKeepPlace = 2

    /** 是否以整数显示 **/
    private var isUseIntValueShow = false

    /** 显示类型，默认度数与分 **/
    private var showInputType = ShowInputType.degreepoint.type

    /** 默认度数与分 **/
    private var singleValueUnit = "°"
    /**
     * The first unit follows the left part and the second follows the right part; both are used in
     * the displayed text and in the default two-box tip.
     */
    private var doubleValueUnit = Pair("°", "′")

    private var inputDialogTitle = ""
    /**
     * Stays blank until it is set or until the first built-in dialog builds it; once non-blank it
     * is reused, so min/max changes made after the first dialog do not update the tip.
     */
    private var inputDialogTip = ""

    //双计路数据范围
    private var doubleValueMin = DoubleValueModel(0f, 0f)
    /**
     * Single-value modes use only .first of both models, while .second bounds the right-hand box
     * in two-part modes; the defaults allow 0..360 for each part.
     */
    private var doubleValueMax = DoubleValueModel(360f, 360f)


    /**
     * When set, tapping the value only hands the title and tip to this listener and no built-in
     * dialog is shown.
     */
    private var mIndependentInputDialogListener: IndependentInputDialogListener? = null

    private var mOnDefaultActionListener : OnDefaultActionListener? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    init {
        // Attributes are read only when the view is inflated from XML; a view built in code keeps
        // the field defaults, including the degreepoint type.
        attrs?.let {
            val attributes = context.obtainStyledAttributes(it, R.styleable.PatternValueInputView)
            /** 名称 **/
            showName = attributes.getString(R.styleable.PatternValueInputView_showName) ?: ""
            /** 是否以整数显示、保留小数点位 **/
            isUseIntValueShow = attributes.getBoolean(R.styleable.PatternValueInputView_isUseIntValueShow, false)
            ifDecimalKeepPlace = attributes.getInt(R.styleable.PatternValueInputView_ifDecimalKeepPlace, 2)
            /** 显示类型 **/
            showInputType = attributes.getInt(R.styleable.PatternValueInputView_showInputType, ShowInputType.degreepoint.type)
            attributes.recycle()
        }

        addView(binding.root)

        binding.tvName.text = showName


        //根据显示类型设置单位及初始值
        if (showInputType == ShowInputType.degreepoint.type) {//数字°数字′
            // Units and placeholder are fixed here from showInputType, which has no setter;
            // setSingleValueUnit/setDoubleValueUnit can change the units later, but this
            // placeholder text stays until the next setValue or setDoubleValue.
            singleValueUnit = "°"
            doubleValueUnit = Pair("°", "′")
            binding.tvValue.text = "00°00′"
        } else if (showInputType == ShowInputType.degree.type) {//数字°
            singleValueUnit = "°"
            doubleValueUnit = Pair("°", "")
            binding.tvValue.text = "0$singleValueUnit"
        } else if (showInputType == ShowInputType.percent.type) {//数字%
            singleValueUnit = "%"
            doubleValueUnit = Pair("%", "")
            binding.tvValue.text = "0$singleValueUnit"
        } else if (showInputType == ShowInputType.other.type) {//未知范围
            singleValueUnit = ""
            doubleValueUnit = Pair("", "")
            binding.tvValue.text = "0$singleValueUnit"
        } else if (showInputType == ShowInputType.otherDouble.type) {//双计未知范围
            singleValueUnit = ""
            doubleValueUnit = Pair("", "")
            // The otherDouble placeholder has no units and separates the two parts with a space.
            binding.tvValue.text = "00 00"
        }

        // The dialog title defaults to the name; setShowInputDialogTitle later overrides only the
        // title, while setName resets both.
        inputDialogTitle = showName

        binding.tvValue.setOnClickListener {
            // A showInputType outside 1..5, which the XML attribute allows, matches neither
            // branch, so tapping does nothing.
            when {
                showInputType == ShowInputType.degreepoint.type || showInputType == ShowInputType.otherDouble.type -> {
                    if (mIndependentInputDialogListener == null) {
                        showDefaultDoubleValueDialog(doubleValueUnit.first, doubleValueUnit.second)
                    } else {
                        mIndependentInputDialogListener?.showInputDialog(inputDialogTitle, inputDialogTip)
                    }
                }
                showInputType == ShowInputType.degree.type || showInputType == ShowInputType.percent.type || showInputType == ShowInputType.other.type -> {
                    if (mIndependentInputDialogListener == null) {
                        showDefaultSingleValueInputDialog()
                    } else {
                        mIndependentInputDialogListener?.showInputDialog(inputDialogTitle, inputDialogTip)
                    }
                }
            }
        }
    }

    /**
     * If no tip is set, one is built from the two string resources around min~max, each part
     * formatted by onKeepDoubleFloat and followed by its unit, and then cached in inputDialogTip.
     */
    private fun showDefaultDoubleValueDialog(firstUnit: String, secondUnit: String) {
        val inputDialog = DoubleBoxInputValueDialog(context)
        inputDialog.apply {
            setTitle(inputDialogTitle)
            setDoubleBoxUnits(firstUnit, secondUnit)
            if (inputDialogTip.isBlank()) {
                val min = "${doubleValueMin.first.onKeepDoubleFloat()}${doubleValueUnit.first}${doubleValueMin.second.onKeepDoubleFloat()}${doubleValueUnit.second}"
                val max = "${doubleValueMax.first.onKeepDoubleFloat()}${doubleValueUnit.first}${doubleValueMax.second.onKeepDoubleFloat()}${doubleValueUnit.second}"
                inputDialogTip = "${context.getString(R.string.scene_word97)}${min}~${max}${context.getString(R.string.scene_word98)}"
                setTipValue(inputDialogTip)
            } else {
                setTipValue(inputDialogTip)
            }
            setOnActionListener(object : DoubleBoxInputValueDialog.ActionListener {
                override fun onConfirm(leftValue: String, rightValue: String) {
                    // Both boxes must parse as Float; if either fails, the result holds the
                    // exception and only the illegal-input toast below runs.
                    val result = runCatching {
                        Pair(leftValue.toFloat(), rightValue.toFloat())
                    }

                    result.getOrNull()?.let { value ->
                        var isCheckRange = true
                        mOnDefaultActionListener?.let {
                            // onCheckRange sees only the left value against the left bounds. A
                            // false result rejects with a toast; true accepts and skips the
                            // built-in check for both parts; null, the interface default, falls
                            // through to the built-in check.
                            val checkRange = it.onCheckRange(value.first, doubleValueMin.first, doubleValueMax.first)
                            isCheckRange = checkRange == null
                            if (checkRange==false){
                                ToolUtil.getInstance().showShort(context, context.getString(R.string.scene_word96))
                                return@onConfirm
                            }
                        }
                        // The built-in check tests each part on its own: with the defaults
                        // (0,0)..(360,360), input (400,10) is rejected because 400 > 360, and
                        // (10,400) is rejected on the second part.
                        if (isCheckRange && ((value.first < doubleValueMin.first || value.first > doubleValueMax.first) || (value.second < doubleValueMin.second || value.second > doubleValueMax.second))) {
                            ToolUtil.getInstance().showShort(context, context.getString(R.string.scene_word96))
                        } else {
                            // Accepted values are displayed first and then reported with
                            // isDoubleValue true.
                            setDoubleValue(value.first, value.second)
                            mOnDefaultActionListener?.onValueCallback(true,value.first, value.second)
                        }
                    }
                    result.exceptionOrNull()?.let {
                        ToolUtil.getInstance().showShort(context, context.getString(R.string.illegality_input))
                    }
                }
            })
        }.show()
    }

    /**
     * A missing tip is built from raw Float text, e.g. bounds 0f and 100f with unit "%" give
     * "0.0%~100.0%" between the two resource strings.
     */
    private fun showDefaultSingleValueInputDialog() {
        if (inputDialogTip.isBlank()) {
            inputDialogTip = context.getString(R.string.scene_word97) + doubleValueMin.first + singleValueUnit + "~" + doubleValueMax.first + singleValueUnit + context.getString(R.string.scene_word98)
        }
        // 返回 true 时关闭输入框
        val confirmListener: (String) -> Boolean = confirm@{ inputName ->
            val result = runCatching {
                inputName.toFloat()
            }
            // Stays false for unparseable or out-of-range input, so the dialog stays open; e.g.
            // "45" with bounds 0..360 is shown, reported as (false, 45, 0) and returns true, while
            // "abc" only shows a toast.
            var isSuccess = false
            result.getOrNull()?.let { value ->
                var isCheckRange = true
                mOnDefaultActionListener?.let {
                    // Follows the same three-way rule as the two-box path; a false result returns
                    // false at once, so the dialog stays open.
                    val checkRange = it.onCheckRange(value, doubleValueMin.first, doubleValueMax.first)
                    isCheckRange = checkRange == null
                    if (checkRange==false){
                        ToolUtil.getInstance().showShort(context, context.getString(R.string.scene_word96))
                        return@confirm false
                    }
                }
                if (isCheckRange&&(value < doubleValueMin.first || value > doubleValueMax.first)) {
                    ToolUtil.getInstance().showShort(context, context.getString(R.string.scene_word96))
                } else {
                    setValue(value)
                    mOnDefaultActionListener?.onValueCallback(false, value, 0f)
                    isSuccess = true
                }
            }
            result.exceptionOrNull()?.let {
                ToolUtil.getInstance().showShort(context, context.getString(R.string.illegality_input))
                // The exception branch yields false; otherwise the elvis falls back to isSuccess.
                false
            } ?: isSuccess
        }
        if (isUseIntValueShow) {
            // The integer dialog gets the bounds truncated by toInt, e.g. 0.5..99.9 becomes 0..99,
            // and the current displayed text with its unit included.
            val dialog = InputValueDialog(context, inputDialogTitle, binding.tvValue.text.toString(), 3, doubleValueMin.first.toInt(), doubleValueMax.first.toInt())
            dialog.apply {
                setOnListener(object : InputValueDialog.ClickListener {
                    override fun cancle() {
                        dismiss()
                    }

                    override fun confirm() {
                        val inputName = inputName
                        if (confirmListener(inputName)) {
                            dismiss()
                        }
                    }
                })
                // Taps outside do not close the dialog; only cancel, or a confirm that
                // confirmListener accepts, dismisses it.
                setCanceledOnTouchOutside(false)
            }.show()
        } else {
            // The decimal dialog keeps the Float bounds and also receives ifDecimalKeepPlace.
            val dialog = InputDecimalValueDialog(context, inputDialogTitle, binding.tvValue.text.toString(), 3, doubleValueMin.first, doubleValueMax.first, ifDecimalKeepPlace)
            dialog.apply {
                setOnListener(object : InputDecimalValueDialog.ClickListener {
                    override fun cancle() {
                        dismiss()
                    }

                    override fun confirm() {
                        val inputName = inputName
                        if (confirmListener(inputName)) {
                            dismiss()
                        }
                    }
                })
                setCanceledOnTouchOutside(false)
            }.show()
        }
    }

    fun setName(name: String) {
        showName = name
        inputDialogTitle = name
        binding.tvName.text = showName
    }

    fun getName(): String {
        // Reads the label text rather than showName, so it returns whatever was last displayed.
        return binding.tvName.text.toString()
    }

    /** 保留小数点位 **/
    fun setIfDecimalKeepPlace(keepValue: Int) {
        // Only the decimal dialog receives this; setValue does not round its display by it.
        ifDecimalKeepPlace = keepValue
    }

    fun setValue(value: Int) = setValue(value.toFloat())

    fun setValue(value: Float) {
        // Integer display truncates toward zero, e.g. 12.7 gives "12°" and -3.9 gives "-3°";
        // otherwise Float's own text is used, e.g. 12.5 with "%" gives "12.5%".
        binding.tvValue.text = "${if (isUseIntValueShow) value.toInt() else value}$singleValueUnit"
    }


    /** Whole degrees and minutes, as the angle screens hold them. */
    fun setDoubleValue(firstValue: Int, secondValue: Int) = setDoubleValue(firstValue.toFloat(), secondValue.toFloat())

    fun setDoubleValue(firstValue: Float, secondValue: Float) {
        // In degree mode only the first value is shown, through setValue, and the second is
        // dropped.
        if (showInputType == ShowInputType.degree.type) {
            setValue(firstValue)
            return
        }
        var first = if (isUseIntValueShow) firstValue.toInt().onKeepDoubleDigit() else firstValue.onKeepDoubleFloat()
        // The second part is always shown without a sign; any sign is carried by the first part.
        var second = if (isUseIntValueShow) abs(secondValue).toInt().onKeepDoubleDigit() else abs(secondValue).onKeepDoubleFloat()
        // A first part that rounds to zero cannot show a minus, so a negative second value moves
        // the sign onto it; e.g. (0, -30) and (0.4, -30) both show "-" before the formatted first
        // part and 30 after the first unit.
        if (firstValue.roundToInt() == 0 && secondValue < 0) {
            first = "-$first"
        }
        binding.tvValue.text = "${first}${doubleValueUnit.first}${second}${doubleValueUnit.second}"
    }

    fun getValue(): CharSequence {
        // Returns the displayed text with its units, not a number.
        return binding.tvValue.text
    }

    fun setUseIntValueShow(isUseIntValueShow: Boolean) {
        // Affects later setValue/setDoubleValue calls and the choice of single-value dialog; the
        // current text is not redrawn.
        this.isUseIntValueShow = isUseIntValueShow
    }

    fun setSingleValueUnit(unit: String) {
        // Affects later setValue calls and the default single-value tip; the current text is not
        // redrawn.
        singleValueUnit = unit
    }

    fun setDoubleValueUnit(leftUnit: String, rightUnit: String) {
        doubleValueUnit = Pair(leftUnit, rightUnit)
    }

    fun setShowInputDialogTitle(title: String) {
        inputDialogTitle = title
    }

    fun setShowInputDialogTip(tip: String) {
        inputDialogTip = tip
    }

    fun setMinAndMaxValue(min: Int, max: Int) = setMinAndMaxValue(min.toFloat(), max.toFloat())

    /**
     * Writes into the existing models and leaves the second bounds untouched; if
     * setMinAndMaxDoubleValue handed in the caller's objects, those objects change too.
     */
    fun setMinAndMaxValue(min: Float, max: Float) {
        doubleValueMin.first = min
        doubleValueMax.first = max
    }

    fun setMinAndMaxDoubleValue(minValue: DoubleValueModel, maxValue: DoubleValueModel) {
        // Keeps references to the given models, so later changes to them, whether by the caller or
        // by setMinAndMaxValue, apply to the range checks.
        doubleValueMin = minValue
        doubleValueMax = maxValue
    }

    fun setIndependentInputDialogListener(mIndependentInputDialogListener: IndependentInputDialogListener) {
        this.mIndependentInputDialogListener = mIndependentInputDialogListener
    }

    fun setOnDefaultActionListener(mOnDefaultActionListener: OnDefaultActionListener) {
        this.mOnDefaultActionListener = mOnDefaultActionListener
    }

    /**
     * Mutable bounds pair: first bounds single values and the left box, second bounds the right
     * box.
     */
    class DoubleValueModel constructor(var first: Float, var second: Float) {
        constructor(first: Int, second: Int) : this(first.toFloat(), second.toFloat())
    }

    /**
     * The type numbers are what the showInputType attribute must hold and what the field is
     * compared against.
     */
    enum class ShowInputType constructor(val type: Int) {
        /** °′**/
        degreepoint(1),

        /** ° **/
        degree(2),

        /** % **/
        percent(3),

        /** 未知单位 **/
        other(4),

        /** 双计路未知单位 **/
        otherDouble(5),

    }

    interface IndependentInputDialogListener {
        /**
         * Receives the title and the current tip; the tip may still be blank, since only the
         * built-in dialogs build it automatically.
         */
        fun showInputDialog(title: String,tip: String)
    }

    interface OnDefaultActionListener {
        /**
         * The default null keeps the built-in range check; false rejects the value, and true
         * accepts it without that check.
         */
        fun onCheckRange(needCheckValue:Float, startValue:Float, endValue:Float):Boolean?=null
        /**
         * From the single-value path, isDoubleValue is false and valueSecond is always 0f.
         */
        fun onValueCallback(isDoubleValue: Boolean,valueFirst: Float,valueSecond: Float)
    }

}
