/*
 * Lists saved picker colors, each with a color swatch, a labelled name and a save time. The stored
 * name doubles as the color string that the swatch parses.
 */
package com.lorreto.ble.mesh.ui.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.bean.ColorPickerData;

import java.util.List;

public class SaveColorPickerAdapter extends BaseQuickAdapter<ColorPickerData.DataBean, BaseViewHolder> {
    public SaveColorPickerAdapter(List<ColorPickerData.DataBean> list) {
        super(R.layout.item_save_color_picker,list);
        // Taps on the settings icon arrive through the base adapter's child-click callback.
        addChildClickViewIds(R.id.iv_setting);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ColorPickerData.DataBean bean) {
        try {
            // `Color.parseColor` accepts forms such as "#FF0000" or known color names and throws
            // on anything else.
            holder.setBackgroundColor(R.id.iv_color, Color.parseColor(bean.getColorPickerName()));
        }catch (Exception e){
            // names that are not valid colors clear the background of the recycled row
            holder.setBackgroundColor(R.id.iv_color, Color.TRANSPARENT);
        }
        // The name is shown after a fixed label prefix.
        holder.setText(R.id.tv_name,"\u62fe\u8272\u5668:"+bean.getColorPickerName());
        holder.setText(R.id.tv_create_time,bean.getTime());
    }
}
