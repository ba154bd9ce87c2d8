/*
 * Turns the activity_change_phone1 layout into typed view references. Either inflate overload
 * builds the tree and passes its root to bind, which looks up six required children by id and
 * hands them to the private constructor. Lookup stops at the first id not found and reports it by
 * resource name in a NullPointerException, so a returned binding holds no null field. The root
 * must be a LinearLayout, since bind casts it.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RTextView;

/**
 * Typed references for activity_change_phone1: the current account, its code and the get-code button.
 */
public final class ActivityChangePhone1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RTextView btnNext;

  @NonNull
  public final EditText etUser;

  @NonNull
  public final EditText etVerCode;

  @NonNull
  public final ItemHeadTilteBlackBinding inTitle;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvLoginAccount;

  /**
   * Private, so bind is the only source of instances, and every argument has already passed its
   * null check.
   */
  private ActivityChangePhone1Binding(@NonNull LinearLayout rootView, @NonNull RTextView btnNext, @NonNull EditText etUser, @NonNull EditText etVerCode, @NonNull ItemHeadTilteBlackBinding inTitle, @NonNull TextView tvGetCode, @NonNull TextView tvLoginAccount) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etUser = etUser;
    this.etVerCode = etVerCode;
    this.inTitle = inTitle;
    this.tvGetCode = tvGetCode;
    this.tvLoginAccount = tvLoginAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePhone1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePhone1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the inflater build layout parameters for
    // that container, while adding the view is left to the flag below. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_change_phone1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePhone1Binding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so a break leaves it at the first view not found. For
    // example, with et_user absent, btn_next is found, id becomes R.id.et_user, and the message
    // names et_user.
    missingId: {
      id = R.id.btn_next;
      RTextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_user;
      EditText etUser = ViewBindings.findChildViewById(rootView, id);
      if (etUser == null) {
        break missingId;
      }

      id = R.id.et_ver_code;
      EditText etVerCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerCode == null) {
        break missingId;
      }

      id = R.id.in_title;
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
      ItemHeadTilteBlackBinding binding_inTitle = ItemHeadTilteBlackBinding.bind(inTitle);

      id = R.id.tv_get_code;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_login_account;
      TextView tvLoginAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginAccount == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityChangePhone1Binding((LinearLayout) rootView, btnNext, etUser, etVerCode, binding_inTitle, tvGetCode, tvLoginAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
