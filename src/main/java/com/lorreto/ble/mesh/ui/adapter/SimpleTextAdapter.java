/*
 * Displays an array of strings in a RecyclerView, one row per string, inflating item_simple_text
 * for each row and writing the string at the row's position into it; a null array shows no rows.
 */
package com.lorreto.ble.mesh.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorreto.ble.mesh.R;

public class SimpleTextAdapter extends BaseRecyclerViewAdapter<SimpleTextAdapter.ViewHolder> {

    Context mContext;
    String[] texts;
    boolean selectMode = false;
    public SimpleTextAdapter(Context context , String[] texts) {
        this.mContext = context;
        this.texts = texts;

    }

    /**
     * Stores the flag, then redraws every row through notifyDataSetChanged.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
		notifyDataSetChanged();
	}

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView mTextView = new TextView(mContext);

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_simple_text, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {

        // A null array yields 0 rows instead of throwing, so the adapter can be built before data
        // exists.
        return texts == null  ? 0  : texts.length;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
		// The cast requires the root view of item_simple_text to be a TextView; any other root
		// type throws ClassCastException here.
		TextView mTextView = (TextView) (holder.itemView);

        mTextView.setText(texts[position]);

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
