/*
 * Binds a mixed list of section titles and component tiles for the canvas component picker. View
 * type 1 shows a title taken from a ComponentClassBean or a plain String. View type 2 shows a
 * DiagramsComponentBean tile whose name, image and selected state come from the item. Names use
 * the Chinese or English text depending on the app's language flag. The payload overload refreshes
 * only the selected state of tiles, so a partial notify can move a highlight without reloading
 * images.
 */
package com.lorreto.ble.mesh.uipad.diagram.canvascomponent

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ui.diagrams.bean.CanvasComponentMultiItemEntity
import com.lorreto.ble.mesh.ui.diagrams.bean.ComponentClassBean
import com.lorreto.ble.mesh.ui.diagrams.bean.DiagramsComponentBean

import java.io.File

class PadCanvasComponentSubCategoryContentAdapter(
    val margin: Int
) :
    BaseMultiItemQuickAdapter<CanvasComponentMultiItemEntity, BaseViewHolder>(data = null) {

    init {
        // 组件类型标题，如：角色、物品、场景等
        addItemType(1, R.layout.pad_item_diagrams_canvas_component_title)
        // 组件内容
        addItemType(2, R.layout.pad_item_diagrams_canvas_component_content)
    }

    override fun convert(holder: BaseViewHolder, item: CanvasComponentMultiItemEntity) {
        // If the item's data has neither type expected for its view type, the row's views are left
        // as they were.
        when (holder.itemViewType) {
            1 -> {
                if (item.data is ComponentClassBean) {
                    holder.getView<TextView>(R.id.tv_title).text =
                        if (MineApp.getInstances().isChineseLanguage) (item.data as ComponentClassBean).name.zh
                        else (item.data as ComponentClassBean).name.en
                } else if (item.data is String) {
                    holder.getView<TextView>(R.id.tv_title).text = (item.data as String)
                }
            }

            2 -> {
                if (item.data is DiagramsComponentBean) {
                    holder.itemView.isSelected = item.isSelected
                    val tvName = holder.getView<TextView>(R.id.tv_name)
                    tvName.text =
                        if (MineApp.getInstances().isChineseLanguage) (item.data as DiagramsComponentBean).name.zh
                        else (item.data as DiagramsComponentBean).name.en
                    tvName.isSelected = item.isSelected
                    val ivImg = holder.getView<ImageView>(R.id.iv)
                    // The path is derived from the component code under the parent of the app's
                    // files directory: code A1 gives that parent plus /light-diagram/A1.png. A
                    // missing file falls back to the default icon.
                    val localImgPath =
                        context.filesDir.parent + "/light-diagram/" + (item.data as DiagramsComponentBean).code + ".png"
                    if (File(localImgPath).exists()) {
                        // Both caches are skipped so a file rewritten at the same path is read
                        // again instead of served from cache.
                        val options = RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                        Glide.with(context)
                            .load(localImgPath)
                            .apply(options)
                            .into(ivImg)
                    } else {
                        ivImg.setImageResource(R.drawable.diagram_list_default_icon)
                    }
                    val itemView = holder.itemView
                    // The margin is set only when the parent supplies margin-capable params, and
                    // the params are reassigned so the view requests a new layout.
                    val layoutParams = itemView.layoutParams as ViewGroup.LayoutParams
                    if (layoutParams is ViewGroup.MarginLayoutParams) {
                        layoutParams.apply {
                            marginStart = margin
                            marginEnd = margin
                        }
                    }
                    itemView.layoutParams = layoutParams
                }
            }
        }
    }

    /**
     * Used for partial updates: the payload contents are ignored, title rows are untouched, and
     * only the tile's selection state is refreshed.
     */
    override fun convert(
        holder: BaseViewHolder,
        item: CanvasComponentMultiItemEntity,
        payloads: List<Any>
    ) {
        when (holder.itemViewType) {
            2 -> {
                if (item.data is DiagramsComponentBean) {
                    holder.itemView.isSelected = item.isSelected
                    holder.getView<TextView>(R.id.tv_name).isSelected =
                        item.isSelected
                }
            }
        }
    }

}
