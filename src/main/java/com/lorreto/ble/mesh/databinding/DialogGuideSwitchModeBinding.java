/*
 * Binds the dialog_guide_switch_mode layout, whose RLinearLayout root holds two image views, two
 * StateButton views and two text views. Both inflate overloads delegate to bind, which checks all
 * six children by id in field order and either returns a fully populated instance or throws a
 * NullPointerException naming the first missing id.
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
 * Every public field is final and set once by the private constructor, so the references stay
 * fixed for the binding's life.
 */
public final class DialogGuideSwitchModeBinding implements ViewBinding {
    @NonNull
    private final RLinearLayout rootView;

    @NonNull
    public final ImageView ivGuideLeft;

    @NonNull
    public final ImageView ivGuideRight;

    @NonNull
    public final StateButton sbFunLeft;

    @NonNull
    public final StateButton sbFunRight;

    @NonNull
    public final TextView switchContent;

    @NonNull
    public final TextView switchTitle;

    private DialogGuideSwitchModeBinding(@NonNull RLinearLayout rootView,
            @NonNull ImageView ivGuideLeft, @NonNull ImageView ivGuideRight,
            @NonNull StateButton sbFunLeft, @NonNull StateButton sbFunRight,
            @NonNull TextView switchContent, @NonNull TextView switchTitle) {
        this.rootView = rootView;
        this.ivGuideLeft = ivGuideLeft;
        this.ivGuideRight = ivGuideRight;
        this.sbFunLeft = sbFunLeft;
        this.sbFunRight = sbFunRight;
        this.switchContent = switchContent;
        this.switchTitle = switchTitle;
    }

    @Override
    @NonNull
    public RLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGuideSwitchModeBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach: the root returned by getRoot has no parent until the caller
        // adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGuideSwitchModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false always returns the layout root, which bind casts to
        // RLinearLayout; passing parent lets its layout parameters apply without attaching yet.
        View root = inflater.inflate(R.layout.dialog_guide_switch_mode, parent, false);
        if (attachToParent) {
            // Only reached when attachToParent is true; a null parent then throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGuideSwitchModeBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name.
        int id;
        // A null result breaks out of the block with id left on the missing view; the check order
        // is iv_guide_left, iv_guide_right, sb_fun_left, sb_fun_right, switch_content,
        // switch_title, so only the earliest gap is reported.
        missingId: {
            id = R.id.iv_guide_left;
            ImageView ivGuideLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivGuideLeft == null) {
                break missingId;
            }

            id = R.id.iv_guide_right;
            ImageView ivGuideRight = ViewBindings.findChildViewById(rootView, id);
            if (ivGuideRight == null) {
                break missingId;
            }

            id = R.id.sb_fun_left;
            StateButton sbFunLeft = ViewBindings.findChildViewById(rootView, id);
            if (sbFunLeft == null) {
                break missingId;
            }

            id = R.id.sb_fun_right;
            StateButton sbFunRight = ViewBindings.findChildViewById(rootView, id);
            if (sbFunRight == null) {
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

            // All six views were found; the cast fails with ClassCastException if the supplied
            // root is not an RLinearLayout.
            return new DialogGuideSwitchModeBinding((RLinearLayout) rootView, ivGuideLeft,
                    ivGuideRight, sbFunLeft, sbFunRight, switchContent, switchTitle);
        }
        // Turns the failing id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
