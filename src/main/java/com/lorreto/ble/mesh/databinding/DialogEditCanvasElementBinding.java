/*
 * Collects the views of the canvas-element editing dialog into one object whose public final
 * fields give typed access to each required child. Both inflate overloads build the tree from
 * R.layout.dialog_edit_canvas_element and pass its root to bind. bind looks up every required id
 * under that root and calls the private constructor only after all of them resolve. A missing view
 * ends binding with a NullPointerException naming its id, so a caller never gets an object with a
 * null field.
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

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.widget.DeleteIconRightEditText;
import com.lorreto.ble.mesh.widget2.CommonSlideControlView;
import com.lorreto.flowlayout.TagFlowLayout;
import com.ruffian.library.widget.RFrameLayout;

public final class DialogEditCanvasElementBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as an RFrameLayout so callers need
   * no cast.
   */
  @NonNull
  private final RFrameLayout rootView;

  @NonNull
  public final ConstraintLayout clFontLayout;

  @NonNull
  public final DeleteIconRightEditText etInput;

  @NonNull
  public final TagFlowLayout flowlayout;

  @NonNull
  public final CommonSlideControlView scvAlpha;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private DialogEditCanvasElementBinding(@NonNull RFrameLayout rootView,
      @NonNull ConstraintLayout clFontLayout, @NonNull DeleteIconRightEditText etInput,
      @NonNull TagFlowLayout flowlayout, @NonNull CommonSlideControlView scvAlpha,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clFontLayout = clFontLayout;
    this.etInput = etInput;
    this.flowlayout = flowlayout;
    this.scvAlpha = scvAlpha;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attach, so the root's layout_ attributes
   * have no container to be resolved against.
   */
  @NonNull
  public static DialogEditCanvasElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditCanvasElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a non-null parent only lends the root its
    // layout parameters. The attach happens below through addView, and only when attachToParent is
    // true; that path needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_edit_canvas_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditCanvasElementBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // Lookups run in alphabetical id order. With both et_input and tv_title absent, the break
    // happens at et_input, and that is the id reported.
    missingId: {
      id = R.id.cl_font_layout;
      ConstraintLayout clFontLayout = ViewBindings.findChildViewById(rootView, id);
      if (clFontLayout == null) {
        break missingId;
      }

      id = R.id.et_input;
      DeleteIconRightEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.flowlayout;
      TagFlowLayout flowlayout = ViewBindings.findChildViewById(rootView, id);
      if (flowlayout == null) {
        break missingId;
      }

      id = R.id.scv_alpha;
      CommonSlideControlView scvAlpha = ViewBindings.findChildViewById(rootView, id);
      if (scvAlpha == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not an RFrameLayout.
      return new DialogEditCanvasElementBinding((RFrameLayout) rootView, clFontLayout, etInput,
          flowlayout, scvAlpha, tvCancel, tvConfirm, tvTitle);
    }
    // Reached only through a break, so id still holds the lookup that failed; getResourceName
    // turns it into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
