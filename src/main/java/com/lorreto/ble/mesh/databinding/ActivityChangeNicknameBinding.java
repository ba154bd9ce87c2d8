/*
 * Gives typed access to the nickname layout: one text field and an included title bar held as its
 * own binding. The inflate methods inflate the layout and pass the root to bind, which finds both
 * views and hands them to the private constructor.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;

/**
 * Typed references for activity_change_nickname: the nickname field under the title bar.
 */
public final class ActivityChangeNicknameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etUser;

  @NonNull
  public final ItemHeadTilteBlackBinding inTitle;

  private ActivityChangeNicknameBinding(@NonNull LinearLayout rootView, @NonNull EditText etUser, @NonNull ItemHeadTilteBlackBinding inTitle) {
    this.rootView = rootView;
    this.etUser = etUser;
    this.inTitle = inTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_change_nickname, parent, false);
    // When attachToParent is true the parent must be non-null, since the root is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeNicknameBinding bind(@NonNull View rootView) {
    int id;
    // et_user is looked up first and in_title second, so if both are missing the message names
    // et_user.
    missingId: {
      id = R.id.et_user;
      EditText etUser = ViewBindings.findChildViewById(rootView, id);
      if (etUser == null) {
        break missingId;
      }

      id = R.id.in_title;
      // The title is an include, found as a plain View and wrapped in its own binding.
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
      ItemHeadTilteBlackBinding binding_inTitle = ItemHeadTilteBlackBinding.bind(inTitle);

      // The root must be a LinearLayout for this cast.
      return new ActivityChangeNicknameBinding((LinearLayout) rootView, etUser, binding_inTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
