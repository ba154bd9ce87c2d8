/*
 * Gives typed access to the bind-phone layout: the finish button, the code field, etWritePhone,
 * the area-code and get-code texts, and the included title bar held as its own binding. Both
 * inflate methods end in bind, which finds each required view under the root and hands them to the
 * private constructor. If any one of them is missing, bind throws instead of returning.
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
 * Typed references for activity_bind_phone: the area code, phone number, its code and the get-code button.
 */
public final class ActivityBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RTextView btnFinish;

  @NonNull
  public final EditText etVerCode;

  @NonNull
  public final EditText etWritePhone;

  @NonNull
  public final ItemHeadTilteBlackBinding inTitle;

  @NonNull
  public final TextView tvAreaCode;

  @NonNull
  public final TextView tvGetCode;

  /**
   * Reached only from bind once every lookup has returned a view, so each stored field is
   * non-null.
   */
  private ActivityBindPhoneBinding(@NonNull LinearLayout rootView, @NonNull RTextView btnFinish, @NonNull EditText etVerCode, @NonNull EditText etWritePhone, @NonNull ItemHeadTilteBlackBinding inTitle, @NonNull TextView tvAreaCode, @NonNull TextView tvGetCode) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.etVerCode = etVerCode;
    this.etWritePhone = etWritePhone;
    this.inTitle = inTitle;
    this.tvAreaCode = tvAreaCode;
    this.tvGetCode = tvGetCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    // The parent given to inflate only supplies layout params; the root is attached here, so a
    // true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the search, so a break leaves id naming the view that was
    // missing. With tv_area_code and tv_get_code both absent, the message names tv_area_code
    // because it is checked first.
    missingId: {
      id = R.id.btn_finish;
      RTextView btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.et_ver_code;
      EditText etVerCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerCode == null) {
        break missingId;
      }

      id = R.id.et_write_phone;
      EditText etWritePhone = ViewBindings.findChildViewById(rootView, id);
      if (etWritePhone == null) {
        break missingId;
      }

      id = R.id.in_title;
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
      // The included title is found as a plain View and wrapped in its own binding.
      ItemHeadTilteBlackBinding binding_inTitle = ItemHeadTilteBlackBinding.bind(inTitle);

      id = R.id.tv_area_code;
      TextView tvAreaCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaCode == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout.
      return new ActivityBindPhoneBinding((LinearLayout) rootView, btnFinish, etVerCode, etWritePhone, binding_inTitle, tvAreaCode, tvGetCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
