/*
 * Binds the dialog_flash_add layout's ly_clear_flash LinearLayout, rv_flash_selected RecyclerView
 * and tv_selected_num TextView to final fields. Both inflate overloads end in bind, which finds
 * these ids in that order and throws a NullPointerException naming the first one missing. On
 * success it casts the root to RLinearLayout and passes the views to the private constructor.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RLinearLayout;

public final class DialogFlashAddBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final LinearLayout lyClearFlash;

  /**
   * Only the reference is kept; this binding sets no adapter or layout manager, so the caller must
   * set both.
   */
  @NonNull
  public final RecyclerView rvFlashSelected;

  @NonNull
  public final TextView tvSelectedNum;

  private DialogFlashAddBinding(@NonNull RLinearLayout rootView, @NonNull LinearLayout lyClearFlash,
      @NonNull RecyclerView rvFlashSelected, @NonNull TextView tvSelectedNum) {
    this.rootView = rootView;
    this.lyClearFlash = lyClearFlash;
    this.rvFlashSelected = rvFlashSelected;
    this.tvSelectedNum = tvSelectedNum;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFlashAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFlashAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than the parent, which bind needs for its
    // lookups and its cast.
    View root = inflater.inflate(R.layout.dialog_flash_add, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFlashAddBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // The first null lookup stops the rest, so if ly_clear_flash and tv_selected_num are both
      // missing, only ly_clear_flash is reported.
      id = R.id.ly_clear_flash;
      LinearLayout lyClearFlash = ViewBindings.findChildViewById(rootView, id);
      if (lyClearFlash == null) {
        break missingId;
      }

      id = R.id.rv_flash_selected;
      RecyclerView rvFlashSelected = ViewBindings.findChildViewById(rootView, id);
      if (rvFlashSelected == null) {
        break missingId;
      }

      id = R.id.tv_selected_num;
      TextView tvSelectedNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedNum == null) {
        break missingId;
      }

      // The cast requires the layout root to be an RLinearLayout; any other type throws
      // ClassCastException here.
      return new DialogFlashAddBinding((RLinearLayout) rootView, lyClearFlash, rvFlashSelected,
          tvSelectedNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
