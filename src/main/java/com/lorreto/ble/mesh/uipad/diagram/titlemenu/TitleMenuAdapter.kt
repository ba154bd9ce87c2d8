/*
 * Binds a mutable list of title-bar menu beans to RecyclerView items, setting each item's label,
 * icon, tint, enabled look and right margin, and passing taps to onMenuClick with the position and
 * bean. A full bind sets the text, margin and click listener, then calls updateState. A bind with
 * a non-empty payload only reruns updateState, so callers can refresh icons after changing a bean
 * without rebinding the rest. The multi-select item is handled apart: it stays tappable and its
 * label stays enabled, and it swaps between two icons instead of being tinted. isMultiSelectOpen
 * reads that item's isSelected flag from the same list.
 */
package com.lorreto.ble.mesh.uipad.diagram.titlemenu

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.PadItemTitleMenuBinding
import com.lorreto.ble.mesh.ktx.doClickAnimator
import com.lorreto.ble.mesh.uipad.diagram.bean.PadTitleMenuBean

/**
 * description ： 图纸页标题栏菜单功能按钮列表
 */
class TitleMenuAdapter(
    val data: MutableList<PadTitleMenuBean>,
    val onMenuClick: (Int, PadTitleMenuBean) -> Unit
) : RecyclerView.Adapter<TitleMenuAdapter.TitleMenuViewHolder>() {

    /**
     * Each value is a distinct single bit, from 0x0001 to 0x0200. This adapter only compares
     * menuType against the constants and never reads value.
     */
    enum class MenuType(val value: Int) {

        /*** 保存*/
        Save(0x0001),

        /*** 全屏 */
        FullScreen(0x0002),

        /*** 多选 */
        MultiSelect(0x0004),

        /*** 撤销 */
        Undo(0x0008),

        /*** 恢复 */
        Redo(0x0010),

        /*** 复制 */
        Copy(0x0020),

        /*** 删除 */
        Delete(0x0040),

        /*** 编辑 */
        Edit(0x0080),

        /*** 上移一层 */
        ToTop(0x0100),

        /*** 下移一层 */
        ToBottom(0x0200),
    }

    /**
     * 是否开启多选
     */
    fun isMultiSelectOpen() = data.firstOrNull { it.menuType == MenuType.MultiSelect }?.isSelected
        ?: false

    /**
     * Keeps the parent's context so updateState and the margin code can resolve drawables, colors
     * and dimensions.
     */
    class TitleMenuViewHolder(val context: Context, val binding: PadItemTitleMenuBinding) :
        RecyclerView.ViewHolder(binding.root) {

        companion object {
            /**
             * Inflates with attachToRoot false, because RecyclerView attaches item views itself.
             */
            fun from(parent: ViewGroup): TitleMenuViewHolder {
                return TitleMenuViewHolder(parent.context,
                    PadItemTitleMenuBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitleMenuViewHolder {
        return TitleMenuViewHolder.from(parent)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: TitleMenuViewHolder, position: Int) {
        val bean = data[position]
        //设置文字
        holder.binding.tv.text = bean.name
        //设置图标以及状态
        updateState(bean, holder, position)
        //设置右侧间距
        val lp = holder.itemView.layoutParams as ViewGroup.LayoutParams
        // The margin is applied only when the params support margins. marginEnd is a dimension
        // resource id, and 0 means no margin. Writing 0 explicitly also clears a margin left on a
        // recycled view.
        if (lp is ViewGroup.MarginLayoutParams) {
            lp.rightMargin =
                if (bean.marginEnd != 0) holder.context.resources.getDimension(bean.marginEnd)
                    .toInt() else 0
        }
        // Assigning the params back makes the view request a new layout, so the margin change
        // takes effect.
        holder.itemView.layoutParams = lp
        //设置点击事件
        holder.itemView.setOnClickListener {
            //如果当前按钮不可用，并且不是多选按钮的话，当前按钮无效
            if (!bean.isEnable && bean.menuType != MenuType.MultiSelect) {
                // A disabled item ignores taps, except multi-select, which must always be able to
                // toggle.
                return@setOnClickListener
            }
            // The cast requires the item root to be a ViewGroup, so that doClickAnimator can be
            // called on it.
            it as ViewGroup
            it.doClickAnimator {
                // The callback runs from the animator and receives the position captured when this
                // holder was last fully bound.
                onMenuClick(position, bean)
            }
        }
    }

    override fun onBindViewHolder(
        holder: TitleMenuViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payload, super routes to the two-argument onBindViewHolder for a full bind. Any
        // payload only refreshes the icon, tint and enabled state.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val bean = data[position]
            updateState(bean, holder, position)
        }
    }


    /*** 更新按钮的图标以及状态 */
    private fun updateState(
        bean: PadTitleMenuBean, holder: TitleMenuViewHolder, position: Int
    ) {
        if (bean.menuType == MenuType.MultiSelect) {
            // The multi-select label stays enabled whatever the bean's flags are.
            holder.binding.tv.isEnabled = true
            //多选键必须清理tint，否则直接设置本地的图标，不然tint会一直复用
            holder.binding.iv.imageTintList = null
            // iconResId is used only when the item is both disabled and not selected. For example,
            // isEnable=false with isSelected=true still shows iconBResId.
            if (!bean.isEnable && !bean.isSelected) {
                holder.binding.iv.setImageDrawable(
                    AppCompatResources.getDrawable(
                        holder.context, data[position].iconResId
                    )
                )
            } else {
                holder.binding.iv.setImageDrawable(
                    AppCompatResources.getDrawable(
                        holder.context, data[position].iconBResId
                    )
                )
            }
        } else {
            // Other items always show iconResId and signal their state only through the tint.
            holder.binding.iv.setImageDrawable(
                AppCompatResources.getDrawable(
                    holder.context, data[position].iconResId
                )
            )
            // The "unable" tint applies only when the item is neither enabled nor selected, so an
            // item that is selected but disabled keeps the enabled tint.
            if (!bean.isEnable && !bean.isSelected) {
                holder.binding.iv.imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        holder.context, R.color.pad_diagram_scene_menu_color_unable
                    )
                )
                holder.binding.tv.isEnabled = false
            } else {
                holder.binding.iv.imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        holder.context, R.color.pad_diagram_scene_menu_color_enable
                    )
                )
                holder.binding.tv.isEnabled = true
            }
        }
    }
}
