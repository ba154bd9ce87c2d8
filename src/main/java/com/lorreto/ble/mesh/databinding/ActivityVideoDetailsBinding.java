/*
 * Exposes every required view of the activity_video_details layout through typed, non-null fields,
 * so callers need no repeated lookups. A caller either inflates the layout through one of the two
 * inflate overloads, which both end in bind, or passes an already inflated root straight to bind.
 * bind looks up each required ID in a fixed order and builds the binding only when every view is
 * present. Otherwise it throws a NullPointerException naming the first absent ID. The root must be
 * a ConstraintLayout, because bind casts it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.ui.media.view.DetailJzvdStd;

/**
 * A view binding for the {@code R.layout.activity_video_details} layout.
 */
public final class ActivityVideoDetailsBinding implements ViewBinding {
    /**
     * The inflated root is kept private and exposed through getRoot. bind casts the view it
     * receives to ConstraintLayout, so a root of any other type fails with a ClassCastException
     * before the constructor runs.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds a nested binding for the included title view. bind finds the include's root by
     * R.id.commonTitle and wraps it with TitleCommonViewBinding.bind instead of storing a raw
     * View.
     */
    @NonNull
    public final TitleCommonViewBinding commonTitle;

    @NonNull
    public final ImageView ivLightGuide;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final ImageView ivShareVideo;

    @NonNull
    public final ImageView ivVideoCollect;

    @NonNull
    public final LinearLayout lyAppendix;

    @NonNull
    public final LinearLayout lyLightGuide;

    @NonNull
    public final LinearLayout lyVideoLight;

    @NonNull
    public final LinearLayout lyVideoOther;

    /**
     * Holds the player view of the project's DetailJzvdStd type. The generic lookup in bind
     * assigns it to a DetailJzvdStd variable, so a view with this ID but another class fails there
     * with a ClassCastException.
     */
    @NonNull
    public final DetailJzvdStd myJzvdStd;

    @NonNull
    public final RecyclerView rvLightGudie;

    @NonNull
    public final TextView tvAppendix;

    @NonNull
    public final TextView tvVideoAuthor;

    @NonNull
    public final TextView tvVideoLight;

    @NonNull
    public final TextView tvVideoOther;

    @NonNull
    public final TextView tvVideoTitle;

    /**
     * Only bind calls this private constructor, and only after confirming that every view is
     * non-null, so each public field refers to a view in the same inflated tree.
     */
    private ActivityVideoDetailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull TitleCommonViewBinding commonTitle, @NonNull ImageView ivLightGuide,
            @NonNull ImageView ivLogo, @NonNull ImageView ivShareVideo,
            @NonNull ImageView ivVideoCollect, @NonNull LinearLayout lyAppendix,
            @NonNull LinearLayout lyLightGuide, @NonNull LinearLayout lyVideoLight,
            @NonNull LinearLayout lyVideoOther, @NonNull DetailJzvdStd myJzvdStd,
            @NonNull RecyclerView rvLightGudie, @NonNull TextView tvAppendix,
            @NonNull TextView tvVideoAuthor, @NonNull TextView tvVideoLight,
            @NonNull TextView tvVideoOther, @NonNull TextView tvVideoTitle) {
        this.rootView = rootView;
        this.commonTitle = commonTitle;
        this.ivLightGuide = ivLightGuide;
        this.ivLogo = ivLogo;
        this.ivShareVideo = ivShareVideo;
        this.ivVideoCollect = ivVideoCollect;
        this.lyAppendix = lyAppendix;
        this.lyLightGuide = lyLightGuide;
        this.lyVideoLight = lyVideoLight;
        this.lyVideoOther = lyVideoOther;
        this.myJzvdStd = myJzvdStd;
        this.rvLightGudie = rvLightGudie;
        this.tvAppendix = tvAppendix;
        this.tvVideoAuthor = tvVideoAuthor;
        this.tvVideoLight = tvVideoLight;
        this.tvVideoOther = tvVideoOther;
        this.tvVideoTitle = tvVideoTitle;
    }

    /**
     * Returns the root that bind received, which is the view to place on screen for this layout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the layout's root gets no layout parameters
     * generated from a parent.
     */
    @NonNull
    public static ActivityVideoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is passed as false even when attachToParent is true, so LayoutInflater returns
     * the layout's own root rather than the parent. A given parent then only supplies layout
     * parameters. When attachToParent is true, the root is added explicitly afterwards, which
     * requires a non-null parent.
     */
    @NonNull
    public static ActivityVideoDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_video_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves every required child view and builds the binding, or throws. For example, if the
     * layout lacks both iv_logo and tv_appendix, the search stops at iv_logo, id still holds
     * R.id.iv_logo, and the message names that resource.
     */
    @NonNull
    public static ActivityVideoDetailsBinding bind(@NonNull View rootView) {
        // id is updated before every lookup. Whenever control leaves the missingId block without
        // returning, it therefore holds the ID that was not found.
        int id;
        // The labeled block serves as an early exit: each break jumps straight to the throw below
        // and skips the remaining lookups.
        missingId: {
            id = R.id.commonTitle;
            View commonTitle = ViewBindings.findChildViewById(rootView, id);
            // Unlike the other checks, a missing commonTitle skips this if rather than breaking.
            // That path still reaches the throw, with id set to R.id.commonTitle.
            if (commonTitle != null) {
                // The nested title binding is built as soon as its root is found, before any later
                // ID is checked.
                TitleCommonViewBinding binding_commonTitle = TitleCommonViewBinding.bind(commonTitle);
                id = R.id.iv_light_guide;
                ImageView ivLightGuide = ViewBindings.findChildViewById(rootView, id);
                if (ivLightGuide == null) {
                    break missingId;
                }
                id = R.id.iv_logo;
                ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
                if (ivLogo == null) {
                    break missingId;
                }
                id = R.id.iv_share_video;
                ImageView ivShareVideo = ViewBindings.findChildViewById(rootView, id);
                if (ivShareVideo == null) {
                    break missingId;
                }
                id = R.id.iv_video_collect;
                ImageView ivVideoCollect = ViewBindings.findChildViewById(rootView, id);
                if (ivVideoCollect == null) {
                    break missingId;
                }
                id = R.id.ly_appendix;
                LinearLayout lyAppendix = ViewBindings.findChildViewById(rootView, id);
                if (lyAppendix == null) {
                    break missingId;
                }
                id = R.id.ly_light_guide;
                LinearLayout lyLightGuide = ViewBindings.findChildViewById(rootView, id);
                if (lyLightGuide == null) {
                    break missingId;
                }
                id = R.id.ly_video_light;
                LinearLayout lyVideoLight = ViewBindings.findChildViewById(rootView, id);
                if (lyVideoLight == null) {
                    break missingId;
                }
                id = R.id.ly_video_other;
                LinearLayout lyVideoOther = ViewBindings.findChildViewById(rootView, id);
                if (lyVideoOther == null) {
                    break missingId;
                }
                id = R.id.my_jzvd_std;
                DetailJzvdStd myJzvdStd = ViewBindings.findChildViewById(rootView, id);
                if (myJzvdStd == null) {
                    break missingId;
                }
                id = R.id.rv_light_gudie;
                RecyclerView rvLightGudie = ViewBindings.findChildViewById(rootView, id);
                if (rvLightGudie == null) {
                    break missingId;
                }
                id = R.id.tv_appendix;
                TextView tvAppendix = ViewBindings.findChildViewById(rootView, id);
                if (tvAppendix == null) {
                    break missingId;
                }
                id = R.id.tv_video_author;
                TextView tvVideoAuthor = ViewBindings.findChildViewById(rootView, id);
                if (tvVideoAuthor == null) {
                    break missingId;
                }
                id = R.id.tv_video_light;
                TextView tvVideoLight = ViewBindings.findChildViewById(rootView, id);
                if (tvVideoLight == null) {
                    break missingId;
                }
                id = R.id.tv_video_other;
                TextView tvVideoOther = ViewBindings.findChildViewById(rootView, id);
                if (tvVideoOther == null) {
                    break missingId;
                }
                id = R.id.tv_video_title;
                TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
                if (tvVideoTitle == null) {
                    break missingId;
                }
                // Reached only when all sixteen lookups have succeeded; the root cast is the last
                // step that can fail.
                return new ActivityVideoDetailsBinding((ConstraintLayout) rootView, binding_commonTitle, ivLightGuide, ivLogo, ivShareVideo, ivVideoCollect, lyAppendix, lyLightGuide, lyVideoLight, lyVideoOther, myJzvdStd, rvLightGudie, tvAppendix, tvVideoAuthor, tvVideoLight, tvVideoOther, tvVideoTitle);
            }
        }
        // Turns the numeric ID into its resource name, so the message identifies the missing view
        // by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
