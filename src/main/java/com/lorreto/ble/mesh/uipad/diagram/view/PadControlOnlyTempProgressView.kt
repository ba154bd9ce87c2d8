/*
 * Shows a color-temperature control made of a SeekBar, plus and minus buttons, a value label and a
 * color swatch, and forwards progress changes to an optional ActionListener. Dragging, the
 * buttons, the input dialog and setTempProgress all change the bar's progress, and each change
 * arrives in onProgressChanged. That callback calls changeTempValue, which stores the value,
 * recolors the swatch and labels it in Kelvin at 100 times the progress. The range comes from
 * styled attributes (default 20..100). init applies it to the bar through setTempMinAndMaxValue
 * before the initial progress is set.
 */
package com.lorreto.ble.mesh.uipad.diagram.view

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.widget.FrameLayout
import android.view.LayoutInflater
import android.widget.SeekBar
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.PadControlProgressOnlyTempBinding
import com.lorreto.ble.mesh.dialog.InputValueDialog
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.util.HSBColorUtil
import com.lorreto.ble.mesh.util.ToolUtil
import com.ruffian.library.widget.RTextView

class PadControlOnlyTempProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    private val TAG = "PadControlOnlyTempProgressView"
    private var mActionListener: ActionListener? = null

    /**
     * Keeps the fromUser flag of the last onProgressChanged so that onStopTrackingTouch, which
     * gets no such flag, can report it.
     */
    private var isSeekbarFromUser = false //是否是用户拖动的

    /**
     * Starts as an empty string, so without attrs the title is set to empty text. Only a null read
     * from the attributes makes setTitleText fall back to the default string.
     */
    private var titleTempName: String? = ""

    private var minTempValue = 20
    private var maxTempValue = 100

    /**
     * onProgressStyle sets this to 0, which gives the "K" suffix, until setInputValueType changes
     * it.
     */
    private var inputType = 0 //弹窗dialog输入值上面文字类型 0-色温 1-亮度 2-饱和度 3-色相
    /**
     * Starting value that onProgressStyle pushes into the bar; after that it holds the last value
     * passed to changeTempValue.
     */
    private var currentTemp = 20//当前色温

    private val binding =
        PadControlProgressOnlyTempBinding.inflate(LayoutInflater.from(context))

    init {
        // Reads by raw index from the styleable shared with the hue view, using different indices
        // for min, max and title, so the indices must match its declaration order.
        val typedArray =
            attrs?.let { context.obtainStyledAttributes(it, R.styleable.PadControlProgressTempOrHueView) }
        if (typedArray != null) {
            minTempValue = typedArray.getInt(4, 20)
            maxTempValue = typedArray.getInt(2, 100)
            titleTempName =
                typedArray.getString(6)
            typedArray.recycle()
        }

        addView(binding.root)

        // The range must be on the bar before onProgressStyle sets progress to currentTemp,
        // because a SeekBar clamps progress to its min and max.
        setTempMinAndMaxValue(minTempValue, maxTempValue)
        setTitleText()
        onProgressStyle()
        //是否用户拖动，是否触摸中
        binding.sbTempProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Every progress change, including one set from code, updates the label and swatch and
            // reaches the listener with isSeeking true.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                isSeekbarFromUser = fromUser
                changeTempValue(progress)
                mActionListener?.onTempChanged(progress, fromUser, true)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            // Reports the final progress with isSeeking false and the fromUser value recorded
            // during the drag.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                changeTempValue(seekBar.progress)
                mActionListener?.onTempChanged(seekBar.progress, isSeekbarFromUser, false)
            }
        })

        // There is no explicit range check: the SeekBar clamps the stepped progress to its max
        // (and to its min on API 26 and up), and a progress that does not change triggers no
        // callback.
        binding.ivAdd.setOnClickListener { binding.sbTempProgress.progress++ }
        binding.ivSub.setOnClickListener { binding.sbTempProgress.progress-- }
        binding.tvValue.setOnClickListener {
            showInputDialog(binding.tvValue)

        }


    }

    private fun onProgressStyle() {
        inputType = 0
        binding.sbTempProgress.visible()
        binding.sbTempProgress.progress = currentTemp
        changeTempValue(currentTemp)
        setTitleText()
    }

    /**
     * 显示标题
     */
    private fun setTitleText() {
        if (titleTempName != null)
            binding.tvTitleName.text = titleTempName
        else {
            binding.tvTitleName.text = context.getString(R.string.light_word49)
        }
    }

    private fun changeColorBlock(color: Int) {
        binding.vColor.helper.setBackgroundColorNormal(color)
    }

    /**
     * For example, progress 20 gives showTemp 2000, so with inputType 0 the label reads "2000K".
     * The swatch color is parsed by Color.parseColor from the string HSBColorUtil returns for the
     * raw progress, not for showTemp.
     */
    private fun changeTempValue(temp: Int) {
        currentTemp = temp
        changeColorBlock(Color.parseColor(HSBColorUtil.colorTemperatureToRgb(temp)))
        val showTemp = 100 * temp
        setInputValue(showTemp.toString())
        logD(TAG, "设置了色温值：$temp,展示为：$showTemp")
    }

    /**
     * 设置色温可滑动范围值
     */
    fun setTempMinAndMaxValue(minValue: Int, maxValue: Int) {
        // The stored min and max also bound the input the dialog accepts. Below API 26 the bar's
        // own minimum is left unchanged, because SeekBar.setMin exists only from that version.
        minTempValue = minValue
        maxTempValue = maxValue
        binding.sbTempProgress.max = maxTempValue
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.sbTempProgress.min = minTempValue
        }
    }


    /**
     * 设置弹窗dialog输入值上面文字类型
     * 弹窗后输入值上面显示的 类型显示类型:0-色温 1-亮度 2-饱和度 3-色相
     */
    fun setInputValueType(inputType: Int) {
        this.inputType = inputType
    }

    /**
     * 设置输入的数值
     */
    fun setInputValue(inputValue: String) {
        // "K" for 0, "%" for 1 and 2, and for 3 whatever suffix the label already holds ("°", then
        // "%", else nothing).
        val type = when (inputType) {
            0 -> {
                "K"
            }

            1, 2 -> {
                "%"
            }

            3 -> {
                if (binding.tvValue.text.contains("°")) "°"
                else if (binding.tvValue.text.contains("%")) "%"
                else ""
            }

            else -> {
                ""
            }
        }
        binding.tvValue.text = inputValue + type
    }

    /**
     * 点击左右两边值弹窗，输入值
     */
    private fun showInputDialog(tvValue: RTextView) {

        // The dialog gets the label text, for example "2000K", as its initial text, along with the
        // range used to check the result.
        val inputValueDialog = InputValueDialog(
            context,
            titleTempName,
            tvValue.text.toString(),
            inputType,
            minTempValue,
            maxTempValue
        )
        inputValueDialog.setOnListener(object : InputValueDialog.ClickListener {
            override fun cancle() {
                inputValueDialog.dismiss()
            }

            // A null or non-numeric entry throws, which shows a toast and keeps the dialog open.
            override fun confirm() {
                val inputValue = inputValueDialog.getInputName()

                val tempValue: Int
                try {
                    tempValue = inputValue!!.toInt()
                } catch (e: Exception) {
                    ToolUtil.getInstance()
                        .showShort(context, context.getString(R.string.scene_word96))
                    return
                }
                // A value outside minTempValue..maxTempValue, for example 150 with the default
                // 20..100, only shows the toast. A valid value becomes the bar's progress, whose
                // callback relabels the control and notifies the listener, and then the dialog
                // closes.
                if (tempValue !in minTempValue..maxTempValue) {
                    ToolUtil.getInstance()
                        .showShort(context, context.getString(R.string.scene_word96))
                } else {
                    binding.sbTempProgress.progress = tempValue
                    inputValueDialog.dismiss()
                }

            }
        })
        inputValueDialog.setCanceledOnTouchOutside(true)
        inputValueDialog.show()
    }

    /**
     * 设置当前色温值
     */
    fun setTempProgress(temp: Int) {
        // Not range-checked here: the SeekBar clamps the value, and a value equal to the current
        // progress produces no callback.
        binding.sbTempProgress.progress = temp
    }


    /**
     * temp is the raw progress, not the displayed value, which is 100 times larger.
     */
    interface ActionListener {
        /**
         * @param temp 色温
         * @param fromUser 是否用户拖动
         * @param isSeeking 是否触摸中
         */
        fun onTempChanged(temp: Int, fromUser: Boolean, isSeeking: Boolean)

    }

    fun setActionListener(mActionListener: ActionListener) {
        this.mActionListener = mActionListener
    }

    fun removeActionListener() {
        mActionListener = null
    }



}
