/*
 * Binds activity_strobo_flash: a LinearLayout root with two TextViews, a GridView and three
 * includes. countBox and hzBox are each wrapped as a CommonFlashSeekbarBinding, and in_title as an
 * ItemHeadTilteBlackBinding. bind resolves the ids in the order count, countBox, gridview, hz,
 * hzBox, in_title, and builds each nested binding as soon as its include root is found. A missing
 * id throws a NullPointerException naming it, and an exception from a nested bind stops the outer
 * bind before later ids are checked.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;

public final class ActivityStroboFlashBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView count;

    /**
     * countBox and hzBox share a binding type but are separate instances, each built on a
     * different include root.
     */
    @NonNull
    public final CommonFlashSeekbarBinding countBox;

    @NonNull
    public final GridView gridview;

    @NonNull
    public final TextView hz;

    /**
     * The second seekbar binding, built from the view under hzBox.
     */
    @NonNull
    public final CommonFlashSeekbarBinding hzBox;

    @NonNull
    public final ItemHeadTilteBlackBinding inTitle;

    private ActivityStroboFlashBinding(@NonNull LinearLayout rootView, @NonNull TextView count,
            @NonNull CommonFlashSeekbarBinding countBox, @NonNull GridView gridview,
            @NonNull TextView hz, @NonNull CommonFlashSeekbarBinding hzBox,
            @NonNull ItemHeadTilteBlackBinding inTitle) {
        this.rootView = rootView;
        this.count = count;
        this.countBox = countBox;
        this.gridview = gridview;
        this.hz = hz;
        this.hzBox = hzBox;
        this.inTitle = inTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStroboFlashBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStroboFlashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_strobo_flash, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStroboFlashBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.count;
            TextView count = ViewBindings.findChildViewById(rootView, id);
            if (count == null) {
                break missingId;
            }

            id = R.id.countBox;
            // Fetched as a plain View because it is passed to the nested binding rather than
            // stored directly.
            View countBox = ViewBindings.findChildViewById(rootView, id);
            if (countBox == null) {
                break missingId;
            }
            // Runs immediately, so a failure inside the countBox include surfaces before gridview,
            // hz, hzBox or in_title are checked.
            CommonFlashSeekbarBinding binding_countBox = CommonFlashSeekbarBinding.bind(countBox);

            id = R.id.gridview;
            GridView gridview = ViewBindings.findChildViewById(rootView, id);
            if (gridview == null) {
                break missingId;
            }

            id = R.id.hz;
            TextView hz = ViewBindings.findChildViewById(rootView, id);
            if (hz == null) {
                break missingId;
            }

            id = R.id.hzBox;
            View hzBox = ViewBindings.findChildViewById(rootView, id);
            if (hzBox == null) {
                break missingId;
            }
            // The same binding type is applied again to a different include root, giving a second
            // independent instance.
            CommonFlashSeekbarBinding binding_hzBox = CommonFlashSeekbarBinding.bind(hzBox);

            id = R.id.in_title;
            View inTitle = ViewBindings.findChildViewById(rootView, id);
            if (inTitle == null) {
                break missingId;
            }
            ItemHeadTilteBlackBinding binding_inTitle = ItemHeadTilteBlackBinding.bind(inTitle);

            // The root must be a LinearLayout; any other class throws ClassCastException.
            return new ActivityStroboFlashBinding((LinearLayout) rootView, count, binding_countBox, gridview, hz, binding_hzBox, binding_inTitle);
        }
        // id holds the outer lookup that returned null; failures inside nested binds do not reach
        // this line.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
