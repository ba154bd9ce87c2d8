/*
 * Binds the five required views of the dialog_remote_help_code_input layout under an RLinearLayout
 * root, following the same inflate-then-bind path as the other bindings: inflate hands its root to
 * bind, which looks up each id in order and either constructs the binding or throws naming the
 * first missing id.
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
import com.lorreto.ble.mesh.view.StateButton;
import com.lorreto.ble.mesh.widget.PasswordInputViewGroup;
import com.ruffian.library.widget.RLinearLayout;

public final class DialogRemoteHelpCodeInputBinding implements ViewBinding {
    /**
     * The root is an RLinearLayout, so bind casts to that class and getRoot returns it with that
     * type.
     */
    @NonNull
    private final RLinearLayout rootView;

    /**
     * btnCancel and btnConfirm are this app's StateButton class; a layout entry of another class
     * for these ids would fail at the assignment in bind with a ClassCastException.
     */
    @NonNull
    public final StateButton btnCancel;

    @NonNull
    public final StateButton btnConfirm;

    @NonNull
    public final TextView remoteHelpCodeTip;

    /**
     * PasswordInputViewGroup is an app widget; this class only holds the reference and reads or
     * sets nothing in it.
     */
    @NonNull
    public final PasswordInputViewGroup remotePwdInput;

    @NonNull
    public final TextView tvTitle;

    /**
     * Reachable only from bind, after every argument has been checked against null.
     */
    private DialogRemoteHelpCodeInputBinding(@NonNull RLinearLayout rootView, @NonNull StateButton btnCancel,
            @NonNull StateButton btnConfirm, @NonNull TextView remoteHelpCodeTip,
            @NonNull PasswordInputViewGroup remotePwdInput, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.remoteHelpCodeTip = remoteHelpCodeTip;
        this.remotePwdInput = remotePwdInput;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRemoteHelpCodeInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRemoteHelpCodeInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false is passed so inflate returns the layout root, not parent; the root is attached by
        // the next step only when requested, and a null parent with attachToParent true fails
        // there.
        View root = inflater.inflate(R.layout.dialog_remote_help_code_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRemoteHelpCodeInputBinding bind(@NonNull View rootView) {
        int id;
        // Exits on the first null lookup, leaving id set to that view's id for the message below.
        missingId: {
            id = R.id.btn_cancel;
            StateButton btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            StateButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.remote_help_code_tip;
            TextView remoteHelpCodeTip = ViewBindings.findChildViewById(rootView, id);
            if (remoteHelpCodeTip == null) {
                break missingId;
            }

            id = R.id.remote_pwdInput;
            PasswordInputViewGroup remotePwdInput = ViewBindings.findChildViewById(rootView, id);
            if (remotePwdInput == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new DialogRemoteHelpCodeInputBinding((RLinearLayout) rootView, btnCancel, btnConfirm,
                    remoteHelpCodeTip, remotePwdInput, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
