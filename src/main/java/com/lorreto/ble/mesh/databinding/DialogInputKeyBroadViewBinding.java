/*
 * Binds dialog_input_key_broad_view, a FrameLayout root holding two keyboard views of different
 * classes: CustomerKeyboard at c_custom_key_board_style_1 and CustomHaveNegKeyBoard at
 * c_custom_key_board_style_2. Both must be present for bind to succeed, so every instance holds
 * both keyboards. inflate and bind follow the same path as the other bindings: inflate without
 * attaching, then look up and cast.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view.CustomerKeyboard;
import com.lorreto.ble.mesh.view2.CustomHaveNegKeyBoard;

public final class DialogInputKeyBroadViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomerKeyboard cCustomKeyBoardStyle1;

  @NonNull
  public final CustomHaveNegKeyBoard cCustomKeyBoardStyle2;

  private DialogInputKeyBroadViewBinding(@NonNull FrameLayout rootView,
      @NonNull CustomerKeyboard cCustomKeyBoardStyle1,
      @NonNull CustomHaveNegKeyBoard cCustomKeyBoardStyle2) {
    this.rootView = rootView;
    this.cCustomKeyBoardStyle1 = cCustomKeyBoardStyle1;
    this.cCustomKeyBoardStyle2 = cCustomKeyBoardStyle2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputKeyBroadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputKeyBroadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_input_key_broad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputKeyBroadViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.c_custom_key_board_style_1;
      // The declared class is enforced at this assignment. A different view class at this id
      // throws ClassCastException rather than producing null.
      CustomerKeyboard cCustomKeyBoardStyle1 = ViewBindings.findChildViewById(rootView, id);
      if (cCustomKeyBoardStyle1 == null) {
        break missingId;
      }

      id = R.id.c_custom_key_board_style_2;
      // Reached only once style 1 was found. If style 1 is absent, the error names
      // c_custom_key_board_style_1 even when style 2 is missing too.
      CustomHaveNegKeyBoard cCustomKeyBoardStyle2 = ViewBindings.findChildViewById(rootView, id);
      if (cCustomKeyBoardStyle2 == null) {
        break missingId;
      }

      // The root must be a FrameLayout; a different root type fails this cast.
      return new DialogInputKeyBroadViewBinding((FrameLayout) rootView, cCustomKeyBoardStyle1,
          cCustomKeyBoardStyle2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
