/*
 * Binds the activity_web_manager_new layout, which requires only a title include and a
 * LinearLayoutCompat container under a ConstraintLayout root. Both inflate overloads pass the
 * inflated root to bind. bind returns a binding only if both views exist, and otherwise throws a
 * NullPointerException naming the missing ID.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;

/**
 * A view binding for the {@code R.layout.activity_web_manager_new} layout.
 */
public final class ActivityWebManagerNewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TitleCommonViewBinding commonTitle;

    /**
     * Holds the container view found by R.id.ll_container. The binding only exposes it and adds no
     * children itself.
     */
    @NonNull
    public final LinearLayoutCompat llContainer;

    private ActivityWebManagerNewBinding(@NonNull ConstraintLayout rootView,
            @NonNull TitleCommonViewBinding commonTitle,
            @NonNull LinearLayoutCompat llContainer) {
        this.rootView = rootView;
        this.commonTitle = commonTitle;
        this.llContainer = llContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWebManagerNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing the parent while keeping attachToRoot false lets the parent supply layout parameters
     * and still returns the layout root. With attachToParent true, the root is then added
     * explicitly, which requires a non-null parent.
     */
    @NonNull
    public static ActivityWebManagerNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_web_manager_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebManagerNewBinding bind(@NonNull View rootView) {
        int id;
        // id always names the last lookup attempted, so the throw below reports whichever of the
        // two IDs was absent. That is R.id.commonTitle if the if is skipped, or R.id.ll_container
        // after the break.
        missingId: {
            id = R.id.commonTitle;
            View commonTitle = ViewBindings.findChildViewById(rootView, id);
            if (commonTitle != null) {
                TitleCommonViewBinding binding_commonTitle = TitleCommonViewBinding.bind(commonTitle);
                id = R.id.ll_container;
                LinearLayoutCompat llContainer = ViewBindings.findChildViewById(rootView, id);
                if (llContainer == null) {
                    break missingId;
                }
                // The cast requires the root to be a ConstraintLayout; the nested title binding
                // was already built when its root was found.
                return new ActivityWebManagerNewBinding((ConstraintLayout) rootView, binding_commonTitle, llContainer);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
