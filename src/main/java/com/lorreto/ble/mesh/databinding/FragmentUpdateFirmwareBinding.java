/*
 * Binds the fragment_update_firmware layout to a shared title bar, a RecyclerView and a TextView.
 * Callers go through inflate or bind. bind looks up common_title, rv and tv_empty_show in that
 * order and wraps the title in its own binding. It builds the instance only when all three exist,
 * and otherwise throws a NullPointerException with the missing id's name.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;

public final class FragmentUpdateFirmwareBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TitleCommonViewBinding commonTitle;

    @NonNull
    public final RecyclerView rv;

    /**
     * This is set once in bind like the other fields. This class never changes its text or
     * visibility.
     */
    @NonNull
    public final TextView tvEmptyShow;

    private FragmentUpdateFirmwareBinding(@NonNull ConstraintLayout rootView,
            @NonNull TitleCommonViewBinding commonTitle, @NonNull RecyclerView rv, @NonNull TextView tvEmptyShow) {
        this.rootView = rootView;
        this.commonTitle = commonTitle;
        this.rv = rv;
        this.tvEmptyShow = tvEmptyShow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUpdateFirmwareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUpdateFirmwareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment is split out: the inflater never attaches, and parent, when given, only
        // shapes the root's layout parameters.
        View root = inflater.inflate(R.layout.fragment_update_firmware, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUpdateFirmwareBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.common_title;
            View commonTitle = ViewBindings.findChildViewById(rootView, id);
            if (commonTitle == null) {
                break missingId;
            }
            TitleCommonViewBinding binding_commonTitle = TitleCommonViewBinding.bind(commonTitle);

            // The id is the bare name rv, so a failure here reports a resource name ending in
            // id/rv.
            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.tv_empty_show;
            TextView tvEmptyShow = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyShow == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; the three children are passed in the same
            // order as the constructor's parameters.
            return new FragmentUpdateFirmwareBinding((ConstraintLayout) rootView, binding_commonTitle, rv,
                    tvEmptyShow);
        }
        // This runs only after a break, so id is the one lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
