/*
 * Binds the pad_include_light_gm layout: a SeekBar, an RTextView and two image views, looked up by
 * ID under the LinearLayout root, with the root itself also exposed as lyGm. inflate builds the
 * tree and may add it to a parent before calling bind. bind throws on the first ID it cannot find,
 * so every field of an instance is non-null.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RTextView;

public final class PadIncludeLightGmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddGm;

  @NonNull
  public final ImageView ivSubGm;

  /**
   * Not a separate child: bind sets it to the root, so lyGm and getRoot() are the same object.
   */
  @NonNull
  public final LinearLayout lyGm;

  @NonNull
  public final SeekBar sbGm;

  @NonNull
  public final RTextView tvGm;

  private PadIncludeLightGmBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAddGm,
      @NonNull ImageView ivSubGm, @NonNull LinearLayout lyGm, @NonNull SeekBar sbGm,
      @NonNull RTextView tvGm) {
    this.rootView = rootView;
    this.ivAddGm = ivAddGm;
    this.ivSubGm = ivSubGm;
    this.lyGm = lyGm;
    this.sbGm = sbGm;
    this.tvGm = tvGm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PadIncludeLightGmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadIncludeLightGmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent is dereferenced below and must be non-null. With false, it
    // only provides layout params for the root.
    View root = inflater.inflate(R.layout.pad_include_light_gm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadIncludeLightGmBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order add, subtract, seek bar, text. A break leaves id on the failing
    // one, so if iv_add_gm is absent the message names it even when others are missing too.
    missingId: {
      id = R.id.iv_add_gm;
      ImageView ivAddGm = ViewBindings.findChildViewById(rootView, id);
      if (ivAddGm == null) {
        break missingId;
      }

      id = R.id.iv_sub_gm;
      ImageView ivSubGm = ViewBindings.findChildViewById(rootView, id);
      if (ivSubGm == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here rather than the
      // missing-view exception.
      LinearLayout lyGm = (LinearLayout) rootView;

      id = R.id.sb_gm;
      SeekBar sbGm = ViewBindings.findChildViewById(rootView, id);
      if (sbGm == null) {
        break missingId;
      }

      id = R.id.tv_gm;
      RTextView tvGm = ViewBindings.findChildViewById(rootView, id);
      if (tvGm == null) {
        break missingId;
      }

      return new PadIncludeLightGmBinding((LinearLayout) rootView, ivAddGm, ivSubGm, lyGm, sbGm,
          tvGm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
