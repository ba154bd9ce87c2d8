/*
 * Feeds a category strip with an image and a name per row, and loops endlessly once there are more
 * than four categories. `getItemCount` then reports `Integer.MAX_VALUE`, and `onBindViewHolder`
 * folds each adapter position back onto the data with a modulo. The folded data index is stored in
 * the row's tag. The adapter itself is the click listener of every row, so clicks report that data
 * index rather than the huge adapter position.
 */
package com.lorreto.ble.mesh.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.lorreto.ble.mesh.MineApp;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.bean.GuideSortBean;
import com.lorreto.ble.mesh.ktx.LogKtxKt;

import java.util.List;

public class RecyAdapter extends RecyclerView.Adapter<RecyAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    /**
     * Replaced wholesale by `setDatas`, and read on every bind and count query.
     */
    private List<GuideSortBean>  datas;
    private OnItemClickListener onItemClickListener;

    public RecyAdapter(Context context, List<GuideSortBean> datas) {
        this.context  = context;
        this.datas = datas;
    }

    /**
     * Swaps the list reference and rebinds every row; the new list is used as given, not copied.
     */
    public void setDatas(List<GuideSortBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public RecyAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_video_sort, viewGroup, false);
        RecyAdapter.ViewHolder viewHolder = new RecyAdapter.ViewHolder(view);
        // One shared listener for all rows, which identifies the row from the tag set during
        // binding.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyAdapter.ViewHolder viewHolder, int position) {

        // An empty list would make the modulo below divide by zero, so binding is skipped
        // entirely.
        if(datas.size() > 0){

            // positions wrap around the data so the list can scroll endlessly
            int newPos = position % datas.size();

            // The image request carries an extra Referer header, so the image host sees that
            // header along with the request.
            GlideUrl glideUrl = new GlideUrl(datas.get(newPos).getImgUrl(), new LazyHeaders.Builder()
                    .addHeader("Referer", "https://www.lightmaker.example")
                    .build());

            // Loading through the application context ties the request to the app lifecycle
            // instead of a screen. A failed load shows the local placeholder, and `dontAnimate`
            // avoids a fade when a recycled row is rebound.
            Glide.with(MineApp.getAppContext())
                    .load(glideUrl)
                    .error(R.mipmap.video_type_temp)
                    .dontAnimate()
                    .into(viewHolder.img);

            LogKtxKt.logD(RecyAdapter.class.getSimpleName(),"111 img.getWidth():"+viewHolder.img.getWidth()+" img.getHeight():"+viewHolder.img.getHeight()+ " newPos:" + newPos);

            viewHolder.title.setText(datas.get(newPos).getTypeName());

            // Stores the real data index, for example 2 for adapter position 12 with 5 items,
            // which `onClick` passes to the listener.
            viewHolder.itemView.setTag(newPos);

        }

    }

    @Override
    public int getItemCount() {
        // With five or more items the count is effectively infinite, so the strip can be scrolled
        // endlessly in that direction. With four or fewer it is finite and no wrapping happens.
        if(datas.size() > 4){
            return Integer.MAX_VALUE;
        }else{
            return datas.size();
        }

    }

    @Override
    public void onClick(View view) {
        if (onItemClickListener != null && view != null && view.getTag() != null){
            // Rows without a tag, or clicks with no listener set, are ignored.
            onItemClickListener.onItemClick(view,(int)view.getTag());
        }
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView img;
        TextView title;
        public ViewHolder(View view){
            super(view);
            img=(ImageView)view.findViewById(R.id.iv_sort_img);
            title=(TextView) view.findViewById(R.id.tv_sort_name);
        }
    }

}
