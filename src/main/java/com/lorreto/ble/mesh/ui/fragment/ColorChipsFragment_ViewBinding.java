/*
 * Assigns ColorChipsFragment's six view fields from its layout by resource id and clears them in
 * unbind(), which may run only once.
 */
package com.lorreto.ble.mesh.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorreto.ble.mesh.R;

public class ColorChipsFragment_ViewBinding implements Unbinder {
    private ColorChipsFragment target;

    /**
     * Each lookup throws IllegalStateException naming the field when source lacks the id or the
     * view is of another class.
     */
    public ColorChipsFragment_ViewBinding(ColorChipsFragment target, View source) {
        this.target = target;

        target.tv_r_gel = Utils.findRequiredViewAsType(source, R.id.tv_r_gel, "field 'tv_r_gel'", TextView.class);
        target.tv_l_gel = Utils.findRequiredViewAsType(source, R.id.tv_l_gel, "field 'tv_l_gel'", TextView.class);
        target.tv_numeric = Utils.findRequiredViewAsType(source, R.id.tv_numeric, "field 'tv_numeric'", TextView.class);
        target.rv_color_chips = Utils.findRequiredViewAsType(source, R.id.rv_color_chips, "field 'rv_color_chips'", RecyclerView.class);
        target.et_search_chips = Utils.findRequiredViewAsType(source, R.id.et_search_chips, "field 'et_search_chips'", EditText.class);
        target.ly_sort = Utils.findRequiredViewAsType(source, R.id.ly_sort, "field 'ly_sort'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ColorChipsFragment target = this.target;
        // target is set to null on the first call, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Resetting each bound field drops the fragment's references to the old view hierarchy.
        target.tv_r_gel = null;
        target.tv_l_gel = null;
        target.tv_numeric = null;
        target.rv_color_chips = null;
        target.et_search_chips = null;
        target.ly_sort = null;
    }
}
