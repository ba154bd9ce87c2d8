/*
 * Binds the dialog_hint_close layout, an RLinearLayout root holding an REditText and four text
 * views. Inflation through either overload ends in bind, which looks up all five children by id in
 * field order and builds the object only if every one is found; otherwise it throws a
 * NullPointerException naming the first gap.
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
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RLinearLayout;

public final class DialogHintCloseBinding implements ViewBinding {
    @NonNull
    private final RLinearLayout rootView;

    @NonNull
    public final REditText etInput;

    @NonNull
    public final TextView tvClose;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvHintComplete;

    @NonNull
    public final TextView tvHintError;

    /**
     * Private, reached only from bind after every argument passed its null check.
     */
    private DialogHintCloseBinding(@NonNull RLinearLayout rootView,
            @NonNull REditText etInput, @NonNull TextView tvClose, @NonNull TextView tvHint,
            @NonNull TextView tvHintComplete, @NonNull TextView tvHintError) {
        this.rootView = rootView;
        this.etInput = etInput;
        this.tvClose = tvClose;
        this.tvHint = tvHint;
        this.tvHintComplete = tvHintComplete;
        this.tvHintError = tvHintError;
    }

    @Override
    @NonNull
    public RLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogHintCloseBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, leaving the root outside any hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogHintCloseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is held at false so bind receives the layout's own root; the parent, if any, is
        // used only for layout parameters, and attaching follows by hand.
        View root = inflater.inflate(R.layout.dialog_hint_close, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogHintCloseBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Each null lookup skips the return with id on that view; with tv_hint and tv_hint_error
        // both missing, tv_hint is the one reported because it is checked first.
        missingId: {
            id = R.id.et_input;
            REditText etInput = ViewBindings.findChildViewById(rootView, id);
            if (etInput == null) {
                break missingId;
            }

            id = R.id.tv_close;
            TextView tvClose = ViewBindings.findChildViewById(rootView, id);
            if (tvClose == null) {
                break missingId;
            }

            id = R.id.tv_hint;
            TextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            id = R.id.tv_hint_complete;
            TextView tvHintComplete = ViewBindings.findChildViewById(rootView, id);
            if (tvHintComplete == null) {
                break missingId;
            }

            id = R.id.tv_hint_error;
            TextView tvHintError = ViewBindings.findChildViewById(rootView, id);
            if (tvHintError == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root given to bind is not an
            // RLinearLayout.
            return new DialogHintCloseBinding((RLinearLayout) rootView, etInput, tvClose, tvHint,
                    tvHintComplete, tvHintError);
        }
        // getResourceName converts the int id into the full name shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
