/*
 * Supplies picker items that show a fan type and its rate, read from two parallel string arrays
 * loaded once in the constructor. onBindView fills an item for values 1 to 4, and updateView later
 * restyles it as selected or not.
 */
package com.lorreto.ble.mesh.library.provider;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.library.IViewProvider;

public class DefaultItemViewProvider implements IViewProvider<Integer> {
    /**
     * Parallel arrays indexed by data minus one, so each needs at least four entries.
     */
    String[] fan_content, fan_rate;

    public DefaultItemViewProvider(Context context) {
        fan_content = context.getResources().getStringArray(R.array.fan_type);
        fan_rate = context.getResources().getStringArray(R.array.fan_value);
    }


    @Override
    public int resLayout() {
        return R.layout.scroll_picker_default_item_layout;
    }

    @Override
    public void onBindView(View itemView, Integer data) {
        // For example, data 3 reads index 2 of both arrays and tags the view "3". Other values
        // leave the view untouched, and null data fails on unboxing.
        if (data > 0 && data < 5) {
            TextView tv_content = itemView.findViewById(R.id.tv_content);
            TextView tv_rate = itemView.findViewById(R.id.tv_rate);
            tv_content.setText(fan_content[(data - 1)]);
            tv_rate.setText(fan_rate[(data - 1)]);
            itemView.setTag("" + data);
            tv_content.setTextSize(16);
            tv_rate.setTextSize(16);
        }
    }

    @Override
    public void updateView(View itemView, boolean selected) {

        TextView tv_content = itemView.findViewById(R.id.tv_content);
        // Selected items get 16sp white text, others 12sp grey.
        tv_content.setTextSize(selected ? 16 : 12);
        tv_content.setTextColor(Color.parseColor(selected ? "#FFFFFF" : "#666666"));

        TextView tv_rate = itemView.findViewById(R.id.tv_rate);
        tv_rate.setTextSize(selected ? 16 : 12);
        tv_rate.setTextColor(Color.parseColor(selected ? "#FFFFFF" : "#666666"));
    }
}
