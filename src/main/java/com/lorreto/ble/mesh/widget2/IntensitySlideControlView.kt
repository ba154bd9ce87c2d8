/*
 * Combines a name-and-value header above a slider, with a per-step change amount, for setting
 * brightness. Configuration comes from XML attributes in init. Every slider change then goes
 * through changeIntensity, which converts the progress to a Brightness on the scale chosen by
 * isCentile, refreshes the header text and notifies the ActionListener. Tapping the header value
 * opens a numeric input dialog, and an accepted value is fed back through setProgress with the
 * input flag set. isCentile is derived from the maximum in setMaxProgress, so the maximum and the
 * scale stay in step. The dialog is dismissed when the view leaves the window.
 */
package com.lorreto.ble.mesh.widget2

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.chen.freedialog.utils.ScreenUtil
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.dialogs.CommonInputValueDialog
import com.lorreto.ble.mesh.ktx.numberRegex
import com.lorreto.ble.mesh.modelfixture.Brightness
import com.lorreto.ble.mesh.ui.home.coverProgress2Intensity
import com.lorreto.ble.mesh.ui.home.formatIntensityProgressShow
import com.lorreto.ble.mesh.util.OnlyToast
import java.math.BigInteger

/**
 * 亮度调节控件
 */
class IntensitySlideControlView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {
    private lateinit var mPatternValueView: PatternValueView
    private lateinit var mSlideOrPlusMinusSeekBar: SlideOrPlusMinusSeekBar
    private var mActionListener: ActionListener? = null
    private var mCommonInputValueDialog: CommonInputValueDialog? = null
    /**
     * True only while setProgress runs, so the slide listener can report whether a change came
     * from the input dialog.
     */
    private var isInputChange: Boolean = false
    /**
     * True for the 0–100 scale. setMaxProgress recomputes it from the maximum.
     */
    private var isCentile = true
    private var titleName = ""
    /**
     * The upper bound used by the slider, by the dialog's description text and by the dialog's
     * range check.
     */
    internal var maxProgress = 100

    init {
        // Defaults used when no attributes are given: line weight 20, step 1, both colors 0 and
        // the packed layout.
        var read = 20f
        var rate = 1
        var progressColor = 0
        var bgPrgColor = 0
        var layoutStyle: PatternValueView.LayoutStyle = PatternValueView.LayoutStyle.Packed

        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.IntensitySlideControlView)

            // Attributes are read by index in the styleable's order: 0 background color, 1 line
            // weight, 2 maximum, 3 title, 4 step, 5 layout type, 6 progress color.
            titleName = typedArray.getString(3) ?: ""
            read = typedArray.getDimension(1, read)
            maxProgress = typedArray.getInt(2, maxProgress)
            rate = typedArray.getInt(4, rate)
            progressColor = typedArray.getColor(6, 0)
            bgPrgColor = typedArray.getColor(0, 0)

            val deviceType = typedArray.getInt(5, 0)
            // Only 1 selects the justified layout. Every other value, including the default 0,
            // stays packed.
            layoutStyle = when (deviceType) {
                1 -> PatternValueView.LayoutStyle.Justify
                else -> PatternValueView.LayoutStyle.Packed
            }
            typedArray.recycle()
        }

        orientation = VERTICAL
        mPatternValueView = PatternValueView(context)
        mPatternValueView.setName(titleName)
        mPatternValueView.setUnit("")
        mPatternValueView.setLayoutStyle(layoutStyle)
        // Tablets use a different dimension resource for the name column's minimum width.
        mPatternValueView.setNameViewMinWidth(if (MineApp.isTablet) resources.getDimension(R.dimen.size_p100).toInt() else resources.getDimension(R.dimen.size100).toInt())
        mPatternValueView.setShowType(PatternValueView.ShowType.Value)
        // The header is constrained on all four sides inside its own ConstraintLayout, which spans
        // the full width of this vertical layout.
        val pvvLp = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        pvvLp.apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        }

        val pvvContainer = ConstraintLayout(context)
        addView(pvvContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        pvvContainer.addView(mPatternValueView, pvvLp)

        mSlideOrPlusMinusSeekBar = SlideOrPlusMinusSeekBar(context)
        mSlideOrPlusMinusSeekBar.setSeekbarLineWeight(read)
        // This also sets isCentile from the XML maximum, so a maximum of 1000 switches to the
        // non-percent scale.
        setMaxProgress(maxProgress)
        mSlideOrPlusMinusSeekBar.setOneActionCount(rate)
        mSlideOrPlusMinusSeekBar.setProgressColor(progressColor, false)
        mSlideOrPlusMinusSeekBar.setBgProgressColor(bgPrgColor)
        val sosbLayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT).apply {
            // Top margin in pixels: 10 for a phone in landscape, 20 otherwise.
            topMargin = when {
                MineApp.isTablet -> 20 //平板的情况
                //横屏
                ScreenUtil.isLandscape(resources) -> 10
                //竖屏
                else -> 20
            }
        }
        addView(mSlideOrPlusMinusSeekBar, sosbLayoutParams)

        mSlideOrPlusMinusSeekBar.setOnSlideChangeListener(object :
            SlideOrPlusMinusSeekBar.OnSlideChangeListener {
            override fun onSlideChange(
                progress: Int, fromUser: Boolean, isTouchEnd: Boolean, isTouchIconChange: Boolean
            ) {
                // Passes the isInputChange field, so a change raised while setProgress runs is
                // tagged as coming from input.
                changeIntensity(progress, fromUser, isTouchEnd, isTouchIconChange, isInputChange)
            }
        })
        mPatternValueView.setInputDialogListener(object : PatternValueView.InputDialogListener {
            override fun showInputDialog(titleName: String, showTip: String) {
                // Without a listener or a fragment manager, no dialog is shown.
                val fragmentManager = mActionListener?.getFragmentManager() ?: return
                mCommonInputValueDialog = CommonInputValueDialog(fragmentManager).setTitle(titleName)
                    .setInputHint(String.format(context.getString(R.string.word_light_fixture_88), titleName))
                    .setFocusAndShowInput(true)
                    .setInputType(InputType.TYPE_CLASS_NUMBER)
                    .setDefaultInputString(mSlideOrPlusMinusSeekBar.getProgressValue().toString())
                    .setDescribe(String.format(context.getString(R.string.word_light_fixture_43), "0", maxProgress.toString()))
                    .setActionListener(object : CommonInputValueDialog.OnActionListener {
                        override fun onConfirm(inputName: String) {
                            // Parsing with BigInteger lets an input beyond Int's range still be
                            // compared against the maximum. With maximum 100, "150" shows a toast
                            // and "80" calls setProgress(80, true).
                            if (numberRegex(inputName)) {
                                val inputValue = BigInteger(inputName)
                                if (inputValue > BigInteger.valueOf(maxProgress.toLong())) {
                                    OnlyToast.showToast(context.getString(R.string.scene_word96))
                                    return
                                }
                                setProgress(inputValue.toInt(), true)
                            } else {
                                OnlyToast.showToast("input error")
                            }
                        }
                    }).show()
            }
        })
    }

    /**
     * 更新亮度显示并回调
     **/
    private fun changeIntensity(progress: Int, fromUser: Boolean, isTouchEnd: Boolean, isTouchIconChange: Boolean, isInputChange: Boolean) {
        // The same progress is read as 0–100 when isCentile is true and as non-percent otherwise.
        // The flag is passed to the listener along with the Brightness.
        val mIntensityJson = coverProgress2Intensity(isCentile, progress)
        val showValue = formatIntensityProgressShow(isCentile, progress)
        mPatternValueView.setShowValue(showValue)
        mActionListener?.onIntensityProgress(mIntensityJson, isCentile, fromUser, isTouchEnd, isTouchIconChange, isInputChange)
    }

    fun setIsCentile(isCentile: Boolean) {
        this.isCentile = isCentile
        // The maximum follows the flag, and setMaxProgress then recomputes isCentile from it, so
        // the two agree.
        maxProgress = if (this.isCentile) 100
        else 1000
        setMaxProgress(maxProgress)
    }
    /**
     * 设置进度
     **/
    fun setProgress(progress: Int, isInputChange: Boolean = false, notCallback: Boolean = false) {
        // The flag is held only while the slider is updated, then cleared so that later drags
        // report false.
        this.isInputChange = isInputChange
        mSlideOrPlusMinusSeekBar.setProgressValue(progress, notCallback)
        // When the slider is told not to call back, the header and listener are still updated
        // here. The change is reported as finished and not from the user.
        if (notCallback) {
            changeIntensity(progress, false, true, false, this.isInputChange)
        }
        this.isInputChange = false
    }

    /**
     * 设置最大值
     **/
    fun setMaxProgress(maxProgress: Int) {
        // A maximum of 100 or less counts as the percent scale. Larger maximums select the other
        // conversion.
        isCentile = maxProgress <= 100
        mSlideOrPlusMinusSeekBar.setMaxProgress(maxProgress)
    }

    /**
     * 设置SeekBar的　增加或减少时每次变化的值
     * @param onActionCount 默认１
     */
    fun setOneActionCount(onActionCount: Int) {
        mSlideOrPlusMinusSeekBar.setOneActionCount(onActionCount)
    }

    fun setProgressColor(progressColor: Int) {
        mSlideOrPlusMinusSeekBar.setProgressColor(progressColor, false)
    }

    fun setBgProgressColor(bgColor: Int) {
        mSlideOrPlusMinusSeekBar.setBgProgressColor(bgColor)
    }

    fun setBgProgressColorList(bgColorList: IntArray) {
        mSlideOrPlusMinusSeekBar.setBgProgressColorList(bgColorList)
    }

    fun setTitleName(titleName: String) {
        this.titleName = titleName
        mPatternValueView.setName(titleName)
    }

    fun setActionListener(mActionListener: ActionListener) {
        this.mActionListener = mActionListener
    }

    fun removeActionListener() {
        mActionListener = null
    }

    override fun onDetachedFromWindow() {
        // Closes an open input dialog and drops the reference so it does not outlive the view.
        mCommonInputValueDialog?.dismiss()
        mCommonInputValueDialog = null
        super.onDetachedFromWindow()
    }

    interface ActionListener {
        fun onIntensityProgress(
            mIntensityJson: Brightness, isCentile: Boolean, fromUser: Boolean, isTouchEnd: Boolean, isTouchIconChange: Boolean, isInputChange: Boolean
        )

        /**
         * Supplies the manager used to show the input dialog. Returning null means no dialog
         * opens.
         */
        fun getFragmentManager(): FragmentManager?
    }
}
