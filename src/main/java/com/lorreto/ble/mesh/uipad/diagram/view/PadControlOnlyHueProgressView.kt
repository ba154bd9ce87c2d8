/*
 * Shows a hue picker made of a ColorBarView, plus and minus buttons, a value label and a color
 * swatch, and forwards hue changes to an optional ActionListener. The plus and minus buttons, the
 * input dialog and setHueProgress all set the hue by calling setCurrentHue on the bar. currentHue,
 * the label and the swatch are updated only inside the bar's callbacks. The range comes from
 * styled attributes (default 0..360); the buttons and the dialog enforce it, while setHueProgress
 * passes its value on unchecked. The label suffix is chosen from inputType and from the text the
 * label already holds.
 */
package com.lorreto.ble.mesh.uipad.diagram.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.view.LayoutInflater
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.PadControlProgressOnlyHueBinding
import com.lorreto.ble.mesh.dialog.InputValueDialog
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.view.ColorBarView
import com.lorreto.ble.mesh.util.ToolUtil
import com.ruffian.library.widget.RTextView

class PadControlOnlyHueProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    private val TAG = "PadControlOnlyHueProgressView"
    /**
     * Receives the hue changes reported by the bar; it is null until setActionListener is called
     * and again after removeActionListener.
     */
    private var mActionListener: ActionListener? = null
    /**
     * Last hue reported by the bar; the plus and minus buttons step from this value, not from the
     * bar directly.
     */
    private var currentHue = 0//当前色相
    private var currentHueColor = 0//当前色相对应的颜色值

    private var titleHueName: String? = null
    private var maxHueValue = 360 //色相最大值，默认360
    private var minHueValue = 0 //色相最小值，默认0
    /**
     * Chooses the label suffix in setInputValue and is passed to InputValueDialog; onProgressStyle
     * resets it to 3 during init.
     */
    private var inputType = 3 //弹窗dialog输入值上面文字类型  3-色相

    private val binding =
        PadControlProgressOnlyHueBinding.inflate(LayoutInflater.from(context))

    init {
        // Attributes are read by raw index from the PadControlProgressTempOrHueView styleable,
        // which the temperature view also uses, so each index must match that styleable's
        // declaration order; without attrs the field defaults stay.
        val typedArray =
            attrs?.let { context.obtainStyledAttributes(it, R.styleable.PadControlProgressTempOrHueView) }
        if (typedArray != null) {
            minHueValue = typedArray.getInt(3, 0)
            maxHueValue =
                typedArray.getInt(1, 360)
            titleHueName = typedArray.getString(5)
            typedArray.recycle()
        }

        // The binding is inflated without a parent, so its root joins this layout only here.
        addView(binding.root)

        setTitleText()
        onProgressStyle()
        //是否用户拖动，是否触摸中
        binding.cbHueViewProgress.setOnColorChangerListener(object : ColorBarView.OnColorChangeListener {
            // This overload only records the color; it does not update the label or swatch and
            // does not notify the listener.
            override fun onColorChange(selectColor: Int) {
                currentHueColor = selectColor
            }

            // Called with a new hue. Here fromUser is always passed as false and isSeeking as
            // true.
            override fun onColorChange(selectColor: Int, selectCurrentHue: Int) {
                currentHue = selectCurrentHue
                setInputValue(currentHue.toString())

                currentHueColor = selectColor //当前色相对应的颜色值
                changeColorBlock(currentHueColor)
                mActionListener?.onHueChanged(currentHue, currentHueColor, false, true)
                logD(TAG, "设置了色相值：$currentHue")
            }

            // End of a touch: the listener gets the final hue with isSeeking false, and the label
            // and swatch keep what the last onColorChange set.
            override fun onTouchStop(selectColor: Int, selectCurrentHue: Int) {
                currentHue = selectCurrentHue
                currentHueColor = selectColor
                mActionListener?.onHueChanged(currentHue, currentHueColor, false, false)
            }
        })


        // Steps by one only while the result stays within minHueValue..maxHueValue; for example,
        // at 360 with the default range the plus button does nothing.
        binding.ivAdd.setOnClickListener {
            if (currentHue + 1 <= maxHueValue) {
                binding.cbHueViewProgress.setCurrentHue(currentHue + 1)
            }
        }
        binding.ivSub.setOnClickListener {
            if (currentHue - 1 >= minHueValue) {
                binding.cbHueViewProgress.setCurrentHue(currentHue - 1)
            }
        }
        binding.tvValue.setOnClickListener {
            showInputDialog(binding.tvValue)
        }


    }

    /**
     * The label is set to "0°" first because setInputValue, for type 3, copies the suffix already
     * in the label; a later hue of 120 therefore shows as "120°".
     */
    private fun onProgressStyle() {
        binding.tvValue.text = "0°"
        inputType = 3
        binding.cbHueViewProgress.visible()
        binding.cbHueViewProgress.setCurrentHue(currentHue)
        setTitleText()
    }

    /**
     * 显示标题
     */
    private fun setTitleText() {
        // A title from the attributes takes precedence; a null one falls back to the default
        // string resource.
        if (titleHueName != null)
            binding.tvTitleName.text = titleHueName
        else {
            binding.tvTitleName.text = context.getString(R.string.light_word33)
        }
    }

    /**
     * Public so the swatch can also be recolored from outside; the bar callback recolors it on
     * every hue change.
     */
    fun changeColorBlock(color: Int) {
        binding.vColor.helper.setBackgroundColorNormal(color)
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
        // For type 3 the suffix comes from the current label text rather than a fixed value: "°"
        // if the label has one, else "%", else nothing. Unknown types get no suffix.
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

        // The dialog is prefilled with the label text, including its suffix, and is given the
        // allowed range.
        val inputValueDialog = InputValueDialog(
            context,
            titleHueName,
            tvValue.text.toString(),
            inputType,
            minHueValue,
            maxHueValue
        )
        inputValueDialog.setOnListener(object : InputValueDialog.ClickListener {
            override fun cancle() {
                inputValueDialog.dismiss()
            }

            // Parsing a null or non-numeric entry throws, which shows a toast and returns with the
            // dialog still open.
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
                // An out-of-range value, for example 400 with the default 0..360, only shows the
                // toast. A valid value goes to the bar, whose callback then updates the label, the
                // swatch and the listener, and then the dialog closes.
                if (tempValue !in minHueValue..maxHueValue) {
                    ToolUtil.getInstance()
                        .showShort(context, context.getString(R.string.scene_word96))
                } else {
                    binding.cbHueViewProgress.setCurrentHue(tempValue)
                    inputValueDialog.dismiss()
                }

            }
        })
        inputValueDialog.setCanceledOnTouchOutside(true)
        inputValueDialog.show()
    }

    /**
     * 设置当前色相值
     */
    fun setHueProgress(hue: Int) {
        // Goes straight to the bar, without the range check that the buttons and the dialog apply.
        binding.cbHueViewProgress.setCurrentHue(hue)
    }


    /**
     * hueColor is the color the bar reported together with the hue.
     */
    interface ActionListener {
        /**
         * @param hue 色相
         * @param fromUser 是否用户拖动
         * @param isSeeking 是否触摸中
         */
        fun onHueChanged(hue: Int, hueColor: Int, fromUser: Boolean, isSeeking: Boolean)

    }

    fun setActionListener(mActionListener: ActionListener) {
        this.mActionListener = mActionListener
    }

    fun removeActionListener() {
        mActionListener = null
    }



}
