/*
 * Holds the flag, name and code TextViews of one picker row, found by id once when the holder is
 * created; the inflated row must contain tv_flag, tv_name and tv_code.
 */
package com.sahooz.library.countrypicker;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorreto.ble.mesh.R;

/** A row of CountryPickerDialogAdapter: flag, name and dial code. */
public class VH extends RecyclerView.ViewHolder {
    public final TextView tvFlag;
    public final TextView tvName;
    public final TextView tvCode;

    public VH(View itemView) {
        super(itemView);
        tvFlag = itemView.findViewById(R.id.tv_flag);
        tvName = itemView.findViewById(R.id.tv_name);
        tvCode = itemView.findViewById(R.id.tv_code);
    }
}
