/*
 * Binds the views of the item_header_light_fixture layout to typed fields for a header row.
 * inflate builds the tree and hands it to bind, and bind can also wrap a tree inflated elsewhere.
 * bind checks the required children one at a time in a fixed order and stops at the first absent
 * one, throwing with that view's resource name. Only a complete set reaches the private
 * constructor, and the finished object only holds references.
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
import com.lorreto.ble.mesh.widget.fonts.LorretoTextView;
import com.lorreto.common.view.CustomSeekBar;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

public final class ItemHeaderLightFixtureBinding implements ViewBinding {
    public final ConstraintLayout clContentBody;
    public final FixtureLightIntensityView fivLightIntensity;
    /**
     * Here the icon container is an RFrameLayout, whereas the group item binding uses an
     * RConstraintLayout; a layout that declares the other type fails the cast in bind.
     */
    public final RFrameLayout flIconContainer;
    public final AppCompatImageView ivAllFixtureMore;
    public final AppCompatImageView ivAllSwitchOn;
    public final LorretoTextView ivDeviceCount;
    public final AppCompatImageView ivHaveFixtureOffline;
    public final ConstraintLayout llSeekbarBlock;
    /**
     * Holds the same object as rootView, because bind assigns the root to it without any id
     * lookup.
     */
    public final RConstraintLayout lyItemAll;
    public final CustomSeekBar seekbarWidget;
    private final RConstraintLayout rootView;
    public final TextView tvLightCountRule;
    public final RTextView tvName;

    @Override // androidx.viewbinding.ViewBinding
    public RConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private; bind is the only caller and supplies non-null values for every parameter.
     */
    private ItemHeaderLightFixtureBinding(RConstraintLayout rootView, ConstraintLayout clContentBody, FixtureLightIntensityView fivLightIntensity, RFrameLayout flIconContainer, AppCompatImageView ivAllFixtureMore, AppCompatImageView ivAllSwitchOn, LorretoTextView ivDeviceCount, AppCompatImageView ivHaveFixtureOffline, ConstraintLayout llSeekbarBlock, RConstraintLayout lyItemAll, CustomSeekBar seekbarWidget, TextView tvLightCountRule, RTextView tvName) {
        this.rootView = rootView;
        this.clContentBody = clContentBody;
        this.fivLightIntensity = fivLightIntensity;
        this.flIconContainer = flIconContainer;
        this.ivAllFixtureMore = ivAllFixtureMore;
        this.ivAllSwitchOn = ivAllSwitchOn;
        this.ivDeviceCount = ivDeviceCount;
        this.ivHaveFixtureOffline = ivHaveFixtureOffline;
        this.llSeekbarBlock = llSeekbarBlock;
        this.lyItemAll = lyItemAll;
        this.seekbarWidget = seekbarWidget;
        this.tvLightCountRule = tvLightCountRule;
        this.tvName = tvName;
    }

    /**
     * Inflates with a null parent, so no container supplies layout params for the root; the caller
     * must attach the view itself.
     */
    public static ItemHeaderLightFixtureBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemHeaderLightFixtureBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attach false keeps the inflater from adding the root, while a non-null parent still
        // shapes its layout params. Adding happens below only on request, and then parent must be
        // non-null or addView throws.
        View root = inflater.inflate(R.layout.item_header_light_fixture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be an RConstraintLayout, because it is cast both for lyItemAll and for the
     * constructor's root argument.
     */
    public static ItemHeaderLightFixtureBinding bind(View rootView) {
        // id tracks the lookup in progress so that the failure path can name the missing view. For
        // example, if iv_have_fixture_offline is absent, id already equals it when that check
        // fails, the lookups for ll_seekbar_block and beyond never run, and the message reports
        // iv_have_fixture_offline.
        int id = R.id.cl_content_body;
        ConstraintLayout clContentBody = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_content_body);
        if (clContentBody != null) {
            id = R.id.fiv_light_intensity;
            FixtureLightIntensityView fivLightIntensity = (FixtureLightIntensityView) ViewBindings.findChildViewById(rootView, R.id.fiv_light_intensity);
            if (fivLightIntensity != null) {
                id = R.id.fl_icon_container;
                RFrameLayout flIconContainer = (RFrameLayout) ViewBindings.findChildViewById(rootView, R.id.fl_icon_container);
                if (flIconContainer != null) {
                    id = R.id.iv_all_fixture_more;
                    AppCompatImageView ivAllFixtureMore = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.iv_all_fixture_more);
                    if (ivAllFixtureMore != null) {
                        id = R.id.iv_all_switch_on;
                        AppCompatImageView ivAllSwitchOn = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.iv_all_switch_on);
                        if (ivAllSwitchOn != null) {
                            id = R.id.iv_device_count;
                            // The layout must declare this id as a LorretoTextView, otherwise the
                            // cast throws ClassCastException rather than the missing-view error.
                            LorretoTextView ivDeviceCount = (LorretoTextView) ViewBindings.findChildViewById(rootView, R.id.iv_device_count);
                            if (ivDeviceCount != null) {
                                id = R.id.iv_have_fixture_offline;
                                AppCompatImageView ivHaveFixtureOffline = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.iv_have_fixture_offline);
                                if (ivHaveFixtureOffline != null) {
                                    id = R.id.ll_seekbar_block;
                                    ConstraintLayout llSeekbarBlock = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.ll_seekbar_block);
                                    if (llSeekbarBlock != null) {
                                        // Not a lookup: the root is reused as lyItemAll, so there
                                        // is no null check before the lookups continue.
                                        RConstraintLayout lyItemAll = (RConstraintLayout) rootView;
                                        id = R.id.seekbar_widget;
                                        CustomSeekBar seekbarWidget = (CustomSeekBar) ViewBindings.findChildViewById(rootView, R.id.seekbar_widget);
                                        if (seekbarWidget != null) {
                                            id = R.id.tv_light_count_rule;
                                            TextView tvLightCountRule = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_light_count_rule);
                                            if (tvLightCountRule != null) {
                                                id = R.id.tv_name;
                                                RTextView tvName = (RTextView) ViewBindings.findChildViewById(rootView, R.id.tv_name);
                                                if (tvName != null) {
                                                    // Reached only after all eleven looked-up children
                                                    // are found; the root appears twice, as rootView and
                                                    // as lyItemAll.
                                                    return new ItemHeaderLightFixtureBinding((RConstraintLayout) rootView, clContentBody, fivLightIntensity, flIconContainer, ivAllFixtureMore, ivAllSwitchOn, ivDeviceCount, ivHaveFixtureOffline, llSeekbarBlock, lyItemAll, seekbarWidget, tvLightCountRule, tvName);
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
        // Resolves id to its full resource name, e.g. "com.lorreto.ble.mesh:id/tv_name", for the
        // error text.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown only when a lookup came back null, and the message holds the name of the first
        // absent view in lookup order.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
