/*
 * Inflates the fragment_choose_industry layout and holds typed references to its root and four
 * child views, so callers use fields instead of repeated ID lookups. Both inflate overloads end in
 * bind, which finds each child by ID, stops at the first one that is absent, and only then calls
 * the private constructor. bind can also be called alone on a view inflated elsewhere.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.flowlayout.TagFlowLayout;
import com.noober.background.view.BLTextView;

public final class FragmentChooseIndustryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TagFlowLayout flowlayout;

    @NonNull
    public final BLTextView tvNextStep;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitle;

    private FragmentChooseIndustryBinding(@NonNull ConstraintLayout rootView,
            @NonNull TagFlowLayout flowlayout, @NonNull BLTextView tvNextStep,
            @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.flowlayout = flowlayout;
        this.tvNextStep = tvNextStep;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChooseIndustryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChooseIndustryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false, so the root gets layout params built for
        // that parent without being added to it. Adding is done by hand below, so a true
        // attachToParent needs a non-null parent because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_choose_industry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChooseIndustryBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in field order and id is set before each one, so a break leaves the first
        // missing ID in id. If tv_sub_title were absent, tv_title would never be searched and the
        // message would name tv_sub_title.
        missingId: {
            id = R.id.flowlayout;
            TagFlowLayout flowlayout = ViewBindings.findChildViewById(rootView, id);
            if (flowlayout == null) {
                break missingId;
            }

            id = R.id.tv_next_step;
            BLTextView tvNextStep = ViewBindings.findChildViewById(rootView, id);
            if (tvNextStep == null) {
                break missingId;
            }

            id = R.id.tv_sub_title;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; a root of another type fails
            // here with ClassCastException rather than through the missingId path.
            return new FragmentChooseIndustryBinding((ConstraintLayout) rootView, flowlayout,
                    tvNextStep, tvSubTitle, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
