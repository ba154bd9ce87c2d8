/*
 * A frame layout that pairs a two-option Auto/Hand selector with a play button, which is shown
 * only in Hand mode. Pressing play moves the state to Trigger and plays the animation asset set by
 * updateAnimSourceAsset or updateAnimSourceType. When the animation finishes, the state returns to
 * the last non-trigger mode. Each change made through the selector or the play button is reported
 * to the ActionListener as an int code (Auto 0, Hand 1, Trigger 2). changeSelectItem sets the
 * state silently.
 */
package com.lorreto.ble.mesh.widget2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.ViewFxAotuOrHandBinding
import com.lorreto.ble.mesh.ktx.enable
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.unEnable
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.ui.home.FxPlayState
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.ble.mesh.view2.SelectOptionFitView

/**
 * 特效view
 *
 */
class AutoOrHandFxView : FrameLayout {

    /**
     * Inflated without a parent and attached in the constructor with wrap-content size.
     */
    private val binding =
        ViewFxAotuOrHandBinding.inflate(LayoutInflater.from(context))

    private var mActionListener: ActionListener? = null

    enum class JsonAnimType {
        Flash, Lightning, Bomb
    }

    /**
     * The order matters: position 0 is treated as Auto and position 1 as Hand, both by the click
     * listener and by changeSelectItem.
     */
    private val autoHandTypes: MutableList<SelectOptionFitView.IconItemBean> = run {
        val types: MutableList<SelectOptionFitView.IconItemBean> = ArrayList()
        types.add(
            SelectOptionFitView.IconItemBean(context.getString(R.string.light_word46))
        )
        types.add(
            SelectOptionFitView.IconItemBean(context.getString(R.string.light_word45))
        )
        types
    }

    var curPlayState: FxPlayState = FxPlayState.Auto
        private set

    /**
     * The mode restored after a trigger animation ends. It only ever holds Auto or Hand.
     */
    private var lastNoneTriggerState: FxPlayState = FxPlayState.Auto

    private var animResAsset: String = ""

    constructor(context: Context) : this(context,null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        lastNoneTriggerState = FxPlayState.Auto
        curPlayState = lastNoneTriggerState
        animResAsset = ""

        addView(binding.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        binding.sofTypeAutoOrHand.setOnIconClickListener(object :
            SelectOptionFitView.OnIconClickListener {
            override fun onClickIcon(position: Int, iconBean: SelectOptionFitView.IconItemBean) {
                // Choosing Auto also clears the play button's selected flag and hides it. Any
                // other position shows it.
                curPlayState = if (position == 0) {
                    binding.flPlay.isSelected = false
                    binding.flPlay.gone()
                    FxPlayState.Auto
                } else {
                    binding.flPlay.visible()
                    FxPlayState.Hand
                }
                onPlayEventCallback(curPlayState)
                // Updated after the callback, so a later trigger returns to the newly chosen mode.
                lastNoneTriggerState = curPlayState
            }
        })

        binding.flPlay.setOnClickListener(object : OnClickListener {
            // Starts at 0, so the first click always passes, because elapsed then equals the
            // current epoch time.
            private var lastClick: Long = 0

            override fun onClick(view: View) {
                // every click restarts the quiet interval, including ignored ones
                val elapsed = System.currentTimeMillis() - lastClick
                lastClick = System.currentTimeMillis()
                if (elapsed < ToolUtil.CLICK_SPACE_TIME) {
                    return
                }

                curPlayState = FxPlayState.Trigger
                onPlayEventCallback(curPlayState)

                // The button stays disabled until the animation callback runs. That callback
                // restores the previous mode, reports it and re-enables the button, so triggers
                // cannot overlap.
                view.unEnable()
                startPlayAnimation {
                    curPlayState = lastNoneTriggerState
                    onPlayEventCallback(curPlayState)
                    view.enable()
                }
            }
        })

        // The listener is attached before the list is set, so any callback this call makes for the
        // default item reaches it.
        binding.sofTypeAutoOrHand.setIconListAndDefaultSelectCallback(autoHandTypes, 0, true)
    }

    /**
     * 更新光效动画json文件
     */
    fun updateAnimSourceAsset(resAsset: String) {
        animResAsset = resAsset
    }

    /**
     * 更新光效动画type
     */
    fun updateAnimSourceType(type: JsonAnimType) {
        animResAsset = when (type) {
            JsonAnimType.Flash -> {
                "anim/fx_flash_play.json"
            }

            JsonAnimType.Lightning -> {
                "anim/fx_lightning_play.json"
            }

            JsonAnimType.Bomb -> {
                "anim/fx_bomb_play.json"
            }
        }
    }

    /**
     * 切换选中的选项
     *
     * @param stateValue 选中的状态值
     */
    fun changeSelectItem(stateValue: Int) {
        // For example, stateValue 2 selects index 1 (Hand's option) while the state becomes
        // Trigger, and stateValue 1 selects index 1 as Hand.
        val index = if (stateValue > 0) 1 else stateValue
        binding.sofTypeAutoOrHand.setSelectItem(index, false)
        // Unlike clicks, this path does not notify the ActionListener.
        when (stateValue) {
            0 -> {
                curPlayState = FxPlayState.Auto
                binding.flPlay.gone()
            }

            1 -> {
                curPlayState = FxPlayState.Hand
                binding.flPlay.visible()
            }

            else -> {
                curPlayState = FxPlayState.Trigger
                binding.flPlay.visible()
            }
        }
        // A trigger can only start from Hand mode, so Trigger falls back to Hand as the mode to
        // restore.
        lastNoneTriggerState = if (curPlayState == FxPlayState.Trigger) FxPlayState.Hand else curPlayState
    }

    /**
     * These codes match the values changeSelectItem accepts, so a reported code can be fed back to
     * restore the same state.
     */
    fun coverState2IntValue(state: FxPlayState): Int {
        return when (state) {
            FxPlayState.Auto -> {
                0
            }

            FxPlayState.Hand -> {
                1
            }

            FxPlayState.Trigger -> {
                2
            }
        }
    }

    private fun onPlayEventCallback(curPlayState: FxPlayState) {
        val intValue = coverState2IntValue(curPlayState)
        mActionListener?.onClickIconEvent(intValue, curPlayState)
    }

    /**
     * 开启播放光效
     */
    private fun startPlayAnimation(onAnimEnd: () -> Unit) {
        try {
            // Stops the animation and puts back the start icon before handing control to the
            // caller's callback.
            val onAnimEndListener = {
                binding.ivPlay.cancelAnimation()
                binding.ivPlay.setImageResource(R.drawable.ic_click_play_start)
                onAnimEnd.invoke()
            }
            // Cancelling and dropping the old update listeners keeps an earlier play's listener
            // from firing the end callback for this one.
            binding.ivPlay.cancelAnimation()
            binding.ivPlay.removeAllUpdateListeners()
            binding.ivPlay.setAnimation(animResAsset)
            binding.ivPlay.addAnimatorUpdateListener { animation ->
                val progress = animation.animatedValue as Float
                // The end is detected when the animated progress reaches 1.
                if (progress >= 1) {
                    onAnimEndListener()
                }
                logD("onMigrateBoxDatabaseInfo", "json动画：$progress", false)
            }
            binding.ivPlay.playAnimation()
        } catch (e: Exception) {
            logD("onMigrateBoxDatabaseInfo", "播放光效gif执行失败：${e.message}")
            // Even when playback fails, the caller's callback runs, so the state is restored and
            // the button is re-enabled.
            onAnimEnd.invoke()
        }
    }

    fun setActionListener(listener: ActionListener) {
        // Only one listener is kept; a new call replaces the previous one.
        mActionListener = listener
    }

    interface ActionListener {
        fun onClickIconEvent(stateValue: Int, state: FxPlayState)
    }
}
