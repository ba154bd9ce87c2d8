/*
 * Binds the eleven required views of the dialog_remote_help_create layout, whose root is an
 * RConstraintLayout. The layout is inflated by an inflate overload or supplied by a caller, then
 * passed to bind, which resolves each id in a fixed order and builds the binding through the
 * private constructor only when none is missing. The two RConstraintLayout children,
 * clReceiveStyle and clSupportStyle, each come with an icon, a title and a description view
 * sharing the same suffix.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RConstraintLayout;

public final class DialogRemoteHelpCreateBinding implements ViewBinding {
    /**
     * Typed RConstraintLayout because bind casts the root to that class; a root of any other class
     * fails the cast after all lookups succeed.
     */
    @NonNull
    private final RConstraintLayout rootView;

    /**
     * Same class as the root; each of these two is looked up by its own id and holds no link to
     * the icon and text views that share its suffix.
     */
    @NonNull
    public final RConstraintLayout clReceiveStyle;

    @NonNull
    public final RConstraintLayout clSupportStyle;

    @NonNull
    public final ImageView ivIconReceiveStyle;

    @NonNull
    public final ImageView ivIconSupportStyle;

    /**
     * tvCancel and tvConfirm are plain TextViews, and this class sets no listener on them.
     */
    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvDescribeReceiveStyle;

    @NonNull
    public final TextView tvDescribeSupportStyle;

    /**
     * tv_title is also an id in the dialog_remote_help_code_input binding; the lookup searches
     * only under the given root, so the two layouts do not interfere.
     */
    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTitleReceiveStyle;

    @NonNull
    public final TextView tvTitleSupportStyle;

    /**
     * Private, so instances exist only through bind, which supplies eleven checked, non-null views
     * plus the cast root.
     */
    private DialogRemoteHelpCreateBinding(@NonNull RConstraintLayout rootView,
            @NonNull RConstraintLayout clReceiveStyle, @NonNull RConstraintLayout clSupportStyle,
            @NonNull ImageView ivIconReceiveStyle, @NonNull ImageView ivIconSupportStyle, @NonNull TextView tvCancel,
            @NonNull TextView tvConfirm, @NonNull TextView tvDescribeReceiveStyle,
            @NonNull TextView tvDescribeSupportStyle, @NonNull TextView tvTitle,
            @NonNull TextView tvTitleReceiveStyle, @NonNull TextView tvTitleSupportStyle) {
        this.rootView = rootView;
        this.clReceiveStyle = clReceiveStyle;
        this.clSupportStyle = clSupportStyle;
        this.ivIconReceiveStyle = ivIconReceiveStyle;
        this.ivIconSupportStyle = ivIconSupportStyle;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvDescribeReceiveStyle = tvDescribeReceiveStyle;
        this.tvDescribeSupportStyle = tvDescribeSupportStyle;
        this.tvTitle = tvTitle;
        this.tvTitleReceiveStyle = tvTitleReceiveStyle;
        this.tvTitleSupportStyle = tvTitleSupportStyle;
    }

    @Override
    @NonNull
    public RConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRemoteHelpCreateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRemoteHelpCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the layout root; attaching,
        // when asked, is a separate addView that needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_remote_help_create, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws here after attaching, the root stays attached to parent.
        return bind(root);
    }

    @NonNull
    public static DialogRemoteHelpCreateBinding bind(@NonNull View rootView) {
        int id;
        // The block ends at the first null lookup; with tv_cancel absent, id still holds
        // R.id.tv_cancel, and the lookups for tv_confirm onward never run.
        missingId: {
            id = R.id.cl_receive_style;
            RConstraintLayout clReceiveStyle = ViewBindings.findChildViewById(rootView, id);
            if (clReceiveStyle == null) {
                break missingId;
            }

            id = R.id.cl_support_style;
            RConstraintLayout clSupportStyle = ViewBindings.findChildViewById(rootView, id);
            if (clSupportStyle == null) {
                break missingId;
            }

            id = R.id.iv_icon_receive_style;
            ImageView ivIconReceiveStyle = ViewBindings.findChildViewById(rootView, id);
            if (ivIconReceiveStyle == null) {
                break missingId;
            }

            id = R.id.iv_icon_support_style;
            ImageView ivIconSupportStyle = ViewBindings.findChildViewById(rootView, id);
            if (ivIconSupportStyle == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_describe_receive_style;
            TextView tvDescribeReceiveStyle = ViewBindings.findChildViewById(rootView, id);
            if (tvDescribeReceiveStyle == null) {
                break missingId;
            }

            id = R.id.tv_describe_support_style;
            TextView tvDescribeSupportStyle = ViewBindings.findChildViewById(rootView, id);
            if (tvDescribeSupportStyle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_title_receive_style;
            TextView tvTitleReceiveStyle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleReceiveStyle == null) {
                break missingId;
            }

            id = R.id.tv_title_support_style;
            TextView tvTitleSupportStyle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleSupportStyle == null) {
                break missingId;
            }

            // Reached only when all eleven lookups returned non-null views.
            return new DialogRemoteHelpCreateBinding((RConstraintLayout) rootView, clReceiveStyle, clSupportStyle,
                    ivIconReceiveStyle, ivIconSupportStyle, tvCancel, tvConfirm, tvDescribeReceiveStyle,
                    tvDescribeSupportStyle, tvTitle, tvTitleReceiveStyle, tvTitleSupportStyle);
        }
        // getResourceName turns the stored id into its full resource name so the
        // NullPointerException message names the layout entry, for example one ending in
        // id/tv_cancel.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
