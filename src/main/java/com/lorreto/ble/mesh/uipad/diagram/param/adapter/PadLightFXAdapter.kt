/*
 * Binds each LightFXBean to an effect row. The row shows the effect's name, and the bean's
 * selection flag sets both the text's selected state and whether the normal or selected icon is
 * shown.
 */
package com.lorreto.ble.mesh.uipad.diagram.param.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bean.LightFXBean

/**
 * pad灯效适配器
 *
 */
class PadLightFXAdapter(data: MutableList<LightFXBean>) :
    BaseQuickAdapter<LightFXBean, BaseViewHolder>(R.layout.pad_item_light_fx, data) {
    override fun convert(helper: BaseViewHolder, item: LightFXBean) {
        helper.setText(R.id.tv_fx_name, item.name)
        helper.getView<View>(R.id.tv_fx_name).isSelected = item.isSelected
        if (item.isSelected) {
            helper.setImageResource(R.id.iv_fx, item.imageSelectedId)
        } else {
            helper.setImageResource(R.id.iv_fx, item.imageId)
        }
    }
}
