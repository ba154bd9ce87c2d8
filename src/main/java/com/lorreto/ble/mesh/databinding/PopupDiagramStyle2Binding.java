/*
 * Binds the popup_diagram_style2 layout, a BLLinearLayout root holding a BLConstraintLayout, an
 * XEditText and three TextViews, to typed fields. inflate creates the root and passes it to bind,
 * which resolves cl_content, et_content, tv_cancel, tv_done and tv_title in that order; the first
 * that is missing ends bind with a NullPointerException naming it.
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

public final class PopupDiagramStyle2Binding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  /**
   * clContent is bound like any other view; the lookups for etContent and the text views still
   * start at rootView, not inside clContent.
   */
  @NonNull
  public final BLConstraintLayout clContent;

  @NonNull
  public final XEditText etContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; reached only from bind once all five views were found, so each field is non-null.
   */
  private PopupDiagramStyle2Binding(@NonNull BLLinearLayout rootView,
      @NonNull BLConstraintLayout clContent, @NonNull XEditText etContent,
      @NonNull TextView tvCancel, @NonNull TextView tvDone, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.etContent = etContent;
    this.tvCancel = tvCancel;
    this.tvDone = tvDone;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDiagramStyle2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDiagramStyle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes only the layout params; attaching is left to the next step so
    // bind receives the inflated root. With attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.popup_diagram_style2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDiagramStyle2Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves id at the current view's id. Example: a layout without et_content
    // breaks out with id equal to R.id.et_content, and tv_cancel, tv_done and tv_title are
    // skipped.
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only when all five lookups succeeded; the cast throws ClassCastException if the top
      // element is not a BLLinearLayout.
      return new PopupDiagramStyle2Binding((BLLinearLayout) rootView, clContent, etContent,
          tvCancel, tvDone, tvTitle);
    }
    // getResourceName converts the numeric id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
