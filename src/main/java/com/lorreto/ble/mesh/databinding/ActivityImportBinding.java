/*
 * Gives typed access to five views of the activity_import layout, whose root must be a
 * LinearLayout. inflate inflates the layout with attachToRoot false, adds the result to parent
 * only when asked, and hands it to bind. bind resolves the ids in a fixed order inside a labeled
 * block and constructs the binding only when all are found; otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;

public final class ActivityImportBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivActivityBack;

    @NonNull
    public final ImageView ivScan;

    @NonNull
    public final RelativeLayout rlHead;

    @NonNull
    public final RecyclerView rvScene;

    @NonNull
    public final TextView tvHeadTitle;

    private ActivityImportBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivActivityBack,
            @NonNull ImageView ivScan, @NonNull RelativeLayout rlHead, @NonNull RecyclerView rvScene,
            @NonNull TextView tvHeadTitle) {
        this.rootView = rootView;
        this.ivActivityBack = ivActivityBack;
        this.ivScan = ivScan;
        this.rlHead = rlHead;
        this.rvScene = rvScene;
        this.tvHeadTitle = tvHeadTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityImportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityImportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false here returns the inflated root itself; with attachToParent true, parent
        // must not be null, because addView is called on it next.
        View root = inflater.inflate(R.layout.activity_import, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityImportBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; its id is reported below.
        int id;
        missingId: {
            // The first absent id wins: with both iv_scan and tv_head_title missing, the message
            // names iv_scan.
            id = R.id.iv_activity_back;
            ImageView ivActivityBack = ViewBindings.findChildViewById(rootView, id);
            if (ivActivityBack == null) {
                break missingId;
            }

            id = R.id.iv_scan;
            ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
            if (ivScan == null) {
                break missingId;
            }

            id = R.id.rl_head;
            RelativeLayout rlHead = ViewBindings.findChildViewById(rootView, id);
            if (rlHead == null) {
                break missingId;
            }

            id = R.id.rv_scene;
            RecyclerView rvScene = ViewBindings.findChildViewById(rootView, id);
            if (rvScene == null) {
                break missingId;
            }

            id = R.id.tv_head_title;
            TextView tvHeadTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHeadTitle == null) {
                break missingId;
            }

            // The LinearLayout cast comes last, so a root of another type that contains all five
            // ids gives ClassCastException rather than the missing-view message.
            return new ActivityImportBinding((LinearLayout) rootView, ivActivityBack, ivScan, rlHead, rvScene,
                    tvHeadTitle);
        }
        // Worked case: if rv_scene is absent after the first three lookups succeed, id is left at
        // R.id.rv_scene, and the exception reads "Missing required view with ID: " followed by its
        // <package>:id/rv_scene name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
