/*
 * Holds typed references to the views of the activity_flash_main layout: a FrameLayout root plus
 * frame, image, linear and text children and one CustomRelativeLayout. Both inflate overloads
 * inflate the layout and hand the resulting root to bind. bind looks up each required child id in
 * a fixed order and builds the binding only once every lookup has returned a view. The first id
 * that finds nothing aborts binding with a NullPointerException naming that id's resource. All
 * fields are final and set once in the private constructor, so an instance always refers to one
 * view tree.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view.CustomRelativeLayout;

public final class ActivityFlashMainBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; bind casts the incoming view to FrameLayout
     * before storing it here.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flMain;

    @NonNull
    public final ImageView ivDevice;

    @NonNull
    public final ImageView ivHomepage;

    @NonNull
    public final ImageView ivUser;

    @NonNull
    public final LinearLayout llMain;

    @NonNull
    public final LinearLayout lyDevice;

    @NonNull
    public final LinearLayout lyHomepage;

    @NonNull
    public final LinearLayout lyMy;

    @NonNull
    public final LinearLayout lyStandbyAll;

    /**
     * findChildViewById is generic in its return type, so the assignment in bind casts to
     * CustomRelativeLayout. A view of another class under rl_main fails there with
     * ClassCastException, not with the missing-id error.
     */
    @NonNull
    public final CustomRelativeLayout rlMain;

    @NonNull
    public final TextView tvDevice;

    @NonNull
    public final TextView tvHomepage;

    @NonNull
    public final TextView tvUser;

    /**
     * Only bind calls this, and it does so after every lookup has succeeded, so no field is ever
     * null.
     */
    private ActivityFlashMainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flMain,
            @NonNull ImageView ivDevice, @NonNull ImageView ivHomepage, @NonNull ImageView ivUser,
            @NonNull LinearLayout llMain, @NonNull LinearLayout lyDevice,
            @NonNull LinearLayout lyHomepage, @NonNull LinearLayout lyMy,
            @NonNull LinearLayout lyStandbyAll, @NonNull CustomRelativeLayout rlMain,
            @NonNull TextView tvDevice, @NonNull TextView tvHomepage, @NonNull TextView tvUser) {
        this.rootView = rootView;
        this.flMain = flMain;
        this.ivDevice = ivDevice;
        this.ivHomepage = ivHomepage;
        this.ivUser = ivUser;
        this.llMain = llMain;
        this.lyDevice = lyDevice;
        this.lyHomepage = lyHomepage;
        this.lyMy = lyMy;
        this.lyStandbyAll = lyStandbyAll;
        this.rlMain = rlMain;
        this.tvDevice = tvDevice;
        this.tvHomepage = tvHomepage;
        this.tvUser = tvUser;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the same view that was passed to bind, not a copy or a new lookup.
        return rootView;
    }

    @NonNull
    public static ActivityFlashMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout params are not resolved against any
        // container and the root stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFlashMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // while still returning the layout's own root. With true it would return parent instead,
        // and bind would search the wrong view.
        View root = inflater.inflate(R.layout.activity_flash_main, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; a null parent makes this
            // call throw NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFlashMainBinding bind(@NonNull View rootView) {
        // Holds the id of the most recent lookup, so after a break it names exactly the view that
        // was not found.
        int id;
        // Labeled block: every failed lookup breaks out to the error path below. The block ends in
        // a return, so the error path runs only after a break.
        missingId: {
            // Lookups run in this fixed order and stop at the first null. If both fl_main and
            // tv_user are missing, only fl_main is reported.
            id = R.id.fl_main;
            FrameLayout flMain = ViewBindings.findChildViewById(rootView, id);
            if (flMain == null) {
                break missingId;
            }

            id = R.id.iv_device;
            ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
            if (ivDevice == null) {
                break missingId;
            }

            id = R.id.iv_homepage;
            ImageView ivHomepage = ViewBindings.findChildViewById(rootView, id);
            if (ivHomepage == null) {
                break missingId;
            }

            id = R.id.iv_user;
            ImageView ivUser = ViewBindings.findChildViewById(rootView, id);
            if (ivUser == null) {
                break missingId;
            }

            id = R.id.ll_main;
            LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
            if (llMain == null) {
                break missingId;
            }

            id = R.id.ly_device;
            LinearLayout lyDevice = ViewBindings.findChildViewById(rootView, id);
            if (lyDevice == null) {
                break missingId;
            }

            id = R.id.ly_homepage;
            LinearLayout lyHomepage = ViewBindings.findChildViewById(rootView, id);
            if (lyHomepage == null) {
                break missingId;
            }

            id = R.id.ly_my;
            LinearLayout lyMy = ViewBindings.findChildViewById(rootView, id);
            if (lyMy == null) {
                break missingId;
            }

            id = R.id.ly_standby_all;
            LinearLayout lyStandbyAll = ViewBindings.findChildViewById(rootView, id);
            if (lyStandbyAll == null) {
                break missingId;
            }

            id = R.id.rl_main;
            CustomRelativeLayout rlMain = ViewBindings.findChildViewById(rootView, id);
            if (rlMain == null) {
                break missingId;
            }

            id = R.id.tv_device;
            TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
            if (tvDevice == null) {
                break missingId;
            }

            id = R.id.tv_homepage;
            TextView tvHomepage = ViewBindings.findChildViewById(rootView, id);
            if (tvHomepage == null) {
                break missingId;
            }

            id = R.id.tv_user;
            TextView tvUser = ViewBindings.findChildViewById(rootView, id);
            if (tvUser == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a FrameLayout; any other root class throws
            // ClassCastException here.
            return new ActivityFlashMainBinding((FrameLayout) rootView, flMain, ivDevice, ivHomepage, ivUser, llMain, lyDevice, lyHomepage, lyMy, lyStandbyAll, rlMain, tvDevice, tvHomepage, tvUser);
        }
        // getResourceName turns the int id into its full resource name for the message. It throws
        // Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        // Reported as a NullPointerException even though nothing was dereferenced, so callers
        // handling a missing view must catch this type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
