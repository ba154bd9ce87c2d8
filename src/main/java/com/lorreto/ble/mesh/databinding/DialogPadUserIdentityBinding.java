/*
 * Wraps the dialog_pad_user_identity layout, whose root is a ConstraintLayout, and exposes seven
 * of its children as typed final fields: a top container, a tag flow layout, a close image, an
 * animation view and three text views. inflate hands the new root to bind. bind fetches the seven
 * ids one after another and either returns a fully filled binding or throws, naming the first id
 * it could not find.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lorreto.ble.mesh.R;
import com.lorreto.flowlayout.TagFlowLayout;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

public final class DialogPadUserIdentityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as BLConstraintLayout rather than plain ConstraintLayout. The lookup's unchecked generic
   * cast fails with ClassCastException if the layout holds another class under cl_top_menu.
   */
  @NonNull
  public final BLConstraintLayout clTopMenu;

  @NonNull
  public final TagFlowLayout flowlayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LottieAnimationView lav;

  @NonNull
  public final BLTextView tvNextStep;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller, and it passes only non-null views.
   */
  private DialogPadUserIdentityBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout clTopMenu, @NonNull TagFlowLayout flowlayout,
      @NonNull ImageView ivClose, @NonNull LottieAnimationView lav, @NonNull BLTextView tvNextStep,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clTopMenu = clTopMenu;
    this.flowlayout = flowlayout;
    this.ivClose = ivClose;
    this.lav = lav;
    this.tvNextStep = tvNextStep;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPadUserIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPadUserIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, the inflater uses it to build the root's layout params. Passing
    // false keeps the inflater from attaching, so attachToParent alone decides that.
    View root = inflater.inflate(R.layout.dialog_pad_user_identity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPadUserIdentityBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The lookups follow the ids' alphabetical order, from cl_top_menu through tv_title. If
      // flowlayout and tv_title are both missing, the error names flowlayout.
      id = R.id.cl_top_menu;
      BLConstraintLayout clTopMenu = ViewBindings.findChildViewById(rootView, id);
      if (clTopMenu == null) {
        break missingId;
      }

      id = R.id.flowlayout;
      TagFlowLayout flowlayout = ViewBindings.findChildViewById(rootView, id);
      if (flowlayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lav;
      LottieAnimationView lav = ViewBindings.findChildViewById(rootView, id);
      if (lav == null) {
        break missingId;
      }

      id = R.id.tv_next_step;
      BLTextView tvNextStep = ViewBindings.findChildViewById(rootView, id);
      if (tvNextStep == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout or a subclass; each lookup has already
      // enforced its child's type.
      return new DialogPadUserIdentityBinding((ConstraintLayout) rootView, clTopMenu, flowlayout,
          ivClose, lav, tvNextStep, tvSubTitle, tvTitle);
    }
    // The lookups and this message both use rootView's resources; getResourceName expands id to
    // its full package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
