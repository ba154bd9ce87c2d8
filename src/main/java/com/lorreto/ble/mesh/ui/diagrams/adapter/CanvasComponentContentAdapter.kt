/*
 * Shows canvas components in a grid as two row kinds: title rows (view type 1) and component cells
 * (view type 2). setList first writes top, left and right margins into each entity, based on its
 * position in its row. It then hands the list to the base adapter. convert copies those stored
 * margins onto the item views, and binds names, icons and multi-select check boxes from the shared
 * DiagramsViewModel. The payload overload refreshes only the check box, so a selection change does
 * not reload the icons.
 */
package com.lorreto.ble.mesh.ui.diagrams.adapter

import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.ui.diagrams.bean.CanvasComponentMultiItemEntity
import com.lorreto.ble.mesh.ui.diagrams.bean.ComponentClassBean
import com.lorreto.ble.mesh.ui.diagrams.bean.DiagramsComponentBean
import com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils
import com.lorreto.ble.mesh.ui.diagrams.viewmodel.DiagramsViewModel
import java.io.File

/**
 * DESC  画布组件列表的adapter  用来生成区分两种item展示的（1 标题，2 内容）。
 */
class CanvasComponentContentAdapter(private val diagramsVM: DiagramsViewModel) : BaseMultiItemQuickAdapter<CanvasComponentMultiItemEntity, BaseViewHolder>(null) {
    init {
        // The view type numbers registered here are the itemType values that setList and both
        // convert overloads switch on.
        addItemType(1, R.layout.item_diagrams_canvas_component_title)
        addItemType(2, R.layout.item_diagrams_canvas_component_content)
    }

    override fun convert(holder: BaseViewHolder, item: CanvasComponentMultiItemEntity) {
        when (holder.itemViewType) {
            1 -> {
                // A title can come from a ComponentClassBean, which shows its localized name, or
                // from a plain String; any other data type leaves the previous text of the
                // recycled view in place.
                when (item.data) {
                    is ComponentClassBean -> {
                        holder.getView<TextView>(R.id.tv_title).text = (item.data as ComponentClassBean).name.byCurrentLanguage
                    }

                    is String -> {
                        holder.getView<TextView>(R.id.tv_title).text = item.data as String
                    }
                }

                val lp = holder.itemView.layoutParams as ViewGroup.LayoutParams
                if (lp is ViewGroup.MarginLayoutParams) {
                    //上间距
                    lp.topMargin = item.topMargin

                }
                // Assigning the layout params back makes the view lay out again, so the margin
                // written by setList takes effect on a recycled view.
                holder.itemView.layoutParams = lp
            }

            2 -> {

                when (item.data) {
                    is DiagramsComponentBean -> {
                        val iv = holder.getView<ImageView>(R.id.iv)
                        val tvName: TextView = holder.getView(R.id.tv_name)
                        tvName.text = (item.data as DiagramsComponentBean).name.byCurrentLanguage
                        //设置图标
                        val iconPath = "${context.filesDir.parent}/light-diagram/${(item.data as DiagramsComponentBean).code}.png"
                        // A missing file falls back to the bundled default icon, so a component
                        // without a downloaded icon still shows an image.
                        if (File(iconPath).exists()) {
                            //跳过内存缓存和硬盘缓存，每次都重新加载本地图标
                            val options = RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                            // With both caches off, a file rewritten at the same path is shown
                            // with its new content rather than a cached older bitmap.
                            Glide.with(context).load(iconPath).apply(options)
                                .into(iv)
                        } else {
                            iv.setImageResource(R.drawable.diagram_list_default_icon)
                        }
                        //是否展示多选
                        val cb: CheckBox = holder.getView(R.id.cb)
                        if (diagramsVM.openComponentMultiSelect) {
                            cb.visible()
                        } else {
                            cb.gone()
                        }
                        // Visibility and checked state are set on every bind because cells are
                        // recycled, and a stale state would otherwise carry over to another
                        // component.
                        cb.isChecked = diagramsVM.selectComponentSet.contains(item.data)

                        //上左右的间距
                        val lp = holder.itemView.layoutParams as ViewGroup.LayoutParams
                        if (lp is ViewGroup.MarginLayoutParams) {
                            lp.leftMargin = item.leftMargin
                            lp.rightMargin = item.rightMargin

                            lp.topMargin = item.topMargin
                        }
                        holder.itemView.layoutParams = lp
                    }
                }
            }
        }
    }

    override fun setList(list: Collection<CanvasComponentMultiItemEntity>?) {
        // Horizontal gap in pixels used between cells, with the tablet dimension on tablets and
        // the phone dimension otherwise.
        var grid = (if (MineApp.isTablet) context.resources.getDimension(R.dimen.size_p10) else
            context.resources.getDimension(R.dimen.sizes10))
            .toInt()
        var hasTitle = false
        //计算间距
        val layoutManager = recyclerView.layoutManager as GridLayoutManager
        val spanCount = layoutManager.spanCount
        list?.let {
            // temp is the 1-based column of the current cell within its row; a title or a
            // completed row sets it back to 0.
            var temp = 0
            it.forEach {
                when (it.itemType) {
                    // Example with spanCount 4, a title and six cells: the title gets the size12
                    // top margin. Cells 1 to 4 form the first row and get the size8 top margin.
                    // Cells 5 and 6 get size20. Left and right margins come out as (0, grid),
                    // (grid, grid), (grid, grid), (grid, 0), then (0, grid) and (grid, grid).
                    1 -> {
                        //值top的间距  间距规则是标题在上面 间距大。
                        it.topMargin = (if (MineApp.isTablet) context.resources.getDimension(R.dimen.size_p12) else
                            context.resources.getDimension(R.dimen.sizes12))
                            .toInt()
                        //标题后的第一排 item 使用较小的上间距。
                        hasTitle = true
                        //做计数
                        temp = 0
                    }

                    else -> {
                        //值left right 的间距：每一排第一个不给左边距，最后一个不给右边距，中间的两边都给。
                        temp++
                        if (hasTitle && temp <= spanCount) {
                            //说明在第一排也就有标题
                            //标题和第一排的item的间距
                            it.topMargin = (if (MineApp.isTablet) context.resources.getDimension(R.dimen.size_p8) else
                                context.resources.getDimension(R.dimen.size8)).toInt()
                            // Once the first row under a title is full, later rows switch to the
                            // larger row spacing.
                            if (temp == spanCount) hasTitle = false
                        } else {
                            //说明不在第一排，间距规则完全一致。
                            it.topMargin = (if (MineApp.isTablet) context.resources.getDimension(R.dimen.size_p20) else
                                context.resources.getDimension(R.dimen.size20)).toInt()
                        }

                        // Only inner edges get the gap, so the outer edges of the first and last
                        // column line up with the grid edges.
                        if (temp == 1) {
                            //第一个元素
                            it.leftMargin = 0
                            it.rightMargin = grid
                        } else if (temp == spanCount) {
                            //最后一个元素
                            it.leftMargin = grid
                            it.rightMargin = 0
                            // Resets the column count so the next cell starts a new row at column
                            // 1.
                            temp = 0
                        } else {
                            it.leftMargin = grid
                            it.rightMargin = grid
                        }
                    }
                }
            }
        }

        // The entities now carry their margins, and convert reads them back when each row is
        // bound.
        super.setList(list)
    }

    /**
     * Runs for partial updates that carry a payload; only component cells are touched, and only
     * the check box is refreshed.
     */
    override fun convert(holder: BaseViewHolder, item: CanvasComponentMultiItemEntity, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        when (holder.itemViewType) {
            2 -> {

                when (item.data) {
                    is DiagramsComponentBean -> {
                        //是否展示多选
                        val cb: CheckBox = holder.getView(R.id.cb)
                        // Enlarges the check box's touch area by the sizes20 dimension, so the
                        // small box is easier to tap.
                        DiagramUtils.setTouchRect(cb, context.resources.getDimension(R.dimen.sizes20).toInt())
                        if (diagramsVM.openComponentMultiSelect) {
                            cb.visible()
                        } else {
                            cb.gone()
                        }
                        cb.isChecked = diagramsVM.selectComponentSet.contains(item.data)
                    }
                }
            }
        }
    }

}
