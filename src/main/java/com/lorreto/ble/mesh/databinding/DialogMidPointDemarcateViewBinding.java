/*
 * Binds a dialog layout with a horizontal and a vertical input section, plus reload icons,
 * current-value text views, titles and cancel and confirm text views. Each input section is a
 * nested ViewDegreePointInputDoubleBoxBinding. Both inflate overloads lead into bind, which
 * resolves every view by id in a fixed order and wraps the root RLinearLayout in a new instance.
 * All twelve bound members are required. The first one that is missing stops the lookup, and bind
 * throws a NullPointerException naming that resource.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class DialogMidPointDemarcateViewBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  /**
   * Nested binding for the included horizontal input box. Its own child views are resolved by that
   * binding's bind, not by this class.
   */
  @NonNull
  public final ViewDegreePointInputDoubleBoxBinding intHorizontal;

  @NonNull
  public final ViewDegreePointInputDoubleBoxBinding intVertical;

  @NonNull
  public final ImageView ivReloadHorizontal;

  @NonNull
  public final ImageView ivReloadVertical;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final RTextView tvCurrentHorizontal;

  @NonNull
  public final TextView tvCurrentPointTip;

  @NonNull
  public final RTextView tvCurrentVertical;

  @NonNull
  public final TextView tvHorizontalTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVerticalTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private DialogMidPointDemarcateViewBinding(@NonNull RLinearLayout rootView,
      @NonNull ViewDegreePointInputDoubleBoxBinding intHorizontal,
      @NonNull ViewDegreePointInputDoubleBoxBinding intVertical,
      @NonNull ImageView ivReloadHorizontal, @NonNull ImageView ivReloadVertical,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull RTextView tvCurrentHorizontal, @NonNull TextView tvCurrentPointTip,
      @NonNull RTextView tvCurrentVertical, @NonNull TextView tvHorizontalTitle,
      @NonNull TextView tvTitle, @NonNull TextView tvVerticalTitle) {
    this.rootView = rootView;
    this.intHorizontal = intHorizontal;
    this.intVertical = intVertical;
    this.ivReloadHorizontal = ivReloadHorizontal;
    this.ivReloadVertical = ivReloadVertical;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvCurrentHorizontal = tvCurrentHorizontal;
    this.tvCurrentPointTip = tvCurrentPointTip;
    this.tvCurrentVertical = tvCurrentVertical;
    this.tvHorizontalTitle = tvHorizontalTitle;
    this.tvTitle = tvTitle;
    this.tvVerticalTitle = tvVerticalTitle;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMidPointDemarcateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMidPointDemarcateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching happens below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_mid_point_demarcate_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMidPointDemarcateViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives a single exit. Each required lookup that returns null breaks out
    // with id still holding that view's id, so the code after the block can report which view was
    // missing.
    missingId: {
      id = R.id.int_horizontal;
      View intHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (intHorizontal == null) {
        break missingId;
      }
      // The include's root view goes to the nested binding. That binding may itself throw if one
      // of the include's own children is missing.
      ViewDegreePointInputDoubleBoxBinding binding_intHorizontal = ViewDegreePointInputDoubleBoxBinding.bind(intHorizontal);

      id = R.id.int_vertical;
      View intVertical = ViewBindings.findChildViewById(rootView, id);
      if (intVertical == null) {
        break missingId;
      }
      ViewDegreePointInputDoubleBoxBinding binding_intVertical = ViewDegreePointInputDoubleBoxBinding.bind(intVertical);

      id = R.id.iv_reload_horizontal;
      ImageView ivReloadHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (ivReloadHorizontal == null) {
        break missingId;
      }

      id = R.id.iv_reload_vertical;
      ImageView ivReloadVertical = ViewBindings.findChildViewById(rootView, id);
      if (ivReloadVertical == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_current_horizontal;
      // findChildViewById returns the view as the declared type, so a layout that puts another
      // class at tv_current_horizontal fails here with a ClassCastException rather than at use.
      RTextView tvCurrentHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentHorizontal == null) {
        break missingId;
      }

      id = R.id.tv_current_point_tip;
      TextView tvCurrentPointTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPointTip == null) {
        break missingId;
      }

      id = R.id.tv_current_vertical;
      RTextView tvCurrentVertical = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVertical == null) {
        break missingId;
      }

      id = R.id.tv_horizontal_title;
      TextView tvHorizontalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHorizontalTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_vertical_title;
      TextView tvVerticalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVerticalTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The root cast requires the layout's root to
      // be an RLinearLayout.
      return new DialogMidPointDemarcateViewBinding((RLinearLayout) rootView, binding_intHorizontal,
          binding_intVertical, ivReloadHorizontal, ivReloadVertical, tvCancel, tvConfirm,
          tvCurrentHorizontal, tvCurrentPointTip, tvCurrentVertical, tvHorizontalTitle, tvTitle,
          tvVerticalTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. For
    // example, a missing tv_confirm yields a name ending in id/tv_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
