/*
 * Wraps the ConstraintLayout root of the activity_account_operation layout, which is the only view
 * it holds. Both inflate overloads hand the new view to bind, and bind creates the object after a
 * null check and a cast of the root.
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

public final class ActivityAccountOperationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;


    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private ActivityAccountOperationBinding(@NonNull ConstraintLayout rootView
                                     ) {
        this.rootView = rootView;
        
    }

   

    @NonNull
    public static ActivityAccountOperationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAccountOperationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached, so it is attached only by the addView below. With
        // attachToParent true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_account_operation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAccountOperationBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException(
                    "rootView");
        }

        // A root of any class other than ConstraintLayout fails this cast with ClassCastException.
        return new ActivityAccountOperationBinding((ConstraintLayout) rootView
                );
    }
}
