/*
 * Binds the dialog_hint layout: an RLinearLayout root with an EditText and three text views. bind
 * finds each by id before creating the object, and both inflate methods route through it, so no
 * returned instance has a null view.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RLinearLayout;

public final class DialogHintBinding implements ViewBinding {
    @NonNull
    private final RLinearLayout rootView;

    @NonNull
    public final EditText etInput;

    @NonNull
    public final TextView tvCancle;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvHint;

    private DialogHintBinding(@NonNull RLinearLayout rootView, @NonNull EditText etInput,
            @NonNull TextView tvCancle, @NonNull TextView tvConfirm, @NonNull TextView tvHint) {
        this.rootView = rootView;
        this.etInput = etInput;
        this.tvCancle = tvCancle;
        this.tvConfirm = tvConfirm;
        this.tvHint = tvHint;
    }

    @Override
    @NonNull
    public RLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogHintBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogHintBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps the return value the layout root instead of the parent; attaching, if asked,
        // is done next.
        View root = inflater.inflate(R.layout.dialog_hint, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true, else NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogHintBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Checks et_input, tv_cancle, tv_confirm, tv_hint in that order; the first null breaks out
        // with id naming it, so if et_input is missing the later views are not even looked up.
        missingId: {
            id = R.id.et_input;
            EditText etInput = ViewBindings.findChildViewById(rootView, id);
            if (etInput == null) {
                break missingId;
            }

            id = R.id.tv_cancle;
            TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
            if (tvCancle == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_hint;
            TextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            // Only after all four lookups succeed; ClassCastException if the root is not an
            // RLinearLayout.
            return new DialogHintBinding((RLinearLayout) rootView, etInput, tvCancle, tvConfirm,
                    tvHint);
        }
        // The message carries the resource name of the first missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
