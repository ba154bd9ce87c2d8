/*
 * Binds the dialog_group_set layout, an RLinearLayout root with six text view children, each found
 * by id. Callers inflate a fresh copy or pass an existing root to bind; either way every view is
 * looked up first, and a missing one aborts with a NullPointerException naming it instead of
 * yielding a partial object.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RLinearLayout;

public final class DialogGroupSetBinding implements ViewBinding {
    @NonNull
    private final RLinearLayout rootView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvDeleteGroup;

    @NonNull
    public final TextView tvEditGroup;

    @NonNull
    public final TextView tvFindLight;

    @NonNull
    public final TextView tvModifyName;

    @NonNull
    public final TextView tvNfcAdd;

    /**
     * Private, so the only way in is bind, which passes only views it has already checked for
     * null.
     */
    private DialogGroupSetBinding(@NonNull RLinearLayout rootView, @NonNull TextView tvCancel,
            @NonNull TextView tvDeleteGroup, @NonNull TextView tvEditGroup,
            @NonNull TextView tvFindLight, @NonNull TextView tvModifyName,
            @NonNull TextView tvNfcAdd) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvDeleteGroup = tvDeleteGroup;
        this.tvEditGroup = tvEditGroup;
        this.tvFindLight = tvFindLight;
        this.tvModifyName = tvModifyName;
        this.tvNfcAdd = tvNfcAdd;
    }

    @Override
    @NonNull
    public RLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGroupSetBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): no parent, so the root comes back unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGroupSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never forwarded to the inflater, because an attaching inflate returns
        // the parent, not the root bind expects; the manual addView below attaches instead.
        View root = inflater.inflate(R.layout.dialog_group_set, parent, false);
        if (attachToParent) {
            // If attachToParent is true, parent must not be null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGroupSetBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Six lookups in field order; the first null one jumps past the return, leaving id on that
        // view, so with tv_edit_group and tv_nfc_add both absent the message names only
        // tv_edit_group.
        missingId: {
            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_delete_group;
            TextView tvDeleteGroup = ViewBindings.findChildViewById(rootView, id);
            if (tvDeleteGroup == null) {
                break missingId;
            }

            id = R.id.tv_edit_group;
            TextView tvEditGroup = ViewBindings.findChildViewById(rootView, id);
            if (tvEditGroup == null) {
                break missingId;
            }

            id = R.id.tv_find_light;
            TextView tvFindLight = ViewBindings.findChildViewById(rootView, id);
            if (tvFindLight == null) {
                break missingId;
            }

            id = R.id.tv_modify_name;
            TextView tvModifyName = ViewBindings.findChildViewById(rootView, id);
            if (tvModifyName == null) {
                break missingId;
            }

            id = R.id.tv_nfc_add;
            TextView tvNfcAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvNfcAdd == null) {
                break missingId;
            }

            // Reached only when all six views exist; ClassCastException if the root is not an
            // RLinearLayout.
            return new DialogGroupSetBinding((RLinearLayout) rootView, tvCancel, tvDeleteGroup,
                    tvEditGroup, tvFindLight, tvModifyName, tvNfcAdd);
        }
        // getResourceName gives the full name of the first missing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
