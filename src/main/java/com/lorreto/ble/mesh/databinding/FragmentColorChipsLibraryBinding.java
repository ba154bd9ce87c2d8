/*
 * Inflates the fragment_color_chips_library layout and exposes its root, eight child views and one
 * nested binding for an included title layout as final fields. Both inflate overloads end in bind,
 * which looks up every child by ID in a fixed order, wraps the included title view with
 * TitleCommonViewBinding.bind, and hands all results to the private constructor. If any lookup
 * comes back null, bind stops and throws instead of returning a partly filled object, so every
 * field of a returned instance is set.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.widget.DeleteIconRightEditText;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * 《色卡展示页》
 */
public final class FragmentColorChipsLibraryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clTopMenu;

    /**
     * Holds a binding object, not a view: bind turns the found title view into a
     * TitleCommonViewBinding so that its own children are reachable as fields.
     */
    @NonNull
    public final TitleCommonViewBinding commonTitle;

    @NonNull
    public final DeleteIconRightEditText etSearch;

    @NonNull
    public final RLinearLayout llSearch;

    @NonNull
    public final RecyclerView rvColorChips;

    @NonNull
    public final RTextView tvBrand;

    @NonNull
    public final RTextView tvColorSort;

    @NonNull
    public final RTextView tvNumberSort;

    @NonNull
    public final RImageView tvSearchIcon;

    /**
     * Private, so instances come only from bind, after all nine lookups have succeeded.
     */
    private FragmentColorChipsLibraryBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clTopMenu, @NonNull TitleCommonViewBinding commonTitle,
            @NonNull DeleteIconRightEditText etSearch, @NonNull RLinearLayout llSearch,
            @NonNull RecyclerView rvColorChips, @NonNull RTextView tvBrand,
            @NonNull RTextView tvColorSort, @NonNull RTextView tvNumberSort,
            @NonNull RImageView tvSearchIcon) {
        this.rootView = rootView;
        this.clTopMenu = clTopMenu;
        this.commonTitle = commonTitle;
        this.etSearch = etSearch;
        this.llSearch = llSearch;
        this.rvColorChips = rvColorChips;
        this.tvBrand = tvBrand;
        this.tvColorSort = tvColorSort;
        this.tvNumberSort = tvNumberSort;
        this.tvSearchIcon = tvSearchIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentColorChipsLibraryBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root is built without parent layout params and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentColorChipsLibraryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false in this call. When attachToParent is true, the root is added by
        // hand below, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_color_chips_library, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentColorChipsLibraryBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each lookup overwrites id before searching, so on a break id names the view that was
        // missing, and none of the views after it are searched.
        missingId: {
            id = R.id.cl_top_menu;
            // The found view is cast to the declared field type on assignment; a view of another
            // type under this ID raises ClassCastException, not the missing-ID error.
            ConstraintLayout clTopMenu = ViewBindings.findChildViewById(rootView, id);
            if (clTopMenu == null) {
                break missingId;
            }

            id = R.id.common_title;
            View commonTitle = ViewBindings.findChildViewById(rootView, id);
            if (commonTitle == null) {
                break missingId;
            }
            // This step runs only after common_title was found. An error raised inside the nested
            // bind comes from that class and does not pass through the missingId exit.
            TitleCommonViewBinding binding_commonTitle = TitleCommonViewBinding.bind(commonTitle);

            id = R.id.et_search;
            DeleteIconRightEditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.ll_search;
            RLinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
            if (llSearch == null) {
                break missingId;
            }

            id = R.id.rv_color_chips;
            RecyclerView rvColorChips = ViewBindings.findChildViewById(rootView, id);
            if (rvColorChips == null) {
                break missingId;
            }

            id = R.id.tv_brand;
            RTextView tvBrand = ViewBindings.findChildViewById(rootView, id);
            if (tvBrand == null) {
                break missingId;
            }

            id = R.id.tv_color_sort;
            RTextView tvColorSort = ViewBindings.findChildViewById(rootView, id);
            if (tvColorSort == null) {
                break missingId;
            }

            id = R.id.tv_number_sort;
            RTextView tvNumberSort = ViewBindings.findChildViewById(rootView, id);
            if (tvNumberSort == null) {
                break missingId;
            }

            id = R.id.tv_search_icon;
            RImageView tvSearchIcon = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchIcon == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded; the root is cast to ConstraintLayout,
            // matching the return type of getRoot.
            return new FragmentColorChipsLibraryBinding((ConstraintLayout) rootView, clTopMenu,
                    binding_commonTitle, etSearch, llSearch, rvColorChips, tvBrand, tvColorSort,
                    tvNumberSort, tvSearchIcon);
        }
        // getResourceName gives the full "package:type/name" form of the int ID, for example
        // "com.lorreto.ble.mesh:id/rv_color_chips". The error therefore names the view rather than a
        // bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
