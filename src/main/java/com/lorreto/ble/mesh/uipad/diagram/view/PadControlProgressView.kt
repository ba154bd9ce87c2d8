/*
 * A FrameLayout that wraps an inflated seekbar layout (title, plus and minus buttons, tappable
 * value text) and lets the user choose an integer between configurable bounds. The constructor
 * reads type, bounds and title from XML attributes, picks the progress drawable and wires the
 * listeners. Every progress change goes through changeSeekbarValue, which refreshes the value text
 * and hands a possibly scaled value to the registered ActionListener. Tapping the value opens an
 * input dialog whose accepted number is written back into the seekbar, so it reaches the listener
 * by that same path.
 */
package com.lorreto.ble.mesh.uipad.diagram.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.PadControlProgressCommonBinding
import com.lorreto.ble.mesh.dialog.InputValueDialog
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.uipad.util.padLightInputDialog
import com.lorreto.ble.mesh.util.ToolUtil
import com.ruffian.library.widget.RTextView

/**
 * 用于Pad端控制各设备的值，
 * 如：灯：亮度、色温、HSI的I（饱和度）、RGB的W，
 * 电机：PAN、TILT、ROLL
 * 声音：音量、左右声道、均衡
 */
class PadControlProgressView : FrameLayout {

    private val TAG = "PadControlProgressView"
    private val binding: PadControlProgressCommonBinding
    private var titleName: String? = ""//标题名
    private var maxValue = 100//进度条最大值
    private var minValue = 0//进度条最小值
    /**
     * Used only by setInputValue to choose the unit suffix; value 3 keeps whichever of ° or % the
     * value text already shows, so a unit set elsewhere survives later updates.
     */
    private var inputValueType: Int = 3//输入框类型，0：K，1：%，2：°，3：空
    /**
     * For the Common type this is recomputed from maxValue in setMinAndMaxValue; for LightINT it
     * changes only through setCentile.
     */
    private var isCentile = true//默认为true,百分值（默认）/实际值（如：1.0K），传进来的进度值是0～100、0～10000等
    private var viewTypeNumber = ViewType.Common.type//0:普通，1：灯（亮度、色温、彩光的W，数值最大为10000，拖动时显示的最大是100，即1.00）
    private var mActionListener: ActionListener? = null
    /**
     * Remembered because onStopTrackingTouch has no fromUser flag; that callback reports the flag
     * from the last onProgressChanged.
     */
    private var isSeekbarFromUser = false//true:手动滑动seekbar，false：代码设置seekbar的值

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {

        // Without attributes, or with unset ones, the view is type 0 (Common) with a range of
        // 0..100 and no title.
        if (attrs != null) {
            val array =
                context.obtainStyledAttributes(attrs, R.styleable.PadControlProgressView)
            viewTypeNumber = array.getInt(R.styleable.PadControlProgressView_padControlViewType, 0)
            minValue = array.getInt(R.styleable.PadControlProgressView_padControlMinValue, 0)
            maxValue = array.getInt(R.styleable.PadControlProgressView_padControlMaxValue, 100)
            titleName = array.getString(R.styleable.PadControlProgressView_padControlTitle)
            array.recycle()
        }
        // The drawable can only be chosen here, after the attributes have set viewTypeNumber.
        binding =
            PadControlProgressCommonBinding.inflate(LayoutInflater.from(context))
        if (viewTypeNumber == ViewType.LightINT.type) {
            binding.sbProgress.progressDrawable =
                ContextCompat.getDrawable(context, R.drawable.custom_seekbar)
        } else {
            binding.sbProgress.progressDrawable =
                ContextCompat.getDrawable(context, R.drawable.custom_white_seekbar)
        }
        addView(binding.root)

        // Must run after binding is assigned, since it writes to sbProgress; it also sets
        // isCentile for the Common type.
        setMinAndMaxValue(minValue, maxValue)
        binding.sbProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                // Fires for both drags and programmatic changes and reports isSeeking true;
                // onStopTrackingTouch then sends one final callback with isSeeking false.
                isSeekbarFromUser = fromUser
                changeSeekbarValue(progress) {
                    mActionListener?.onSeekbarProgressChanged(seekBar, it, fromUser, true)//回调结果:根据类型返回相应的值
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                changeSeekbarValue(seekBar.progress) {
                    mActionListener?.onSeekbarProgressChanged(
                        seekBar,
                        it,
                        isSeekbarFromUser,
                        false
                    )//回调结果:根据类型返回相应的值
                }
            }
        })
        titleName?.let {
            setTitleName(it)
        }
        // The plus and minus buttons set the progress from code, so the SeekBar clamps it to its
        // range and reports fromUser false to onProgressChanged.
        binding.ivAdd.setOnClickListener { v: View? ->
            binding.sbProgress.progress = binding!!.sbProgress.progress + 1
        }
        binding.ivSub.setOnClickListener { v: View? ->
            binding.sbProgress.progress = binding!!.sbProgress.progress - 1
        }
        binding.tvValue.setOnClickListener {
            // LightINT values are edited through padLightInputDialog, which receives the seekbar's
            // setProgress as its callback; other types use showInputDialog.
            if (viewTypeNumber == ViewType.LightINT.type) {
                padLightInputDialog(context!!, isCentile, binding!!.tvValue, binding.sbProgress::setProgress)
            } else {
                showInputDialog(binding!!.tvValue)
            }
        }
    }

    /**
     * 更改seekbar的值
     * @param progress seekbar当前的进度
     * @param onValueCallback 回调结果:根据类型返回相应的值
     */
    private fun changeSeekbarValue(progress: Int, onValueCallback: (Int) -> Unit) {
        // Example: with progress 56 and isCentile true, the text shows "56" and the callback gets
        // 560; with isCentile false, the text shows "5.6" and the callback gets 56 unchanged.
        if (viewTypeNumber == ViewType.LightINT.type) {
            var showValue = progress
            if (isCentile) {//百分值则直接显示；实际值则显示由原始值 /10
                setInputValue("$showValue")
                showValue *= 10//按百分值存（灯中的最大值是10000）
            } else {
                setInputValue("${showValue.toFloat() / 10}")
            }
            onValueCallback.invoke(showValue)
        } else {
            setInputValue("$progress")
            onValueCallback.invoke(progress)
        }
    }

    /**
     * 设置最大/小值，如亮度：0～10000（最大值是100，即因为百分比最大是100）
     * 1.00K～5.60K(色温最低是1.00K，避免小于等于0出错)
     * 0～~(HSI的饱和度，未知：假设是100)  0～360（HSI的色调）
     */
    fun setMinAndMaxValue(minValue: Int, maxValue: Int) {//灯是0，10000,色温1000~1000，HIS是0，100和0~360
        this.minValue = minValue
        this.maxValue = maxValue
        logD(TAG, "maxValue:$maxValue")

        binding.sbProgress.max = maxValue
        // SeekBar.min exists only from API 26, so on older devices the bar's own minimum stays at
        // its default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.sbProgress.min = minValue
        }
        if (viewTypeNumber == ViewType.Common.type) {
            // Example: a max of 100 gives percentage display, while a max of 10000 gives
            // actual-value display.
            isCentile = maxValue <= 100//根据最大值来判断是百分比或实际值（如：1.0K）
        }
    }

    /**
     * 设置标题
     */
    fun setTitleName(titleName: String) {
        binding.tvTitleName.text = titleName.toString()
    }

    /**
     * 设置输入框的类型
     */
    fun setInputValueType(inputType: Int) {
        this.inputValueType = inputType
    }

    /**
     * 设置是否为百分值的显示
     */
    fun setCentile(isCentile: Boolean) {
        this.isCentile = isCentile
    }

    /**
     * 设置输入框的值
     */
    fun setInputValue(inputValue: String) {
        // The current text is checked before it is overwritten, which is why type 3 can keep an
        // earlier unit.
        val unit = when (inputValueType) {
            0 -> "K"
            1, 2 -> "%"
            3 -> {
                if (binding.tvValue.text.contains("°")) "°" else if (binding.tvValue.text.contains("%")) "%" else ""
            }
            else -> ""
        }
        binding.tvValue.text = "$inputValue$unit"
    }

    /**
     * The dialog gets the current text with its unit, the input type and the bounds.
     */
    private fun showInputDialog(tvValue: RTextView) {
        val dialog = InputValueDialog(
            context,
            titleName,
            tvValue.text.toString(),
            inputValueType,
            minValue,
            maxValue
        )
        dialog.setOnListener(object : InputValueDialog.ClickListener {
            override fun cancle() {
                dialog.dismiss()
            }

            override fun confirm() {
                val inputValue = dialog.inputName
                var inputResultInt = 0
                try {
                    // Null or non-numeric input is caught here: a toast is shown and the dialog
                    // stays open.
                    inputResultInt = inputValue!!.toInt()
                } catch (e: Exception) {
                    ToolUtil.getInstance().showShort(context, context.getString(R.string.scene_word96))
                    return
                }
                // The range check includes both ends. A valid value is put into the seekbar, which
                // triggers onProgressChanged and so the listener.
                if (inputResultInt in minValue..maxValue) {
                    binding.sbProgress.progress = inputResultInt
                    dialog.dismiss()
                } else {
                    ToolUtil.getInstance().showShort(context, context.getString(R.string.scene_word96))
                }
            }
        })
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    /**
     * 设置进度条进度
     */
    fun setProgress(progress: Int) {
        // The text is written here as well because the seekbar skips onProgressChanged when the
        // value is unchanged. Unlike changeSeekbarValue, this method never multiplies the value by
        // ten.
        binding.sbProgress.progress = progress
        if (viewTypeNumber == ViewType.LightINT.type) {
            if (isCentile) {//百分值则直接显示；实际值则显示由原始值 /10
                setInputValue("$progress")
            } else {
                setInputValue("${progress.toFloat() / 10}")
            }
        } else {
            setInputValue("$progress")
        }
    }
    /**
     * Raw seekbar progress, without the LightINT scaling that listeners receive.
     */
    val progress: Int get() = binding.sbProgress.progress
    /**
     * 值类型枚举
     */
    enum class ViewType(val type: Int) {
        /**
         * Only LightINT changes behaviour; any other type number is handled like Common.
         */
        Common(0),//如：%，°K
        LightINT(1)//类型为int的亮度、色温等（如：1.00K）
    }

    /**
     * 设置回调事件
     */
    interface ActionListener {
        /**
         * @param seekBar 控件整体
         * @param progress 根据类型返回相应型的值
         * @param fromUser true：来自用户操作seekbar，false: 来自于代码
         */
        fun onSeekbarProgressChanged(
            seekBar: SeekBar,
            progress: Int,
            fromUser: Boolean,
            isSeeking: Boolean
        )
    }

    /**
     * Only one listener is held; a new one replaces the old.
     */
    fun setActionListener(mActionListener: ActionListener) {
        this.mActionListener = mActionListener
    }

    /**
     * After removal, progress changes still update the text but nothing is notified.
     */
    fun removeActionListener() {
        mActionListener = null
    }
}
