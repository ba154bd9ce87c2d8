/*
 * Renders a palette of ColorBean entries, filling each swatch from a color resource and flagging
 * the shown entry through the swatch's selected state.
 */
package com.lorreto.ble.mesh.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.bean.ColorBean;
import com.ruffian.library.widget.RLinearLayout;

import java.util.List;

public class ColorPickerAdapter extends BaseQuickAdapter<ColorBean, BaseViewHolder> {

    /**
     * Kept from the constructor and used only to resolve color resources in convert.
     */
    Context mContext;
    public ColorPickerAdapter(List<ColorBean> data,Context context) {
        super(R.layout.item_color_picker, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ColorBean item) {
        helper.getView(R.id.ly_color).setSelected(item.isShow());
        RLinearLayout linearLayout = helper.getView(R.id.ly_color);
        // getColor() is treated here as a color resource id. It is resolved through the context's
        // Resources before being handed to the RLinearLayout helper as the normal background
        // color.
        linearLayout.getHelper().setBackgroundColorNormal(mContext.getResources().getColor(item.getColor()));
    }
}
