/*
 * Binds the three TextViews of the dialog_electronic_control_angle_find layout, under an
 * RLinearLayout root, to typed final fields. inflate creates the tree and then calls bind. bind
 * requires every view to be present and throws naming the first one missing.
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
import com.ruffian.library.widget.RLinearLayout;

public final class DialogElectronicControlAngleFindBinding implements ViewBinding {
  /**
   * Private, with getRoot returning it typed as RLinearLayout.
   */
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final TextView tvAngleValue;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTurnAngle;

  private DialogElectronicControlAngleFindBinding(@NonNull RLinearLayout rootView,
      @NonNull TextView tvAngleValue, @NonNull TextView tvCancel, @NonNull TextView tvTurnAngle) {
    this.rootView = rootView;
    this.tvAngleValue = tvAngleValue;
    this.tvCancel = tvCancel;
    this.tvTurnAngle = tvTurnAngle;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogElectronicControlAngleFindBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the full form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogElectronicControlAngleFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is not left to the inflater. It happens only via addView below, which needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_electronic_control_angle_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogElectronicControlAngleFindBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view being looked up. On the first null the break leaves id set to it, so only
    // that one missing view is named.
    missingId: {
      id = R.id.tv_angle_value;
      TextView tvAngleValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAngleValue == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_turn_angle;
      TextView tvTurnAngle = ViewBindings.findChildViewById(rootView, id);
      if (tvTurnAngle == null) {
        break missingId;
      }

      // All three views exist at this point. A root of any type other than RLinearLayout fails
      // this cast.
      return new DialogElectronicControlAngleFindBinding((RLinearLayout) rootView, tvAngleValue,
          tvCancel, tvTurnAngle);
    }
    // Converts the missing id to a resource name so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
