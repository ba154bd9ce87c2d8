/*
 * Gives typed access to the activity_one_click layout: a Button, a CheckBox, an ImageView and
 * three TextViews under a LinearLayout root. inflate inflates the layout and calls bind. bind
 * finds the six children by id in a fixed order and builds the instance through the private
 * constructor, or throws a NullPointerException naming the first missing id.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;

public final class ActivityOneClickBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOneClick;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final ImageView ivLogoSmall;

  @NonNull
  public final TextView tvOtherLogin;

  @NonNull
  public final TextView tvPhonenum;

  @NonNull
  public final TextView tvProtocol;

  private ActivityOneClickBinding(@NonNull LinearLayout rootView, @NonNull Button btnOneClick,
      @NonNull CheckBox cbProtocol, @NonNull ImageView ivLogoSmall,
      @NonNull TextView tvOtherLogin, @NonNull TextView tvPhonenum, @NonNull TextView tvProtocol) {
    this.rootView = rootView;
    this.btnOneClick = btnOneClick;
    this.cbProtocol = cbProtocol;
    this.ivLogoSmall = ivLogoSmall;
    this.tvOtherLogin = tvOtherLogin;
    this.tvPhonenum = tvPhonenum;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOneClickBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a parent and is
    // left for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOneClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than the parent.
    // Attaching happens next only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_one_click, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOneClickBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Each null lookup jumps to the error path with id holding the failed id. For example, if
    // btn_one_click and cb_protocol are found but iv_logo_small is not, the exception names
    // iv_logo_small and the three later views are skipped.
    missingId: {
      id = R.id.btn_one_click;
      Button btnOneClick = ViewBindings.findChildViewById(rootView, id);
      if (btnOneClick == null) {
        break missingId;
      }

      id = R.id.cb_protocol;
      CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.iv_logo_small;
      ImageView ivLogoSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoSmall == null) {
        break missingId;
      }

      id = R.id.tv_other_login;
      TextView tvOtherLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherLogin == null) {
        break missingId;
      }

      id = R.id.tv_phonenum;
      TextView tvPhonenum = ViewBindings.findChildViewById(rootView, id);
      if (tvPhonenum == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast requires the root passed to bind to be
      // a LinearLayout.
      return new ActivityOneClickBinding((LinearLayout) rootView, btnOneClick, cbProtocol,
          ivLogoSmall, tvOtherLogin, tvPhonenum, tvProtocol);
    }
    // Resolves the failing numeric id to its resource name, so the message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
