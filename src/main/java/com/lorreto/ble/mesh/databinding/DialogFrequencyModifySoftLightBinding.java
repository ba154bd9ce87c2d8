/*
 * Binds the dialog_frequency_modify_soft_light layout: an RLinearLayout root holding a
 * RecyclerView, a SelectOptionFitView and a text view. Inflating and binding share one path, since
 * both inflate overloads finish in bind, and bind returns an object only after all three views are
 * found, so its fields are never null.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view2.SelectOptionFitView;
import com.ruffian.library.widget.RLinearLayout;

public final class DialogFrequencyModifySoftLightBinding implements ViewBinding {
    @NonNull
    private final RLinearLayout rootView;

    @NonNull
    public final RecyclerView rvFreq;

    @NonNull
    public final SelectOptionFitView sofTypeOption;

    @NonNull
    public final TextView tvCancel;

    private DialogFrequencyModifySoftLightBinding(@NonNull RLinearLayout rootView,
            @NonNull RecyclerView rvFreq, @NonNull SelectOptionFitView sofTypeOption,
            @NonNull TextView tvCancel) {
        this.rootView = rootView;
        this.rvFreq = rvFreq;
        this.sofTypeOption = sofTypeOption;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public RLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFrequencyModifySoftLightBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is returned detached, and the caller adds it to a hierarchy
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFrequencyModifySoftLightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the layout's root rather than the parent, so bind
        // always sees the RLinearLayout; parent is used only for layout parameters here.
        View root = inflater.inflate(R.layout.dialog_frequency_modify_soft_light, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFrequencyModifySoftLightBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Lookups go rv_freq, sof_type_option, tv_cancel; the first null one ends the block, and
        // id then holds its id for the message below.
        missingId: {
            id = R.id.rv_freq;
            RecyclerView rvFreq = ViewBindings.findChildViewById(rootView, id);
            if (rvFreq == null) {
                break missingId;
            }

            id = R.id.sof_type_option;
            SelectOptionFitView sofTypeOption = ViewBindings.findChildViewById(rootView, id);
            if (sofTypeOption == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            // Throws ClassCastException if bind was handed a root that is not an RLinearLayout.
            return new DialogFrequencyModifySoftLightBinding((RLinearLayout) rootView, rvFreq,
                    sofTypeOption, tvCancel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
