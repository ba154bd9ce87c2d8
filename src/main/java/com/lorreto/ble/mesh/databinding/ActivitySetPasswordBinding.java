/*
 * Binds the set-password screen's layout to typed fields. inflate builds the tree from
 * R.layout.activity_set_password and passes the root to bind. bind checks each required child in a
 * fixed order, wraps the in_title include in its own binding, and only then casts the root to
 * ConstraintLayout and builds the instance. The first absent view aborts with a
 * NullPointerException naming its id, so a returned binding never holds null fields.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RTextView;

public final class ActivitySetPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RTextView btnFinish;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final EditText etNewPassword;

  /**
   * This holds the binding for the layout included under in_title, made by
   * ItemHeadTilteBlackBinding.bind rather than kept as a raw view.
   */
  @NonNull
  public final ItemHeadTilteBlackBinding inTitle;

  @NonNull
  public final ImageView ivHideShow;

  @NonNull
  public final ImageView ivHideShow1;

  @NonNull
  public final LinearLayout lyPassword;

  @NonNull
  public final LinearLayout lyPasswordAgain;

  @NonNull
  public final TextView tvPasswordTip;

  @NonNull
  public final TextView tvRetrievePassword;

  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  /**
   * The constructor is private; bind is the only caller and passes views that have already been
   * null-checked.
   */
  private ActivitySetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull RTextView btnFinish, @NonNull EditText etConfirmPassword,
      @NonNull EditText etNewPassword, @NonNull ItemHeadTilteBlackBinding inTitle,
      @NonNull ImageView ivHideShow, @NonNull ImageView ivHideShow1,
      @NonNull LinearLayout lyPassword, @NonNull LinearLayout lyPasswordAgain,
      @NonNull TextView tvPasswordTip, @NonNull TextView tvRetrievePassword, @NonNull View view,
      @NonNull View view1) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.etConfirmPassword = etConfirmPassword;
    this.etNewPassword = etNewPassword;
    this.inTitle = inTitle;
    this.ivHideShow = ivHideShow;
    this.ivHideShow1 = ivHideShow1;
    this.lyPassword = lyPassword;
    this.lyPasswordAgain = lyPasswordAgain;
    this.tvPasswordTip = tvPasswordTip;
    this.tvRetrievePassword = tvRetrievePassword;
    this.view = view;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // The parentless form has no parent to supply layout params, and the result is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so a given parent only supplies layout params; the addView
    // below attaches, and so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_set_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPasswordBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      // btn_finish is checked first, so when it and any later view are missing, the message names
      // btn_finish.
      id = R.id.btn_finish;
      // The generic lookup takes its type from this assignment; a view under btn_finish that is
      // not an RTextView throws ClassCastException instead of reaching the null check.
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

      id = R.id.in_title;
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
      // The wrapper is built only after the include itself was found, so a missing include is
      // reported here with its own id.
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

      id = R.id.ly_password;
      LinearLayout lyPassword = ViewBindings.findChildViewById(rootView, id);
      if (lyPassword == null) {
        break missingId;
      }

      id = R.id.ly_password_again;
      LinearLayout lyPasswordAgain = ViewBindings.findChildViewById(rootView, id);
      if (lyPasswordAgain == null) {
        break missingId;
      }

      id = R.id.tv_password_tip;
      TextView tvPasswordTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordTip == null) {
        break missingId;
      }

      id = R.id.tv_retrieve_password;
      TextView tvRetrievePassword = ViewBindings.findChildViewById(rootView, id);
      if (tvRetrievePassword == null) {
        break missingId;
      }

      // The plain View type accepts whatever class the layout uses under this id.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The root cast runs after every lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException only when all children are present.
      return new ActivitySetPasswordBinding((ConstraintLayout) rootView, btnFinish,
          etConfirmPassword, etNewPassword, binding_inTitle, ivHideShow, ivHideShow1, lyPassword,
          lyPasswordAgain, tvPasswordTip, tvRetrievePassword, view, view1);
    }
    // The id holds the lookup that failed; getResourceName expands it to package:id/entry form,
    // for example ending in id/tv_password_tip if that view is the first absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
