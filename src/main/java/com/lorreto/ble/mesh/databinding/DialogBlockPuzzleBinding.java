/*
 * Binds the dialog_block_puzzle layout, whose root must be an RLinearLayout, to three typed child
 * views. inflate builds the tree and passes its root to bind. bind looks up dragView, iv_delete
 * and tv_refresh in that order and throws NullPointerException naming the first absent id, so a
 * binding exists only with all three fields set.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.ui.widget.DragImageView;
import com.ruffian.library.widget.RLinearLayout;

public final class DialogBlockPuzzleBinding implements ViewBinding {
    @NonNull
    private final RLinearLayout rootView;

    @NonNull
    public final DragImageView dragView;

    @NonNull
    public final ImageView ivDelete;

    /**
     * Declared as an ImageView, so bind requires an ImageView or a subclass at R.id.tv_refresh.
     */
    @NonNull
    public final ImageView tvRefresh;

    private DialogBlockPuzzleBinding(@NonNull RLinearLayout rootView, @NonNull DragImageView dragView,
            @NonNull ImageView ivDelete, @NonNull ImageView tvRefresh) {
        this.rootView = rootView;
        this.dragView = dragView;
        this.ivDelete = ivDelete;
        this.tvRefresh = tvRefresh;
    }

    @Override
    @NonNull
    public RLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBlockPuzzleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBlockPuzzleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that bind receives the layout root. parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_block_puzzle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBlockPuzzleBinding bind(@NonNull View rootView) {
        // The first missing view leaves the block with its id for the error below.
        int id;
        missingId: {
            id = R.id.dragView;
            DragImageView dragView = ViewBindings.findChildViewById(rootView, id);
            if (dragView == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.tv_refresh;
            ImageView tvRefresh = ViewBindings.findChildViewById(rootView, id);
            if (tvRefresh == null) {
                break missingId;
            }

            // The cast to RLinearLayout runs only after all three children have been found.
            return new DialogBlockPuzzleBinding((RLinearLayout) rootView, dragView, ivDelete,
                    tvRefresh);
        }
        // Reached only through a break, with id holding the first absent view's id. For example,
        // it is R.id.iv_delete when dragView exists but iv_delete does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
