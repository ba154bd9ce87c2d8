/*
 * Lists ColorBean entries as swatches, marking the shown one through ly_color's selected state.
 */
package com.lorreto.ble.mesh.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.bean.ColorBean;

import java.util.List;

public class PoliceCarColorAdapter extends BaseQuickAdapter<ColorBean, BaseViewHolder> {

    public PoliceCarColorAdapter(List<ColorBean> data) {
        super(R.layout.item_police_car_color, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ColorBean item) {
        helper.getView(R.id.ly_color).setSelected(item.isShow());
        // getColor() is passed straight to setBackgroundResource as a resource id, rather than
        // being resolved to a color value as ColorPickerAdapter does.
        helper.setBackgroundResource(R.id.iv_color,item.getColor());
    }
}
