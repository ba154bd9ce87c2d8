/*
 * Shows saved color chips as swatches. Each row paints an RLinearLayout with the chip's color
 * string, labels it with the chip number, and marks the chosen chip through the swatch's selected
 * state.
 */
package com.lorreto.ble.mesh.ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorreto.ble.database.table.ColorChipBean;
import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RLinearLayout;

import java.util.List;

public class ColorChipsAdapter extends BaseQuickAdapter<ColorChipBean, BaseViewHolder> {

    public ColorChipsAdapter(List<ColorChipBean> data) {
        super(R.layout.item_color_chips, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ColorChipBean colorChipBean) {
        RLinearLayout rLinearLayout = baseViewHolder.getView(R.id.iv_color_chips);
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for a string it cannot parse, so a malformed stored color fails
        // the bind.
        rLinearLayout.getHelper().setBackgroundColorNormal(Color.parseColor(colorChipBean.getColor()));
        baseViewHolder.setText(R.id.tv_color_number,colorChipBean.getColorNum());
        baseViewHolder.getView(R.id.iv_color_chips).setSelected(colorChipBean.isSelect());
    }
}
