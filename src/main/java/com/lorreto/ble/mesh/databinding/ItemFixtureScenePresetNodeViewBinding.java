/*
 * Binds the item_fixture_scene_preset_node_view layout, whose root is an RConstraintLayout, to
 * typed references for eight child views and the root. inflate creates the tree and passes it to
 * bind. bind resolves the children by ID in a fixed order and throws on the first one that is
 * absent, so a returned binding has every field set. The root is exposed twice: through getRoot
 * and through rLinerContainer.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view2.FixtureLightIntensityView;
import com.lorreto.ble.mesh.widget.EffectFxStateTextView;
import com.lorreto.ble.mesh.widget.ModeStateTextView;
import com.lorreto.common.view.GlowShadowImageView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RView;

public final class ItemFixtureScenePresetNodeViewBinding implements ViewBinding {
  @NonNull
  private final RConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContentBody;

  @NonNull
  public final EffectFxStateTextView effectFxText;

  @NonNull
  public final FixtureLightIntensityView fivLightIntensity;

  @NonNull
  public final GlowShadowImageView ivImage;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ModeStateTextView modeText;

  /**
   * This is the same object as rootView. bind takes it from the root cast rather than an ID
   * lookup, so it can never be reported missing.
   */
  @NonNull
  public final RConstraintLayout rLinerContainer;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final RView vColor;

  private ItemFixtureScenePresetNodeViewBinding(@NonNull RConstraintLayout rootView,
      @NonNull ConstraintLayout clContentBody, @NonNull EffectFxStateTextView effectFxText,
      @NonNull FixtureLightIntensityView fivLightIntensity, @NonNull GlowShadowImageView ivImage,
      @NonNull ImageView ivSelect, @NonNull ModeStateTextView modeText,
      @NonNull RConstraintLayout rLinerContainer, @NonNull TextView tvName, @NonNull RView vColor) {
    this.rootView = rootView;
    this.clContentBody = clContentBody;
    this.effectFxText = effectFxText;
    this.fivLightIntensity = fivLightIntensity;
    this.ivImage = ivImage;
    this.ivSelect = ivSelect;
    this.modeText = modeText;
    this.rLinerContainer = rLinerContainer;
    this.tvName = tvName;
    this.vColor = vColor;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFixtureScenePresetNodeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFixtureScenePresetNodeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; a non-null parent only supplies the root's
    // layout params. A true flag is applied by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_fixture_scene_preset_node_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFixtureScenePresetNodeViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in constructor-argument order, and the first null breaks out with id naming that
    // view. For example, if iv_image is absent, the three earlier lookups succeed and the error
    // names iv_image, even if later views are also missing.
    missingId: {
      id = R.id.cl_content_body;
      ConstraintLayout clContentBody = ViewBindings.findChildViewById(rootView, id);
      if (clContentBody == null) {
        break missingId;
      }

      id = R.id.effect_fx_text;
      EffectFxStateTextView effectFxText = ViewBindings.findChildViewById(rootView, id);
      if (effectFxText == null) {
        break missingId;
      }

      id = R.id.fiv_light_intensity;
      FixtureLightIntensityView fivLightIntensity = ViewBindings.findChildViewById(rootView, id);
      if (fivLightIntensity == null) {
        break missingId;
      }

      id = R.id.iv_image;
      GlowShadowImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.mode_text;
      ModeStateTextView modeText = ViewBindings.findChildViewById(rootView, id);
      if (modeText == null) {
        break missingId;
      }

      // No ID lookup happens here: the root itself serves as this view. The cast therefore needs
      // the layout's root to be an RConstraintLayout, or a ClassCastException is thrown.
      RConstraintLayout rLinerContainer = (RConstraintLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_color;
      RView vColor = ViewBindings.findChildViewById(rootView, id);
      if (vColor == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as rLinerContainer.
      return new ItemFixtureScenePresetNodeViewBinding((RConstraintLayout) rootView, clContentBody,
          effectFxText, fivLightIntensity, ivImage, ivSelect, modeText, rLinerContainer, tvName,
          vColor);
    }
    // getResourceName turns the numeric ID left in id into its full name, such as
    // package:id/v_color, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
