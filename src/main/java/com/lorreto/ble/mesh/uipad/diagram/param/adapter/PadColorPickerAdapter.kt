/*
 * Binds each ColorBean to a colour swatch. The swatch is marked selected when the bean's show flag
 * is set, and its background is filled from the colour resource the bean holds.
 */
package com.lorreto.ble.mesh.uipad.diagram.param.adapter

import android.content.Context
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bean.ColorBean
import com.ruffian.library.widget.RFrameLayout

/**
 * pad取色器adapter
 * @param data
 * @param mContext
 */
class PadColorPickerAdapter(data: MutableList<ColorBean>, mContext: Context) :
    BaseQuickAdapter<ColorBean, BaseViewHolder>(R.layout.pad_item_color_picker, data) {
    var mContext: Context
    override fun convert(helper: BaseViewHolder, item: ColorBean) {
        helper.getView<View>(R.id.ly_color).isSelected = item.isShow
        var layout: RFrameLayout = helper.getView(R.id.ly_color)
        // item.color is treated as a colour resource id and is resolved through the stored
        // context, not used as a raw colour value.
        layout.helper.setBackgroundColorNormal(mContext.resources.getColor(item.color))
    }

    init {
        this.mContext = mContext
    }
}
