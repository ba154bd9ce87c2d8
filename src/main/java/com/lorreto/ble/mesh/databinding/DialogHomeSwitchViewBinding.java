/*
 * Binds the dialog_home_switch_view layout, whose RLinearLayout root holds an image view, two
 * StateButton views and two text views. Each inflate overload passes the inflated root to bind,
 * which finds all five children by id and returns an instance only when none is missing, so
 * callers can use every field without null checks.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view.StateButton;
import com.ruffian.library.widget.RLinearLayout;

/**
 * getRoot narrows the ViewBinding return type to RLinearLayout, the type bind casts the root to.
 */
public final class DialogHomeSwitchViewBinding implements ViewBinding {
    @NonNull
    private final RLinearLayout rootView;

    @NonNull
    public final ImageView ivSwitchTip;

    @NonNull
    public final StateButton sbCancel;

    @NonNull
    public final StateButton sbConfirm;

    @NonNull
    public final TextView switchContent;

    @NonNull
    public final TextView switchTitle;

    private DialogHomeSwitchViewBinding(@NonNull RLinearLayout rootView,
            @NonNull ImageView ivSwitchTip, @NonNull StateButton sbCancel,
            @NonNull StateButton sbConfirm, @NonNull TextView switchContent,
            @NonNull TextView switchTitle) {
        this.rootView = rootView;
        this.ivSwitchTip = ivSwitchTip;
        this.sbCancel = sbCancel;
        this.sbConfirm = sbConfirm;
        this.switchContent = switchContent;
        this.switchTitle = switchTitle;
    }

    @Override
    @NonNull
    public RLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogHomeSwitchViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is not attached and gets no layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogHomeSwitchViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so it returns the root that bind casts; a given parent only
        // supplies layout parameters.
        View root = inflater.inflate(R.layout.dialog_home_switch_view, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogHomeSwitchViewBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Lookups stop at the first null, breaking out with id on that view; order is
        // iv_switch_tip, sb_cancel, sb_confirm, switch_content, switch_title, so if sb_confirm is
        // missing switch_content and switch_title are never checked.
        missingId: {
            id = R.id.iv_switch_tip;
            ImageView ivSwitchTip = ViewBindings.findChildViewById(rootView, id);
            if (ivSwitchTip == null) {
                break missingId;
            }

            id = R.id.sb_cancel;
            StateButton sbCancel = ViewBindings.findChildViewById(rootView, id);
            if (sbCancel == null) {
                break missingId;
            }

            id = R.id.sb_confirm;
            StateButton sbConfirm = ViewBindings.findChildViewById(rootView, id);
            if (sbConfirm == null) {
                break missingId;
            }

            id = R.id.switch_content;
            TextView switchContent = ViewBindings.findChildViewById(rootView, id);
            if (switchContent == null) {
                break missingId;
            }

            id = R.id.switch_title;
            TextView switchTitle = ViewBindings.findChildViewById(rootView, id);
            if (switchTitle == null) {
                break missingId;
            }

            // Reached only once all five views are found; ClassCastException if the root is not an
            // RLinearLayout.
            return new DialogHomeSwitchViewBinding((RLinearLayout) rootView, ivSwitchTip, sbCancel,
                    sbConfirm, switchContent, switchTitle);
        }
        // The missing view's full resource name goes into the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
