/*
 * Draws one colour chip slot per item. An empty slot shows an add icon on a transparent rectangle,
 * while a filled slot shows the chip's number on the chip's own colour. Selection changes the
 * rectangle's corner radius and the parent's stroke. The number's text size shrinks as the number
 * gains digits, and every dimension is looked up from the tablet or phone resources on each bind.
 */
package com.lorreto.ble.mesh.ui.fixture_control.adapter

import android.graphics.Color
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ktx.digitCount
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.ui.fixture_control.bean.ColorChipBlockBean
import com.ruffian.library.widget.RFrameLayout
import com.ruffian.library.widget.RView

class ColorChipIconAdapter(data: MutableList<ColorChipBlockBean>) :
    BaseQuickAdapter<ColorChipBlockBean, BaseViewHolder>(R.layout.item_color_chip_block_icon, data) {
    override fun convert(holder: BaseViewHolder, item: ColorChipBlockBean) {
        val rfParent = holder.getView<RFrameLayout>(R.id.rf_parent)
        val vColorRect = holder.getView<RView>(R.id.v_color_rect)
        val ivAddIcon = holder.getView<ImageView>(R.id.iv_add_icon)
        val tvColorNumber = holder.getView<TextView>(R.id.tv_color_number)

        // The normal and selected radii each come from their own dimension resource, chosen by
        // whether the app runs on a tablet.
        val radiusNormal = if (MineApp.isTablet) {
            context.resources.getDimension(R.dimen.size_p4)
        } else context.resources.getDimension(R.dimen.size4)
        val radiusSelected = if (MineApp.isTablet) {
            context.resources.getDimension(R.dimen.size_p2)
        } else context.resources.getDimension(R.dimen.size2)

        // A null chip means the slot is empty. The parent is then always drawn unselected, even if
        // item.isSelected is true, though the rectangle's own flag at the end still follows the
        // item.
        if (item.colorChipBean == null) {
            ivAddIcon.visible()
            tvColorNumber.gone()
            //未选中状态背景设置透明色
            vColorRect.helper.setBackgroundColorNormal(
                ContextCompat.getColor(
                    context,
                    R.color.transparent
                )
            )
            rfParent.isSelected = false
        } else {
            ivAddIcon.gone()
            tvColorNumber.visible()
            item.colorChipBean?.apply {
                // If the number does not parse as an integer, the text size is not set, so the
                // view keeps the size it last had. For example, "7" or "42" gets 11sp, "105" gets
                // 10sp and "1234" gets 9sp.
                colorNum.toIntOrNull()?.let {
                    when (it.digitCount()) {
                        1, 2 -> {
                            tvColorNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                        }

                        3 -> {
                            tvColorNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                        }

                        else -> {
                            tvColorNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
                        }
                    }
                }
                tvColorNumber.text = colorNum.toString()
                // Color.parseColor throws IllegalArgumentException when hexString is not a colour
                // string it recognises, so a malformed chip fails the bind.
                val parseColor = Color.parseColor(hexString)
                // Black text goes on colours with luminance above 0.5 and white text on the rest,
                // so the number contrasts with its swatch. For example, pure white has luminance 1
                // and gets black text.
                val textColor = if (Color.luminance(parseColor) > 0.5) {
                    Color.BLACK
                } else {
                    Color.WHITE
                }
                tvColorNumber.setTextColor(textColor)

                vColorRect.helper.setBackgroundColorNormal(parseColor)

                //控制圆角
                vColorRect.helper.setCornerRadius(if (item.isSelected) radiusSelected else radiusNormal)
                //描边
                rfParent.isSelected = item.isSelected
            }
        }
        // This runs in both branches, so a recycled rectangle never keeps the previous item's
        // selected state.
        vColorRect.isSelected = item.isSelected
    }
}
