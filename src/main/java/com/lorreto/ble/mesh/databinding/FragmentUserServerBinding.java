/*
 * Binds the fragment_user_server layout to a title bar binding, an RImageView, a RecyclerView and
 * a TextView. Both inflate overloads end in bind, which resolves the four ids in field order and
 * wraps the included title in a TitleCommonViewBinding. bind either returns a fully populated
 * instance or throws a NullPointerException naming the first id not found.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RImageView;

public final class FragmentUserServerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TitleCommonViewBinding commonTitle;

    /**
     * This is typed as RImageView, so bind requires the view under iv_app_logo to be that class; a
     * view of another class there throws ClassCastException.
     */
    @NonNull
    public final RImageView ivAppLogo;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final TextView tvAppName;

    private FragmentUserServerBinding(@NonNull ConstraintLayout rootView, @NonNull TitleCommonViewBinding commonTitle,
            @NonNull RImageView ivAppLogo, @NonNull RecyclerView rv, @NonNull TextView tvAppName) {
        this.rootView = rootView;
        this.commonTitle = commonTitle;
        this.ivAppLogo = ivAppLogo;
        this.rv = rv;
        this.tvAppName = tvAppName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserServerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserServerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is null when called from the one-argument overload, and the inflater then creates
        // no layout parameters for the root.
        View root = inflater.inflate(R.layout.fragment_user_server, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserServerBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            // The title is looked up under the id commonTitle, in camel case. The include in this
            // layout must carry that exact id, and a failure would be reported as id/commonTitle.
            id = R.id.commonTitle;
            View commonTitle = ViewBindings.findChildViewById(rootView, id);
            if (commonTitle == null) {
                break missingId;
            }
            TitleCommonViewBinding binding_commonTitle = TitleCommonViewBinding.bind(commonTitle);

            id = R.id.iv_app_logo;
            RImageView ivAppLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivAppLogo == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.tv_app_name;
            TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
            if (tvAppName == null) {
                break missingId;
            }

            // This is reached only when all four views are found. The cast requires a
            // ConstraintLayout root.
            return new FragmentUserServerBinding((ConstraintLayout) rootView, binding_commonTitle, ivAppLogo, rv,
                    tvAppName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
