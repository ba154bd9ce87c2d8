/*
 * Inflates or wraps the popup_diagram_font_list layout and exposes a NumberWheelLayout picker with
 * cancel and OK TextViews under a BLConstraintLayout root. inflate builds the tree and delegates
 * to bind, which looks up each child in a fixed order and throws on the first one missing. As a
 * result, an instance always carries all three views.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.gzuliyujiang.wheelpicker.widget.NumberWheelLayout;
import com.lorreto.ble.mesh.R;
import com.noober.background.view.BLConstraintLayout;

public final class PopupDiagramFontListBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final NumberWheelLayout numberWheelLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  private PopupDiagramFontListBinding(@NonNull BLConstraintLayout rootView,
      @NonNull NumberWheelLayout numberWheelLayout, @NonNull TextView tvCancel,
      @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.numberWheelLayout = numberWheelLayout;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDiagramFontListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDiagramFontListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done by addView so the root is added
    // exactly once, and a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.popup_diagram_font_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDiagramFontListBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it identifies the missing view.
    int id;
    // For example, if numberWheelLayout is found but tv_cancel is not, the block exits with id
    // equal to R.id.tv_cancel, and tv_ok is never searched.
    missingId: {
      id = R.id.numberWheelLayout;
      NumberWheelLayout numberWheelLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberWheelLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      return new PopupDiagramFontListBinding((BLConstraintLayout) rootView, numberWheelLayout,
          tvCancel, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
