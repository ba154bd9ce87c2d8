/*
 * Binds the views of the item_group_fixture layout to typed fields, so callers can reach them
 * without searching the tree again. Either inflate overload builds the view tree and passes it to
 * bind, or a caller can pass an already inflated tree straight to bind. bind looks up each
 * required child in a fixed order and throws, naming the first child it cannot find. Only when
 * every child is present does it call the private constructor. The result holds final references
 * and does no further work, so it always refers to the tree it was built from.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view2.FixtureLightIntensityView;
import com.lorreto.common.view.CustomSeekBar;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

public final class ItemGroupFixtureBinding implements ViewBinding {
    public final ConstraintLayout clContentBody;
    public final FixtureLightIntensityView fivLightIntensity;
    public final RConstraintLayout flIconContainer;
    public final RImageView ivExpandCollapse;
    public final AppCompatImageView ivGroupMore;
    public final AppCompatImageView ivGroupSwitchOn;
    public final ConstraintLayout llNameBlock;
    public final ConstraintLayout llSeekbarBlock;
    /**
     * Same object as rootView: bind fills both from the root itself, so this is the one field not
     * found by an id lookup.
     */
    public final RConstraintLayout lyItemAll;
    /**
     * Kept private and reached through getRoot, which narrows the ViewBinding return type to
     * RConstraintLayout.
     */
    private final RConstraintLayout rootView;
    public final CustomSeekBar seekbarWidget;
    public final RTextView tvFixtureName;
    public final TextView tvLightCountRule;

    @Override // androidx.viewbinding.ViewBinding
    public RConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private, so instances come only from bind, which has already checked that every child
     * argument is non-null.
     */
    private ItemGroupFixtureBinding(RConstraintLayout rootView, ConstraintLayout clContentBody, FixtureLightIntensityView fivLightIntensity, RConstraintLayout flIconContainer, RImageView ivExpandCollapse, AppCompatImageView ivGroupMore, AppCompatImageView ivGroupSwitchOn, ConstraintLayout llNameBlock, ConstraintLayout llSeekbarBlock, RConstraintLayout lyItemAll, CustomSeekBar seekbarWidget, RTextView tvFixtureName, TextView tvLightCountRule) {
        this.rootView = rootView;
        this.clContentBody = clContentBody;
        this.fivLightIntensity = fivLightIntensity;
        this.flIconContainer = flIconContainer;
        this.ivExpandCollapse = ivExpandCollapse;
        this.ivGroupMore = ivGroupMore;
        this.ivGroupSwitchOn = ivGroupSwitchOn;
        this.llNameBlock = llNameBlock;
        this.llSeekbarBlock = llSeekbarBlock;
        this.lyItemAll = lyItemAll;
        this.seekbarWidget = seekbarWidget;
        this.tvFixtureName = tvFixtureName;
        this.tvLightCountRule = tvLightCountRule;
    }

    /**
     * With no parent, the inflater has no container to build layout params for the root, so the
     * root's layout attributes are not applied until the caller attaches it somewhere.
     */
    public static ItemGroupFixtureBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemGroupFixtureBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent but with attach false lets the inflater build layout params for
        // the root from parent, while attaching is left to the next step. If attachToParent is
        // true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.item_group_fixture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be an RConstraintLayout because it is cast twice below; another root type
     * throws ClassCastException instead of the missing-view error.
     */
    public static ItemGroupFixtureBinding bind(View rootView) {
        // id always holds the id being looked up, so when a check fails, the code after the nested
        // ifs knows which view was absent. For example, if tv_fixture_name is missing, id was just
        // set to it, every later check is skipped, and the message names tv_fixture_name.
        int id = R.id.cl_content_body;
        ConstraintLayout clContentBody = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_content_body);
        if (clContentBody != null) {
            id = R.id.fiv_light_intensity;
            FixtureLightIntensityView fivLightIntensity = (FixtureLightIntensityView) ViewBindings.findChildViewById(rootView, R.id.fiv_light_intensity);
            if (fivLightIntensity != null) {
                id = R.id.fl_icon_container;
                RConstraintLayout flIconContainer = (RConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.fl_icon_container);
                if (flIconContainer != null) {
                    id = R.id.iv_expand_collapse;
                    RImageView ivExpandCollapse = (RImageView) ViewBindings.findChildViewById(rootView, R.id.iv_expand_collapse);
                    if (ivExpandCollapse != null) {
                        id = R.id.iv_group_more;
                        AppCompatImageView ivGroupMore = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.iv_group_more);
                        if (ivGroupMore != null) {
                            id = R.id.iv_group_switch_on;
                            AppCompatImageView ivGroupSwitchOn = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.iv_group_switch_on);
                            if (ivGroupSwitchOn != null) {
                                id = R.id.ll_name_block;
                                ConstraintLayout llNameBlock = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.ll_name_block);
                                if (llNameBlock != null) {
                                    id = R.id.ll_seekbar_block;
                                    ConstraintLayout llSeekbarBlock = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.ll_seekbar_block);
                                    if (llSeekbarBlock != null) {
                                        // No lookup and no null check here: the root doubles as
                                        // lyItemAll, so this step can fail only through the cast.
                                        RConstraintLayout lyItemAll = (RConstraintLayout) rootView;
                                        id = R.id.seekbar_widget;
                                        CustomSeekBar seekbarWidget = (CustomSeekBar) ViewBindings.findChildViewById(rootView, R.id.seekbar_widget);
                                        if (seekbarWidget != null) {
                                            id = R.id.tv_fixture_name;
                                            RTextView tvFixtureName = (RTextView) ViewBindings.findChildViewById(rootView, R.id.tv_fixture_name);
                                            if (tvFixtureName != null) {
                                                id = R.id.tv_light_count_rule;
                                                TextView tvLightCountRule = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_light_count_rule);
                                                if (tvLightCountRule != null) {
                                                    // Reached only when all eleven looked-up children
                                                    // are non-null; the same root is passed both as
                                                    // rootView and as lyItemAll.
                                                    return new ItemGroupFixtureBinding((RConstraintLayout) rootView, clContentBody, fivLightIntensity, flIconContainer, ivExpandCollapse, ivGroupMore, ivGroupSwitchOn, llNameBlock, llSeekbarBlock, lyItemAll, seekbarWidget, tvFixtureName, tvLightCountRule);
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
        // Turns the numeric id into its resource name, e.g.
        // "com.lorreto.ble.mesh:id/tv_fixture_name", so the message says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown only after a lookup returned null; the message carries the resource name resolved
        // above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
