/*
 * Binds the fragment_studio_project_manager layout to its shared title bar and its RecyclerView.
 * inflate creates the tree and calls bind. bind resolves common_title and then rv_studio_list, and
 * throws a NullPointerException naming the first one it cannot find.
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

public final class FragmentStudioProjectManagerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is held as a TitleCommonViewBinding, not a View, because common_title is an included
     * layout whose children are bound through that binding.
     */
    @NonNull
    public final TitleCommonViewBinding commonTitle;

    @NonNull
    public final RecyclerView rvStudioList;

    private FragmentStudioProjectManagerBinding(@NonNull ConstraintLayout rootView,
            @NonNull TitleCommonViewBinding commonTitle, @NonNull RecyclerView rvStudioList) {
        this.rootView = rootView;
        this.commonTitle = commonTitle;
        this.rvStudioList = rvStudioList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStudioProjectManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStudioProjectManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; a non-null parent only shapes the root's layout parameters
        // before the optional addView.
        View root = inflater.inflate(R.layout.fragment_studio_project_manager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStudioProjectManagerBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.common_title;
            View commonTitle = ViewBindings.findChildViewById(rootView, id);
            if (commonTitle == null) {
                break missingId;
            }
            // This runs only once common_title is known to exist. If rv_studio_list is then
            // missing, this nested binding is dropped when the error is thrown.
            TitleCommonViewBinding binding_commonTitle = TitleCommonViewBinding.bind(commonTitle);

            id = R.id.rv_studio_list;
            RecyclerView rvStudioList = ViewBindings.findChildViewById(rootView, id);
            if (rvStudioList == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed, otherwise a
            // ClassCastException is thrown here.
            return new FragmentStudioProjectManagerBinding((ConstraintLayout) rootView, binding_commonTitle,
                    rvStudioList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
