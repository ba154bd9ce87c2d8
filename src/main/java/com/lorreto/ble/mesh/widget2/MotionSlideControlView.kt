/*
 * Shows a named value above a SlideOrPlusMinusSeekBar and lets the user type an exact value after
 * tapping it, converting both ways between seek-bar progress and per-unit display values. The seek
 * bar always works on an offset range 0..(maxValue−minValue). This view adds minValue when it
 * reports progress to its ActionListener or through the progress getter, and subtracts it in
 * setProgress. valueInfoList holds the unit, range and current value of each displayed part and is
 * shared scratch state: the active ValueConverter writes into it and the input dialogs read from
 * it. setValueInfo has to run before the value is tapped or the input tip is read, because both
 * index valueInfoList directly.
 */
package com.lorreto.ble.mesh.widget2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.ViewPatternValueBinding
import com.lorreto.ble.mesh.dialogs.CommonInputValueDialog
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.onKeepDoubleDigit
import com.lorreto.ble.mesh.ui.motion.MotionAngle
import com.lorreto.ble.mesh.ui.motion.MotionConstant
import com.lorreto.ble.mesh.ui.motion.pitch.MotionDoubleBoxInputValueDialog
import com.lorreto.ble.mesh.util.OnlyToast
import kotlin.math.max
import kotlin.math.min

/**
 * 通用控制条
 *
 * 1、组件能轻松切换不同单位下的显示和输入，支持多单位，自定义单位
 */
class MotionSlideControlView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {
    //组件名
    private var valueName: String = ""

    //输入框提示，不设置显示最小值-最大值
    private var valueInputTip: String = ""

    //显示数据类型
    private var valueType: ValueType = ValueType.Plain

    //数据转换处理
    private var customValueConverter: ValueConverter? = null

    /**
     * A non-null converter replaces the default one for both directions, and passing null restores
     * the default. ValueConverter's own defaults do nothing and return 0, so a converter that
     * overrides only one method leaves the other inert.
     */
    fun setCustomValueConverter(converter: ValueConverter?) {
        customValueConverter = converter
    }

    //布局方式设置
    private var valueLayoutStyle: ValueLayoutStyle = ValueLayoutStyle.Packed

    //单位Map
    private val unitMap = hashMapOf(
        ValueType.DegreePoint to listOf("°", "′"),
        ValueType.Degree to listOf("°"),
        ValueType.Percentage to listOf("%"),
    )

    //数据Model
    private var valueInfoList = mutableListOf<ValueInfo>()

    //UI
    private val valueBinding: ViewPatternValueBinding by lazy {
        // Inflated without a parent and added to this view in init, so the name/value row is the
        // first child and the seek bar the second.
        ViewPatternValueBinding.inflate(
            LayoutInflater.from(
                context
            )
        )
    }
    /**
     * Used whenever customValueConverter is null. progressToDisplay takes an absolute progress
     * with minValue already added, while displayToProgress returns a seek-bar offset. A round trip
     * therefore reads through the progress getter on one side and writes through setProgressValue
     * on the other.
     */
    private val defaultValueConverter: ValueConverter by lazy {
        object : ValueConverter {
            //进度转换数据
            override fun progressToDisplay(
                valueType: ValueType,
                progress: Int,
                result: MutableList<ValueInfo>
            ) {
                when (valueType) {
                    ValueType.DegreePoint, ValueType.Degree -> {
                        // Degree types split one absolute progress into whole degrees and a
                        // remainder, with N = oneDegreePointValue. For example, 3N+5 gives degree
                        // 3 and point 5. Int division truncates toward zero, so -(N+5) gives -1
                        // and -5. result[0] is always written, and result[1] only when it exists.
                        val degree = progress / MotionConstant.oneDegreePointValue
                        val point = progress % MotionConstant.oneDegreePointValue
                        result[0].current = degree.toFloat()
                        result.getOrNull(1)?.current = point.toFloat()
                    }

                    ValueType.Percentage, ValueType.Plain -> {
                        // Inside apply, min and max are the ValueInfo range, sorted so either
                        // order works, while minValue and maxValue are the progress range. With
                        // progress 0..100 and a ValueInfo range of 0..50, progress 40 gives 0 +
                        // 0.4 × 50 = 20.
                        result[0].apply {
                            current = Math.min(max, min) + ((progress - minValue) / (maxValue - minValue).toFloat()) * (Math.max(max, min) - Math.min(max, min))
                        }
                    }
                }
            }

            //数据转换进度
            override fun displayToProgress(
                valueType: ValueType,
                display: MutableList<ValueInfo>
            ): Int {
                return when (valueType) {
                    ValueType.DegreePoint, ValueType.Degree -> {
                        // This inverts the degree split and then subtracts minValue to get an
                        // offset: degree 3 and point 5 give 3N + 5 − minValue, with N as in
                        // progressToDisplay.
                        val degree = display[0].current.toInt()
                        // A missing second entry counts as zero, which lets the Degree type work
                        // with a single ValueInfo.
                        val point = display.getOrNull(1)?.current?.toInt() ?: 0
                        (degree * MotionConstant.oneDegreePointValue) + point - minValue
                    }

                    ValueType.Percentage, ValueType.Plain -> {
                        // Maps current back into 0..(maxValue−minValue) as an offset. With the
                        // numbers above, 20 gives 20 / 50 × 100 = 40. toInt truncates, so a value
                        // between steps rounds toward zero.
                        display[0].run {
                            (((current - Math.min(max, min)) / (Math.max(max, min) - Math.min(max, min))) * (maxValue - minValue)).toInt()
                        }
                    }
                }
            }
        }
    }

    //组件名图标
    private var nameIcon: Drawable? = null
    /**
     * Used as both the width and the height of the name icon's bounds. With the default of 0 the
     * icon gets empty bounds.
     */
    private var nameIconSize: Float = 0f

    //最小值
    internal var minValue: Int = 0

    //最大值
    internal var maxValue: Int = 100

    //slideOrPlusMinus组件
    private lateinit var mSlideOrPlusMinusSeekBar: SlideOrPlusMinusSeekBar

    //输入弹框
    private var commonInputValueDialog: CommonInputValueDialog? = null

    //是否输入了数据
    private var isInputChange = false

    /**
     * Reads the XML attributes first and only then builds the row and the seek bar. This puts the
     * styled range, type and layout style in place before any child is configured.
     */
    init {
        var seekbarLineWeight = 20f //seekbar宽度   dimension
        var addOrSubOneActionCount = 1 //每次加减事件触发对应的progress。一次代表1   integer
        var progressColor = Color.TRANSPARENT //进度条颜色   color
        var bgProgressColor = Color.TRANSPARENT //背景颜色   color
        var layoutStyle = ValueLayoutStyle.Packed //布局方式记录
        // Without attributes the defaults stay: Plain type, Packed layout, a progress range of
        // 0..100 and one progress step per plus/minus action.
        if (attrs != null) {
            val attributeSet =
                context.obtainStyledAttributes(attrs, R.styleable.MotionSlideControlView, 0, 0)
            valueName =
                attributeSet.getString(R.styleable.MotionSlideControlView_controlName) ?: ""
            nameIcon = attributeSet.getDrawable(R.styleable.MotionSlideControlView_controlNameIcon)
            nameIconSize =
                attributeSet.getDimension(R.styleable.MotionSlideControlView_controlNameIconSize, 0f)
            seekbarLineWeight = attributeSet.getDimension(
                R.styleable.MotionSlideControlView_progressWeight, seekbarLineWeight
            )
            minValue =
                attributeSet.getInt(R.styleable.MotionSlideControlView_minProgress, minValue)
            maxValue =
                attributeSet.getInt(R.styleable.MotionSlideControlView_maxProgress, maxValue)
            addOrSubOneActionCount =
                attributeSet.getInt(
                    R.styleable.MotionSlideControlView_addOrSubOneActionCount,
                    addOrSubOneActionCount
                )
            progressColor =
                attributeSet.getColor(R.styleable.MotionSlideControlView_progressColor, 0)
            bgProgressColor =
                attributeSet.getColor(R.styleable.MotionSlideControlView_bgProgressColor, 0)
            // Only 1 selects Justify. Every other value, including the default 0, falls back to
            // Packed.
            layoutStyle =
                when (attributeSet.getInt(R.styleable.MotionSlideControlView_layoutStyle, 0)) {
                    1 -> ValueLayoutStyle.Justify
                    else -> ValueLayoutStyle.Packed
                }
            // The default 2 means Plain. 0, 1 and 2 map as listed, and any other number gives
            // Degree.
            valueType =
                when (attributeSet.getInt(
                    R.styleable.MotionSlideControlView_splitProgress,
                    2
                )) {
                    0 -> ValueType.DegreePoint
                    1 -> ValueType.Percentage
                    2 -> ValueType.Plain
                    else -> ValueType.Degree
                }
            attributeSet.recycle()
        }
        orientation = VERTICAL
        //创建UI
        nameIcon?.apply {
            // setCompoundDrawables needs explicit bounds, so the icon is sized to a square of
            // nameIconSize pixels before it is placed at the start of the name.
            setBounds(0, 0, nameIconSize.toInt(), nameIconSize.toInt())
            valueBinding.tvName.setCompoundDrawables(this, null, null, null)
        }
        valueBinding.tvName.text = valueName
        valueBinding.tvName.minWidth =
            (if (MineApp.isTablet) resources.getDimension(R.dimen.size_p100) else resources.getDimension(
                R.dimen.size100
            )).toInt()
        setLayoutStyle(layoutStyle)//设置布局方式
        addView(valueBinding.root)
        // DegreePoint needs two boxes, one for degree and one for point, so it gets its own
        // dialog. The other three types share the single-field dialog.
        valueBinding.tvValue.setOnClickListener {
            when (valueType) {
                ValueType.Percentage, ValueType.Degree, ValueType.Plain -> showInputValueDialog(
                    context
                )

                ValueType.DegreePoint -> showInputValueDialogOfDegreePointType(context)
            }
        }
        mSlideOrPlusMinusSeekBar = SlideOrPlusMinusSeekBar(context)
        mSlideOrPlusMinusSeekBar.apply {
            this.setSeekbarLineWeight(seekbarLineWeight)
            // The seek bar only knows the span. For example, minProgress −90 and maxProgress 90
            // give it a maximum of 180.
            this.setMaxProgress(maxValue - minValue)
            this.setOneActionCount(addOrSubOneActionCount)
            this.setProgressColor(progressColor, false)
            this.setBgProgressColor(bgProgressColor)
        }
        val layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT
        ).apply {
            // This margin is in raw pixels, not a dimension resource.
            topMargin = 20
        }
        addView(mSlideOrPlusMinusSeekBar, layoutParams)
        // Every change the seek bar reports goes through showProgress, which shifts it back by
        // minValue and passes along the pending isInputChange flag.
        mSlideOrPlusMinusSeekBar.setOnSlideChangeListener(object :
            SlideOrPlusMinusSeekBar.OnSlideChangeListener {
            override fun onSlideChange(
                progress: Int,
                fromUserSeek: Boolean,
                isSeekEnd: Boolean,
                isTouchIconChange: Boolean
            ) {
                showProgress(progress, fromUserSeek, isSeekEnd, isTouchIconChange, isInputChange)
            }
        })
    }

    private fun showInputValueDialogOfDegreePointType(context: Context) {
        // Refreshes valueInfoList from the current progress so that both boxes open on the value
        // currently set. The method needs two entries in valueInfoList, as setValueInfo creates
        // for DegreePoint; with fewer, the index reads below throw.
        val customValueConverter = customValueConverter ?: defaultValueConverter
        customValueConverter.progressToDisplay(valueType, progress, valueInfoList)
        MotionDoubleBoxInputValueDialog.Builder(context).apply {
            setTitle(valueName)
            // The bounds come from the ValueInfo ranges, index 0 for degree and index 1 for point,
            // truncated to Int.
            setMinAndMax(
                MotionAngle(valueInfoList[0].min.toInt(), valueInfoList[1].min.toInt()),
                MotionAngle(valueInfoList[0].max.toInt(), valueInfoList[1].max.toInt()),
            )
            setLeftBoxValue(valueInfoList[0].current.toInt())
            setRightBoxValue(valueInfoList[1].current.toInt())
            setOnActionListener(object : MotionDoubleBoxInputValueDialog.ActionListener {
                override fun onConfirm(degree: Int, point: Int) {
                    // The typed values go straight into valueInfoList and become a seek-bar offset
                    // through the same converter. isInputChange is raised first, so any listener
                    // callback caused by setProgressValue reports the change as typed input.
                    valueInfoList[0].current = degree.toFloat()
                    valueInfoList[1].current = point.toFloat()
                    isInputChange = true
                    mSlideOrPlusMinusSeekBar.setProgressValue(
                        customValueConverter.displayToProgress(
                            valueType, valueInfoList
                        )
                    )
                }
            })
        }.show()
    }

    private fun showInputValueDialog(context: Context) {
        // Looks for a FragmentManager in the listener first, then in the context as a Fragment,
        // then as a FragmentActivity. When none is found, the tap does nothing.
        val fragmentManager =
            mActionListener?.getFragmentManager() ?: (context as? Fragment)?.childFragmentManager
            ?: (context as? FragmentActivity)?.supportFragmentManager
            ?: return
        val customValueConverter = customValueConverter ?: defaultValueConverter
        // Pulls the current progress into valueInfoList[0].current before the default text is
        // built from it.
        customValueConverter.progressToDisplay(valueType, progress, valueInfoList)
        // Percentage and Degree prefill a whole number such as "45", while Plain keeps the Float
        // form such as "12.5". DegreePoint never reaches this method from the click handler.
        val defaultInputString = when (valueType) {
            ValueType.Percentage, ValueType.Degree -> valueInfoList[0].current.toInt().toString()
            else -> valueInfoList[0].current.toString()
        }
        // displayInputTip is read after defaultInputString has been built, which matters because
        // that getter overwrites valueInfoList[0].current. With auto-dismiss off, rejected input
        // leaves the dialog open, and only the dismiss at the end of onConfirm closes it.
        commonInputValueDialog = CommonInputValueDialog(fragmentManager).setTitle(valueName)
            .setInputHint(
                String.format(
                    context.getString(R.string.word_light_fixture_88), valueName
                )
            ).setFocusAndShowInput(true).setDefaultInputString(defaultInputString)
            .setDescribe(displayInputTip).setClickConfirmAutoDismiss(false).apply {
                // Whole-number types get a signed numeric keyboard and no decimals. Every other
                // type gets a text keyboard with one decimal place kept.
                when (valueType) {
                    ValueType.Percentage, ValueType.Degree -> {
                        setDecimalKeepPlace(0)
                        setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED)
                    }

                    else -> {
                        setDecimalKeepPlace(1)
                        setInputType(InputType.TYPE_CLASS_TEXT)
                    }
                }
            }
            .setActionListener(object : CommonInputValueDialog.OnActionListener {
                override fun onConfirm(inputName: String) {
                    // The input is parsed as a Float for every type. Text that doesn't parse ends
                    // in onFailure, which shows a toast and leaves the dialog open.
                    runCatching { inputName.toFloat() }.onSuccess {
                        // The value is checked against the sorted range of valueInfoList[0], with
                        // both bounds included.
                        if (!checkDisplayValueRange(it, 0)) {
                            OnlyToast.showToast(context.getString(R.string.scene_word96))
                            // onSuccess is inline, so this return leaves onConfirm itself. It
                            // skips both the progress update and the dismiss below, and the dialog
                            // stays open for another try.
                            return
                        }
                        // Apart from the public setters, this is the only place the view writes
                        // its own value text. Percentage and Degree drop the fraction, so 45.7
                        // shows as 45 with its unit, while Plain shows the parsed Float, such as
                        // 45.7.
                        when (valueType) {
                            ValueType.Percentage, ValueType.Degree -> setDisplayValueOfOneUnitType(
                                it.toInt()
                            )

                            ValueType.Plain -> setDisplayValueOfPlainType(it)
                            else -> {}
                        }
                        // current keeps the full Float even where the text was truncated, so the
                        // converter receives 45.7 rather than 45.
                        valueInfoList[0].current = it
                        isInputChange = true
                        mSlideOrPlusMinusSeekBar.setProgressValue(
                            customValueConverter.displayToProgress(
                                valueType, valueInfoList
                            )
                        )
                    }.onFailure {
                        OnlyToast.showToast(context.getString(R.string.illegality_input))
                    }.getOrNull()?.let {
                        // Reached only when parsing succeeded and the range check passed: the
                        // early return skips this line, and getOrNull is null after a parse
                        // failure.
                        commonInputValueDialog?.dismissAllowingStateLoss()
                    }
                }
            }).show()
    }

    //slidePlusMinus进度回调，加上偏移转出给外部调用者
    private fun showProgress(
        progress: Int,
        fromUserSeek: Boolean,
        isSeekEnd: Boolean,
        isTouchIconChange: Boolean,
        isInputChange: Boolean
    ) {
        // Listeners always see absolute progress. For example, an offset of 90 with minValue −90
        // is reported as 0.
        mActionListener?.onProgressChange(
            progress + minValue, fromUserSeek, isSeekEnd, isTouchIconChange, isInputChange
        )
        // The flag applies to one report only. It is cleared after each callback, so later slides
        // or button presses report false.
        this.isInputChange = false
    }

    /**
     * Absolute progress, read live from the seek bar. valueInfoList is not consulted.
     */
    val progress: Int
        get() = mSlideOrPlusMinusSeekBar.getProgressValue() + minValue

    //外部修改SlideSeekbar控件回调进度数据
    fun setProgress(progress: Int, isInputChange: Boolean = false, notCallback: Boolean = false) {
        // Converts the absolute value to an offset. With minValue −90, setProgress(0) stores 90.
        val curProgress = progress - minValue
        this.isInputChange = isInputChange
        mSlideOrPlusMinusSeekBar.setProgressValue(curProgress, notCallback)
        // With notCallback true, this view reports the change itself through showProgress, always
        // as a finished change that came neither from the user nor from the buttons. With false,
        // it makes no report of its own.
        if (notCallback) {
            showProgress(
                curProgress, false, true, false, this.isInputChange
            )
        }
    }

    //设置seekbar线条宽度
    fun setSeekbarLineWeight(lineWeight: Float) {
        mSlideOrPlusMinusSeekBar.setSeekbarLineWeight(lineWeight)
    }

    //设置seekbar线条颜色
    fun setProgressColor(progressColor: Int) {
        mSlideOrPlusMinusSeekBar.setProgressColor(progressColor, false)
    }

    //设置seekbar背景颜色
    fun setBgProgressColor(bgColor: Int) {
        mSlideOrPlusMinusSeekBar.setBgProgressColor(bgColor)
    }

    //设置seekbar背景渐变颜色
    fun setBgProgressColorList(bgColorList: IntArray) {
        mSlideOrPlusMinusSeekBar.setBgProgressColorList(bgColorList)
    }

    //设置加减事件持续延迟时间
    fun setAddOrSubTouchDelayTime(timeMs: Long) {
        mSlideOrPlusMinusSeekBar.setAddOrSubTouchDelayTime(timeMs)
    }

    //更新最大最小值
    fun setMinMaxProgress(min: Int, max: Int) {
        // The seek bar keeps its current offset, so the absolute value that offset stands for
        // moves. An offset of 10 reads as 10 with min 0, but as 30 after setMinMaxProgress(20,
        // 120).
        minValue = min
        maxValue = max
        mSlideOrPlusMinusSeekBar.setMaxProgress(max - min)
    }

    //设置每次加减事件对应的进度
    fun setOneActionCount(onActionCount: Int) {
        mSlideOrPlusMinusSeekBar.setOneActionCount(onActionCount)
    }

    //设置组件名
    fun setValueName(name: String) {
        // This changes the name text. The dialogs read valueName when they open, so their titles
        // pick up the new name as well.
        valueName = name
        valueBinding.tvName.text = valueName
    }

    //设置输入框提示
    fun setValueInputTip(tip: String) {
        // A blank tip makes displayInputTip fall back to the computed range text.
        valueInputTip = tip
    }

    //输入框提示，未设置时显示最小值-最大值
    private val displayInputTip: String
        get() {
            // Computes the range by running minValue and maxValue through the converter. For
            // Percentage or Plain, with progress 0..100 and a ValueInfo range of 0..50, this gives
            // 0.0 and 50.0. For the degree types, only the degree part in valueInfoList[0] is
            // shown.
            return valueInputTip.ifBlank {
                val converter = customValueConverter ?: defaultValueConverter
                // Side effect: this leaves valueInfoList[0].current, and [1] for the degree types,
                // holding the split of maxValue. Any value needed from the list has to be captured
                // before this property is read.
                converter.progressToDisplay(valueType, minValue, valueInfoList)
                val minValue = valueInfoList[0].current
                converter.progressToDisplay(valueType, maxValue, valueInfoList)
                val maxValue = valueInfoList[0].current
                String.format(
                    context.getString(R.string.word_light_fixture_43),
                    minValue.toString(),
                    maxValue.toString(),
                )
            }
        }

    //设置显示数据。参数：显示数据类型；显示的值，Pair<最小值，最大值>；设置分段独立显示数据，将拆出来的按顺序放置
    fun setValueInfo(valueType: ValueType, valueList: List<Pair<Float, Float>>) {
        // Each pair is (min, max) for one display part, in display order. A list shorter than the
        // type needs is logged and ignored, which leaves the previous info and type in place.
        when (valueType) {
            ValueType.DegreePoint -> {
                if (valueList.size < 2) {
                    logD("onMigrateBoxDatabaseInfo", "DegreePoint类型，必须是2个值")
                    return
                }
                // Pairs are matched by index to the DegreePoint units, so pair 0 is the degree
                // with ° and pair 1 is the point with ′.
                val info = valueList.mapIndexed { index, value ->
                    val unit = unitMap[valueType]!![index]
                    ValueInfo(unit, value.first, value.second)
                }
                setValueInfoList(valueType, info.toMutableList())
            }

            ValueType.Percentage -> {
                if (valueList.isEmpty()) {
                    logD("onMigrateBoxDatabaseInfo", "Percentage类型，必须有1个值")
                    return
                }
                // Every pair gets %, though only index 0 is read by the display setters, the
                // dialog, the converter and the range check.
                val info = valueList.map { value ->
                    val unit = unitMap[valueType]!![0]
                    ValueInfo(unit, value.first, value.second)
                }
                setValueInfoList(valueType, info.toMutableList())
            }

            ValueType.Degree -> {
                if (valueList.isEmpty()) {
                    logD("onMigrateBoxDatabaseInfo", "Degree类型，必须有1个值")
                    return
                }
                val info = valueList.map { value ->
                    val unit = unitMap[valueType]!![0]
                    ValueInfo(unit, value.first, value.second)
                }
                setValueInfoList(valueType, info.toMutableList())
            }

            ValueType.Plain -> {
                if (valueList.isEmpty()) {
                    logD("onMigrateBoxDatabaseInfo", "Plain类型，必须有1个值")
                    return
                }
                // Plain has no unitMap entry, so its unit is set to an empty string here instead
                // of being looked up.
                val info = valueList.map { value ->
                    ValueInfo("", value.first, value.second)
                }
                setValueInfoList(valueType, info.toMutableList())
            }
        }
    }

    //设置单位值
    private fun setValueInfoList(type: ValueType, valueList: MutableList<ValueInfo>) {
        valueType = type
        // The list is refilled in place rather than replaced, so it stays the same object that the
        // converters write into.
        valueInfoList.clear()
        valueInfoList.addAll(valueList)
    }

    //设置度分独立下的数据key：0为度，1为分
    fun setDisplayValueOfDegreePointType(degree: Float, point: Float? = null) {
        // degree is truncated to Int before formatting. point loses its sign, which is carried by
        // the degree text instead.
        val degreeString = degree.toInt().onKeepDoubleDigit()
        if (point != null && valueType == ValueType.DegreePoint) {
            val pointString = Math.abs(point).toInt().onKeepDoubleDigit()
            // A degree of 0 has no sign of its own, so a negative point puts a minus sign in front
            // of it. Degree 0 and point −5 give "-", the formatted 0, °, the formatted 5 and ′.
            // With a nonzero degree, the degree keeps its own sign and point's sign is dropped.
            val degreePoint = if (degree == 0f) {//度为0时由分决定正负号
                if (point < 0) "-$degreeString" else degreeString
            } else degreeString
            valueBinding.tvValue.text =
                degreePoint + valueInfoList[0].unit + pointString + valueInfoList[1].unit
        } else {
            // Used when point is null or the type isn't DegreePoint. Only the unit of
            // valueInfoList[0] is appended.
            valueBinding.tvValue.text = degreeString + valueInfoList[0].unit
        }
    }

    //设置单独一个单位下的数据
    fun setDisplayValueOfOneUnitType(percentage: Int) {
        // Appends the unit of valueInfoList[0], so setValueInfo must have run first. 45 with
        // Percentage info shows "45%".
        valueBinding.tvValue.text = percentage.toString() + valueInfoList[0].unit
    }

    //设置纯数字显示的数据
    fun setDisplayValueOfPlainType(value: Float) {
        // Uses Float.toString, so 12f shows as "12.0" and no unit is added.
        valueBinding.tvValue.text = value.toString()
    }

    /**
     * 设置布局方式
     */
    private fun setLayoutStyle(valueLayoutStyle: ValueLayoutStyle) {
        // Both styles clone the row's current constraints, change only the name and value views,
        // and apply the result back to the row.
        this.valueLayoutStyle = valueLayoutStyle
        when (valueLayoutStyle) {
            ValueLayoutStyle.Packed -> {
                valueBinding.tvName.gravity = Gravity.CENTER
                valueBinding.tvValue.gravity = Gravity.CENTER
                val constraintSet = ConstraintSet()
                constraintSet.clone(valueBinding.root)
                // Packed chains name and value between the parent edges as a centered pair. The
                // value's start is linked to the name's end with a gap from a dimension resource,
                // using the tablet resource when MineApp.isTablet is true.
                constraintSet.createHorizontalChainRtl(
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END,
                    intArrayOf(valueBinding.tvName.id, valueBinding.tvValue.id),
                    null,
                    ConstraintSet.CHAIN_PACKED
                )
                constraintSet.connect(
                    valueBinding.tvValue.id,
                    ConstraintSet.START,
                    valueBinding.tvName.id,
                    ConstraintSet.END,
                    resources.getDimension(if (MineApp.isTablet) R.dimen.size_p20 else R.dimen.size20)
                        .toInt()
                )
                constraintSet.applyTo(valueBinding.root)
            }

            ValueLayoutStyle.Justify -> {
                // Justify also fixes both texts at 14sp. Packed never sets a text size, so it
                // keeps whatever the layout file defines.
                valueBinding.tvName.textSize = 14f
                valueBinding.tvValue.textSize = 14f
                valueBinding.tvName.gravity = Gravity.START
                valueBinding.tvValue.gravity = Gravity.END
                val constraintSet = ConstraintSet()
                constraintSet.clone(valueBinding.root)
                constraintSet.connect(
                    valueBinding.tvName.id, ConstraintSet.START, ConstraintSet.PARENT_ID,
                    ConstraintSet.START
                )
                constraintSet.connect(
                    valueBinding.tvValue.id, ConstraintSet.END, ConstraintSet.PARENT_ID,
                    ConstraintSet.END
                )
                constraintSet.applyTo(valueBinding.root)
            }
        }
        requestLayout()
    }

    /**
     * While this is null, progress reports are dropped and showInputValueDialog looks for a
     * FragmentManager in the context instead.
     */
    private var mActionListener: ActionListener? = null

    fun setActionListener(mActionListener: ActionListener) {
        this.mActionListener = mActionListener
    }

    fun removeActionListener() {
        this.mActionListener = null
    }

    interface ActionListener {
        //获取fragment管理器
        fun getFragmentManager(): FragmentManager? {
            // Returning null makes showInputValueDialog fall back to the context.
            return null
        }

        /**
         *通知进度变化
         *
         * @param progress 偏移的对应进度
         * @param fromUserSeek 进度变化是否来自用户。true用户手动滑动或加减触摸事件，false代表外部调用控件进度set方法。
         * @param isSeekEnd 进度变化是否是结束了。true用户手动结束滑动或加减长触摸事件中结束不点了，false代表没有结束。
         * @param isTouchIconChange  进度变化是否来自触摸加减事件引起的值变化。
         */
        fun onProgressChange(
            progress: Int,
            fromUserSeek: Boolean,
            isSeekEnd: Boolean,
            isTouchIconChange: Boolean,
            isInputChange: Boolean
        )
    }

    /**
     * Both members are no-ops, so a subclass overrides only what it needs. An instance that
     * overrides nothing receives no progress.
     */
    abstract class SimpleActionListener : ActionListener {
        override fun getFragmentManager(): FragmentManager? {
            return null
        }

        override fun onProgressChange(
            progress: Int,
            fromUserSeek: Boolean,
            isSeekEnd: Boolean,
            isTouchIconChange: Boolean,
            isInputChange: Boolean
        ) {
        }
    }

    /**
     * 数据转换处理
     */
    interface ValueConverter {
        //进度转换数据
        fun progressToDisplay(
            valueType: ValueType,
            progress: Int,
            result: MutableList<ValueInfo>
        ) {
        }

        //数据转换进度
        fun displayToProgress(valueType: ValueType, display: MutableList<ValueInfo>): Int {
            // A converter that doesn't override this returns offset 0, so confirmed input moves
            // the seek bar to the start of its range.
            return 0
        }
    }

    //view的界面展示方法
    enum class ValueLayoutStyle {
        Packed,// 名称与数据居中紧挨排列
        Justify// 名称靠左，数据靠右
    }

    //显示数据类型
    enum class ValueType {
        DegreePoint, //度分都显示。双框输入
        Degree, //度显示
        Percentage, //百分比显示
        Plain, //什么都不显示，单纯数字显示，单位为空
    }

    //单位对应的数据信息
    data class ValueInfo(
        var unit: String,
        var min: Float,
        var max: Float,
        var current: Float = 0f
    )

    //释放弹框
    override fun onDetachedFromWindow() {
        /**
         * Closes the single-field input dialog if one is open and drops the reference before the
         * view detaches.
         */
        commonInputValueDialog?.dismiss()
        commonInputValueDialog = null
        super.onDetachedFromWindow()
    }

    //判断数据是否在范围内
    private fun checkDisplayValueRange(value: Float, valueIndex: Int): Boolean {
        // A missing entry, for example before setValueInfo has run, counts as out of range. The
        // bounds are sorted and inclusive: with min 0 and max 100, 100 passes and 100.5 fails.
        valueInfoList.getOrNull(valueIndex)?.let {
            val min = min(it.min, it.max)
            val max = max(it.min, it.max)
            if (value <= max && min <= value) {
                return true
            }
            return false
        }
        return false
    }
}
