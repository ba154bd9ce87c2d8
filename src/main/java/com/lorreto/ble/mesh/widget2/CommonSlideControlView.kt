/*
 * A vertical control shows a titled value above a slide/plus-minus seekbar and lets the user pick
 * an integer in [minValue, maxValue], either by sliding or by typing into a number dialog. The
 * seekbar only works with offsets from minValue. Values go in through setProgress, which subtracts
 * minValue, and come back through the slide listener and the progress getter, which add it back.
 * Each seekbar change passes through showProgress, where the optional ActionListener may replace
 * the displayed text and is then told the value. The same listener may supply the FragmentManager
 * for the input dialog or take over showing that dialog.
 */
package com.lorreto.ble.mesh.widget2

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.chen.freedialog.utils.ScreenUtil
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.dialogs.CommonInputValueDialog
import com.lorreto.ble.mesh.ktx.numberRegex
import com.lorreto.ble.mesh.util.OnlyToast
import java.math.BigInteger

/**
 * 通过滑动控制数值的自定义控件
 */
class CommonSlideControlView : LinearLayoutCompat {

    /**
     * Row that shows the title, the value and the unit; its input-dialog request is answered by
     * the listener set at the end of the constructor.
     */
    private var mPatternValueView: PatternValueView
    /**
     * Holds the position as an offset from 0 to (maxValue - minValue), never the real value.
     */
    private var mSlideOrPlusMinusSeekBar: SlideOrPlusMinusSeekBar
    private var mUnit = ""
    private var titleName = ""
    /**
     * Only picks which range description the built-in input dialog shows.
     */
    private var numberValueType = NumberValueType.Normal

    private var mActionListener: ActionListener? = null

    /**
     * When true, the value row uses the Title show type instead of Value; it is read once from
     * XML.
     */
    private var isValueNotDigit = false

    private var isInputChange = false

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr:Int = 0): super(context, attrs, defStyleAttr)
    {
        var oneActionCount = 1
        //进度条颜色
        var progressColor = 0
        //进度背景条颜色
        var bgProgressColor = 0
        // The fallback thickness is raw pixels, because getDimension returns pixels and hands back
        // this number unchanged when the attribute is missing.
        var lineWeight = 20f
        var layoutStyle = PatternValueView.LayoutStyle.Packed

        if(attrs != null)
        {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonSlideControlView)
            titleName = typedArray.getString(R.styleable.CommonSlideControlView_common_slide_title_name) ?: ""
            mUnit = typedArray.getString(R.styleable.CommonSlideControlView_common_slide_title_unit) ?: ""
            lineWeight = typedArray.getDimension(R.styleable.CommonSlideControlView_common_slide_line_weight, 20f)
            // minValue and maxValue already hold 0 and 100 from their initializers here, so a
            // missing attribute keeps that default range.
            minValue = typedArray.getInt(R.styleable.CommonSlideControlView_common_slide_min_value, minValue)
            maxValue = typedArray.getInt(R.styleable.CommonSlideControlView_common_slide_max_value, maxValue)
            oneActionCount = typedArray.getInt(R.styleable.CommonSlideControlView_common_slide_one_action_count, 1)
            progressColor = typedArray.getColor(R.styleable.CommonSlideControlView_common_slide_progress_color, progressColor)
            bgProgressColor = typedArray.getColor(R.styleable.CommonSlideControlView_common_slide_progress_bg_color, bgProgressColor)
            // 0 maps to Packed, 1 to Justify, and any other number falls back to Packed.
            layoutStyle = when(typedArray.getInt(R.styleable.CommonSlideControlView_common_slide_style, 0)) {
                0-> PatternValueView.LayoutStyle.Packed
                1-> PatternValueView.LayoutStyle.Justify
                else -> PatternValueView.LayoutStyle.Packed
            }
            isValueNotDigit = typedArray.getBoolean(R.styleable.CommonSlideControlView_common_slide_enable_show_not_digit, false)
            typedArray.recycle()
        }

        orientation = VERTICAL

        mPatternValueView = PatternValueView(context)
        mPatternValueView.setName(titleName)
        // Tablets use a different dimension resource for the name's minimum width.
        mPatternValueView.setNameViewMinWidth((if(MineApp.isTablet) resources.getDimension(R.dimen.size_p100) else resources.getDimension(R.dimen.size100)).toInt())
        mPatternValueView.setShowType(if(isValueNotDigit) PatternValueView.ShowType.Title else PatternValueView.ShowType.Value)
        mPatternValueView.setUnit(mUnit)
        mPatternValueView.setLayoutStyle(layoutStyle)
        addView(mPatternValueView)
        mSlideOrPlusMinusSeekBar = SlideOrPlusMinusSeekBar(context)
        mSlideOrPlusMinusSeekBar.setSeekbarLineWeight(lineWeight)
        // The seekbar range is the span of values: with min 10 and max 50 it runs 0..40.
        mSlideOrPlusMinusSeekBar.setMaxProgress(maxValue - minValue)
        mSlideOrPlusMinusSeekBar.setOneActionCount(oneActionCount)
        mSlideOrPlusMinusSeekBar.setProgressColor(progressColor, false)
        mSlideOrPlusMinusSeekBar.setBgProgressColor(bgProgressColor)
        addView(mSlideOrPlusMinusSeekBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT).apply {
            // The top gap is 20 on tablets and on phones in portrait, and 10 on phones in
            // landscape, all in raw pixels.
            topMargin = if (MineApp.isTablet) {
                20
            } else {
                if (ScreenUtil.isLandscape(resources))
                    10
                else
                    20
            }
        })
        mSlideOrPlusMinusSeekBar.setOnSlideChangeListener(object :SlideOrPlusMinusSeekBar.OnSlideChangeListener{
            override fun onSlideChange(
                progress: Int,
                fromUserSeek: Boolean,
                isSeekEnd: Boolean,
                isTouchIconChange: Boolean
            ) {
                // The isInputChange field is passed through, so a change caused by the dialog's
                // setProgress call is reported as input-driven; notCallback is false, so
                // onProgressChange is reached.
                showProgress(progress, fromUserSeek, isSeekEnd, isTouchIconChange, isInputChange, false)
            }
        })

        mPatternValueView.setInputDialogListener(object : PatternValueView.InputDialogListener{
            override fun showInputDialog(titleName: String, showTip: String) {
                // The listener's manager wins; otherwise the context's own manager is used, and
                // with neither the dialog is not shown.
                val fragmentManager = mActionListener?.getFragmentManager() ?: when(context){
                    is Fragment-> context.childFragmentManager
                    is FragmentActivity-> context.supportFragmentManager
                    else -> null
                } ?: return

                // The built-in dialog is shown only when a listener exists and declines to handle it
                if(mActionListener?.onCustomShowInputProgressDialog(titleName, showTip, minValue, maxValue, progress) != false) return

                // The real value, already shifted back by minValue, pre-fills the input.
                val currentProgress = progress
                mCommonInputValueDialog = CommonInputValueDialog(fragmentManager)
                    .setTitle(titleName)
                    .setInputHint(String.format(context.getString(R.string.word_light_fixture_88), titleName))
                    .setFocusAndShowInput(true)
                    .setDefaultInputString("$currentProgress")
                    .setInputType(InputType.TYPE_CLASS_NUMBER)
                    .setDescribe(String.format(context.getString(if(numberValueType == NumberValueType.Temperature) R.string.word_light_fixture_111 else R.string.word_light_fixture_43),
                        "$minValue", "$maxValue"))
                    .setActionListener(object : CommonInputValueDialog.OnActionListener {
                        override fun onConfirm(inputName: String) {
                            if (numberRegex(inputName)) {
                                // BigInteger keeps an overlong number from overflowing before the
                                // range check, so 99999999999 gets the out-of-range toast instead
                                // of wrapping into an Int.
                                val currentPro = BigInteger(inputName)
                                if (currentPro >= BigInteger.valueOf(minValue.toLong()) && currentPro <= BigInteger.valueOf(maxValue.toLong())) {
                                    // Passing true marks the resulting onProgressChange as an
                                    // input-driven change.
                                    setProgress(BigInteger(inputName).toInt(), true)
                                } else {
                                    OnlyToast.showToast(context.getString(R.string.scene_word96))
                                }
                            } else {
                                OnlyToast.showToast("input error")
                            }
                        }
                    })
                    .show()
            }
        })
    }

    /**
     * Turns a seekbar offset into the real value, updates the text and, unless notCallback is set,
     * notifies the listener; with min 10, offset 5 shows and reports 15.
     */
    private fun showProgress(
        progress: Int,
        fromUserSeek: Boolean,
        isSeekEnd: Boolean,
        isTouchIconChange: Boolean,
        isInputChange: Boolean,
        notCallback: Boolean
    ) {
        val curValue = progress+minValue
        val customValueAndBoolean = mActionListener?.onCustomProgressShow(curValue)
        val customValue = customValueAndBoolean?.first

        // The plain number is shown when there is no listener, when it returns null, or when its
        // text is null or blank; SimpleActionListener's default Pair("", true) lands here.
        if(customValueAndBoolean == null || customValue.isNullOrBlank())
            mPatternValueView.setShowValue("$curValue")
        else
            if(customValueAndBoolean.second)
                mPatternValueView.setShowValue(customValue)
            else
                mPatternValueView.setShowValueNotByUnit(customValue)

        if(notCallback.not())
            mActionListener?.onProgressChange(curValue, fromUserSeek, isSeekEnd, isTouchIconChange, isInputChange)
    }

    fun setSeekbarLineWeight(lineWeight: Float){
        mSlideOrPlusMinusSeekBar.setSeekbarLineWeight(lineWeight)
    }

    /**
     * 设置进度颜色
     * @param progressColor 颜色
     * @param isEffectInnerCycle 内圈是否受进度影响而变化颜色。true改变，false不改变
     */
    fun setProgressColor(progressColor: Int, isEffectInnerCycle: Boolean){
        mSlideOrPlusMinusSeekBar.setProgressColor(progressColor, isEffectInnerCycle)
    }

    /**
     * 设置进度背景条颜色
     */
    fun setBgProgressColor(bgColor: Int){
        mSlideOrPlusMinusSeekBar.setBgProgressColor(bgColor)
    }

    fun setBgProgressColorList(bgColorList: IntArray) {
        mSlideOrPlusMinusSeekBar.setBgProgressColorList(bgColorList)
    }

    //是否输入更改
    fun setProgress(progress: Int, isInputChange: Boolean = false, notCallback: Boolean = false) {
        // progress is a real value; curValue is the seekbar offset, so min 10 and progress 25 give
        // 15. No clamping is done here.
        val curValue = progress-minValue
        // This is kept as a field because the seekbar callback reads it. It is cleared once the
        // call is done, so later slides and +/- taps don't report it.
        this.isInputChange = isInputChange
        mSlideOrPlusMinusSeekBar.setProgressValue(curValue, notCallback)
        // With notCallback set, the label is refreshed here directly as a finished, non-user
        // change, and onProgressChange is not called.
        if(notCallback)
            showProgress(curValue, false, true, false, this.isInputChange, true)
        this.isInputChange = false
    }

    /**
     * 获取进度值 范围：[minValue, maxValue]
     */
    val progress: Int
        get() = mSlideOrPlusMinusSeekBar.getProgressValue() + minValue

    val unit: String
        get() = mUnit

    /**
     * 获取最小值、最大值范围
     */
    fun getMinMaxRange() = Pair(minValue, maxValue)

    /**
     * 设置进度范围，最小值到最大值
     */
    fun setMinMaxProgress(min: Int, max: Int){
        // The seekbar offset is not recomputed here, so the real value moves with minValue: an
        // offset of 5 reads 15 with min 10 and 25 once min becomes 20.
        minValue = min
        maxValue = max
        mSlideOrPlusMinusSeekBar.setMaxProgress(maxValue-minValue)
    }

    fun setOneActionCount(onActionCount: Int) {
        mSlideOrPlusMinusSeekBar.setOneActionCount(onActionCount)
    }

    fun setTitleName(titleName: String) {
        this.titleName = titleName
        mPatternValueView.setName(titleName)
    }

    val title: String
        get() = titleName

    fun setUnit(unit: String) {
        mUnit = unit
        mPatternValueView.setUnit(unit)
    }

    /**
     * 设置数字类型
     */
    fun setNumberValueType(type: NumberValueType) {
        // It is read only when the built-in dialog is built, so a change takes effect the next
        // time that dialog opens.
        numberValueType = type
    }

    /**
     * Only one listener is kept; a new one replaces the old.
     */
    fun setActionListener(mActionListener: ActionListener) {
        this.mActionListener = mActionListener
    }

    fun removeActionListener() {
        mActionListener = null
    }

    /**
     * 判断是否包含小数
     */
    fun hasDecimal(input: String): Boolean {
        // Matches the whole string as an optional minus, digits, a dot and digits: "3.5" and
        // "-0.25" match, while "3", "3." and ".5" do not.
        val regex = Regex("-?\\d+\\.\\d+")
        return input.matches(regex)
    }

    override fun onDetachedFromWindow() {
        // Closes an open built-in dialog so it does not outlive the view, then drops the
        // reference.
        mCommonInputValueDialog?.dismiss()
        mCommonInputValueDialog = null
        super.onDetachedFromWindow()
    }

    /**
     * Initialised before the constructor body runs, so the attribute reads can use them as
     * defaults; setMinMaxProgress changes them together.
     */
    internal var minValue = 0
    internal var maxValue = 100

    /**
     * Last built-in input dialog, kept only so onDetachedFromWindow can dismiss it.
     */
    private var mCommonInputValueDialog : CommonInputValueDialog? = null

    /**
     * Callbacks through which the host customises and receives the value; every progress argument
     * is a real value, not a seekbar offset.
     */
    interface ActionListener {
        /**
         * Returns the text to show plus whether to show it with the unit; null or blank text falls
         * back to the number.
         */
        fun onCustomProgressShow(progress: Int): Pair<String?, Boolean>?
        fun onProgressChange(progress: Int, fromUserSeek: Boolean, isSeekEnd: Boolean, isTouchIconChange: Boolean, isInputChange: Boolean)
        /**
         * A non-null manager here is used ahead of the context's own.
         */
        fun getFragmentManager(): FragmentManager?
        fun onCustomShowInputProgressDialog(titleName: String, showTip: String, minValue: Int, maxValue: Int, curProgress: Int): Boolean
    }

    /**
     * The defaults keep the built-in behaviour: blank text shows the number, no change callback,
     * the context's FragmentManager, and false so the built-in input dialog opens.
     */
    abstract class SimpleActionListener : ActionListener{
        override fun onCustomProgressShow(progress: Int): Pair<String?, Boolean> = Pair("", true)

        override fun onProgressChange(
            progress: Int,
            fromUserSeek: Boolean,
            isSeekEnd: Boolean,
            isTouchIconChange: Boolean,
            isInputChange: Boolean
        ){}

        override fun getFragmentManager(): FragmentManager? = null

        override fun onCustomShowInputProgressDialog(
            titleName: String,
            showTip: String,
            minValue: Int,
            maxValue: Int,
            curProgress: Int
        ): Boolean = false
    }

    /**
     * Temperature switches the dialog's range description to a separate string; Normal uses the
     * general one.
     */
    enum class NumberValueType{
        Normal,
        Temperature
    }
}
