/*
 * Lists control menu entries in an AdapterView, each showing a name and an icon. Rows are reused
 * through a tag-held holder. The select flag of each entry decides the icon's background.
 * sleeckMenuItem moves that flag to one entry and redraws the list.
 */
package com.lorreto.ble.mesh.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorreto.ble.mesh.R;

import java.util.List;

public class LorretoControlMenuAdapter extends BaseAdapter {
    private LayoutInflater mInflater = null;
    private List<MenuItem> mMenuItems;
    private Context mContext;

    public LorretoControlMenuAdapter(Context mContext, List<MenuItem> mMenuItems) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.mMenuItems = mMenuItems;
    }

    @Override
    public int getCount() {
        return mMenuItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mMenuItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every entry reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        MenuItem menuItem = mMenuItems.get(position);
        ViewHolder holder = null;
        // Inflates only when no recycled view is given; otherwise it reuses the holder stored in
        // the view's tag.
        if (v == null) {
            v = mInflater.inflate(R.layout.fragment_menu_item, parent, false);
            holder = new ViewHolder();
            holder.tv_name = v.findViewById(R.id.item_name);
            holder.ic_image = v.findViewById(R.id.icon_menu);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        holder.tv_name.setText(menuItem.itemName);
        holder.ic_image.setImageResource(menuItem.resourcesId);
        // Logs each entry's selected state on every bind.
        Log.i("test","menuItem.select===>"+menuItem.select);
        // Both branches set a background, so a recycled row drops the previous entry's highlight.
        if(menuItem.select){
            holder.ic_image.setBackgroundResource(R.drawable.colorchip_item_focuse_bg);
        }else{
            holder.ic_image.setBackgroundResource(R.drawable.ic_bg_menu_item);
        }


        return v;
    }


    class ViewHolder {
        TextView tv_name;
        ImageView ic_image;
    }


    /**
     * Plain mutable data for one entry; resourcesId must be a valid drawable id, because getView
     * passes it to setImageResource.
     */
    public static class MenuItem {

        public boolean select = false;
        public String itemName;
        public int resourcesId;

    }


    /**
     * Positions at or past the end are ignored. Otherwise every flag is cleared and one is set,
     * e.g. position 2 in a three-entry list leaves entries 0 and 1 unselected and entry 2
     * selected.
     */
    public void sleeckMenuItem(int position){
        if(position >=mMenuItems.size()){
            return;
        }
        for (int i = 0; i < mMenuItems.size(); i++) {
            mMenuItems.get(i).select = false;
        }
        mMenuItems.get(position).select = true;
        notifyDataSetChanged();

    }
}
