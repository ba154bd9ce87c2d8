/*
 * Wraps the activity_set_userinfo layout, whose only bound view is its ConstraintLayout root. With
 * no child ids to resolve, bind just rejects null and casts the root.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorreto.ble.mesh.R;

public final class ActivitySetUserinfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The only state is the root; only bind calls this.
     */
    private ActivitySetUserinfoBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySetUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and leaves the root unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySetUserinfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_set_userinfo, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySetUserinfoBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at runtime. Without this check, casting null would succeed and
        // the binding would hold a null root.
        if (rootView == null) {
      throw new NullPointerException("rootView");
    }

        // The root must be a ConstraintLayout; any other class throws ClassCastException.
        return new ActivitySetUserinfoBinding((ConstraintLayout) rootView);
    }
}
