/*
 * Binds the views of the activity_export layout, a LinearLayout root, to final typed fields so
 * callers reach them without their own lookups. Both inflate overloads end in bind. bind looks up
 * eight required ids in a fixed order, wraps the included title view in its own
 * ItemHeadTilteBlackBinding, and only then calls the private constructor. A missing id ends in a
 * NullPointerException instead of a half-filled binding, and no field changes after construction.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

public final class ActivityExportBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etExportName;

    @NonNull
    public final FrameLayout flTakePicture;

    /**
     * Holds a nested binding rather than a raw View: bind turns the in_title include into an
     * ItemHeadTilteBlackBinding, so the title's children are reached through inTitle's own fields.
     */
    @NonNull
    public final ItemHeadTilteBlackBinding inTitle;

    @NonNull
    public final RImageView ivPicture;

    @NonNull
    public final ImageView ivTakePicture;

    @NonNull
    public final LinearLayout lyTip;

    @NonNull
    public final RTextView tvExport;

    @NonNull
    public final TextView tvPhotoTip;

    /**
     * Private, so an instance only comes from bind, which has already null-checked every argument.
     */
    private ActivityExportBinding(@NonNull LinearLayout rootView, @NonNull EditText etExportName,
            @NonNull FrameLayout flTakePicture, @NonNull ItemHeadTilteBlackBinding inTitle,
            @NonNull RImageView ivPicture, @NonNull ImageView ivTakePicture, @NonNull LinearLayout lyTip,
            @NonNull RTextView tvExport, @NonNull TextView tvPhotoTip) {
        this.rootView = rootView;
        this.etExportName = etExportName;
        this.flTakePicture = flTakePicture;
        this.inTitle = inTitle;
        this.ivPicture = ivPicture;
        this.ivTakePicture = ivTakePicture;
        this.lyTip = lyTip;
        this.tvExport = tvExport;
        this.tvPhotoTip = tvPhotoTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityExportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater always gets attachToRoot false, and the root is added by hand, so it is added
     * once. Passing parent still lets the inflater build matching layout params. When
     * attachToParent is true, parent must be non-null because addView is called on it directly.
     */
    @NonNull
    public static ActivityExportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_export, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each step sets id before its lookup, so on a miss id still holds the failing id. For
     * example, if et_export_name is found but fl_take_picture is not, id equals
     * R.id.fl_take_picture at the break, the message names it, and later ids are never looked up.
     */
    @NonNull
    public static ActivityExportBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported in the exception below.
        int id;
        missingId: {
            id = R.id.et_export_name;
            EditText etExportName = ViewBindings.findChildViewById(rootView, id);
            if (etExportName == null) {
                break missingId;
            }

            id = R.id.fl_take_picture;
            FrameLayout flTakePicture = ViewBindings.findChildViewById(rootView, id);
            if (flTakePicture == null) {
                break missingId;
            }

            id = R.id.in_title;
            View inTitle = ViewBindings.findChildViewById(rootView, id);
            if (inTitle == null) {
                break missingId;
            }
            // The nested bind runs as soon as its include is found, so a view missing inside the
            // title layout fails there, before iv_picture is checked.
            ItemHeadTilteBlackBinding binding_inTitle = ItemHeadTilteBlackBinding.bind(inTitle);

            id = R.id.iv_picture;
            RImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
            if (ivPicture == null) {
                break missingId;
            }

            id = R.id.iv_take_picture;
            ImageView ivTakePicture = ViewBindings.findChildViewById(rootView, id);
            if (ivTakePicture == null) {
                break missingId;
            }

            id = R.id.ly_tip;
            LinearLayout lyTip = ViewBindings.findChildViewById(rootView, id);
            if (lyTip == null) {
                break missingId;
            }

            id = R.id.tv_export;
            RTextView tvExport = ViewBindings.findChildViewById(rootView, id);
            if (tvExport == null) {
                break missingId;
            }

            id = R.id.tv_photo_tip;
            TextView tvPhotoTip = ViewBindings.findChildViewById(rootView, id);
            if (tvPhotoTip == null) {
                break missingId;
            }

            // The cast requires the view passed to bind to be a LinearLayout; any other root type
            // throws ClassCastException here after all lookups pass.
            return new ActivityExportBinding((LinearLayout) rootView, etExportName, flTakePicture, binding_inTitle,
                    ivPicture, ivTakePicture, lyTip, tvExport, tvPhotoTip);
        }
        // Reached only through a break; getResourceName turns the int id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
