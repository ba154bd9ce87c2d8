/*
 * Inflates or wraps the popup_diagram_input_light_color layout, giving typed access to a
 * BLConstraintLayout content area, an XEditText input, and title, tip, cancel and done TextViews
 * under a BLLinearLayout root. inflate produces the view tree and passes it to bind, which also
 * serves trees inflated elsewhere. bind looks up the six children in a fixed order and returns a
 * binding only if all are present; otherwise it throws naming the first missing ID.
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

import com.lorreto.ble.mesh.R;
import com.lorreto.ui.XEditText;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;

public final class PopupDiagramInputLightColorBinding implements ViewBinding {
  /**
   * Outermost view, handed out by getRoot so callers can show or attach it.
   */
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final BLConstraintLayout clContent;

  @NonNull
  public final XEditText etContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  private PopupDiagramInputLightColorBinding(@NonNull BLLinearLayout rootView,
      @NonNull BLConstraintLayout clContent, @NonNull XEditText etContent,
      @NonNull TextView tvCancel, @NonNull TextView tvDone, @NonNull TextView tvTip,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.etContent = etContent;
    this.tvCancel = tvCancel;
    this.tvDone = tvDone;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDiagramInputLightColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDiagramInputLightColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is left to addView, so attachToParent
    // true with a null parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.popup_diagram_input_light_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDiagramInputLightColorBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.cl_content;
      BLConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.et_content;
      XEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting to BLLinearLayout throws ClassCastException for any other root type.
      return new PopupDiagramInputLightColorBinding((BLLinearLayout) rootView, clContent, etContent,
          tvCancel, tvDone, tvTip, tvTitle);
    }
    // Resolved only on failure. For a missing tv_done, the message ends with the full resource
    // name of tv_done in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
