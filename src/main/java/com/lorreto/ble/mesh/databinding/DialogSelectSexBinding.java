/*
 * Binds the dialog_select_sex layout: a cancel view and two option views under a LinearLayout
 * root. Creation always passes through bind, which checks rt_cancel, tv_sex_man and tv_sex_woman
 * in that order and throws for the first one absent. Because of this, an instance never holds a
 * null view.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RTextView;

public final class DialogSelectSexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rtCancel;

  /**
   * Only this option is typed RTextView and its counterpart is a plain TextView, so the two
   * options do not share one static type.
   */
  @NonNull
  public final RTextView tvSexMan;

  @NonNull
  public final TextView tvSexWoman;

  private DialogSelectSexBinding(@NonNull LinearLayout rootView, @NonNull TextView rtCancel,
      @NonNull RTextView tvSexMan, @NonNull TextView tvSexWoman) {
    this.rootView = rootView;
    this.rtCancel = rtCancel;
    this.tvSexMan = tvSexMan;
    this.tvSexWoman = tvSexWoman;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectSexBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root comes back detached, with no
    // parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectSexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag given to the inflater is false whatever attachToParent is; attaching happens only
    // through addView below.
    View root = inflater.inflate(R.layout.dialog_select_sex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectSexBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rt_cancel;
      TextView rtCancel = ViewBindings.findChildViewById(rootView, id);
      if (rtCancel == null) {
        break missingId;
      }

      id = R.id.tv_sex_man;
      RTextView tvSexMan = ViewBindings.findChildViewById(rootView, id);
      if (tvSexMan == null) {
        break missingId;
      }

      id = R.id.tv_sex_woman;
      TextView tvSexWoman = ViewBindings.findChildViewById(rootView, id);
      if (tvSexWoman == null) {
        break missingId;
      }

      return new DialogSelectSexBinding((LinearLayout) rootView, rtCancel, tvSexMan, tvSexWoman);
    }
    // Turns the failed id into its resource name for the message. The error is raised as a
    // NullPointerException, not as an inflation or resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
