/*
 * Places a seek bar between plus and minus buttons so the value can be changed by dragging or by
 * taps that step it by oneActionCount. Every value change passes through the seek bar's change
 * listener, which stores curProgress and forwards it with isActionTo to onSlideChange. A button
 * touch-up or the end of a drag reports the latest curProgress through onSlideEnd. Each user
 * action sets isActionTo to true; only setProgressValue can set it to false.
 */
package com.lorreto.ble.mesh.view2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar

import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.ViewSlideClickPlusMinusSeekbarBinding

/**
 * 滑动和点击的+和-，同时处理
 * 默认步进值为1
 */
@Deprecated("有替代的了")
class SlideAndClickPlusMinusSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated without a parent and added in init as this layout's only child.
     */
    private val binding = ViewSlideClickPlusMinusSeekbarBinding.inflate(LayoutInflater.from(context))

    /**
     * Once any button press or drag sets this, it stays true until setProgressValue(value, false)
     * clears it.
     */
    private var isActionTo: Boolean = false  //标志拖动还是点击+、-

    private var oneActionCount: Int = 1  //+、- 按钮一次加几

    private var curProgress = 0

    init {
        addView(binding.root)
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.SlideAndClickPlusMinusSeekBar)
            // Reads the first attribute of the SlideAndClickPlusMinusSeekBar styleable and keeps 1
            // when it is absent.
            oneActionCount = a.getInt(0, 1)
            a.recycle()
        }
        // Seeds curProgress so that an onSlideEnd arriving before any change reports the seek
        // bar's starting value.
        curProgress = binding.sbSeekbar.progress

        binding.ivAdd.setOnActionListener(object : MultiTapFeedbackImageView.ActionListener {
            override fun onSingleOrMultiTapFeedback() {
                isActionTo = true
                // The step goes through setProgress so that onProgressChanged updates curProgress.
                // With progress 10 and oneActionCount 5, a tap requests 15.
                binding.sbSeekbar.setProgress(binding.sbSeekbar.progress + oneActionCount)
            }

            override fun onTouchEventUp() {
                isActionTo = true
                listener?.onSlideEnd(curProgress)
            }

        })
        binding.ivSub.setOnActionListener(object : MultiTapFeedbackImageView.ActionListener {
            override fun onSingleOrMultiTapFeedback() {
                isActionTo = true
                binding.sbSeekbar.setProgress(binding.sbSeekbar.progress - oneActionCount)
            }

            override fun onTouchEventUp() {
                isActionTo = true
                listener?.onSlideEnd(curProgress)
            }

        })
        binding.sbSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                curProgress = progress
                // Programmatic changes leave the flag unchanged, so a setProgressValue call
                // decides the flag for its own change.
                if (fromUser) isActionTo = true
                listener?.onSlideChange(curProgress, fromUser, isActionTo)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                isActionTo = true
                listener?.onSlideEnd(curProgress)
            }

        })
    }

    /**
     * 设置+、-按钮的触发时间间隔，间隔触发
     */
    fun setAddOrSubTouchDelayTime(timeMs: Long) {
        binding.ivAdd.setTouchDelayTime(timeMs)
        binding.ivSub.setTouchDelayTime(timeMs)
    }

    fun setOneActionCount(oneActionCount: Int) {
        this.oneActionCount = oneActionCount
    }

    /**
     * 设置seekbar的当前值
     * isActionTo 默认true，为点击滑动事件；false为拖动滑动事件
     */
    fun setProgressValue(value: Int, isActionTo: Boolean = true) {
        // The flag is set before setProgress so that the onSlideChange it triggers carries this
        // value.
        this.isActionTo = isActionTo
        binding.sbSeekbar.setProgress(value)
    }

    /** 设置seekbar的最大最小值*/
    fun setMinAndMaxValue(min: Int, max: Int) {
        binding.sbSeekbar.setMinAndMaxValue(min, max)
    }

    private var listener: OnSlideChangeListener? = null
    interface OnSlideChangeListener {
        /** 进度改变中 */
        fun onSlideChange(progress: Int, fromUser: Boolean, isActionTo: Boolean)

        /** 拖动或者+、-事件结束*/
        fun onSlideEnd(progress: Int)
    }

    fun setOnSlideChangeListener(listener: OnSlideChangeListener) {
        this.listener = listener
    }

    fun getAddIconView(): View{
        return binding.ivAdd
    }

    fun getMinusIconView(): View{
        return binding.ivSub
    }
}
