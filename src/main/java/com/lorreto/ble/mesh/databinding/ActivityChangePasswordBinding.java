/*
 * Gives typed access to the change-password layout: the finish button, the old, new and confirm
 * password fields, three show/hide icons and an included title bar held as its own binding. The
 * inflate methods inflate the layout and call bind, which finds each required view under the root.
 * Only when all eight lookups succeed does the private constructor store them.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RTextView;

/**
 * Typed references for activity_change_password: the old, new and confirmed password fields with their show/hide icons.
 */
public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RTextView btnFinish;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final EditText etOldPassword;

  @NonNull
  public final ItemHeadTilteBlackBinding inTitle;

  /**
   * The three icons are bound only by id. Nothing in this binding ties any icon to a particular
   * password field.
   */
  @NonNull
  public final ImageView ivHideShow;

  @NonNull
  public final ImageView ivHideShow1;

  @NonNull
  public final ImageView ivHideShow2;

  private ActivityChangePasswordBinding(@NonNull LinearLayout rootView, @NonNull RTextView btnFinish, @NonNull EditText etConfirmPassword, @NonNull EditText etNewPassword, @NonNull EditText etOldPassword, @NonNull ItemHeadTilteBlackBinding inTitle, @NonNull ImageView ivHideShow, @NonNull ImageView ivHideShow1, @NonNull ImageView ivHideShow2) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.etConfirmPassword = etConfirmPassword;
    this.etNewPassword = etNewPassword;
    this.etOldPassword = etOldPassword;
    this.inTitle = inTitle;
    this.ivHideShow = ivHideShow;
    this.ivHideShow1 = ivHideShow1;
    this.ivHideShow2 = ivHideShow2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added to parent when attachToParent is true, so
    // that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, ending with iv_hide_show, iv_hide_show1 and iv_hide_show2. A
    // miss breaks out with id holding that view's id, so if iv_hide_show1 and iv_hide_show2 are
    // both absent, the error names iv_hide_show1.
    missingId: {
      id = R.id.btn_finish;
      RTextView btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.et_confirm_password;
      EditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.et_new_password;
      EditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.et_old_password;
      EditText etOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (etOldPassword == null) {
        break missingId;
      }

      id = R.id.in_title;
      // in_title is an included layout, so its plain View is wrapped by the title bar's own
      // binding.
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
      ItemHeadTilteBlackBinding binding_inTitle = ItemHeadTilteBlackBinding.bind(inTitle);

      id = R.id.iv_hide_show;
      ImageView ivHideShow = ViewBindings.findChildViewById(rootView, id);
      if (ivHideShow == null) {
        break missingId;
      }

      id = R.id.iv_hide_show1;
      ImageView ivHideShow1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHideShow1 == null) {
        break missingId;
      }

      id = R.id.iv_hide_show2;
      ImageView ivHideShow2 = ViewBindings.findChildViewById(rootView, id);
      if (ivHideShow2 == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout.
      return new ActivityChangePasswordBinding((LinearLayout) rootView, btnFinish, etConfirmPassword, etNewPassword, etOldPassword, binding_inTitle, ivHideShow, ivHideShow1, ivHideShow2);
    }
    // Reached only through a break. The id becomes its resource name for the exception text, and
    // no binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
