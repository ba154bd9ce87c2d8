/*
 * Renders one play control with two modes, picked by setAutoPlayMode or setHandPlayTriggerMode,
 * and flTrigger's click handler acts by curMode. In auto mode each tap toggles between a play and
 * a pause image and reports the new state. In hand mode a tap reports onHandTrigger(true),
 * disables the button, shows mHandModeTriggerRes and animates the progress ring. After
 * mTriggerTime it restores the ready image, re-enables the button and reports
 * onHandTrigger(false). Callbacks are dropped while no listener is set.
 */
package com.lorreto.ble.mesh.uipad.diagram.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.PadViewControlPlayBinding
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.isVisible
import com.lorreto.ble.mesh.ktx.visible

class PadFxControlPlayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated without a parent, then attached in init through addView, so the layout root becomes
     * this FrameLayout's only child.
     */
    private val binding = PadViewControlPlayBinding.inflate(LayoutInflater.from(context))

    /**
     * Stores Mode.value, not the enum, and the click handler ignores any value other than AUTO's
     * or HAND's.
     */
    private var curMode = Mode.AUTO.value
    private var isAutoPlay = false
    private var listener: ActionListener? = null
    private var currentProgressValue = 0
    /**
     * Milliseconds a hand trigger lasts. This is longer than the ring animation, which runs 20
     * ticks of 50 ms, about 1000 ms.
     */
    private val mTriggerTime = 1500L

    /**
     * 手动模式触发后显示的图片资源
     */
    private var mHandModeTriggerRes = R.mipmap.fx_flash

    enum class Mode(val value: Int) {
        AUTO(0), HAND(1)
    }

    init {
        if (attrs != null) {
            val typeArray = context.obtainStyledAttributes(attrs, R.styleable.PadFxControlPlayView)
            // Falls back to fx_flash when the attribute is missing, matching the field default.
            mHandModeTriggerRes = typeArray.getResourceId(R.styleable.PadFxControlPlayView_handModeTriggerRes, R.mipmap.fx_flash)
            typeArray.recycle()
        }
        addView(binding.root)
        binding.flTrigger.setOnClickListener {
            when (curMode) {
                Mode.AUTO.value -> {
                    // Each tap flips the stored state. For example, false becomes true, which
                    // shows ic_play_dimming and reports onAutoPlay(true).
                    isAutoPlay = !isAutoPlay
                    // 请求前自动播放按钮UI先出响应
                    controlAutoPlayStatus(isAutoPlay)
                }

                Mode.HAND.value -> {
                    controlHandPlayTrigger()
                }
            }
        }
    }

    /**
     * 设置显示自动播放模式界面效果
     */
    fun setAutoPlayMode(isAutoPlay: Boolean) {
        // The caller's isAutoPlay replaces the toggled state and is also reported to the listener.
        curMode = Mode.AUTO.value
        if (binding.flHandShow.isVisible()) {
            binding.flHandShow.gone()
        }
        if (!binding.ivAutoShow.isVisible()) {
            binding.ivAutoShow.visible()
        }
        controlAutoPlayStatus(isAutoPlay)
    }

    /**
     * 设置显示手动播放模式界面效果
     */
    fun setHandPlayTriggerMode() {
        curMode = Mode.HAND.value
        if (!binding.flHandShow.isVisible()) {
            binding.flHandShow.visible()
        }
        if (binding.ivAutoShow.isVisible()) {
            binding.ivAutoShow.gone()
        }
        // Hand mode always starts ready with the button enabled.
        controlHandPlayReadyStatus()
    }

    /**
     * 控制自动播放显示效果
     */
    private fun controlAutoPlayStatus(isPlay: Boolean) {
        // Stored so the next auto-mode tap toggles from this value.
        isAutoPlay = isPlay
        if (isPlay) {
            Glide.with(this).load(R.mipmap.ic_play_dimming).into(binding.ivAutoShow)
        } else {
            Glide.with(this).load(R.mipmap.light_play_big).into(binding.ivAutoShow)
        }
        listener?.onAutoPlay(isPlay)
    }

    /**
     * 控制手动开启就绪状态
     */
    private fun controlHandPlayReadyStatus() {
        Glide.with(this).load(R.mipmap.ic_trigger).into(binding.ivHandShow)
        binding.flTrigger.isEnabled = true
    }

    /**
     * 手动触发控制效渐变果
     */
    private fun controlHandPlayTrigger() {
        listener?.onHandTrigger(true)
        // Stays disabled for the whole mTriggerTime window, so repeat taps cannot start
        // overlapping triggers.
        binding.flTrigger.isEnabled = false
        currentProgressValue = 0
        binding.circleProgress.setCurrent(currentProgressValue)
        Glide.with(this).load(mHandModeTriggerRes).into(binding.ivHandShow)
        controlCirCleProgressCycle()
        handler.postDelayed({
            controlHandPlayReadyStatus()
            listener?.onHandTrigger(false)
        }, mTriggerTime)
    }

    /**
     * 控制圆环进度循环效果
     */
    private fun controlCirCleProgressCycle() {
        val runnable = object : Runnable {
            override fun run() {
                // Adds 5 every 50 ms: from 0 it reaches 100 after 20 ticks and then stops
                // reposting.
                if (currentProgressValue < 100) {
                    currentProgressValue += 5
                    binding.circleProgress.setCurrent(currentProgressValue)
                    this@PadFxControlPlayView.postDelayed(this, 50)
                } else {
                    this@PadFxControlPlayView.removeCallbacks(this)
                }
            }
        }
        handler.postDelayed(runnable, 50)
    }

    /**
     * 手动触发后显示的GIF图片
     */
    fun setHandModeTriggerGif(@DrawableRes triggerModeGifRes: Int) {
        mHandModeTriggerRes = triggerModeGifRes
    }

    fun setActionListener(listener: ActionListener) {
        this.listener = listener
    }

    /**
     * Both methods have empty default bodies, so an implementer overrides only the one it needs.
     */
    interface ActionListener {
        fun onAutoPlay(isPlay: Boolean) {}
        fun onHandTrigger(isTriggering: Boolean) {}
    }

}
