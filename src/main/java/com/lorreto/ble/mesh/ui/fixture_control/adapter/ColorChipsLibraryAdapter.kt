/*
 * Shows library colour chips as swatches filled with the chip's colour and labelled with its name,
 * in black or white by luminance, with the chip number shown separately. Selection goes through
 * one helper that toggles the frame's stroke and inset padding. The full bind and the payload bind
 * both use it, so selection can be refreshed without redrawing text and colour.
 */
package com.lorreto.ble.mesh.ui.fixture_control.adapter

import android.graphics.Color
import androidx.core.view.setPadding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorreto.ble.database.table.ColorChipBean
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.ruffian.library.widget.RFrameLayout
import com.ruffian.library.widget.RTextView

class ColorChipsLibraryAdapter : BaseQuickAdapter<ColorChipBean, BaseViewHolder>(R.layout.item_color_chips_library) {

    override fun convert(holder: BaseViewHolder, item: ColorChipBean) {
        val flColorRect = holder.getView<RFrameLayout>(R.id.fl_color_rect)
        val tvColorRect = holder.getView<RTextView>(R.id.tv_color_rect)

        tvColorRect.text = item.colorName.toString()
        val parseColor = Color.parseColor(item.hexString)
        val textColor = if (Color.luminance(parseColor) > 0.5) {
            Color.BLACK
        } else {
            Color.WHITE
        }
        tvColorRect.setTextColor(textColor)

        tvColorRect.helper.setBackgroundColorNormal(parseColor)

        holder.setText(R.id.tv_color_number, item.colorNum)

        changeSelectState(flColorRect, item.isSelect)
    }

    /**
     * The base call runs first. Any non-empty payload list, whatever it holds, then only refreshes
     * selection from the bean.
     */
    override fun convert(holder: BaseViewHolder, item: ColorChipBean, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        if (payloads.isNotEmpty()) {
            changeSelectState(holder.getView(R.id.fl_color_rect), item.isSelect)
        }
    }

    /**
     * A selected chip gets equal padding on all four sides from the tablet or phone dimension,
     * which shrinks the swatch inside its stroke. An unselected chip gets zero padding.
     */
    private fun changeSelectState(flColorRect: RFrameLayout, isSelect: Boolean) {
        //描边
        flColorRect.isSelected = isSelect
        //控制内边距
        if (isSelect) {
            val padding = context.resources.getDimension(
                if (MineApp.isTablet) R.dimen.size_p5 else R.dimen.size5
            ).toInt()
            flColorRect.setPadding(padding, padding, padding, padding)
        } else {
            flColorRect.setPadding(0)
        }
    }

    /**
     * Computes a weighted RGB brightness from 0 to 1 and calls the colour dark when 1 minus that
     * brightness is at least 0.5. For example, pure red gives 0.299, so 1 - 0.299 = 0.701 and red
     * counts as dark.
     */
    @Deprecated("")
    fun isColorDark(color: Int): Boolean {
        // 获取颜色的 RGB 值
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)

        // 计算颜色的亮度
        val brightness = (red * 0.299 + green * 0.587 + blue * 0.114) / 255

        // 设定一个阈值来判断颜色是否较暗
        return 1 - brightness >= 0.5
    }
}
