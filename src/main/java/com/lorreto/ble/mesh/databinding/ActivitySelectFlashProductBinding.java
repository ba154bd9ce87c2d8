/*
 * Binds activity_select_flash_product: a LinearLayout root with a title include wrapped as an
 * ItemHeadTilteBlackBinding, an ImageView, two RecyclerViews, two TextViews and one RTextView.
 * Both inflate overloads inflate the layout and delegate to bind. bind resolves in_title first,
 * binds it as a nested binding, then resolves the remaining ids in a fixed order. The first id
 * that yields no view ends binding with a NullPointerException naming that resource.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RTextView;

public final class ActivitySelectFlashProductBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The include's binding object, wrapping the view found under in_title.
     */
    @NonNull
    public final ItemHeadTilteBlackBinding inTitle;

    @NonNull
    public final ImageView ivAddBox;

    /**
     * rvFlashData and rvFlashType come from separate ids, so each is a distinct RecyclerView
     * instance in this tree.
     */
    @NonNull
    public final RecyclerView rvFlashData;

    @NonNull
    public final RecyclerView rvFlashType;

    @NonNull
    public final TextView selectedSum;

    /**
     * Typed as RTextView while tvMinPower is a plain TextView; the view under tv_apply_power must
     * be an RTextView or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final RTextView tvApplyPower;

    @NonNull
    public final TextView tvMinPower;

    private ActivitySelectFlashProductBinding(@NonNull LinearLayout rootView,
            @NonNull ItemHeadTilteBlackBinding inTitle, @NonNull ImageView ivAddBox,
            @NonNull RecyclerView rvFlashData, @NonNull RecyclerView rvFlashType,
            @NonNull TextView selectedSum, @NonNull RTextView tvApplyPower,
            @NonNull TextView tvMinPower) {
        this.rootView = rootView;
        this.inTitle = inTitle;
        this.ivAddBox = ivAddBox;
        this.rvFlashData = rvFlashData;
        this.rvFlashType = rvFlashType;
        this.selectedSum = selectedSum;
        this.tvApplyPower = tvApplyPower;
        this.tvMinPower = tvMinPower;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectFlashProductBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectFlashProductBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout's own root is returned; attaching is done separately
        // below.
        View root = inflater.inflate(R.layout.activity_select_flash_product, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectFlashProductBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // in_title is fetched as a plain View and wrapped below rather than stored directly.
            id = R.id.in_title;
            View inTitle = ViewBindings.findChildViewById(rootView, id);
            if (inTitle == null) {
                break missingId;
            }
            // The nested bind runs before the other six lookups. An exception from it propagates
            // out immediately, before those ids are checked.
            ItemHeadTilteBlackBinding binding_inTitle = ItemHeadTilteBlackBinding.bind(inTitle);

            id = R.id.iv_add_box;
            ImageView ivAddBox = ViewBindings.findChildViewById(rootView, id);
            if (ivAddBox == null) {
                break missingId;
            }

            id = R.id.rv_flash_data;
            RecyclerView rvFlashData = ViewBindings.findChildViewById(rootView, id);
            if (rvFlashData == null) {
                break missingId;
            }

            id = R.id.rv_flash_type;
            RecyclerView rvFlashType = ViewBindings.findChildViewById(rootView, id);
            if (rvFlashType == null) {
                break missingId;
            }

            id = R.id.selected_sum;
            TextView selectedSum = ViewBindings.findChildViewById(rootView, id);
            if (selectedSum == null) {
                break missingId;
            }

            // This lookup and the next decide which of the two text fields is reported if both are
            // missing; tv_apply_power comes first.
            id = R.id.tv_apply_power;
            RTextView tvApplyPower = ViewBindings.findChildViewById(rootView, id);
            if (tvApplyPower == null) {
                break missingId;
            }

            id = R.id.tv_min_power;
            TextView tvMinPower = ViewBindings.findChildViewById(rootView, id);
            if (tvMinPower == null) {
                break missingId;
            }

            // Casts the root to LinearLayout; any other root class throws ClassCastException.
            return new ActivitySelectFlashProductBinding((LinearLayout) rootView, binding_inTitle, ivAddBox, rvFlashData, rvFlashType, selectedSum, tvApplyPower, tvMinPower);
        }
        // id names the lookup that broke out of the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
