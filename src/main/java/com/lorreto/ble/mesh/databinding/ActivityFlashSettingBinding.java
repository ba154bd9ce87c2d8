/*
 * Binds the activity_flash_setting layout: a LinearLayout root, a nested title include wrapped as
 * an ItemHeadTilteBlackBinding, six RTextView children and two plain Views. inflate builds the
 * tree and delegates to bind. bind resolves each id in order and passes the view found under
 * in_title to ItemHeadTilteBlackBinding.bind, so that include gets its own binding object. The
 * first id with no view stops binding with a NullPointerException carrying that id's resource
 * name.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RTextView;

public final class ActivityFlashSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This is a binding object, not a view; it wraps the view found under in_title.
     */
    @NonNull
    public final ItemHeadTilteBlackBinding inTitle;

    @NonNull
    public final RTextView rtFreestyle1;

    @NonNull
    public final RTextView rtFreestyle2;

    @NonNull
    public final RTextView rtGroupnum1;

    @NonNull
    public final RTextView rtGroupnum2;

    @NonNull
    public final RTextView rtStep1;

    @NonNull
    public final RTextView rtStep2;

    /**
     * Typed as plain View, so view1 and view2 accept any view class, and no ClassCastException can
     * come from these two lookups.
     */
    @NonNull
    public final View view1;

    @NonNull
    public final View view2;

    /**
     * Reached only from bind after all nine lookups and the nested bind have succeeded.
     */
    private ActivityFlashSettingBinding(@NonNull LinearLayout rootView,
            @NonNull ItemHeadTilteBlackBinding inTitle, @NonNull RTextView rtFreestyle1,
            @NonNull RTextView rtFreestyle2, @NonNull RTextView rtGroupnum1,
            @NonNull RTextView rtGroupnum2, @NonNull RTextView rtStep1, @NonNull RTextView rtStep2,
            @NonNull View view1, @NonNull View view2) {
        this.rootView = rootView;
        this.inTitle = inTitle;
        this.rtFreestyle1 = rtFreestyle1;
        this.rtFreestyle2 = rtFreestyle2;
        this.rtGroupnum1 = rtGroupnum1;
        this.rtGroupnum2 = rtGroupnum2;
        this.rtStep1 = rtStep1;
        this.rtStep2 = rtStep2;
        this.view1 = view1;
        this.view2 = view2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFlashSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching; the root gets no parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFlashSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_flash_setting, parent, false);
        // attachToParent true requires a non-null parent; otherwise addView is called on null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFlashSettingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // in_title is fetched as a plain View because it is handed whole to the nested binding
            // rather than stored directly.
            id = R.id.in_title;
            View inTitle = ViewBindings.findChildViewById(rootView, id);
            if (inTitle == null) {
                break missingId;
            }
            // The nested bind runs before any of the RTextView lookups. Any exception it throws
            // propagates out of this method before the remaining ids are checked.
            ItemHeadTilteBlackBinding binding_inTitle = ItemHeadTilteBlackBinding.bind(inTitle);

            // Order matters for the error message: after in_title, the first absent id among
            // rt_freestyle1 through view2 is the one named.
            id = R.id.rt_freestyle1;
            RTextView rtFreestyle1 = ViewBindings.findChildViewById(rootView, id);
            if (rtFreestyle1 == null) {
                break missingId;
            }

            id = R.id.rt_freestyle2;
            RTextView rtFreestyle2 = ViewBindings.findChildViewById(rootView, id);
            if (rtFreestyle2 == null) {
                break missingId;
            }

            id = R.id.rt_groupnum1;
            RTextView rtGroupnum1 = ViewBindings.findChildViewById(rootView, id);
            if (rtGroupnum1 == null) {
                break missingId;
            }

            id = R.id.rt_groupnum2;
            RTextView rtGroupnum2 = ViewBindings.findChildViewById(rootView, id);
            if (rtGroupnum2 == null) {
                break missingId;
            }

            id = R.id.rt_step1;
            RTextView rtStep1 = ViewBindings.findChildViewById(rootView, id);
            if (rtStep1 == null) {
                break missingId;
            }

            id = R.id.rt_step2;
            RTextView rtStep2 = ViewBindings.findChildViewById(rootView, id);
            if (rtStep2 == null) {
                break missingId;
            }

            id = R.id.view1;
            View view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            id = R.id.view2;
            View view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }

            // Requires the layout root to be a LinearLayout; a different root class fails with
            // ClassCastException.
            return new ActivityFlashSettingBinding((LinearLayout) rootView, binding_inTitle, rtFreestyle1, rtFreestyle2, rtGroupnum1, rtGroupnum2, rtStep1, rtStep2, view1, view2);
        }
        // id still holds the last id tried, which is the one that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
