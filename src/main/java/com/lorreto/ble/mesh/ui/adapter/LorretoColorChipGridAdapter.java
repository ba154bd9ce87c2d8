/*
 * Fills a grid with colour chips from a shared list, showing each chip's name, number and RGB
 * swatch. Views are reused through a tag-held holder. A chip's select flag picks between a focused
 * and a plain background and switches the swatch's rectangle mode. selectedItemByPosition moves
 * the flag to one chip and redraws the grid.
 */
package com.lorreto.ble.mesh.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.model.ColorchipInfo;
import com.lorreto.ble.mesh.ui.control.views.RectangleView;

import java.util.List;

public class LorretoColorChipGridAdapter extends BaseAdapter {
    private List<ColorchipInfo> colorchipInfoList;
    private LayoutInflater mInflater = null;

    public LorretoColorChipGridAdapter(Context context, List<ColorchipInfo> mFileInfos) {
        colorchipInfoList =mFileInfos;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return colorchipInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return colorchipInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ColorchipInfo colorchipInfo =colorchipInfoList.get(position);
        ViewHolder holder = null;
        // A new row is inflated only when no recycled view is given; recycled views carry their
        // holder as a tag, so the lookups run once per view.
        if (v == null) {
            v = mInflater.inflate(R.layout.color_chip_item, parent,false);
            holder = new ViewHolder();
            holder.tv_name = v.findViewById(R.id.tv_name);
            holder.tv_type = v.findViewById(R.id.tv_type);
            holder.tv_color_chip = v.findViewById(R.id.tv_color_chip);

            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        holder.tv_name.setText(colorchipInfo.getName());
        holder.tv_type.setText(colorchipInfo.getNo());
        // Each component is cast to int before Color.rgb packs it with full opacity into one
        // colour value.
        holder.tv_color_chip.setColorCode(Color.rgb((int) colorchipInfo.getM_R(), (int) colorchipInfo.getM_G(), (int) colorchipInfo.getM_B()));
        // Both branches set the background and the rectangle mode, so a recycled view never keeps
        // a previous chip's look.
        if(colorchipInfo.isSelect()){
            v.setBackgroundResource(R.drawable.colorchip_item_focuse_bg);
            holder.tv_color_chip.setRectangle(true);
        }else{
            v.setBackgroundResource(R.drawable.colorchip_item_bg);
            holder.tv_color_chip.setRectangle(false);
        }

        return v;
    }

  /**
   * Positions at or past the end are ignored; the position must not be negative.
   */
  public void selectedItemByPosition(int position){
        if(position <colorchipInfoList.size()){
            for (ColorchipInfo colorchipInfo : colorchipInfoList ) {
                  // Stops at the first selected chip it clears, so this relies on at most one chip
                  // being selected.
                  if(colorchipInfo.isSelect()){
                      colorchipInfo.setSelect(false);
                      break;
                  }

            }
            colorchipInfoList.get(position).setSelect(true);
            notifyDataSetChanged();
        }
  }




    class ViewHolder
    {
        TextView tv_name;
        RectangleView tv_color_chip;
        TextView tv_type;
    }


}
