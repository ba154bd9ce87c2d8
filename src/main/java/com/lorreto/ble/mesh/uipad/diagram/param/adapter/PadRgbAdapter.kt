/*
 * Binds each PadRgbInfo to a channel slider row and reports value changes through the
 * onProgressChange callback passed to the constructor. convert detaches the old listener, sets
 * max, text and progress, and swaps the thumb and track drawables by the item's colour resource.
 * Only after that does it install a new listener, so binding never fires the callback. Each
 * progress change writes into item.rgbValue, refreshes the number text and calls the callback with
 * finish false. Releasing the thumb calls it once more with finish true. The minus, plus and
 * number views all change the value through the seekbar's progress.
 */
package com.lorreto.ble.mesh.uipad.diagram.param.adapter

import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.uipad.diagram.bean.PadRgbInfo
import com.lorreto.ble.mesh.util.ToolUtil
import com.ruffian.library.widget.RTextView

class PadRgbAdapter(private val onProgressChange: (PadRgbInfo, Int, fromUser: Boolean, finish: Boolean) -> Unit) :
    BaseQuickAdapter<PadRgbInfo, BaseViewHolder>(R.layout.pad_item_rgb_view) {
    override fun convert(holder: BaseViewHolder, item: PadRgbInfo) {
        holder.apply {
            val seekbar = getView<SeekBar>(R.id.seekbar)
            val tvNum = getView<RTextView>(R.id.tv_num)
            val tvName = getView<TextView>(R.id.tv_name)
            val ivSub = getView<ImageView>(R.id.iv_sub)
            val ivAdd = getView<ImageView>(R.id.iv_add)
            tvName.text = item.name
            // Clearing the listener first stops a recycled row from firing the previous item's
            // listener, and stops this item's stored value from being reported as a change.
            seekbar.setOnSeekBarChangeListener(null)
            // maxRgbValue is truncated to Int. Max is set before progress so that a value above
            // the old max is not clamped.
            seekbar.max = item.maxRgbValue.toInt()
            showRgbDisPlayTextViewValue(item.rgbDisPlay, tvNum, item.rgbValue)
            seekbar.progress = item.rgbValue
            var colorDrawable:Drawable? = null
            //根据不同的颜色换不同样式的进度条
            when(item.colorRes){
                R.color.blue->{
                    seekbar.thumb = ContextCompat.getDrawable(context,R.drawable.pad_draw_circle_blue)
                    colorDrawable =ContextCompat.getDrawable(context,R.drawable.custom_blue_seekbar)
                }
                R.color.white->{
                    seekbar.thumb = ContextCompat.getDrawable(context,R.drawable.pad_draw_circle_white)
                    colorDrawable = ContextCompat.getDrawable(context,R.drawable.custom_white_seekbar)
                }
                R.color.warm_white->{
                    seekbar.thumb = ContextCompat.getDrawable(context,R.drawable.pad_draw_circle_warm_white)
                    colorDrawable = ContextCompat.getDrawable(context,R.drawable.custom_warm_white_seekbar)
                }
                R.color.red->{
                    seekbar.thumb = ContextCompat.getDrawable(context,R.drawable.pad_draw_circle_red)
                    colorDrawable = ContextCompat.getDrawable(context,R.drawable.custom_red_seekbar)
                }
                R.color.green->{
                    seekbar.thumb = ContextCompat.getDrawable(context,R.drawable.pad_draw_circle_green)
                    colorDrawable = ContextCompat.getDrawable(context,R.drawable.custom_green_seekbar)
                }
                R.color.amber->{
                    seekbar.thumb = ContextCompat.getDrawable(context,R.drawable.pad_draw_circle_amber)
                    colorDrawable = ContextCompat.getDrawable(context,R.drawable.custom_amber_seekbar)
                }
                R.color.cyan_blue->{
                    seekbar.thumb = ContextCompat.getDrawable(context,R.drawable.pad_draw_circle_cyan)
                    colorDrawable = ContextCompat.getDrawable(context,R.drawable.custom_cyan_seekbar)
                }
                R.color.lime_green->{
                    seekbar.thumb = ContextCompat.getDrawable(context,R.drawable.pad_draw_circle_lime_green)
                    colorDrawable = ContextCompat.getDrawable(context,R.drawable.custom_lime_green_seekbar)
                }
            }
            // A freshly loaded drawable has empty bounds until the next layout pass, so copying
            // the old bounds keeps the track drawn right away.
            if (null != colorDrawable){
                //保留原来bounds
                val bounds = seekbar.progressDrawable.bounds
                //更新图片
                seekbar.progressDrawable = colorDrawable
                //恢复原来的bounds
                seekbar.progressDrawable.bounds = bounds
            }

            seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    item.rgbValue = progress
                    showRgbDisPlayTextViewValue(item.rgbDisPlay, tvNum, item.rgbValue)
                    onProgressChange(item, item.rgbValue, fromUser, false)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {

                }

                // Sends a final notification with fromUser false and finish true, so the callback
                // can tell the end of a drag from the moves during it.
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    item.rgbValue = seekBar.progress
                    showRgbDisPlayTextViewValue(item.rgbDisPlay, tvNum, item.rgbValue)
                    onProgressChange(item, item.rgbValue, false, true)
                }
            })
            // These set seekbar.progress, so the change listener updates the item, the text and
            // the callback with fromUser false. SeekBar clamps the result to the range 0 to max.
            ivSub.setOnClickListener { seekbar.progress = seekbar.progress - 1 }
            ivAdd.setOnClickListener { seekbar.progress = seekbar.progress + 1 }

            tvNum.setOnClickListener {
                ToolUtil.getInstance().rgbInputDialog(context, item.rgbDisPlay, seekbar, tvNum, item.name)
            }

        }

    }

    /**
     * rgbDisPlay selects the format. Value 1 shows tenths of a percent (rgbValue 455 displays
     * "45.5%"), 2 shows the raw value with a percent sign, and any other value shows the bare
     * number.
     */
    fun showRgbDisPlayTextViewValue(rgbDisPlay: Int, tvRgbDisPlayView: TextView, rgbValue: Int) {
        when (rgbDisPlay) {
            1 -> {
                tvRgbDisPlayView.text = "" + rgbValue.toFloat() / 10 + "%"
            }
            2 -> {
                tvRgbDisPlayView.text = "" + rgbValue + "%"
            }
            else -> {
                tvRgbDisPlayView.text = "" + rgbValue
            }
        }
    }
}
