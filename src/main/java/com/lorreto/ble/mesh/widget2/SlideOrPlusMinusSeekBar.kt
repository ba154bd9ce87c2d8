/*
 * Combines a CustomSeekBar with plus and minus tap buttons, and reports every change through one
 * OnSlideChangeListener. A tap on a button moves the bar by oneActionCount through setProgress.
 * The bar's onProgressChanged callback stores the value in curProgress and forwards it. Releasing
 * a button sends curProgress again as a finished change. The isTouchIconChange flag is shared by
 * the three listeners: a tap sets it, the bar callback reports it, and the button release clears
 * it after the final report.
 */
package com.lorreto.ble.mesh.widget2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.ViewSlidePlusMinusSeekbarBinding
import com.lorreto.ble.mesh.view2.MultiTapFeedbackImageView
import com.lorreto.common.view.CustomSeekBar

/*
 * @Description: 滑动或者点击+/-的滑杆
 */
class SlideOrPlusMinusSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val TAG = "SlideOrPlusMinusSeekBar"
    /**
     * Step applied for each + or - tap. It comes from the first attribute of the styleable,
     * defaults to 1, and can be replaced later by setOneActionCount.
     */
    private var oneActionCount = 1
    private lateinit var binding: ViewSlidePlusMinusSeekbarBinding
    /**
     * Last value delivered by the bar's onProgressChanged callback; a button release reports this
     * value rather than reading the bar again.
     */
    private var curProgress = 0
    private var listener : OnSlideChangeListener? =null
    /**
     * True from a button tap until that button's release, so change reports in between are marked
     * as caused by + or -.
     */
    private var isTouchIconChange = false

    init {

        attrs?.apply {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.SlideAndClickPlusMinusSeekBar)
            oneActionCount = typedArray.getInt(0, 1)

            typedArray.recycle()
        }

        // Inflated without attaching and then added by hand, so the layout root becomes a child of
        // this FrameLayout.
        binding =
            ViewSlidePlusMinusSeekbarBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)

        // Seeds the cached value, so a button release before any bar callback still reports the
        // starting progress.
        curProgress = binding.sbSeekbar.getProgress()


        binding.ivAdd.setOnActionListener(object : MultiTapFeedbackImageView.ActionListener {
            override fun onSingleOrMultiTapFeedback() {
                isTouchIconChange = true
                // Reads the bar rather than curProgress, so repeated taps build on each other;
                // with a step of 5 and progress 20, two taps request 25 and then 30. Any limit on
                // the range is left to the bar.
                binding.sbSeekbar.setProgress(binding.sbSeekbar.getProgress() + oneActionCount)
            }

            override fun onTouchEventUp() {
                // Sent with fromUser false and seek end true; the flag is cleared only after this
                // call, so the listener still sees it set.
                listener?.onSlideChange(curProgress, false, true, isTouchIconChange)
                isTouchIconChange = false
            }


        })

        binding.ivSub.setOnActionListener(object : MultiTapFeedbackImageView.ActionListener {
            override fun onSingleOrMultiTapFeedback() {
                isTouchIconChange = true
                // Same as the + button but subtracts the step, for example 20 down to 15 with a
                // step of 5.
                binding.sbSeekbar.setProgress(binding.sbSeekbar.getProgress() - oneActionCount)
            }

            override fun onTouchEventUp() {
               listener?.onSlideChange(curProgress, false, true, isTouchIconChange)
                isTouchIconChange = false
            }

        })

        binding.sbSeekbar.setOnSeekBarChangeListener(object : CustomSeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: CustomSeekBar,
                progress: Int,
                fromUser: Boolean,
                isTouchEnd: Boolean
            ) {
                curProgress = progress

                listener?.onSlideChange(curProgress, fromUser, isTouchEnd, isTouchIconChange)
            }


        })

    }
    /**
     * 设置滑杆线的宽度
     */
    fun setSeekbarLineWeight(lineWeight: Float) {
        binding.sbSeekbar.setLineWeight(lineWeight)
    }
    /**
     * 设置滑杆的颜色
     */
    fun setProgressColor(progressColor: Int, isEffectInnerCycle:Boolean) {
        // The flag only chooses which of the bar's two color setters receives the color.
        if (isEffectInnerCycle) binding.sbSeekbar.setProgressColorByAffectThumbInner(progressColor)
        else binding.sbSeekbar.setProgressColor(progressColor)
    }
    /**
     * 设置滑杆背景颜色
     */
    fun setBgProgressColor(bgColor: Int) {
        binding.sbSeekbar.setBgColor(bgColor)
    }
    /**
     * 设置滑杆背景渐变颜色列表
     */
    fun setBgProgressColorList( bgColorList: IntArray) {
            binding.sbSeekbar.setBgColorList(bgColorList)
    }
    /**
     * 设置+/-按钮点击间隔时间
     */
    fun setAddOrSubTouchDelayTime( timeMs: Long) {
        binding.ivAdd.setTouchDelayTime(timeMs)
        binding.ivSub.setTouchDelayTime(timeMs)
    }
    /**
     * 设置点击+/-一次调整值
     */
    fun setOneActionCount(oneActionCount: Int) {
        this.oneActionCount = oneActionCount
    }
    /**
     * 设置主动调整滑杆的值
     */
    fun setProgressValue(value: Int, notCallback:Boolean = false) {
        // notCallback is handed unchanged to the bar's setProgress.
        binding.sbSeekbar.setProgress(value,notCallback)
    }
    /**
     * 获取滑杆调整后的值
     */
    fun getProgressValue():Int{
        return binding.sbSeekbar.getProgress()
    }

    /**
     * 设置最大数值
     */
    fun setMaxProgress( maxProgress: Int) {
            binding.sbSeekbar.setMaxProgress(maxProgress)
    }
    /**
     * 设置变化事件
     */
    fun setOnSlideChangeListener(listener: OnSlideChangeListener){
        this.listener = listener
    }
    /**
     * 获取+按钮视图
     */
    fun getAddIconView():View{
        return binding.ivAdd
    }
    /**获取-按钮视图
     * */
    fun getMinusIconView():View{
        return binding.ivSub
    }



    /**
     * One callback for drags, programmatic changes and button taps; the last parameter tells
     * button-driven changes apart from dragging.
     */
    interface OnSlideChangeListener{
        /**
         * 滑杆变化事件
         * @param progress 滑杆值
         * @param fromUserSeek 是否用户手动拖动, true的话主动调用可做响应处理
         * @param isSeekEnd 是否拖动或者点击结束
         * @param isTouchIconChange 是否是点击+ - 值改变的滑杆通知
         */
        fun onSlideChange(progress:Int, fromUserSeek:Boolean, isSeekEnd:Boolean,isTouchIconChange:Boolean)
    }
}
