/*
 * Binds scene cards whose cover is a rounded gradient, built anew on each bind. An entry with
 * layoutType -1 is the "add" card: it shows only the add icon on a flat dark cover. Other entries
 * pick a start/end colour pair from coverColorType, and show the formatted creation time and the
 * name inside a string resource. A touch listener dims the cover while it is pressed without
 * taking the touch, so normal click handling still runs.
 */
package com.lorreto.ble.mesh.ui.diagrams.adapter

import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ui.diagrams.bean.DiagramsScene
import com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLView

class DiagramSceneListAdapter(data: MutableList<DiagramsScene>) :
    BaseQuickAdapter<DiagramsScene, BaseViewHolder>(R.layout.item_diagrams_scene_list, data) {
    override fun convert(holder: BaseViewHolder, item: DiagramsScene) {
        // A fresh builder each bind keeps one item's colours from leaking into a recycled card.
        val drawableCreator = DrawableCreator.Builder()
            .setCornersRadius(
                context.resources.getDimension(R.dimen.sizes8)
            )// 设置圆角
            .setGradientAngle(270)
        val ivAdd: ImageView = holder.getView(R.id.iv_add)//添加图标
        val tvDate: TextView = holder.getView(R.id.tv_date)//创建日期
        val tvSceneName: TextView = holder.getView(R.id.tv_scene_name)//场景名称
        val clInfo: ConstraintLayout = holder.getView(R.id.cl_info)//场景内容
        val ivMore: ImageView = holder.getView(R.id.iv_more)//更多功能
        val ivState: ImageView = holder.getView(R.id.iv_state)//手动自动方式
        // The selected state lets the icon's drawable show the time == 1 mode differently from the
        // others.
        ivState.setSelected(item.time == 1)
        //扩充触摸范围
        DiagramUtils.setTouchRect(
            ivMore,
            context.resources.getDimension(R.dimen.sizes10)
                .toInt()
        )
        if (item.layoutType == -1) {//添加
            ivAdd.visibility = View.VISIBLE
            clInfo.visibility = View.GONE
            // Equal start and end colours give a solid fill for the add card.
            drawableCreator.setGradientColor(
                Color.parseColor("#3B3B3B"),
                Color.parseColor("#3B3B3B")
            );
        } else {
            ivAdd.visibility = View.GONE
            clInfo.visibility = View.VISIBLE
            // Values 1 to 7 map to colour pairs 2 to 8; 0, negatives and anything above 7 use pair
            // 1, so for example coverColorType 3 picks diagram_cover_color4.
            when (item.coverColorType) {
                1 -> {
                    drawableCreator.setGradientColor(
                        ContextCompat.getColor(context, R.color.diagram_cover_color2_start),
                        ContextCompat.getColor(context, R.color.diagram_cover_color2_end)
                    )
                }

                2 -> {
                    drawableCreator.setGradientColor(
                        ContextCompat.getColor(context, R.color.diagram_cover_color3_start),
                        ContextCompat.getColor(context, R.color.diagram_cover_color3_end)
                    )
                }

                3 -> {
                    drawableCreator.setGradientColor(
                        ContextCompat.getColor(context, R.color.diagram_cover_color4_start),
                        ContextCompat.getColor(context, R.color.diagram_cover_color4_end)
                    )
                }

                4 -> {
                    drawableCreator.setGradientColor(
                        ContextCompat.getColor(context, R.color.diagram_cover_color5_start),
                        ContextCompat.getColor(context, R.color.diagram_cover_color5_end)
                    )
                }

                5 -> {
                    drawableCreator.setGradientColor(
                        ContextCompat.getColor(context, R.color.diagram_cover_color6_start),
                        ContextCompat.getColor(context, R.color.diagram_cover_color6_end)
                    )
                }

                6 -> {
                    drawableCreator.setGradientColor(
                        ContextCompat.getColor(context, R.color.diagram_cover_color7_start),
                        ContextCompat.getColor(context, R.color.diagram_cover_color7_end)
                    )
                }

                7 -> {
                    drawableCreator.setGradientColor(
                        ContextCompat.getColor(context, R.color.diagram_cover_color8_start),
                        ContextCompat.getColor(context, R.color.diagram_cover_color8_end)
                    )
                }

                else -> {
                    drawableCreator.setGradientColor(
                        ContextCompat.getColor(context, R.color.diagram_cover_color1_start),
                        ContextCompat.getColor(context, R.color.diagram_cover_color1_end)
                    )
                }
            }
            tvDate.text = DiagramUtils.formatTime(item.createTime)
            // The scene name is inserted into the word_light_scene_share_title string rather than
            // shown alone.
            tvSceneName.text =
                context.getString(
                    R.string.word_light_scene_share_title,
                    item.name
                )
        }
        val vBg: BLView = holder.getView(R.id.v_scene_cover)
        // The background is set on every bind because the colours depend on the bound item.
        vBg.setBackground(drawableCreator.build())
        // Replaces any listener set by an earlier bind of this recycled view.
        holder.itemView.setOnTouchListener(View.OnTouchListener { v, event ->
            //设置按下状态
            when (event.getAction()) {
                MotionEvent.ACTION_DOWN -> vBg.alpha = 0.5f
                // CANCEL also restores full opacity, so the cover does not stay dimmed when the
                // touch is taken away, for example by scrolling.
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> vBg.alpha = 1f
            }
            // Returning false leaves the event unconsumed, so the item's click handling still
            // receives it.
            return@OnTouchListener false
        })
    }
}
