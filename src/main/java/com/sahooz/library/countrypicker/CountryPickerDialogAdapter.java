/*
 * RecyclerView adapter for a country picker list. Each row shows the country's flag emoji built
 * from its locale, its name and its dialing code prefixed with "+". Rows can optionally be forced
 * to a fixed height given in sp. A tap passes that row's Country to the PickCountryCallback.
 * setSelectedCountries swaps in the list and redraws every row, and getItemCount reads that same
 * list.
 */
package com.sahooz.library.countrypicker;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorreto.ble.mesh.R;
import com.sahooz.library.countrypicker.utils.CoverUtil;

import java.util.ArrayList;

public class CountryPickerDialogAdapter extends RecyclerView.Adapter<VH> {

    private final LayoutInflater inflater;

    /**
     * The list starts empty, so the picker shows no rows until setSelectedCountries is called; it
     * is kept by reference and must not be null.
     */
    private ArrayList<Country> selectedCountries = new ArrayList<>();
    private PickCountryCallback callback = null;
    /**
     * -1 means rows keep the height from item_country.
     */
    private int itemHeight=-1;
    private final Context context;
    public CountryPickerDialogAdapter(Context context) {
        super();
        inflater = LayoutInflater.from(context);
        this.context=context;
    }

    public void setSelectedCountries(ArrayList<Country> selectedCountries) {
        this.selectedCountries = selectedCountries;
        notifyDataSetChanged();
    }

    public void setCallback(PickCountryCallback callback) {
        this.callback = callback;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(inflater.inflate(R.layout.item_country, parent, false));
    }
    public void setItemHeight(float itemHeight) {
        // Converts sp to pixels with the display's scaling and truncates: 48 sp at a scale of 2.0
        // gives 96 px. No redraw is triggered here, so only rows bound after this call get the new
        // height.
        this.itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, itemHeight, context.getResources().getDisplayMetrics());
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        final Country country = selectedCountries.get(position);
        // Prefixing "" forces whatever localeToEmoji returns into a String for setText.
        holder.tvFlag.setText("" + CoverUtil.localeToEmoji(country.locale));
        holder.tvName.setText(country.name);
        holder.tvCode.setText("+"+country.code);
        if (itemHeight!=-1){
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            layoutParams.height=itemHeight;
            holder.itemView.setLayoutParams(layoutParams);
        }
        // A fresh listener is set on each bind and captures that position's country, so recycled
        // rows report the country currently shown.
        holder.itemView.setOnClickListener(v -> {
            if (callback != null) {
                callback.onPick(country);
            }
        });
    }

    @Override
    public int getItemCount() {
        return selectedCountries.size();
    }
}
