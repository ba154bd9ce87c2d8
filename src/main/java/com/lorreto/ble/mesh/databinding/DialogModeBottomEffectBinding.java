/*
 * Binds a bottom effect dialog layout whose only required child is a RecyclerView. It also has an
 * optional included title section and an optional top line view. bind stores null for the optional
 * views when they are missing. It throws a NullPointerException naming rv_fx_effect only when the
 * recycler view is absent.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RView;

public final class DialogModeBottomEffectBinding implements ViewBinding {
  @NonNull
  private final RConstraintLayout rootView;

  @Nullable
  public final TitleCommonViewBinding includeTitle;

  @NonNull
  public final RecyclerView rvFxEffect;

  @Nullable
  public final RView vTopLine;

  private DialogModeBottomEffectBinding(@NonNull RConstraintLayout rootView,
      @Nullable TitleCommonViewBinding includeTitle, @NonNull RecyclerView rvFxEffect,
      @Nullable RView vTopLine) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.rvFxEffect = rvFxEffect;
    this.vTopLine = vTopLine;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModeBottomEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModeBottomEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params during inflation. Attaching is manual below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_mode_bottom_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModeBottomEffectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The title is optional and may be absent from this layout variant
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      TitleCommonViewBinding binding_includeTitle;
      if (includeTitle != null) {
        binding_includeTitle = TitleCommonViewBinding.bind(includeTitle);
      } else {
        binding_includeTitle = null;
      }

      // The recycler view is the only lookup that can break out, so rv_fx_effect is the only id
      // the error below can report.
      id = R.id.rv_fx_effect;
      RecyclerView rvFxEffect = ViewBindings.findChildViewById(rootView, id);
      if (rvFxEffect == null) {
        break missingId;
      }

      id = R.id.v_top_line;
      // Not checked: when the layout has no v_top_line, null is stored in the field.
      RView vTopLine = ViewBindings.findChildViewById(rootView, id);

      // The root cast requires the layout's root to be an RConstraintLayout.
      return new DialogModeBottomEffectBinding((RConstraintLayout) rootView, binding_includeTitle,
          rvFxEffect, vTopLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
