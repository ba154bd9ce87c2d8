/*
 * Binds the dialog_input_value layout: an RLinearLayout root holding an REditText and four text
 * views. Both inflate methods hand the inflated root to bind, which verifies the five children by
 * id one at a time and throws a NullPointerException naming the first missing one, so a returned
 * binding is always complete.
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

public final class DialogInputValueBinding implements ViewBinding {
    @NonNull
    private final RLinearLayout rootView;

    @NonNull
    public final REditText etInput;

    @NonNull
    public final TextView tvCancle;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvHintValue;

    /**
     * Private; bind is its only caller and passes only non-null views.
     */
    private DialogInputValueBinding(@NonNull RLinearLayout rootView, @NonNull REditText etInput,
            @NonNull TextView tvCancle, @NonNull TextView tvConfirm, @NonNull TextView tvHint,
            @NonNull TextView tvHintValue) {
        this.rootView = rootView;
        this.etInput = etInput;
        this.tvCancle = tvCancle;
        this.tvConfirm = tvConfirm;
        this.tvHint = tvHint;
        this.tvHintValue = tvHintValue;
    }

    @Override
    @NonNull
    public RLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogInputValueBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate: null parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInputValueBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Kept at false so the inflater returns the layout root, not the parent; attaching, when
        // requested, happens next.
        View root = inflater.inflate(R.layout.dialog_input_value, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, or this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInputValueBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Checks et_input, tv_cancle, tv_confirm, tv_hint, tv_hint_value in turn; a null breaks
        // out with id on that view, so with tv_hint and tv_hint_value both absent the message
        // names tv_hint.
        missingId: {
            id = R.id.et_input;
            REditText etInput = ViewBindings.findChildViewById(rootView, id);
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

            id = R.id.tv_hint_value;
            TextView tvHintValue = ViewBindings.findChildViewById(rootView, id);
            if (tvHintValue == null) {
                break missingId;
            }

            // All five were found; the cast throws ClassCastException if the root is not an
            // RLinearLayout.
            return new DialogInputValueBinding((RLinearLayout) rootView, etInput, tvCancle,
                    tvConfirm, tvHint, tvHintValue);
        }
        // getResourceName gives the full name of the missing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
