/*
 * Feeds light-type entries into a snapping horizontal carousel. With more than three entries it
 * reports an effectively endless item count and maps every adapter position back onto the list by
 * modulo, so scrolling loops. The single tracked center_index decides which entry is drawn with
 * the selected color and images. bindRecyclerViewScrollListener attaches a LinearSnapHelper,
 * builds the shared item click listener and listens for the scroll to settle; the click and settle
 * paths update center_index and report to the OnWeekClickListener. That binding call has to happen
 * before items are bound, or their click listener is still null.
 */
package com.lorreto.ble.mesh.ui.light_old.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.bean.LightTypeBean;

import java.util.List;

@Deprecated
public class LightSourceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context mContext;
    //要显示的数据.
    List<LightTypeBean> data;

    /**
     * The list is kept by reference, not copied. It must not be empty once items are bound,
     * because positions are reduced modulo its size.
     */
    public LightSourceAdapter(Context context, List<LightTypeBean> data) {
        this.mContext = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one view type exists, so every case inflates the same row layout.
        switch (viewType) {
            case 0:
            default:
                return new UnionViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_light_source, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof UnionViewHolder) {
                //取模
                position = position % data.size();
                // All holders share one click listener built in bindRecyclerViewScrollListener; it
                // is null until that method runs.
                holder.itemView.setOnClickListener(onCenterTabPositionCallBack);
                UnionViewHolder unionViewHolder = (UnionViewHolder) holder;
                unionViewHolder.tv_name.setText(data.get(position).getTypeName());
                // center_index holds a list index, not a raw layout position, so it is compared
                // after the modulo.
                if (position == center_index) {
                    unionViewHolder.tv_name.setTextColor(mContext.getResources().getColor(R.color.white));
                    unionViewHolder.iv_round.setBackgroundResource(R.mipmap.round_selected);
                    unionViewHolder.iv_image.setBackgroundResource(data.get(position).getSelectedBitmapResourceId());
                } else {
                    unionViewHolder.tv_name.setTextColor(mContext.getResources().getColor(R.color.text_gray1));
                    unionViewHolder.iv_round.setBackgroundResource(R.mipmap.round_no_select);
                    unionViewHolder.iv_image.setBackgroundResource(data.get(position).getBitmapResourceId());
                }
            }
    }

    /**
     * 数据多于3条时返回极大值,实现循环滚动
     */
    @Override
    public int getItemCount() {
        // Above three entries the count becomes Integer.MAX_VALUE, so the user can keep scrolling
        // while onBindViewHolder wraps the index. Three or fewer entries are shown once, without
        // looping.
        if (data.size() > 3) {
            return Integer.MAX_VALUE;
        } else {
            return data.size();
        }
    }

    private int center_index = 0;

    public void setCenter_index(int center_index) {
        // Returning early on an unchanged index avoids rebinding every visible row on each settle
        // event.
        if (center_index == this.center_index) {
            return;
        }
        this.center_index = center_index;
        Log.i("carlabc", "center_index:" + this.center_index);
        // A full rebind redraws both the previously centered row and the new one.
        notifyDataSetChanged();
    }

    public int getCenter_index() {
        return center_index;
    }

    private RecyclerView mRecyclerView;
    private View.OnClickListener onCenterTabPositionCallBack;

    public void bindRecyclerViewScrollListener(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // The snap helper is shared by the click and scroll callbacks below; it finds the child
        // that should sit in the center.
        LinearSnapHelper mLinearSnapHelper = new LinearSnapHelper();
        mLinearSnapHelper.attachToRecyclerView(mRecyclerView);
        onCenterTabPositionCallBack = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In looping mode a tap only scrolls the tapped row into the snapped center; the
                // idle-state callback then sets center_index and notifies the listener.
                if (data.size() > 3) {
                    int[] out = mLinearSnapHelper.calculateDistanceToFinalSnap(recyclerView.getLayoutManager(),
                            view);
                    mRecyclerView.smoothScrollBy(out[0], out[1]);
                } else {
                    // Without looping, the layout position already equals the list index, so the
                    // tapped row becomes the center straight away.
                    int position = mRecyclerView.getChildLayoutPosition(view);
                    Log.i("carlabc","position:"+position);
                    setCenter_index(position);
                    if (onWeekClickListener != null) {
                        onWeekClickListener.scrollMid(position);
                    }
                }
            }
        };


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is RecyclerView.SCROLL_STATE_IDLE, reached once the snap scroll has
                // settled.
                if (newState == 0 && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    int position = recyclerView.getChildLayoutPosition(mLinearSnapHelper.findSnapView(recyclerView.getLayoutManager()));
                    // The stored index is reduced modulo the list size, but scrollMid receives the
                    // raw layout position, which in looping mode can be far beyond the list size.
                    setCenter_index(position %  data.size());
                    Log.i("carlabc", "childLayoutPosition:" + position);
                    if (onWeekClickListener != null) {
                        onWeekClickListener.scrollMid(position);
                    }
                }
            }
        });

    }

    /**
     * viewHolder
     */
    class UnionViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_round;
        ImageView iv_image;
        TextView tv_name;

        public UnionViewHolder(View itemView) {
            super(itemView);
            iv_round = itemView.findViewById(R.id.iv_round);
            iv_image = itemView.findViewById(R.id.iv_image);
            tv_name = itemView.findViewById(R.id.tv_name);
        }

    }

    private OnWeekClickListener onWeekClickListener;
    private final Integer[] tabs1 = new Integer[]{
            R.mipmap.light_type1_selected,
            R.mipmap.light_type2_selected,
            R.mipmap.light_type3_selected,
            R.mipmap.light_type4_selected,
            R.mipmap.light_type5_selected,
            R.mipmap.light_type6_selected,
            R.mipmap.light_type7_selected,
            R.mipmap.light_type8_selected,
            R.mipmap.light_type9_selected,
            R.mipmap.light_type10_selected

    };

    public void setOnWeekClickListener(OnWeekClickListener onWeekClickListener) {
        this.onWeekClickListener = onWeekClickListener;
    }

    /**
     * Receives the layout position of the row that has just become the center, either from a tap
     * (three entries or fewer) or from a settled scroll.
     */
    public interface OnWeekClickListener {

        void scrollMid(int position);
    }

}
