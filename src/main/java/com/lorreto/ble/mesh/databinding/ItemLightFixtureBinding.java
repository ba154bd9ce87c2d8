/*
 * Binds the views of the item_light_fixture layout, including an included power block, to typed
 * fields. inflate builds the tree and passes it to bind, which checks the required children in a
 * fixed order. At the first one missing, bind throws with that view's resource name. The included
 * block is not stored as a plain view: as soon as bind finds it, it wraps that view in its own
 * binding object, so callers reach the block's children through includeBlock. Only when every
 * lookup succeeds does bind call the private constructor.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view2.FixtureLightIntensityView;
import com.lorreto.common.view.CustomSeekBar;
import com.lorreto.common.view.GlowShadowImageView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

public final class ItemLightFixtureBinding implements ViewBinding {
    public final ConstraintLayout clContentBody;
    public final FixtureLightIntensityView fivLightIntensity;
    public final RFrameLayout flIconContainer;
    /**
     * Holds the nested binding for the included block, not the included view; callers go through
     * it to reach the block's children.
     */
    public final LayoutPowerBlockViewBinding includeBlock;
    public final AppCompatImageView ivFixtureMore;
    public final AppCompatImageView ivFixtureSwitchOn;
    public final GlowShadowImageView ivImage;
    public final ConstraintLayout llNameBlock;
    public final ConstraintLayout llSeekbarBlock;
    /**
     * Same object as rootView; bind assigns the root directly instead of looking it up.
     */
    public final RConstraintLayout lyItemAll;
    public final CustomSeekBar seekbarWidget;
    private final RConstraintLayout rootView;
    public final RTextView tvFixtureName;
    public final RView vRedDot;

    @Override // androidx.viewbinding.ViewBinding
    public RConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private, so every instance comes from bind after all lookups have succeeded.
     */
    private ItemLightFixtureBinding(RConstraintLayout rootView, ConstraintLayout clContentBody, FixtureLightIntensityView fivLightIntensity, RFrameLayout flIconContainer, LayoutPowerBlockViewBinding includeBlock, AppCompatImageView ivFixtureMore, AppCompatImageView ivFixtureSwitchOn, GlowShadowImageView ivImage, ConstraintLayout llNameBlock, ConstraintLayout llSeekbarBlock, RConstraintLayout lyItemAll, CustomSeekBar seekbarWidget, RTextView tvFixtureName, RView vRedDot) {
        this.rootView = rootView;
        this.clContentBody = clContentBody;
        this.fivLightIntensity = fivLightIntensity;
        this.flIconContainer = flIconContainer;
        this.includeBlock = includeBlock;
        this.ivFixtureMore = ivFixtureMore;
        this.ivFixtureSwitchOn = ivFixtureSwitchOn;
        this.ivImage = ivImage;
        this.llNameBlock = llNameBlock;
        this.llSeekbarBlock = llSeekbarBlock;
        this.lyItemAll = lyItemAll;
        this.seekbarWidget = seekbarWidget;
        this.tvFixtureName = tvFixtureName;
        this.vRedDot = vRedDot;
    }

    /**
     * A null parent means no layout params are built for the root from a container; the caller
     * must attach and size it.
     */
    public static ItemLightFixtureBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemLightFixtureBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that parent only informs the root's layout params. When
        // attachToParent is true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.item_light_fixture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be an RConstraintLayout, since bind casts it for lyItemAll and again for the
     * constructor.
     */
    public static ItemLightFixtureBinding bind(View rootView) {
        // id is updated before each lookup so the failure path can name the missing view. For
        // example, if iv_image is absent, id equals iv_image when its check fails, the lookups for
        // ll_name_block onward are skipped, and the message names iv_image.
        int id = R.id.cl_content_body;
        ConstraintLayout clContentBody = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_content_body);
        if (clContentBody != null) {
            id = R.id.fiv_light_intensity;
            FixtureLightIntensityView fivLightIntensity = (FixtureLightIntensityView) ViewBindings.findChildViewById(rootView, R.id.fiv_light_intensity);
            if (fivLightIntensity != null) {
                id = R.id.fl_icon_container;
                RFrameLayout flIconContainer = (RFrameLayout) ViewBindings.findChildViewById(rootView, R.id.fl_icon_container);
                if (flIconContainer != null) {
                    id = R.id.include_block;
                    // Fetched as a plain View because it is handed to the included layout's own
                    // bind next, not stored directly.
                    View includeBlock = ViewBindings.findChildViewById(rootView, R.id.include_block);
                    if (includeBlock != null) {
                        // The nested bind runs here, before iv_fixture_more and the later children
                        // are checked, and its result goes into includeBlock.
                        LayoutPowerBlockViewBinding binds = LayoutPowerBlockViewBinding.bind(includeBlock);
                        id = R.id.iv_fixture_more;
                        AppCompatImageView ivFixtureMore = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.iv_fixture_more);
                        if (ivFixtureMore != null) {
                            id = R.id.iv_fixture_switch_on;
                            AppCompatImageView ivFixtureSwitchOn = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.iv_fixture_switch_on);
                            if (ivFixtureSwitchOn != null) {
                                id = R.id.iv_image;
                                GlowShadowImageView ivImage = (GlowShadowImageView) ViewBindings.findChildViewById(rootView, R.id.iv_image);
                                if (ivImage != null) {
                                    id = R.id.ll_name_block;
                                    ConstraintLayout llNameBlock = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.ll_name_block);
                                    if (llNameBlock != null) {
                                        id = R.id.ll_seekbar_block;
                                        ConstraintLayout llSeekbarBlock = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.ll_seekbar_block);
                                        if (llSeekbarBlock != null) {
                                            // The root is reused for lyItemAll with no lookup, so
                                            // no null check guards this step.
                                            RConstraintLayout lyItemAll = (RConstraintLayout) rootView;
                                            id = R.id.seekbar_widget;
                                            CustomSeekBar seekbarWidget = (CustomSeekBar) ViewBindings.findChildViewById(rootView, R.id.seekbar_widget);
                                            if (seekbarWidget != null) {
                                                id = R.id.tv_fixture_name;
                                                RTextView tvFixtureName = (RTextView) ViewBindings.findChildViewById(rootView, R.id.tv_fixture_name);
                                                if (tvFixtureName != null) {
                                                    id = R.id.v_red_dot;
                                                    RView vRedDot = (RView) ViewBindings.findChildViewById(rootView, R.id.v_red_dot);
                                                    if (vRedDot != null) {
                                                        // Reached only when all twelve looked-up children
                                                        // are non-null; the nested binding replaces the raw
                                                        // included view as an argument.
                                                        return new ItemLightFixtureBinding((RConstraintLayout) rootView, clContentBody, fivLightIntensity, flIconContainer, binds, ivFixtureMore, ivFixtureSwitchOn, ivImage, llNameBlock, llSeekbarBlock, lyItemAll, seekbarWidget, tvFixtureName, vRedDot);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports the full resource name, e.g. "com.lorreto.ble.mesh:id/v_red_dot", rather than the
        // raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown only when a lookup returned null, and it names the first view missing in lookup
        // order.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
