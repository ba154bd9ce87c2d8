/*
 * Adapter for police-car effect color cells: each ColorBean's show flag drives the selected state
 * of the cell container, and its color is applied as the icon's background.
 */
package com.lorreto.ble.mesh.uipad.diagram.param.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.bean.ColorBean;

import java.util.List;

/**
 * 警车灯特效颜色adapter
 */

public class PadFxPoliceCarColorAdapter extends BaseQuickAdapter<ColorBean, BaseViewHolder> {

    public PadFxPoliceCarColorAdapter(List<ColorBean> list) {
        super(R.layout.pad_fx_item_police_car_color,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ColorBean item) {
        helper.getView(R.id.ly_color).setSelected(item.isShow());
        // getColor() is passed as a resource id, so it must hold a drawable or color resource
        // reference, not an ARGB value.
        helper.setBackgroundResource(R.id.iv_color,item.getColor());
    }
}
