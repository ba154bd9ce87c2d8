/*
 * Drives a carousel of light types that attaches a LinearSnapHelper to its RecyclerView and
 * highlights the item at center_index. With more than three types the item count is
 * Integer.MAX_VALUE and positions wrap over the data, so the strip scrolls without end; with three
 * or fewer it behaves as a plain list. bindRecyclerViewScrollListener must be called before items
 * respond to taps, since it builds the click listener that onBindViewHolder attaches. Afterwards a
 * settled scroll or a click updates center_index and reports to OnWeekClickListener.
 */
package com.lorreto.ble.mesh.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.bean.LightTypeBean;

import java.util.List;

public class LightSourceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Index into data of the highlighted item, compared against the wrapped position when binding;
     * it starts at 0, so the first type is highlighted before any scroll.
     */
    private int center_index = 0;
    private RecyclerView mRecyclerView;
    /**
     * One listener shared by every item view. It is null until bindRecyclerViewScrollListener
     * runs, so items bound earlier get no click handler.
     */
    private View.OnClickListener onCenterTabPositionCallBack;
    /**
     * With an empty list getItemCount returns 0, so the modulo in onBindViewHolder never runs on a
     * zero size.
     */
    List<LightTypeBean> data;

    public LightSourceAdapter(Context context,List<LightTypeBean> data) {
        this.mContext = context;
        this.data = data;
    }
    private final Integer[] tabs1 = {R.mipmap.light_type1_selected, R.mipmap.light_type2_selected, R.mipmap.light_type3_selected
            , R.mipmap.light_type4_selected, R.mipmap.light_type5_selected, R.mipmap.light_type6_selected, R.mipmap.light_type7_selected
            , R.mipmap.light_type8_selected, R.mipmap.light_type9_selected, R.mipmap.light_type10_selected};

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.item_light_source, parent, false);
        return new UnionViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof UnionViewHolder) {
            // positions wrap around the data to allow endless scrolling
            final int POSITION = position % data.size();
            ((UnionViewHolder) holder).itemView.setOnClickListener(onCenterTabPositionCallBack);
            UnionViewHolder unionViewHolder = (UnionViewHolder) holder;
            unionViewHolder.tv_name.setText(data.get(POSITION).getTypeName());
            // Example with 5 types: adapter position 12 maps to 12 % 5 = 2, so when center_index
            // is 2 that row is drawn highlighted, as are positions 2, 7 and 17. Both branches set
            // the text color, ring and image, so recycled views are fully reset.
            if (POSITION == center_index) {
                unionViewHolder.tv_name.setTextColor(mContext.getResources().getColor(R.color.white));
                unionViewHolder.iv_round.setBackgroundResource(R.mipmap.round_selected);
                unionViewHolder.iv_image.setBackgroundResource(data.get(POSITION).getSelectedBitmapResourceId());

            } else {
                unionViewHolder.tv_name.setTextColor(mContext.getResources().getColor(R.color.text_gray1));
                unionViewHolder.iv_round.setBackgroundResource(R.mipmap.round_no_select);
                unionViewHolder.iv_image.setBackgroundResource(data.get(POSITION).getBitmapResourceId());
            }
        }
    }

    @Override
    public int getItemCount() {
        // Above three items the count becomes Integer.MAX_VALUE so the list looks endless; at
        // three or fewer the real size is used and adapter positions equal data indices.
        if (data.size() > 3) {
            return Integer.MAX_VALUE;
        } else {
            return data.size();
        }
    }

    class UnionViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_round,iv_image;
        public TextView tv_name;
        public UnionViewHolder(View itemView) {
            super(itemView);
            iv_round = (ImageView) itemView.findViewById(R.id.iv_round);
            iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    public void setCenter_index(int center_index) {
        // Returning early on an unchanged index avoids a full notifyDataSetChanged, which the idle
        // scroll callback would otherwise trigger each time the list settles.
        if (center_index == this.center_index) {
            return;
        }
        this.center_index = center_index;
        Log.i("carlabc", "center_index:" + this.center_index);
        notifyDataSetChanged();
    }

    public int getCenter_index() {
        return center_index;
    }

    public void bindRecyclerViewScrollListener(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
        // One snap helper serves every path. It snaps the list after flings and is reused by the
        // click listener and the idle callback to measure and find the centered view.
        final LinearSnapHelper mLinearSnapHelper = new LinearSnapHelper();
        mLinearSnapHelper.attachToRecyclerView(mRecyclerView);
        onCenterTabPositionCallBack = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In endless mode a click only scrolls the tapped view to the snap point;
                // center_index changes later, when the scroll settles and onScrollStateChanged
                // runs. In short lists the tapped position is applied and reported at once.
                if (data.size()>3){
                    // calculateDistanceToFinalSnap returns the x and y offsets that bring this
                    // view to the snap target, and smoothScrollBy then animates by exactly those
                    // offsets.
                    int[] snapDistance = mLinearSnapHelper.calculateDistanceToFinalSnap(recyclerView.getLayoutManager(), view);
                    mRecyclerView.smoothScrollBy(snapDistance[0], snapDistance[1]);
                }else{
                    int position = mRecyclerView.getChildLayoutPosition(view);
                    Log.i("carlabc", "position:" + position);
                    setCenter_index(position);
                    if (onWeekClickListener != null) {
                        onWeekClickListener.scrollMid(position);
                    }
                }

            }
        };
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the idle state is handled, so the highlight changes once per settled scroll
                // rather than on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                        View someView = mLinearSnapHelper.findSnapView(recyclerView.getLayoutManager());
                        // In endless mode the snap view's layout position can be very large. It is
                        // reduced modulo the data size for center_index, while scrollMid receives
                        // the raw position: for example, 1003 with 5 types sets center_index to 3
                        // and passes 1003.
                        int childLayoutPosition = recyclerView.getChildLayoutPosition(someView);
                        setCenter_index(childLayoutPosition%data.size());
                        Log.i("carlabc", "childLayoutPosition:" + childLayoutPosition);
                        if (onWeekClickListener != null) {
                            onWeekClickListener.scrollMid(childLayoutPosition);
                        }

                    }
                }
            }
        });
    }

    private OnWeekClickListener onWeekClickListener;
    public void setOnWeekClickListener(OnWeekClickListener onWeekClickListener) {
        this.onWeekClickListener = onWeekClickListener;
    }

    /**
     * Callback for the position that ends up centered. scrollMid is called from the click path in
     * short lists and from the idle scroll path.
     */
    public interface OnWeekClickListener {
        void scrollMid(int position);
    }

}
