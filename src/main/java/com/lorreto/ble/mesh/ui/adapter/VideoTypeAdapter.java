/*
 * Shows guide categories as an endlessly repeating list, and each row gets the category name and a
 * center-cropped image that Glide loads from its URL. When data exists the item count is
 * Integer.MAX_VALUE, and both getItem and getItemViewType fold any position back onto the real
 * range.
 */
package com.lorreto.ble.mesh.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.bean.GuideSortBean;

import java.util.List;

public class VideoTypeAdapter extends BaseQuickAdapter<GuideSortBean, BaseViewHolder> {
     Context mContext;
    public VideoTypeAdapter(Context context,List<GuideSortBean> data) {
        super(R.layout.item_video_sort, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, GuideSortBean item) {
        holder.setText(R.id.tv_sort_name, item.getTypeName());
        Glide.with(mContext)
                .load( item.getImgUrl())
                .apply(RequestOptions.bitmapTransform(new CenterCrop()))
                .into((ImageView) holder.getView(R.id.iv_sort_img));
    }

    // Wrap the position so the data repeats endlessly
    @Override
    public GuideSortBean getItem(int position) {
        // With four categories, position 10 returns index 10 % 4 = 2.
        position = position%getData().size();
        return getData().get(position);
    }

    @Override
    public int getItemViewType(int position) {
        int headerLayoutCount = getHeaderLayoutCount();
        int count = headerLayoutCount + getData().size();
        // Forcing count to at least one keeps the modulo below from dividing by zero when there
        // are no headers and no data.
        if (count <= 0) {
            count = 1;
        }
        // Header views count toward the cycle length here, unlike in getItem, which wraps over the
        // data alone.
        position = position%count;
        return super.getItemViewType(position);
    }

    // Effectively endless list for looping scroll
    @Override
    public int getItemCount() {
        if (getData().isEmpty()) {
            return super.getItemCount();
        }
        return Integer.MAX_VALUE;
    }

}
