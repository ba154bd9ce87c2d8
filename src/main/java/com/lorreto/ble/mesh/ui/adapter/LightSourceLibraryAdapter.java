/*
 * Displays light types as a list that scrolls as if endless: the item count is pinned to
 * Integer.MAX_VALUE and every position wraps onto the real data. A selected bean shows the
 * highlighted icon chosen by center_index from tabs1, a selected round frame and white text. An
 * unselected bean shows its own bitmap resource and gray text. setCenter_index changes the
 * highlighted icon and redraws every row.
 */
package com.lorreto.ble.mesh.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.bean.LightTypeBean;

import java.util.List;

public class LightSourceLibraryAdapter extends BaseQuickAdapter<LightTypeBean, BaseViewHolder> {
    public LightSourceLibraryAdapter(List<LightTypeBean> data,Context mContext) {
        super(R.layout.item_light_source, data);
        this.mContext = mContext;
    }

    private Context mContext;
    /**
     * This indexes tabs1, so it must stay between 0 and 5 or the selected branch of convert throws
     * ArrayIndexOutOfBoundsException.
     */
    private int center_index = 1;
    private final Integer[] tabs1 = {
            R.mipmap.light_type1_selected,
            R.mipmap.light_type2_selected,
            R.mipmap.light_type3_selected,
            R.mipmap.light_type4_selected,
            R.mipmap.light_type5_selected,
            R.mipmap.light_type6_selected,


    };
    @Override
    protected void convert(BaseViewHolder holder, LightTypeBean item) {
        holder.setText(R.id.tv_name, item.getTypeName());
        if (item.isSelected()){
            // The icon comes from center_index and not from the item, so every selected bean shows
            // the same highlighted icon.
            holder.setBackgroundResource(R.id.iv_image, tabs1[center_index]);
            holder.setBackgroundResource(R.id.iv_round, R.mipmap.round_selected);
            holder.setTextColor(R.id.tv_name,mContext.getResources().getColor(R.color.white));
        }else {
            holder.setBackgroundResource(R.id.iv_image, item.getBitmapResourceId());
            holder.setBackgroundResource(R.id.iv_round, R.mipmap.round_no_select);
            holder.setTextColor(R.id.tv_name,mContext.getResources().getColor(R.color.text_gray1));
        }
    }

    public void setCenter_index(int index) {
        if (index == center_index) {
            return;
        }
        center_index = index;
        notifyDataSetChanged();
    }

    // Effectively endless list for looping scroll
    @Override
    public int getItemCount() {
        return getData().isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public LightTypeBean getItem(int position) {
        // With six beans, position 13 maps to 13 % 6 = 1.
        return super.getItem(position % getData().size());
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position % getData().size());
    }
}
