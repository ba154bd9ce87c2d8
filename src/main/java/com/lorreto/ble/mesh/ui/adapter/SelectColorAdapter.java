/*
 * Shows color blocks as swatches, each tinted with its own color value and marked when selected.
 */
package com.lorreto.ble.mesh.ui.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.modelfixture.ColorBlock;
import com.ruffian.library.widget.RLinearLayout;

import java.util.List;

public class SelectColorAdapter extends BaseQuickAdapter<ColorBlock, BaseViewHolder> {
Context mContext;
    public SelectColorAdapter(List<ColorBlock> list,Context mContext) {
        super(R.layout.item_select_color,list);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ColorBlock bean) {
        // The selected flag drives the block's state styling; the background color is set on every
        // bind, so recycled rows never keep another block's color.
        holder.getView(R.id.ly_color).setSelected(bean.isSelected());
        ((RLinearLayout)holder.getView(R.id.ly_color)).getHelper().setBackgroundColorNormal(bean.getColorValue());
    }
}
