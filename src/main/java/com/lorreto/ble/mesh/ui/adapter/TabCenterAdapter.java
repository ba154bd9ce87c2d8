/*
 * Runs a snapping picker of fan settings, each row showing a label from `fan_type` and a value
 * from `fan_value`. One blank placeholder row at each end lets the first and last real rows reach
 * the middle. A `LinearSnapHelper` centers whichever row the user stops on. When scrolling goes
 * idle, the snapped position becomes `center_index`, all rows are rebound so that row is drawn
 * large and white, and `OnWeekClickListener.scrollMid` receives the position. Tapping a row
 * smoothly scrolls it to the snap point, which then triggers the same idle handling.
 */
package com.lorreto.ble.mesh.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.ui.utils.DensityUtil;

public class TabCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * One placeholder at each end, so adapter position p shows array index p-1. For example, 5
     * labels give 7 rows, with real rows at positions 1 to 5.
     */
    private final int EMPTY_VIEW_COUNT = 2;
    private final int EMPTY_VIEW_CODE = -1;
    String[] fan_content;
    /**
     * Indexed in step with `fan_content`, so it needs at least as many entries as that array.
     */
    String[] fan_rate;
    //中间item的下标
    private int center_index=2;
    /**
     * Holds the previous center after each change of `center_index`.
     */
    private int last_index=1;
    private Context mContext;
    private OnWeekClickListener onWeekClickListener;
    /**
     * 60dp converted to pixels, used to size the end placeholders.
     */
    private int placeholder_width;
    private RecyclerView mRecyclerView;
    /**
     * Stays null until `bindRecyclerViewScrollListener` runs. Rows bound before that get no click
     * handler, so that method should be called before the adapter binds rows.
     */
    private View.OnClickListener onCenterTabPositionCallBack;

    public TabCenterAdapter(Context mContext) {
        this.mContext = mContext;
        placeholder_width = DensityUtil.dip2px(mContext,60);

        Log.d("carl","placeholder_width:"+placeholder_width);

        fan_content = mContext.getResources().getStringArray(R.array.fan_type);
        fan_rate = mContext.getResources().getStringArray(R.array.fan_value);
    }

    public interface OnWeekClickListener{
        void scrollMid(int position);
    }

    public void  setOnWeekClickListener(OnWeekClickListener onWeekClickListener){
            this.onWeekClickListener = onWeekClickListener;
    }


    /**
     * Repeating the current index is ignored to avoid a needless full rebind. Otherwise every row
     * is rebound, so the old center turns gray and small and the new one white and large.
     */
    public void setCenter_index(int center_index) {
        if (center_index == this.center_index) return;
        this.last_index = this.center_index;
        this.center_index = center_index;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == EMPTY_VIEW_CODE){
            View view = new View(mContext);

            // Makes each placeholder half the parent's height minus half of 60dp. For example, a
            // 600px parent at density 3 gives 300 - 90 = 210px.
            int h = parent.getMeasuredHeight()/2-placeholder_width/2;
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,h));
            return new PlaceHolderViewHolder(view);
        }
        View inflateView = LayoutInflater.from(mContext).inflate(R.layout.scroll_picker_default_item_layout,parent,false);
        return new UnionViewHolder(inflateView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof UnionViewHolder){
            LinearLayout linearLayout = (LinearLayout)holder.itemView;
            linearLayout.setOnClickListener(onCenterTabPositionCallBack);

            UnionViewHolder dayHolder = (UnionViewHolder) holder;
            // Position 0 is always a placeholder, so real rows read array index `position - 1`.
            dayHolder.tv_content.setText(fan_content[position-1]);
            dayHolder.tv_rate.setText(fan_rate[position-1]);
            Log.d("carl","width:"+linearLayout.getWidth());

            // The centered row uses 18sp white text and every other row 12sp gray, both set on
            // each bind to undo recycled styling.
            if(position==center_index){
                dayHolder.tv_content.setTextColor(Color.WHITE);
                dayHolder.tv_content.setTextSize(18);
                dayHolder.tv_rate.setTextColor(Color.WHITE);
                dayHolder.tv_rate.setTextSize(18);
            }else {
                dayHolder.tv_content.setTextColor(Color.GRAY);
                dayHolder.tv_content.setTextSize(12);
                dayHolder.tv_rate.setTextColor(Color.GRAY);
                dayHolder.tv_rate.setTextSize(12);
            }

        }
    }

    @Override
    public int getItemCount() {
        return fan_content.length+EMPTY_VIEW_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // The first and last positions are the placeholders; every other position uses the default
        // view type 0.
        if(position==0 || position == getItemCount()-1){
            return EMPTY_VIEW_CODE;
        }
        return super.getItemViewType(position);
    }

    class PlaceHolderViewHolder extends RecyclerView.ViewHolder {
        public PlaceHolderViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    class UnionViewHolder extends RecyclerView.ViewHolder{

        TextView tv_content;
        TextView tv_rate;

        public UnionViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_rate = itemView.findViewById(R.id.tv_rate);

        }
    }

    //Recycler View 的绑定
    public void bindRecyclerViewScrollListener(RecyclerView recyclerView){
        this.mRecyclerView = recyclerView;
        // The snap helper is shared by the tap handler and the idle listener, so both compute the
        // same centered row.
        LinearSnapHelper mLinearSnapHelper = new LinearSnapHelper();
        mLinearSnapHelper.attachToRecyclerView(mRecyclerView);

        onCenterTabPositionCallBack = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                 // 注意：返回的是View 需要 指定View 的RecyclerView的 LayoutManager
                int[] distances = mLinearSnapHelper.calculateDistanceToFinalSnap(recyclerView.getLayoutManager(), view);

                mRecyclerView.smoothScrollBy(distances[0],distances[1]);
            }
        };

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // 空闲状态
                if(newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.getLayoutManager() instanceof LinearLayoutManager){
                    // Converts the snapped child view to its layout position, which is the adapter
                    // position used by `center_index` and reported to the listener.
                    int lastPosition = recyclerView.getChildLayoutPosition(mLinearSnapHelper.findSnapView(recyclerView.getLayoutManager()));
                    setCenter_index(lastPosition);
                    if(onWeekClickListener!=null){
                        onWeekClickListener.scrollMid(lastPosition);
                    }
                }

            }
        });


    }



}
