/*
 * Drives a brightness control made of a seekbar, plus and minus buttons, a value label that opens
 * a numeric input dialog, and a four-column grid of preset brightness chips. Progress changes come
 * from setSeekbarProgress or from dragging, and the seekbar callback formats the label and
 * forwards the change to the registered ActionListener. The chips and the seekbar stay in step
 * through lastFixBrightPosition: a manual change first clears the highlighted chip, and a chip is
 * highlighted again only when the resulting progress equals a preset value. isCentile decides
 * whether progress counts whole percents or tenths of a percent. setIsCentile only rebuilds the
 * presets, so the seekbar maximum is left to setSeekbarMaxValue.
 */
package com.lorreto.ble.mesh.uipad.diagram.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.SeekBar

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.PadIncludeLightBrightnessBinding
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.uipad.util.padLightInputDialog
import com.lorreto.ble.mesh.util.ToolUtil
import com.ruffian.library.widget.RFrameLayout
import com.ruffian.library.widget.RTextView

class PadControlLightBrightnessView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: PadIncludeLightBrightnessBinding = PadIncludeLightBrightnessBinding.inflate(LayoutInflater.from(context))
    /**
     * Backed by brightnessValueList itself, so chip highlighting is changed by flipping isSelect
     * on a list entry and then calling notifyItemChanged.
     */
    private var adapter: PadSelectLightBrightnessAdapter
    private var mActionListener: ActionListener? = null

    //标志位，表示当前进度是否由初始化或恢复时设置
    private var fromInitOrResume = false

    /**
     * true means seekbar progress is in whole percents and presets run 0..100; false means
     * progress is in tenths of a percent and presets run 0..1000.
     */
    internal var isCentile = true
    private val brightnessValueList = mutableListOf<LightBrightnessBean>()
    /**
     * Index of the highlighted preset chip, or -1 when none is highlighted; reset to -1 whenever
     * the presets are rebuilt.
     */
    private var lastFixBrightPosition = -1

    init {
        addView(binding.root)
        binding.rvLightFix.layoutManager = GridLayoutManager(context, 4)
        // Assigned before initBrightnessIconData runs, because that method calls adapter.setList.
        adapter = PadSelectLightBrightnessAdapter(brightnessValueList)
        binding.rvLightFix.adapter = adapter
        //首先刷新一下模式
        initBrightnessIconData(isCentile)

        //当滑动seekBar,添加减o以及tvLightNum的时候，都调用这个方法，清除选中的图标
        val onClearLastSelectBrightIconListener = {
            if (lastFixBrightPosition != -1 && lastFixBrightPosition < brightnessValueList.size) {
                brightnessValueList[lastFixBrightPosition].isSelect = false
                adapter.notifyItemChanged(lastFixBrightPosition)
                lastFixBrightPosition = -1
            }
        }

        adapter.setOnItemClickListener { _, view, position ->
            if (lastFixBrightPosition == position) {
                // Tapping the chip that is already selected does nothing, so the seekbar is not
                // set again to the same value.
                return@setOnItemClickListener
            }
            var progress: Int
            brightnessValueList[position].apply {
                progress = brightnessValue
                isSelect = true
                // isTriggerSelectBrightIcon is false because this handler does its own selection
                // bookkeeping. The old index is cleared before lastFixBrightPosition is
                // overwritten, and the early return guarantees the old index differs from
                // position.
                this@PadControlLightBrightnessView.setSeekbarProgress(progress, false ,false)
            }
            //清除上一个图标为未选中状态
            onClearLastSelectBrightIconListener.invoke()
            adapter.notifyItemChanged(position)
            lastFixBrightPosition = position
        }

        binding.seekbarLight.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, orignalProgress: Int, fromUser: Boolean) {
                var progress = orignalProgress
                var progressStr: String
                if (isCentile) {
                    progressStr = "$progress%"
                    // Example: progress 30 shows "30%" and is reported as 300, so the reported
                    // brightness is always in tenths of a percent.
                    progress *= 10
                } else {
                    // Example: progress 305 shows "30.5%" and is reported unchanged as 305.
                    progressStr = "${progress.toFloat() / 10}%"
                }
                this@PadControlLightBrightnessView.setLightNumContent(progressStr)
                // fromUser 是否为用户触发产生的变化
                if (!this@PadControlLightBrightnessView.fromInitOrResume || fromUser) {
                    // Changes set programmatically with fromInitOrResume = true are not forwarded,
                    // but user drags always are; the flag stays set until the next
                    // setSeekbarProgress call.
                    mActionListener?.onSeekbarProgressChanged(seekBar, orignalProgress, progress, fromUser)
                }
                logD("brightnessView", "onProgressChanged:$orignalProgress,fromUser:$fromUser,fromInitOrResume:$fromInitOrResume,mActionListener==null:${mActionListener == null}")
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                mActionListener?.onSeekbarStartTrackingTouch(seekBar)
                // A drag starts by dropping the chip highlight; onStopTrackingTouch highlights a
                // chip again only if the final progress equals a preset.
                onClearLastSelectBrightIconListener.invoke()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                mActionListener?.onSeekbarStopTrackingTouch(seekBar)
                //亮度变化，选中对应的亮度图标 每次滑动一下的时候，都需要判断对应的图标是否需要选中！！！
                this@PadControlLightBrightnessView.onTriggerSelectBrightIcon(seekBar.progress)
            }
        })
        //灯光亮度增加
        binding.ivAddLight.setOnClickListener {
            onClearLastSelectBrightIconListener.invoke()
            // Steps one unit of progress: 1% in centile mode and 0.1% otherwise.
            setSeekbarProgress(binding.seekbarLight.progress + 1)
        }
        //灯光亮度减小
        binding.ivSubLight.setOnClickListener {
            onClearLastSelectBrightIconListener.invoke()
            setSeekbarProgress(binding.seekbarLight.progress - 1)
        }
        //打开亮度键盘
        var lastClick = 0L
        binding.tvLightNum.setOnClickListener {
            //防止快速重复点击
            val interval = System.currentTimeMillis() - lastClick
            lastClick = System.currentTimeMillis()
            if (interval < ToolUtil.CLICK_SPACE_TIME) {
                return@setOnClickListener
            }
            // The value entered in the dialog goes straight to setSeekbarProgress, which
            // highlights a chip if the value matches a preset.
            padLightInputDialog(context, isCentile, binding.tvLightNum) {
                onClearLastSelectBrightIconListener.invoke()
                //如果有对应的图标滑过去，则选中
                setSeekbarProgress(it)
            }
        }
    }

    private fun initBrightnessIconData(isCentile: Boolean) {
        // The second set holds the same percents counted in tenths, so 500 is 50%, which matches
        // how the seekbar counts in that mode.
        val values: Array<Int> = if (isCentile) {
            arrayOf(0, 5, 10, 20, 30, 40, 50, 100)
        } else {
            arrayOf(0, 50, 100, 200, 300, 400, 500, 1000)
        }
        brightnessValueList.clear()
        lastFixBrightPosition = -1
        // Every preset starts unselected and carries the mode, so the adapter can pick its label
        // format.
        values.forEach { brightnessValueList.add(LightBrightnessBean(isCentile,false,it)) }
        adapter.setList(brightnessValueList)
    }

    /** 设置进度
     * @param fromInitOrResume 是否为初始化或恢复时设置的进度
     * @param isTriggerSelectBrightIcon 是否触发选中对应的亮度图标
     * */
    fun setSeekbarProgress(progress: Int, fromInitOrResume: Boolean = false, isTriggerSelectBrightIcon: Boolean = true) {
        // Stored for onProgressChanged, which the assignment on the next line can trigger.
        this.fromInitOrResume = fromInitOrResume
        binding.seekbarLight.progress = progress
        if (isTriggerSelectBrightIcon) {
            if (lastFixBrightPosition != -1 && lastFixBrightPosition < brightnessValueList.size) {
                brightnessValueList[lastFixBrightPosition].isSelect = false
                adapter.notifyItemChanged(lastFixBrightPosition)
                lastFixBrightPosition = -1
            }
            // The previous chip is cleared first because onTriggerSelectBrightIcon only sets a
            // selection and never clears one.
            onTriggerSelectBrightIcon(progress)
        }
    }

    //拖动seekbar结束或设置进度时触发这个方法
    private fun onTriggerSelectBrightIcon(progress: Int) {
        //给定固定集合的位置,首先执行一次查询操作，看是否有亮度的图标为正在拖动的亮度，如果有，则亮度对应的选中
        adapter?.data?.forEachIndexed { index, _ ->
            //如果有对应的图标滑过去，则选中
            if (adapter.data[index].brightnessValue.toFloat() == progress.toFloat()) {
                adapter.data[index].isSelect = true
                lastFixBrightPosition = index
                adapter.notifyItemChanged(index)
            }
        }
    }

    //刷新Seekbar的最大亮度值
    fun setSeekbarMaxValue(maxValue: Int) {
        // Neither the current progress nor the presets are rescaled.
        binding.seekbarLight.max = maxValue
    }

    fun setLightNumContent(content: String) {
        binding.tvLightNum.text = content
    }

    //刷新模式
    fun setIsCentile(isCentile: Boolean) {
        // Replaces all chips with unselected ones and resets lastFixBrightPosition; the seekbar's
        // max and progress stay as they are.
        this.isCentile = isCentile
        initBrightnessIconData(this.isCentile)
    }

    fun setLightSeekBarColor(color: Int) {
        try {
            // A progress drawable that is not a LayerDrawable throws here and is caught below, so
            // the seekbar keeps its old look.
            val layerDrawable = (binding.seekbarLight.progressDrawable as LayerDrawable)
            val layerArr = arrayOfNulls<Drawable>(layerDrawable.numberOfLayers)
            // Color int 0 is fully transparent, so the track fades from clear on the left to the
            // given color.
            val startColor = 0
            val endColor = color
            val colors = intArrayOf(startColor, endColor)
            val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
            layerArr[0] = gradientDrawable
            val rect = binding.seekbarLight.progressDrawable.bounds
            (layerArr[0]!! as GradientDrawable).cornerRadius = resources.getDimension(R.dimen.size_p5)
            binding.seekbarLight.progressDrawable = LayerDrawable(layerArr)
            // Copies the old bounds to the new drawable, which would otherwise start with empty
            // bounds.
            binding.seekbarLight.progressDrawable.bounds = rect
        } catch (e: Exception) {
            // ignore
        }
    }

    // ---------------------------------监听--------------------------------------
    fun setActionListener(mActionListener: ActionListener) {
        this.mActionListener = mActionListener
    }

    interface ActionListener {
        /**
         * orignalProgress is the raw seekbar value, and brightnessInt is the same brightness in
         * tenths of a percent.
         */
        fun onSeekbarProgressChanged(seekBar: SeekBar, orignalProgress: Int, brightnessInt: Int, fromUser: Boolean)
        fun onSeekbarStartTrackingTouch(seekBar: SeekBar)
        fun onSeekbarStopTrackingTouch(seekBar: SeekBar)
    }

    // ---------------------------------适配器--------------------------------------
    data class LightBrightnessBean(var isCentile: Boolean = true, var isSelect: Boolean = false, var brightnessValue: Int = 0)

    inner class PadSelectLightBrightnessAdapter(data: MutableList<LightBrightnessBean>) :
        BaseQuickAdapter<LightBrightnessBean, BaseViewHolder>(
            R.layout.pad_item_fix_brightness_select,
                data
        ) {
        override fun convert(helper: BaseViewHolder, item: LightBrightnessBean) {
            // In the non-centile set, a value of 50 is labelled "5%" through integer division by
            // 10.
            helper.setText(R.id.tv_brightness, if (item.isCentile) "${item.brightnessValue}%" else "${item.brightnessValue / 10}%")
            // The frame and the text both get the selected state, so their selector styles switch
            // together.
            helper.getView<RFrameLayout>(R.id.rf_parent).isSelected = item.isSelect
            helper.getView<RTextView>(R.id.tv_brightness).helper.setSelected(item.isSelect)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        logD("PadDiagramLightParam", "执行了onDetachedFromWindow")
    }
}
