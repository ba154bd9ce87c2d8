/*
 * Adapter for color-choice cells backed by ColorBlock items: the selected flag sets the
 * container's selected state, and the block's color value becomes the container's normal
 * background color.
 */
package com.lorreto.ble.mesh.uipad.diagram.param.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.modelfixture.ColorBlock;
import com.ruffian.library.widget.RLinearLayout;

import java.util.List;

public class PadFxSelectColorAdapter extends BaseQuickAdapter<ColorBlock, BaseViewHolder> {
    public PadFxSelectColorAdapter(List<ColorBlock> list) {
        super(R.layout.pad_fx_item_select_color,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ColorBlock item) {
        // The same ly_color view is cast to RLinearLayout on the next line, so the item layout
        // must declare it as that widget or binding throws ClassCastException.
        helper.getView(R.id.ly_color).setSelected(item.isSelected());
        ((RLinearLayout)helper.getView(R.id.ly_color)).getHelper().setBackgroundColorNormal(item.getColorValue());
    }
}
