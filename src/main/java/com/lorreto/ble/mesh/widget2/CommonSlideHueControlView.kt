/*
 * Builds a vertical control with a value label (PatternValueView) above a hue seek bar that moves
 * by sliding or by plus/minus steps. Title, unit, range, step count and layout style come from
 * CommonSlideControlView attributes. Each seek bar change goes through showProgress, which asks
 * the listener for custom label text, updates the label and then reports onProgressChange. When
 * the label asks for an input dialog, a confirmed number inside the range is sent back through
 * setProgress as an input change. The built-in dialog needs a listener that supplies a
 * FragmentManager.
 */
package com.lorreto.ble.mesh.widget2

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.FragmentManager
import com.chen.freedialog.utils.ScreenUtil
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.dialogs.CommonInputValueDialog
import com.lorreto.ble.mesh.ktx.numberRegex
import com.lorreto.ble.mesh.util.OnlyToast
import java.math.BigInteger

class CommonSlideHueControlView : LinearLayoutCompat {

    private lateinit var mPatternValueView: PatternValueView

    private lateinit var mSlideOrPlusMinusHueSeekBar: SlideOrPlusMinusHueSeekBar

    /**
     * Bounds the seek bar and the typed-input check. minValue is never passed to the seek bar. It
     * only limits typed input and fills the dialog's range text.
     */
    internal var maxValue = 360

    internal var minValue = 0

    /**
     * Read by the seek bar listener. It is true only while setProgress(..., true, ...) is running.
     */
    private var isInputChange = false

    private var mUnit  = ""

    private var mActionListener: ActionListener? = null

    private var mCommonInputValueDialog: CommonInputValueDialog? = null

    /**
     * Defaults: empty custom text makes the label show the plain number, and false selects the
     * built-in dialog. A null FragmentManager means the input dialog never opens unless
     * getFragmentManager is overridden.
     */
    abstract class SimpleActionListener : ActionListener {
        override fun onCustomProgressShow(progress: Int): Pair<String, Boolean> {
            return Pair("", true)
        }

        override fun getFragmentManager(): FragmentManager? {
            return null
        }

        override fun onCustomShowInputProgressDialog(titleName: String, showTip: String, minValue: Int, maxValue: Int, curProgress: Int): Boolean {
            return false
        }
    }

    interface ActionListener {

        fun onProgressChange(hueProgress: Int, hueColor: Int, fromUserSeek: Boolean, isSeekEnd : Boolean, isTouchIconChange : Boolean , isInputChange: Boolean)

        fun onCustomProgressShow(progress: Int): Pair<String, Boolean>

        fun getFragmentManager() : FragmentManager?

        fun onCustomShowInputProgressDialog(titleName: String, showTip: String, minValue: Int, maxValue: Int, curProgress: Int): Boolean
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    @SuppressLint("RestrictedApi")
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        var titleName = ""
        var oneActionCount = 1

        var layoutStyle = PatternValueView.LayoutStyle.Packed
        if (attrs != null) {
            val typedArrayCommon =
                context.obtainStyledAttributes(attrs, R.styleable.CommonSlideControlView)
            // The numbers are positions in the CommonSlideControlView styleable array, not
            // attribute IDs, so reordering that array changes what each read returns.
            titleName = typedArrayCommon.getString(6) ?:""
            mUnit = typedArrayCommon.getString(10) ?:""
            minValue = typedArrayCommon.getInt(5 , minValue)
            maxValue = typedArrayCommon.getInt(4,maxValue)
            //single action value count
            oneActionCount = typedArrayCommon.getInt(7 ,1)
            // Only the value 1 selects Justify. Any other value, including a missing attribute,
            // keeps Packed.
            layoutStyle = if (typedArrayCommon.getInt(8 , 0) == 1){
                PatternValueView.LayoutStyle.Justify
            }else{
                PatternValueView.LayoutStyle.Packed
            }
            // The TypedArray must be recycled after the last read, so every attribute read belongs
            // above this line.
            typedArrayCommon.recycle()
        }
        orientation = VERTICAL
        mPatternValueView = PatternValueView(context)
        mPatternValueView.setName(titleName)
        // Gives the name view a fixed minimum width so the labels of stacked controls line up.
        mPatternValueView.setNameViewMinWidth(if (MineApp.isTablet) resources.getDimension(R.dimen.size_p100).toInt() else resources.getDimension(R.dimen.size100).toInt())
        mPatternValueView.setUnit(mUnit)

        mPatternValueView.setLayoutStyle(layoutStyle)
        addView(mPatternValueView)

        mSlideOrPlusMinusHueSeekBar = SlideOrPlusMinusHueSeekBar(context)

        mSlideOrPlusMinusHueSeekBar.setMaxProgress(maxValue)

        mSlideOrPlusMinusHueSeekBar.setOneActionCount(oneActionCount)

        val mParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
        // Top margin in pixels: 20 on tablets and portrait phones, 10 on landscape phones.
        mParams.topMargin = if (MineApp.isTablet) 20 else if (ScreenUtil.isLandscape(resources)) 10 else 20

        addView(mSlideOrPlusMinusHueSeekBar, mParams)

        mSlideOrPlusMinusHueSeekBar.setOnSlideChangeListener(object : SlideOrPlusMinusHueSeekBar.OnSlideChangeListener{
            override fun onSlideChange(hueProgress: Int, hueColor: Int, fromUserSeek: Boolean, isSeekEnd : Boolean , isTouchIconChange : Boolean) {
                // Passes the field value, so a change caused by confirmed dialog input is reported
                // with isInputChange true.
                showProgress( hueProgress, hueColor, fromUserSeek,isSeekEnd,isTouchIconChange,isInputChange  )
            }
        })

        mPatternValueView.setInputDialogListener(object : PatternValueView.InputDialogListener{
            override fun showInputDialog(titleName: String, showTip: String) {
                // With no listener, or no FragmentManager, nothing is shown.
                val fragmentManager = mActionListener?.getFragmentManager()?:return
                val isCustom = mActionListener?.onCustomShowInputProgressDialog(titleName, showTip, minValue, maxValue, getHueProgress())
                // Only an explicit false builds the default dialog. A true result means the
                // listener shows its own dialog.
                if (isCustom == false){
                    val curProgress = getHueProgress()
                    mCommonInputValueDialog = CommonInputValueDialog(fragmentManager).setTitle(titleName)
                            .setInputHint(String.format(context.getString(R.string.word_light_fixture_88),titleName))
                            .setFocusAndShowInput(true).setDefaultInputString(curProgress.toString()).setInputType(InputType.TYPE_CLASS_NUMBER)
                            .setDescribe(String.format(context.getString(R.string.word_light_fixture_43),minValue.toString(),maxValue.toString()))
                            .setActionListener(object : CommonInputValueDialog.OnActionListener{
                                override fun onConfirm(inputName: String) {
                                    // The input is parsed as BigInteger, so a digit string too
                                    // long for an Int is still compared against the bounds. For
                                    // example, 4000000000 with a max of 360 shows the range toast
                                    // and does not overflow.
                                    if (numberRegex(inputName)){
                                        val intValue = BigInteger(inputName)
                                        if (intValue >= BigInteger.valueOf(minValue.toLong()) && intValue <= BigInteger.valueOf(maxValue.toLong())){
                                            // Marks the change as an input change and keeps the
                                            // listener callback on.
                                            setProgress(intValue.toInt(), true ,false)
                                        }else{
                                            OnlyToast.showToast(context.getString(R.string.scene_word96))
                                        }
                                    }else{
                                        OnlyToast.showToast("input error")
                                    }
                                }
                            })
                            .show()
                }
            }
        })
    }

    /**
     * Label choice: a null pair or blank text shows the raw number with the unit. Custom text
     * shows with the unit when second is true and without it when second is false. notCallback
     * only skips the listener call, never the label update.
     */
    private fun showProgress(
        hueProgress: Int,
        hueColor: Int,
        fromUserSeek: Boolean,
        isSeekEnd: Boolean,
        isTouchIconChange: Boolean,
        isInputChange: Boolean,
        notCallback : Boolean = false,
    ){
        val customPair = mActionListener?.onCustomProgressShow(hueProgress)
        if (customPair == null || customPair.first.isBlank()){
            mPatternValueView.setShowValue(hueProgress.toString())
        }else{
            if (customPair.second){
                mPatternValueView.setShowValue(customPair.first)
            }else{
                mPatternValueView.setShowValueNotByUnit(customPair.first)
            }
        }
        if (!notCallback){
            mActionListener?.onProgressChange(hueProgress, hueColor,fromUserSeek,isSeekEnd,isTouchIconChange,isInputChange)
        }

    }

    /**
     * When notCallback is true, the label is refreshed here directly. The change is reported as
     * fromUserSeek false and isSeekEnd true, and the listener is not called.
     */
    fun setProgress(progress: Int, isInputChange :Boolean = false , notCallback : Boolean = false) {
        // Kept in a field because the seek bar callback reads it. It is cleared once the call is
        // done, so later drags and +/- taps don't report it.
        this.isInputChange = isInputChange
        mSlideOrPlusMinusHueSeekBar.setProgressValue(progress,notCallback)
        if (notCallback){
            showProgress(progress,mSlideOrPlusMinusHueSeekBar.getHueColorValue(),false,true,false,this.isInputChange, true)
        }
        this.isInputChange = false
    }

    fun getHueProgress() : Int{
        return mSlideOrPlusMinusHueSeekBar.getHueProgressValue()
    }

    fun getHueColor() : Int{
        return mSlideOrPlusMinusHueSeekBar.getHueColorValue()
    }

    fun getUnit() : String{
        return mUnit
    }

    /**
     * Also updates maxValue, so later dialog checks and range text use the new bound.
     */
    fun setMaxProgress(max : Int){
        maxValue = max
        mSlideOrPlusMinusHueSeekBar.setMaxProgress(max)
    }

    /**
     * Sets how many values one plus/minus action moves.
     */
    fun setOneActionCount(onActionCount : Int) {
        mSlideOrPlusMinusHueSeekBar.setOneActionCount(onActionCount)
    }

    fun setTitleName(titleName : String){
        mPatternValueView.setName(titleName)
    }

    /**
     * Keeps mUnit in step with the label so getUnit returns what is displayed.
     */
    fun setUnit(unit : String) {
        mUnit = unit
        mPatternValueView.setUnit(unit)
    }

    fun setActionListener(mActionListener: ActionListener) {
        this.mActionListener = mActionListener
    }

    fun removeActionListener() {
        this.mActionListener = null
    }

    /**
     * Matches an optional minus sign, digits, a dot and more digits. "3.5" and "-0.25" match. "3",
     * "3." and ".5" do not.
     */
    fun hasDecimal(input: String): Boolean {
        val decimalPattern = "-?\\d+\\.\\d+" // 匹配小数的正则表达式
        return input.matches(decimalPattern.toRegex())
    }

    /**
     * Dismisses any open input dialog so its confirm callback cannot call setProgress on a
     * detached view.
     */
    override fun onDetachedFromWindow() {
        mCommonInputValueDialog?.dismiss()
        mCommonInputValueDialog = null
        super.onDetachedFromWindow()
    }
}
