/*
 * A control that shows either a colour-temperature SeekBar or a hue ColorBarView, never both, and
 * keeps a colour swatch and a value label in sync with whichever is visible. The mode lives in two
 * fields: progressType ("Temp"/"Hue") picks the widget and the range, and inputType picks the unit
 * suffix. onChangeProgressTypeAndValue sets both. Slider drags, the +/- buttons and confirmed
 * dialog input all move the visible widget. The widget's listener then updates the current value,
 * the swatch and the label, and forwards the change to an optional ActionListener.
 */
package com.lorreto.ble.mesh.uipad.diagram.view

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.SeekBar
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.PadControlProgressTempOrHueBinding
import com.lorreto.ble.mesh.dialog.InputValueDialog
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.util.HSBColorUtil
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.ble.mesh.view.ColorBarView
import com.ruffian.library.widget.RTextView

class PadControlTempOrHueProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in init before any helper runs, since setTempMinAndMaxValue, setTitleText and
     * onChangeProgressTypeAndValue all read it.
     */
    val binding: PadControlProgressTempOrHueBinding
    private val TAG = "PadControlTempOrHueProgressView"

    enum class ProgressType {
        Temp, Hue
    }

    private var minTempValue = 20
    private var maxTempValue = 100
    private var maxHueValue = 360

    private var titleTempName: String? = null
    private var titleHueName: String? = null
    /**
     * Compared as a string everywhere. onChangeProgressTypeAndValue fills it from
     * ProgressType.name, so only "Temp" and "Hue" are expected.
     */
    var progressType: String = "Temp"

    private var currentTemp: Int = 20
    private var currentHue: Int = 0
    private var currentHueColor = 0
    private var minHueValue = 0

    private var inputType: Int = 0//更新输入框的值时需要知道输入的是温度值还是色相值  0：温度；3：色相

    init {
        var defaultType = 0
        if (attrs != null) {
            val arr = context.obtainStyledAttributes(attrs, R.styleable.PadControlProgressTempOrHueView)
            minTempValue = arr.getInt(R.styleable.PadControlProgressTempOrHueView_minTempValue, 20)
            maxTempValue = arr.getInt(R.styleable.PadControlProgressTempOrHueView_maxTempValue, 100)

            minHueValue = arr.getInt(R.styleable.PadControlProgressTempOrHueView_minHueValue, 0)
            maxHueValue = arr.getInt(R.styleable.PadControlProgressTempOrHueView_maxHueValue, 360)

            titleTempName =
                arr.getString(R.styleable.PadControlProgressTempOrHueView_titleTempName)
            titleHueName =
                arr.getString(R.styleable.PadControlProgressTempOrHueView_titleHueName)

            defaultType = arr.getInt(R.styleable.PadControlProgressTempOrHueView_defaultType, 0)
            arr.recycle()
        }
        // Inflated without a parent and then added by hand, so the layout root becomes this
        // FrameLayout's only child.
        binding = PadControlProgressTempOrHueBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)

        // Applies the attribute range before the first value is set, so the initial progress is
        // clamped to that range.
        setTempMinAndMaxValue(minTempValue, maxTempValue)
        setTitleText()
        // A defaultType of 0 selects temperature; any other value selects hue.
        if (defaultType == 0) {
            progressType = "Temp"
            onChangeProgressTypeAndValue(ProgressType.Temp, currentTemp)
        } else {
            progressType = "Hue"
            onChangeProgressTypeAndValue(ProgressType.Hue, currentHue)
        }

        binding.sbTempProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Stored because onStopTrackingTouch gets no fromUser flag and has to report the
                // one from the last change.
                isSeekbarFromUser = fromUser
                changeTempValue(progress)
                mActionListener?.onTempChanged(progress, fromUser, true)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                changeTempValue(seekBar.progress)
                mActionListener?.onTempChanged(seekBar.progress, isSeekbarFromUser, false)
            }
        })

        binding.cbHueViewProgress.setOnColorChangerListener(object : ColorBarView.OnColorChangeListener {
            // This overload only records the colour; it updates no label or swatch and sends no
            // callback.
            override fun onColorChange(color: Int) {
                currentHueColor = color
            }

            override fun onColorChange(color: Int, hue: Int) {
                currentHue = hue
                setInputValue(currentHue.toString())
                currentHueColor = color
                changeColorBlock(currentHueColor)
                // Hue changes are always reported with fromUser false; isSeeking is true here and
                // false in onTouchStop.
                mActionListener?.onHueChanged(currentHue, currentHueColor, false, true)
                logD(TAG, "设置了色相值：$currentHue")
            }

            override fun onTouchStop(color: Int, hue: Int) {
                currentHue = hue
                currentHueColor = color
                mActionListener?.onHueChanged(currentHue, currentHueColor, false, false)
            }
        })

        binding.ivAdd.setOnClickListener {
            if (progressType == "Temp") {
                // No bound check is needed, because SeekBar clamps progress to its own min and
                // max.
                binding.sbTempProgress.progress = binding.sbTempProgress.progress + 1
            } else {
                // Keeps the hue within minHueValue..maxHueValue. currentHue itself changes only in
                // the colour bar's callbacks.
                if (currentHue + 1 <= maxHueValue)
                    binding.cbHueViewProgress.setCurrentHue(currentHue + 1)
            }
        }
        binding.ivSub.setOnClickListener {
            if (progressType == "Temp") {
                binding.sbTempProgress.progress = binding.sbTempProgress.progress - 1
            } else {
                if (currentHue - 1 >= minHueValue)
                    binding.cbHueViewProgress.setCurrentHue(currentHue - 1)
            }
        }
        binding.tvValue.setOnClickListener {
            showInputDialog(binding.tvValue)
        }
    }

    /**
     * corresCurValue ：与 type 所对应的值。例：如果当前类型是 Temp 类型，此参数就是温度值
     */
    fun onChangeProgressTypeAndValue(type: ProgressType, corresCurValue: Int) {
        progressType = type.name
        if (progressType == "Temp") {
            inputType = 0
            binding.sbTempProgress.visible()
            binding.cbHueViewProgress.gone()//未选择色相则隐藏该控件
            // SeekBar does not fire onProgressChanged when the progress is unchanged, so
            // changeTempValue is called directly to refresh the label and swatch.
            binding.sbTempProgress.progress = corresCurValue
            changeTempValue(corresCurValue)
        } else {
            //未选择 色相时 设置默认值为0；并更新 顶部输入框显示值
            binding.tvValue.text = "0°"
            inputType = 3
            binding.sbTempProgress.gone()//未选择色温则隐藏该控件
            binding.cbHueViewProgress.visible()
            binding.cbHueViewProgress.setCurrentHue(corresCurValue)
        }
        setTitleText()
    }

    private fun setTitleText() {
        if (progressType == "Temp") {
            if (titleTempName != null) {
                binding.tvTitleName.text = titleTempName
            } else {
                // Resource fallbacks are used when the layout gave no title attribute.
                binding.tvTitleName.text = context.getString(R.string.light_word49)
            }
        } else {
            if (titleHueName != null) {
                binding.tvTitleName.text = titleHueName
            } else {
                binding.tvTitleName.text = this.context.getString(R.string.light_word33)
            }
        }
    }

    /**
     * 改变_灯头颜色_色块
     */
    private fun changeColorBlock(color: Int) {
        binding.vColor.helper.setBackgroundColorNormal(color)
    }

    /**
     * 变更【灯光温度】值
     */
    private fun changeTempValue(progress: Int) {
        currentTemp = progress
        // Progress is in hundreds of kelvin. HSBColorUtil turns it into a colour string that
        // Color.parseColor reads.
        changeColorBlock(Color.parseColor(HSBColorUtil.colorTemperatureToRgb(progress)))
        // Example: progress 20 gives "2000", and with inputType 0 the label reads "2000K".
        val tempValue = progress * 100
        setInputValue(tempValue.toString())
        logD(TAG, "设置了色温值：$progress,展示为：$tempValue")
    }

    //设置色温最大最小值
    public fun setTempMinAndMaxValue(minValue: Int, maxValue: Int) {
        minTempValue = minValue
        maxTempValue = maxValue
        // Max is always applied. min exists only from API 26, so on older versions the bar's lower
        // end stays at SeekBar's default of 0.
        binding.sbTempProgress.max = maxValue
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.sbTempProgress.min = minValue
        }
    }

    //弹出窗内输入框 数值类型
    public fun setInputValueType(inputType: Int) {
        this.inputType = inputType
    }

    public fun setInputValue(inputValue: String) {
        var tintl = ""
        // Types 1 and 2 append "%". An unknown type appends nothing.
        when (inputType) {
            0 -> tintl = "K"
            1 -> tintl = "%"
            2 -> tintl = "%"
            // Type 3 keeps whichever of "°" or "%" the label already shows, so "0°" followed by
            // input "45" becomes "45°".
            3 -> tintl = if (binding.tvValue.text.contains("°")) "°"
            else if (binding.tvValue.text.contains("%")) "%" else ""
        }
        binding.tvValue.text = inputValue + tintl
    }

    private fun showInputDialog(textView: RTextView) {
        // For temperature the range is in raw progress units, for example 20..100, while the label
        // shows kelvin, for example "2000K".
        val minValue = if (progressType == "Temp") minTempValue else minHueValue
        val maxValue = if (progressType == "Temp") maxTempValue else maxHueValue
        val titleSrt = if (progressType == "Temp") titleTempName else titleHueName
        val dialog = InputValueDialog(
            context,
            titleSrt,
            textView.text.toString(),
            inputType,
            minValue,
            maxValue
        )
        dialog.setOnListener(object : InputValueDialog.ClickListener {
            override fun confirm() {
                val input: Int
                try {
                    // Null or non-numeric text shows a toast and returns, so the dialog stays
                    // open.
                    input = dialog.getInputName()!!.toInt()
                } catch (e: Exception) {
                    ToolUtil.getInstance()
                        .showShort(context, context.getString(R.string.scene_word96))
                    return
                }
                // Out-of-range input gets the same toast and also leaves the dialog open; only
                // valid input dismisses it.
                if (input < minValue || input > maxValue) {
                    ToolUtil.getInstance()
                        .showShort(context, context.getString(R.string.scene_word96))
                } else {
                    if (progressType == "Temp") {
                        // The change goes through the widget so its listener updates the label,
                        // swatch and ActionListener, as it does for a drag.
                        binding.sbTempProgress.progress = input
                    } else {
                        binding.cbHueViewProgress.setCurrentHue(input)
                    }
                    dialog.dismiss()
                }
            }

            override fun cancle() {
                dialog.dismiss()
            }
        })
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    /**
     * Triggers onProgressChanged with fromUser false when the value differs, so the label, swatch
     * and listener all update.
     */
    public fun setTempProgress(temp: Int) {
        binding.sbTempProgress.progress = temp
    }

    public fun setHueProgress(hue: Int) {
        binding.cbHueViewProgress.setCurrentHue(hue)
    }


    /**
     * seekBar
     */
    private var isSeekbarFromUser: Boolean = false
    /**
     * Every call site uses a safe call, so the view works with no listener set.
     */
    private var mActionListener: ActionListener? = null

    public fun setActionListener(mActionListener: ActionListener) {
        this.mActionListener = mActionListener
    }

    public fun removeActionListener() {
        mActionListener = null
    }

    /**
     * isSeeking is true for each change during a drag and false for the final value once the touch
     * ends.
     */
    public interface ActionListener {
        fun onTempChanged(temp: Int, fromUser: Boolean, isSeeking: Boolean)
        fun onHueChanged(
            hue: Int,
            hueColor: Int,
            fromUser: Boolean,
            isSeeking: Boolean
        )
    }
}
