/*
 * Binds each ColorChipBean to a chip row. The chip's background comes from the bean's color
 * string, the label shows its number, and the chip's selected state follows the bean's flag.
 */
package com.lorreto.ble.mesh.uipad.diagram.param.adapter

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorreto.ble.database.table.ColorChipBean
import com.lorreto.ble.mesh.R
import com.ruffian.library.widget.RLinearLayout

 class PadColorChipsAdapter(data: MutableList<ColorChipBean>) : BaseQuickAdapter<ColorChipBean, BaseViewHolder>(R.layout.pad_item_color_chips, data) {
    override fun convert(helper: BaseViewHolder, item: ColorChipBean) {
        val layout: RLinearLayout = helper.getView(R.id.iv_color_chips)
        // Color.parseColor throws on a string it cannot parse, so getColor() must return a valid
        // color string for every chip.
        layout.helper.setBackgroundColorNormal(Color.parseColor(item.getColor()))
        helper.setText(R.id.tv_color_number,item.colorNum)
        helper .getView<View>(R.id.iv_color_chips).isSelected = item.isSelect
    }
}
