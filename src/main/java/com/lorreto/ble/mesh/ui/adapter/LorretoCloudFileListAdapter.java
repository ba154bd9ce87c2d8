/*
 * Shows cloud file entries in a RecyclerView with a name, a selection checkbox and a "more"
 * button. The adapter shares the caller's list and changes each item's select flag in place, so
 * callers see selection through the same objects. Tapping a checkbox makes that entry the only
 * selected one. The more button's popup menu passes the entry to an OnAdapterListener for
 * deletion. removeItemInfo and getSelectedItem work on the same shared list afterwards.
 */
package com.lorreto.ble.mesh.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.model.CloundmeshInfoBean;

import java.util.List;

public class LorretoCloudFileListAdapter extends BaseRecyclerViewAdapter<LorretoCloudFileListAdapter.ViewHolder> {
    Context mContext;
    List<CloundmeshInfoBean.ItemInfo> mFileInfos;
    private OnAdapterListener onAdapterListener;

    public LorretoCloudFileListAdapter(Context mContext, List<CloundmeshInfoBean.ItemInfo> mFileInfos) {
        this.mContext = mContext;
        this.mFileInfos = mFileInfos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with the parent but without attaching, so RecyclerView can lay out and attach
        // the row itself.
        final View view = LayoutInflater.from(mContext).inflate(R.layout.item_file_layout,viewGroup,false);
        LorretoCloudFileListAdapter.ViewHolder holder = new ViewHolder(view);
        holder.tv_name = (TextView)view.findViewById(R.id.tv_name);
        holder.im_more = (ImageView)view.findViewById(R.id.im_more);
        holder.ch_select = (CheckBox)view.findViewById(R.id.ch_select);
        return holder;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return mFileInfos == null ? 0 :mFileInfos.size();
    }

    @Override
    public void onBindViewHolder(LorretoCloudFileListAdapter.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final CloundmeshInfoBean.ItemInfo fileInfo = mFileInfos.get(position);
        // The name must be non-null; only the text before the first dot is shown, e.g.
        // "lamp.v2.json" becomes "lamp".
        if(fileInfo.getName().contains(".")){
            holder.tv_name.setText(fileInfo.getName().substring(0,fileInfo.getName().indexOf(".")));
        }else{
            holder.tv_name.setText(fileInfo.getName());
        }
        holder.ch_select.setChecked(fileInfo.isSelect());
        holder.ch_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every entry before marking the tapped one, so after any tap exactly that
                // entry is selected. Tapping an already checked box cannot uncheck it, because the
                // rebind that follows sets it checked again.
                for (CloundmeshInfoBean.ItemInfo itemInfo : mFileInfos) {
                    itemInfo.setSelect(false);
                }
                fileInfo.setSelect(true);

                // A full refresh is needed because clearing the other flags changes rows other
                // than the tapped one.
                notifyDataSetChanged();
            }
        });


        holder.im_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on each tap, anchored to the tapped icon.
                PopupMenu popupMenu = new PopupMenu(mContext,v);
                popupMenu.getMenuInflater().inflate(R.menu.del_menu,popupMenu.getMenu());
                // menu的item点击事件
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem m) {
                        switch (m.getItemId()) {
                            case R.id.more_delete:
                                // Deleting only reports the entry to the listener; the adapter
                                // does not change its list here, and removeItemInfo is what drops
                                // an entry. With no listener set, the tap does nothing.
                                if(onAdapterListener!= null){
                                    onAdapterListener.onDelAdapterData(fileInfo);
                                }
                                return true;
                            default:
                                // Other menu ids return false, so the click is not consumed.
                                return false;
                        }
                    }
                });

                //显示
                popupMenu.show();
            }
        });

    }

    /**
     * Removes the first entry equal to the argument from the shared list, then refreshes every
     * row.
     */
    public void removeItemInfo(CloundmeshInfoBean.ItemInfo fileInfo){
        mFileInfos.remove(fileInfo);
        notifyDataSetChanged();
    }

    /**
     * Returns the first entry whose flag is set, or null when none is selected or the list is
     * empty.
     */
    public CloundmeshInfoBean.ItemInfo getSelectedItem(){
        for (CloundmeshInfoBean.ItemInfo itemInfo : mFileInfos) {
            if(itemInfo.isSelect()){
                return itemInfo;
            }
        }
        return null;
    }

    public OnAdapterListener getOnAdapterListener() {
        return onAdapterListener;
    }

    public void setOnAdapterListener(OnAdapterListener onAdapterListener) {
        this.onAdapterListener = onAdapterListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public CheckBox ch_select;
        public TextView tv_name;
        public ImageView im_more;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnAdapterListener{
        void onDelAdapterData(CloundmeshInfoBean.ItemInfo model);
    }
}
