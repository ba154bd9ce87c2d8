/*
 * Binds the dialog_control_modify layout to typed final fields: a ConstraintLayout, a WheelView, a
 * SelectOptionFitView and three TextViews under an RLinearLayout root. inflate creates the views
 * and delegates to bind. bind checks each id in order and constructs the object only if none is
 * missing.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view2.SelectOptionFitView;
import com.ruffian.library.widget.RLinearLayout;

public final class DialogControlModifyBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it as RLinearLayout.
   */
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final ConstraintLayout llRv;

  @NonNull
  public final WheelView numberWheelLayout;

  @NonNull
  public final SelectOptionFitView sofTypeOption;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFrequency;

  @NonNull
  public final TextView tvMode;

  private DialogControlModifyBinding(@NonNull RLinearLayout rootView,
      @NonNull ConstraintLayout llRv, @NonNull WheelView numberWheelLayout,
      @NonNull SelectOptionFitView sofTypeOption, @NonNull TextView tvCancel,
      @NonNull TextView tvFrequency, @NonNull TextView tvMode) {
    this.rootView = rootView;
    this.llRv = llRv;
    this.numberWheelLayout = numberWheelLayout;
    this.sofTypeOption = sofTypeOption;
    this.tvCancel = tvCancel;
    this.tvFrequency = tvFrequency;
    this.tvMode = tvMode;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogControlModifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogControlModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so only the addView below does it. A null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.dialog_control_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogControlModifyBinding bind(@NonNull View rootView) {
    int id;
    // The block is left by break on the first null lookup, with id then naming that view. If ll_rv
    // and numberWheelLayout are found but sof_type_option is not, the exception names
    // sof_type_option and the three TextViews are never looked up.
    missingId: {
      id = R.id.ll_rv;
      ConstraintLayout llRv = ViewBindings.findChildViewById(rootView, id);
      if (llRv == null) {
        break missingId;
      }

      id = R.id.numberWheelLayout;
      WheelView numberWheelLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberWheelLayout == null) {
        break missingId;
      }

      id = R.id.sof_type_option;
      SelectOptionFitView sofTypeOption = ViewBindings.findChildViewById(rootView, id);
      if (sofTypeOption == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_frequency;
      TextView tvFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequency == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      // All six children were found. The root must be an RLinearLayout for this cast to succeed.
      return new DialogControlModifyBinding((RLinearLayout) rootView, llRv, numberWheelLayout,
          sofTypeOption, tvCancel, tvFrequency, tvMode);
    }
    // Maps the id of the missing view to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
