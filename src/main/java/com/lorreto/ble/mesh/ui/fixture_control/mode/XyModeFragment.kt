/*
 * Lets the user pick a CIE 1931 xy colour point for a fixture in one of five colour-space modes,
 * and keeps the chart, two sliders, optional landscape labels and an input dialog in step. State
 * starts in the view model's stored xyJson, is loaded into xValue and yValue, and goes out to the
 * chart and sliders. Each edit from any control is snapped through the chart, written back with
 * saveDbAndSetXYValueProgress and mirrored to the other controls. Chart drags also queue a device
 * command, and finished drags or mode switches record a tracking event. setColorSpaceTypeMode must
 * run before slider progress is set or the dialog opens, because it sets the limits the rest of
 * the code reads.
 */
package com.lorreto.ble.mesh.ui.fixture_control.mode

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.lorreto.ble.database.table.LightDeviceBean
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.FragmentXyModeBinding
import com.lorreto.ble.mesh.dialogs.CommonInputDoubleValueDialog
import com.lorreto.ble.mesh.dialogs.CommonInputValueDialog
import com.lorreto.ble.mesh.ktx.numberRegex
import com.lorreto.ble.mesh.recordlog.bean.EventLightControl
import com.lorreto.ble.mesh.recordlog.manager.EventTrackingManager
import com.lorreto.ble.mesh.ui.base.BaseVBFragment
import com.lorreto.ble.mesh.ui.fixture_control.vm.FixtureControlViewModel
import com.lorreto.ble.mesh.ui.home.formatXyValue2Db
import com.lorreto.ble.mesh.ui.home.formatXyValueFromDb
import com.lorreto.ble.mesh.ui.home.showLast4RetainString
import com.lorreto.ble.mesh.ui.home.viewmodel.SharedDataViewModel
import com.lorreto.ble.mesh.util.OnlyToast
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.ble.mesh.view.CIE1931ColorPickerView
import com.lorreto.ble.mesh.view.DrawMode
import com.lorreto.ble.mesh.widget2.CommonSlideControlView

/**
 * Both view models come from activityViewModels, so this fragment shares the same instances with
 * the other fragments of its activity, and the chosen values are kept in those shared instances.
 */
class XyModeFragment : BaseVBFragment<FragmentXyModeBinding>() {
    companion object {
        const val KEY_LIGHT_DEVICE_BEAN = "key_light_device_bean"
        /**
         * Colour-space codes as stored in xyJson.colorSpaceType. setColorSpaceTypeMode and
         * onEventTrackingMode both switch on them, and a value outside 0 to 4 matches none of
         * their mode branches.
         */
        const val REC_709_MODE = 0
        const val DCI_P3_MODE = 1
        const val REC_2020_MODE = 2
        const val GAMUT_MODE = 3
        const val BLACK_BODY_MODE = 4


        /**
         * The bean is stored as a parcelable argument. initEventAndData loads nothing and attaches
         * no listener when it is missing.
         */
        @JvmStatic
        fun newInstance(lightDeviceBean: LightDeviceBean?) =
            XyModeFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_LIGHT_DEVICE_BEAN, lightDeviceBean)
                }
            }
    }

    private val fixtureControlVM: FixtureControlViewModel by activityViewModels()

    private val sharedDataVM: SharedDataViewModel by activityViewModels()

    private var isPause = false
    private var lightDeviceBean: LightDeviceBean? = null
    /**
     * Current colour point in the display form returned by formatXyValueFromDb. formatXyValue2Db
     * turns it into the integer form used by the view model, the slider progress and the dialog
     * fields. Every control writes here first, and the other controls are synced from these
     * fields.
     */
    internal var xValue = 0f
    internal var yValue = 0f

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentXyModeBinding =
        FragmentXyModeBinding.inflate(inflater, container, false)

    override fun initEventAndData() {
        arguments?.apply {
            // The elvis return leaves initEventAndData entirely, because apply is inline. So
            // without a bean nothing below runs.
            lightDeviceBean = getParcelable(KEY_LIGHT_DEVICE_BEAN) ?: return
            // Both !! assertions throw if the view model has not loaded the fixture JSON and its
            // xyJson before this fragment initializes.
            val fixtureLightJson = fixtureControlVM.fixtureLightJson!!
            val xyJson = fixtureLightJson.xyJson!!
            xValue = formatXyValueFromDb(xyJson.x)
            yValue = formatXyValueFromDb(xyJson.y)
            // The mode is applied first so the slider limits exist before the progress calls at
            // the end of this block, and before any dialog reads currentXMinMax.
            setColorSpaceTypeMode(xyJson.colorSpaceType)
            changeRectPhoneLandModeXy(xValue, yValue)
            vBind.xy.setColorListener(object : CIE1931ColorPickerView.ColorListener {
                // The stored point is pushed once the chart reports its first complete draw,
                // rather than straight away, so it is applied to a chart that has been drawn.
                override fun onInitViewCompleteDraw() {
                    vBind.xy.setXAndY(xValue, yValue, false, true)
                }

                override fun onColorSelected(color: Int) {
                    changeColorRect(color)
                }

                // Only user moves update the fields and storage, but every reported move sends a
                // command. Moves send with isEnd false and the release in onColorXYTouchUp sends
                // with true, which is the only chart path that logs a tracking event.
                override fun onColorXY(x: Float, y: Float, isFromUser: Boolean) {
                    if (isFromUser) {
                        xValue = x
                        yValue = y
                        saveDbAndSetXYValueProgress(xValue, yValue)
                    }
                    sendOrder("Xy", false)
                }

                override fun onColorXYTouchUp(x: Float, y: Float) {
                    sendOrder("Xy", true)
                }
            })

            // Slider X keeps x as chosen and lets the chart derive the matching pair from that x
            // and the current y. The derived y may differ, so slider Y is moved as well.
            vBind.seekbarX?.setActionListener(object : CommonSlideControlView.ActionListener {
                override fun onCustomProgressShow(progress: Int): Pair<String, Boolean> {
                    return Pair(showLast4RetainString(formatXyValueFromDb(progress)), true)
                }

                // Opens the two-field XY dialog with the X field focused, in place of a
                // single-value input, and returns true to the slider.
                override fun onCustomShowInputProgressDialog(
                    titleName: String,
                    showTip: String,
                    minValue: Int,
                    maxValue: Int,
                    curProgress: Int
                ): Boolean {
                    showDoubleXYInput(true) { inputX: Float, inputY: Float ->
                        saveDbAndSetXYValueProgress(inputX, inputY)
                    }
                    return true
                }

                override fun onProgressChange(
                    progress: Int,
                    fromUserSeek: Boolean,
                    isSeekEnd: Boolean,
                    isTouchIconChange: Boolean,
                    isInputChange: Boolean
                ) {
                    // Only user drags, icon taps or typed input are handled. A programmatic
                    // setProgress that reports with all three flags false is skipped, so the
                    // cross-update of the other slider does not bounce back into this handler.
                    if (fromUserSeek || isTouchIconChange || isInputChange) {
                        val progressValue = formatXyValueFromDb(progress)
                        val xyValueByXValue = vBind.xy.getXAndYValueByXValue(progressValue, yValue)
                        xValue = xyValueByXValue[0]
                        yValue = xyValueByXValue[1]
                        vBind.xy.setXAndY(xValue, yValue)
                        vBind.seekbarY?.setProgress(formatXyValue2Db(yValue))
                        // Passing false skips pushing progress to both sliders, because this
                        // slider already shows the value and slider Y was just set. On this path
                        // the landscape labels are not refreshed.
                        saveDbAndSetXYValueProgress(xValue, yValue, isSync2SeekProgress = false)
                    }
                }

                override fun getFragmentManager(): FragmentManager = childFragmentManager
            })

            // Mirror of slider X: y is kept as chosen, the chart derives x, and slider X is moved
            // to match.
            vBind.seekbarY?.setActionListener(object : CommonSlideControlView.ActionListener {
                override fun onCustomProgressShow(progress: Int): Pair<String, Boolean> {
                    return Pair(showLast4RetainString(formatXyValueFromDb(progress)), true)
                }

                override fun onCustomShowInputProgressDialog(
                    titleName: String,
                    showTip: String,
                    minValue: Int,
                    maxValue: Int,
                    curProgress: Int
                ): Boolean {
                    // Opens the same dialog with the Y field focused, so the typed y is the one
                    // kept when the pair is snapped.
                    showDoubleXYInput(false) { inputX: Float, inputY: Float ->
                        saveDbAndSetXYValueProgress(inputX, inputY)
                    }
                    return true
                }

                override fun onProgressChange(
                    progress: Int,
                    fromUserSeek: Boolean,
                    isSeekEnd: Boolean,
                    isTouchIconChange: Boolean,
                    isInputChange: Boolean
                ) {
                    if (fromUserSeek || isTouchIconChange || isInputChange) {
                        val progressValue = formatXyValueFromDb(progress)
                        val xyValueByYValue = vBind.xy.getXAndYValueByYValue(xValue, progressValue)
                        xValue = xyValueByYValue[0]
                        yValue = xyValueByYValue[1]
                        vBind.xy.setXAndY(xValue, yValue)
                        vBind.seekbarX?.setProgress(formatXyValue2Db(xValue))
                        saveDbAndSetXYValueProgress(xValue, yValue, isSync2SeekProgress = false)
                    }
                }

                override fun getFragmentManager(): FragmentManager = childFragmentManager
            })

            // The landscape x/y text labels are wired only on phones in diagram_style. Tapping one
            // opens the dialog with that field focused.
            if (!MineApp.isTablet) {
                if (sharedDataVM.currentUseStyle == "diagram_style") {
                    // Debounce pattern used by every tap handler below. The last-tap time is
                    // updated before the check, even for dropped taps, so a tap is ignored
                    // whenever it comes sooner than ToolUtil.CLICK_SPACE_TIME after the previous
                    // tap. Starting at 0 makes the first tap's gap the whole epoch time, so the
                    // first tap always passes.
                    var lastClickTimePhoneX: Long = 0
                    vBind.tvPhoneLandX?.setOnClickListener(object : View.OnClickListener {
                        private val timePhoneX = ToolUtil.CLICK_SPACE_TIME
                        override fun onClick(v: View?) {
                            val clickTime = System.currentTimeMillis() - lastClickTimePhoneX
                            lastClickTimePhoneX = System.currentTimeMillis()
                            if (clickTime < timePhoneX) {
                                return
                            }
                            showDoubleXYInput(true) { inputX: Float, inputY: Float ->
                                changeRectPhoneLandModeXy(inputX, inputY)
                                // The labels are set just above, so false avoids repeating them.
                                // It also leaves both sliders where they are.
                                saveDbAndSetXYValueProgress(inputX, inputY, false)
                            }
                        }
                    })

                    var lastClickTimePhoneY: Long = 0
                    vBind.tvPhoneLandY?.setOnClickListener(object : View.OnClickListener {
                        private val timePhoneY = ToolUtil.CLICK_SPACE_TIME
                        override fun onClick(v: View?) {
                            val clickTime = System.currentTimeMillis() - lastClickTimePhoneY
                            lastClickTimePhoneY = System.currentTimeMillis()
                            if (clickTime < timePhoneY) {
                                return
                            }
                            showDoubleXYInput(false) { inputX: Float, inputY: Float ->
                                changeRectPhoneLandModeXy(inputX, inputY)
                                saveDbAndSetXYValueProgress(inputX, inputY, false)
                            }
                        }
                    })
                }
            }

            var lastClickTimeGamut: Long = 0
            vBind.tvGamut.setOnClickListener(object : View.OnClickListener {
                private val timeGamut = ToolUtil.CLICK_SPACE_TIME
                override fun onClick(v: View?) {
                    val nowClickTime = System.currentTimeMillis()
                    val clickTime = nowClickTime - lastClickTimeGamut
                    lastClickTimeGamut = nowClickTime
                    if (clickTime < timeGamut) {
                        return
                    }
                    // Tapping the mode that is already selected does nothing, so the point is not
                    // reset to ILLUMINANT_E.
                    if (!v!!.isSelected) {
                        changeXyMode(GAMUT_MODE)
                    }
                }
            })

            // Same debounce and reselect guard, for Rec.2020.
            var lastClickTime2020: Long = 0
            vBind.tv2020.setOnClickListener(object : View.OnClickListener {
                private val time2020 = ToolUtil.CLICK_SPACE_TIME
                override fun onClick(v: View?) {
                    val nowClickTime = System.currentTimeMillis()
                    val clickTime = nowClickTime - lastClickTime2020
                    lastClickTime2020 = nowClickTime
                    if (clickTime < time2020) {
                        return
                    }
                    if (!v!!.isSelected) {
                        changeXyMode(REC_2020_MODE)
                    }
                }
            })

            // Same debounce and reselect guard, for DCI-P3.
            var lastClickTimeP3: Long = 0
            vBind.tvP3.setOnClickListener(object : View.OnClickListener {
                private val timeP3 = ToolUtil.CLICK_SPACE_TIME
                override fun onClick(v: View?) {
                    val nowClickTime = System.currentTimeMillis()
                    val clickTime = nowClickTime - lastClickTimeP3
                    lastClickTimeP3 = nowClickTime
                    if (clickTime < timeP3) {
                        return
                    }
                    if (!v!!.isSelected) {
                        changeXyMode(DCI_P3_MODE)
                    }
                }
            })

            // Same debounce and reselect guard, for Rec.709.
            var lastClickTime709: Long = 0
            vBind.tv709.setOnClickListener(object : View.OnClickListener {
                private val time709 = ToolUtil.CLICK_SPACE_TIME
                override fun onClick(v: View?) {
                    val nowClickTime = System.currentTimeMillis()
                    val clickTime = nowClickTime - lastClickTime709
                    lastClickTime709 = nowClickTime
                    if (clickTime < time709) {
                        return
                    }
                    if (!v!!.isSelected) {
                        changeXyMode(REC_709_MODE)
                    }
                }
            })

            // Same debounce and reselect guard, for Black Body.
            var lastClickTimeBlackBody: Long = 0
            vBind.tvBlackBody.setOnClickListener(object : View.OnClickListener {
                private val timeBlackBody = ToolUtil.CLICK_SPACE_TIME
                override fun onClick(v: View?) {
                    val nowClickTime = System.currentTimeMillis()
                    val clickTime = nowClickTime - lastClickTimeBlackBody
                    lastClickTimeBlackBody = nowClickTime
                    if (clickTime < timeBlackBody) {
                        return
                    }
                    if (!v!!.isSelected) {
                        changeXyMode(BLACK_BODY_MODE)
                    }
                }
            })

            // Initial slider positions are set last, so the limits chosen by setColorSpaceTypeMode
            // are already in place.
            vBind.seekbarX?.setProgress(formatXyValue2Db(xValue), false, true)
            vBind.seekbarY?.setProgress(formatXyValue2Db(yValue), false, true)
        }
    }

    /**
     * Tints only the currently selected mode button with the chart's colour and picks readable
     * text. Luminance above 0.5 gives black text, otherwise white: pure white (luminance 1.0) gets
     * black, pure blue (about 0.07) gets white. If no button is selected, nothing changes.
     */
    private fun changeColorRect(color: Int) {
        @ColorInt
        val mTextColor = if (Color.luminance(color) > 0.5f) {
            Color.BLACK
        } else {
            Color.WHITE
        }
        if (vBind.tvGamut.isSelected) {
            vBind.tvGamut.helper.setBackgroundColorSelected(color)
            vBind.tvGamut.helper.setBackgroundColorPressed(color)
            vBind.tvGamut.helper.setTextColorSelected(mTextColor)
        } else if (vBind.tv2020.isSelected) {
            vBind.tv2020.helper.setBackgroundColorSelected(color)
            vBind.tv2020.helper.setBackgroundColorPressed(color)
            vBind.tv2020.helper.setTextColorSelected(mTextColor)
        } else if (vBind.tvP3.isSelected) {
            vBind.tvP3.helper.setBackgroundColorSelected(color)
            vBind.tvP3.helper.setBackgroundColorPressed(color)
            vBind.tvP3.helper.setTextColorSelected(mTextColor)
        } else if (vBind.tv709.isSelected) {
            vBind.tv709.helper.setBackgroundColorSelected(color)
            vBind.tv709.helper.setBackgroundColorPressed(color)
            vBind.tv709.helper.setTextColorSelected(mTextColor)
        } else if (vBind.tvBlackBody.isSelected) {
            vBind.tvBlackBody.helper.setBackgroundColorSelected(color)
            vBind.tvBlackBody.helper.setBackgroundColorPressed(color)
            vBind.tvBlackBody.helper.setTextColorSelected(mTextColor)
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        // Resumes the chart's spectral-locus work each time the fragment comes back to the
        // foreground.
        vBind.xy.onResumeSpectralLocus()
        isPause = false
    }

    override fun onPause() {
        super.onPause()
        isPause = true
    }

    /**
     * Stores the new type, then sets the chart mode and slider limits. Only after that does it
     * reset the point to ILLUMINANT_E and save it with slider sync, so the new progress falls
     * within the new range. Tracking gets true, so every mode switch is logged, with the label
     * taken from the view model's xyJson.
     */
    internal fun changeXyMode(colorSpaceType: Int) {
        fixtureControlVM.changeXyJson(colorSpaceType = colorSpaceType)
        setColorSpaceTypeMode(colorSpaceType)
        xValue = CIE1931ColorPickerView.ILLUMINANT_E.x
        yValue = CIE1931ColorPickerView.ILLUMINANT_E.y
        vBind.xy.setXAndY(xValue, yValue)
        saveDbAndSetXYValueProgress(xValue, yValue)
        onEventTrackingMode("XyScope", true)
    }

    /**
     * Slider limits in integer form, assigned only by changeSeekbarMinMaxXy. The dialog reads them
     * for its hint and its range checks, so one of the five modes must have been applied before it
     * opens.
     */
    private lateinit var currentXMinMax: Pair<Int, Int>
    private lateinit var currentYMinMax: Pair<Int, Int>

    /**
     * Kept so that a new dialog first dismisses the previous one, and so onDestroyView can close
     * whichever is open.
     */
    private var mCommonInputValueDialog: CommonInputValueDialog? = null
    private var mCommonInputDoubleValueDialog: CommonInputDoubleValueDialog? = null

    /**
     * Single-field variant. It converts the limits with formatXyValueFromDb and compares the typed
     * number in that converted form, whereas the two-field dialog compares in integer form.
     */
    @Deprecated("单输入暂时弃用了")
    private fun showInputValueDialog(
        titleName: String, showTip: String,
        minValue: Int, maxValue: Int, curProgress: Int,
        onInputCallback: (Float) -> Unit
    ) {
        mCommonInputValueDialog?.dismiss()
        val minval = formatXyValueFromDb(minValue)
        val maxVal = formatXyValueFromDb(maxValue)
        mCommonInputValueDialog = CommonInputValueDialog(childFragmentManager)
            .setTitle(titleName)
            .setInputHint(String.format(getString(R.string.word_light_fixture_88), titleName))
            .setFocusAndShowInput(true)
            .setDefaultInputString(formatXyValueFromDb(curProgress).toString())
            .setDescribe(
                String.format(
                    getString(R.string.word_light_fixture_43), showLast4RetainString(minval), showLast4RetainString(maxVal)
                )
            )
            .setActionListener(object : CommonInputValueDialog.OnActionListener {
                override fun onConfirm(inputName: String) {
                    // Text failing numberRegex gets a generic toast. In-range numbers go to the
                    // callback unchanged.
                    if (numberRegex(inputName)) {
                        val input = inputName.toFloat()
                        if (input < minval || input > maxVal) {
                            OnlyToast.showToast(getString(R.string.scene_word96))
                        } else {
                            onInputCallback(input)
                        }
                    } else {
                        OnlyToast.showToast("input error")
                    }
                }
            })
            .show()
    }

    /**
     * isX picks both the focused field and the snapping rule. With true the chart keeps the typed
     * x and derives y; with false it keeps y and derives x. The snapped pair is stored in the
     * fields and the chart before the caller's callback runs, and the callback receives the
     * snapped values, not the typed ones.
     */
    fun showDoubleXYInput(isX: Boolean, onUpdateAfterChangeCallback: (Float, Float) -> Unit) {
        showInputDoubleValueDialog("XY", isX) { inputX: Float, inputY: Float ->
            val x = formatXyValueFromDb(inputX.toInt())
            val y = formatXyValueFromDb(inputY.toInt())
            val xyValueByXValue: FloatArray = if (isX) {
                vBind.xy.getXAndYValueByXValue(x, y)
            } else {
                vBind.xy.getXAndYValueByYValue(x, y)
            }
            xValue = xyValueByXValue[0]
            yValue = xyValueByXValue[1]
            vBind.xy.setXAndY(xValue, yValue)
            onUpdateAfterChangeCallback.invoke(xValue, yValue)
        }
    }

    private fun showInputDoubleValueDialog(
        titleName: String, isLeft: Boolean,
        onInputCallback: (Float, Float) -> Unit
    ) {
        // Dismissing any earlier dialog keeps at most one open when taps arrive quickly.
        mCommonInputDoubleValueDialog?.dismiss()
        val minXVal = formatXyValueFromDb(currentXMinMax.first)
        val maxXVal = formatXyValueFromDb(currentXMinMax.second)
        val minYVal = formatXyValueFromDb(currentYMinMax.first)
        val maxYVal = formatXyValueFromDb(currentYMinMax.second)
        // The fields show a fixed "X: 0." / "Y: 0." prefix, so only the digits after the point are
        // typed. Defaults are the integer form left-padded to four digits, so 312 is shown as
        // "0312".
        mCommonInputDoubleValueDialog = CommonInputDoubleValueDialog()
            .setTitle(titleName)
            .setFixSymbolString("X: 0.", "Y: 0.")
            .setFocusAndShowInput(isLeft, true)
            .setDefaultInputString(
                formatXyValue2Db(xValue).toString().padStart(4, '0'),
                formatXyValue2Db(yValue).toString().padStart(4, '0')
            )
            .setDescribe(
                String.format(
                    getString(R.string.word_light_fixture_65),
                    showLast4RetainString(minXVal), showLast4RetainString(maxXVal),
                    showLast4RetainString(minYVal), showLast4RetainString(maxYVal)
                )
            )
            .setActionListener(object : CommonInputDoubleValueDialog.OnActionListener {
                override fun onConfirm(leftInputValue: String, rightInputValue: String) {
                    if (numberRegex(leftInputValue) && numberRegex(rightInputValue)) {
                        // Right-padding to four digits reads the typed digits as leading decimals:
                        // "5" becomes "5000" and "31" becomes "3100". That gives 5000f and 3100f,
                        // which are compared directly with the integer-form limits.
                        val inputX = leftInputValue.padEnd(4, '0').toFloat()
                        val inputY = rightInputValue.padEnd(4, '0').toFloat()
                        // Both fields must pass. For Rec.709 the limits are 1500..6400 for X and
                        // 600..6000 for Y, so X 5000 with Y 3100 is accepted, while an X of "05"
                        // pads to 500 and gets the out-of-range toast.
                        if (inputX < currentXMinMax.first || inputX > currentXMinMax.second
                            || inputY < currentYMinMax.first || inputY > currentYMinMax.second
                        ) {
                            toast(getString(R.string.scene_word96))
                        } else {
                            onInputCallback.invoke(inputX, inputY)
                        }
                    } else {
                        toast("input error")
                    }
                }
            }).show(childFragmentManager)
    }

    /**
     * Each branch sets the chart's drawing mode, sets the slider limits in integer form and
     * selects exactly one of the five mode buttons. A type outside 0 to 4 leaves the chart, the
     * limits and the buttons as they were.
     */
    private fun setColorSpaceTypeMode(colorSpaceType: Int) {
        when (colorSpaceType) {
            REC_709_MODE -> {
                vBind.xy.setMode(DrawMode.REC_709, false)
                changeSeekbarMinMaxXy(Pair(1500, 6400), Pair(600, 6000))
                vBind.tv709.isSelected = true
                vBind.tvP3.isSelected = false
                vBind.tv2020.isSelected = false
                vBind.tvGamut.isSelected = false
                vBind.tvBlackBody.isSelected = false
            }
            DCI_P3_MODE -> {
                vBind.xy.setMode(DrawMode.DCI_P3, false)
                changeSeekbarMinMaxXy(Pair(1500, 6800), Pair(599, 6900))
                vBind.tv709.isSelected = false
                vBind.tvP3.isSelected = true
                vBind.tv2020.isSelected = false
                vBind.tvGamut.isSelected = false
                vBind.tvBlackBody.isSelected = false
            }
            REC_2020_MODE -> {
                vBind.xy.setMode(DrawMode.REC_2020, false)
                changeSeekbarMinMaxXy(Pair(1313, 7079), Pair(458, 7965))
                vBind.tv709.isSelected = false
                vBind.tvP3.isSelected = false
                vBind.tv2020.isSelected = true
                vBind.tvGamut.isSelected = false
                vBind.tvBlackBody.isSelected = false
            }
            GAMUT_MODE -> {
                vBind.xy.setMode(DrawMode.GAMUT, false)
                // Gamut has the widest limits of the five modes and Black Body the narrowest; the
                // dialog's range check follows whichever pair was set last.
                changeSeekbarMinMaxXy(Pair(36, 7347), Pair(48, 8341))
                vBind.tv709.isSelected = false
                vBind.tvP3.isSelected = false
                vBind.tv2020.isSelected = false
                vBind.tvGamut.isSelected = true
                vBind.tvBlackBody.isSelected = false
            }
            BLACK_BODY_MODE -> {
                vBind.xy.setMode(DrawMode.BLACK_BODY, false)
                changeSeekbarMinMaxXy(Pair(2806, 6528), Pair(2883, 4152))
                vBind.tv709.isSelected = false
                vBind.tvP3.isSelected = false
                vBind.tv2020.isSelected = false
                vBind.tvGamut.isSelected = false
                vBind.tvBlackBody.isSelected = true
            }
        }
    }

    /**
     * Converts to integer form and stores it in the view model on every call. With
     * isSync2SeekProgress true it also moves both sliders and refreshes the landscape labels.
     * Callers that have already updated those controls pass false.
     */
    internal fun saveDbAndSetXYValueProgress(x: Float, y: Float, isSync2SeekProgress: Boolean = true) {
        val dbX = formatXyValue2Db(x)
        val dbY = formatXyValue2Db(y)
        fixtureControlVM.changeXyJson(dbX, dbY)
        if (isSync2SeekProgress) {
            vBind.seekbarX?.setProgress(dbX)
            vBind.seekbarY?.setProgress(dbY)
            changeRectPhoneLandModeXy(x, y)
        }
    }

    /**
     * Stores the limits and applies them to the slider ranges in one place, so the dialog checks
     * and the slider bounds always agree.
     */
    private fun changeSeekbarMinMaxXy(xLimit: Pair<Int, Int>, yLimit: Pair<Int, Int>) {
        currentXMinMax = xLimit
        currentYMinMax = yLimit
        vBind.seekbarX?.setMinMaxProgress(xLimit.first, xLimit.second)
        vBind.seekbarY?.setMinMaxProgress(yLimit.first, yLimit.second)
    }

    /**
     * The labels are filled only on phones in diagram_style, which is where their tap handlers are
     * attached. In every other case nothing is written.
     */
    internal fun changeRectPhoneLandModeXy(x: Float, y: Float) {
        if (sharedDataVM.currentUseStyle == "diagram_style" && !MineApp.isTablet) {
            vBind.tvPhoneLandX?.text = "X:" + showLast4RetainString(x)
            vBind.tvPhoneLandY?.text = "Y:" + showLast4RetainString(y)
        }
    }

    // Queues the XY command and records a tracking event once the operation has ended.
    private fun sendOrder(operateName: String, isEnd: Boolean) {
        fixtureControlVM.sendQueueAddData(7, isEnd)

        // Tracking returns at once unless isEnd is true, so during a drag only the final command
        // is logged.
        onEventTrackingMode(operateName, isEnd)
    }

    /**
     * For "Xy" the logged value is the two fields joined by a comma, so 0.3 and 0.4 give
     * "0.3,0.4". For "XyScope" it is the label for xyJson.colorSpaceType. An unknown type or
     * operation name gives "None". The event is filed under the fixture's mesh address as a
     * ColorMode control.
     */
    private fun onEventTrackingMode(operateName: String, isTouchEnd: Boolean) {
        if (!isTouchEnd) {
            return
        }
        // Like initEventAndData, this asserts that the fixture JSON and its xyJson are present.
        val fixtureLightJson = fixtureControlVM.fixtureLightJson!!
        val xyJson = fixtureLightJson.xyJson!!
        val oldValue = when (operateName) {
            "Xy" -> {
                "$xValue,$yValue"
            }
            "XyScope" -> {
                when (xyJson.colorSpaceType) {
                    REC_709_MODE -> {
                        "Rec.709"
                    }
                    DCI_P3_MODE -> {
                        "DCI-P3"
                    }
                    REC_2020_MODE -> {
                        "Rec.2020"
                    }
                    GAMUT_MODE -> {
                        "Gamut"
                    }
                    BLACK_BODY_MODE -> {
                        "Black Body"
                    }
                    else -> {
                        "None"
                    }
                }
            }
            else -> {
                "None"
            }
        }
        val eventLightControl = EventLightControl(
            deviceName = fixtureControlVM.curFixtureName,
            modeType = "Xy", value = oldValue, operation = "Adjust",
            operationDetail = operateName, result = "Success"
        )

        sharedDataVM.putEventTrackingLightControl(
            fixtureAddress = fixtureControlVM.meshAddress,
            controlType = EventTrackingManager.EventLightControlType.ColorMode,
            lightEvent = eventLightControl
        )
    }


    /**
     * Closes both dialogs and removes the chart listener before super, while vBind is still
     * reachable, so the chart no longer holds a listener that calls back into vBind and the
     * fields.
     */
    override fun onDestroyView() {
        mCommonInputValueDialog?.dismiss()
        mCommonInputValueDialog = null
        mCommonInputDoubleValueDialog?.dismiss()
        mCommonInputDoubleValueDialog = null
        vBind.xy.removeColorListener()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
