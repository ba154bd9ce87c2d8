/*
 * Binds the fragment_pad_auth_setting layout. inflate loads it, and bind checks for three
 * LinearLayouts and three plain views by id, in field order, before building the object around the
 * ConstraintLayout root. Every field is final and set once, so the binding holds the views as they
 * were found at bind time.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;

public final class FragmentPadAuthSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout lyBluetooth;

  @NonNull
  public final LinearLayout lyCamera;

  @NonNull
  public final LinearLayout lyPhoto;

  /**
   * Typed as plain View, so any view class at this id satisfies the lookup; only its existence is
   * checked.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  private FragmentPadAuthSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout lyBluetooth, @NonNull LinearLayout lyCamera,
      @NonNull LinearLayout lyPhoto, @NonNull View view1, @NonNull View view2, @NonNull View view3) {
    this.rootView = rootView;
    this.lyBluetooth = lyBluetooth;
    this.lyCamera = lyCamera;
    this.lyPhoto = lyPhoto;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPadAuthSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPadAuthSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from parent;
    // with attachToParent true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_pad_auth_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPadAuthSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id' for the error message.
    int id;
    missingId: {
      id = R.id.ly_bluetooth;
      LinearLayout lyBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (lyBluetooth == null) {
        break missingId;
      }

      id = R.id.ly_camera;
      LinearLayout lyCamera = ViewBindings.findChildViewById(rootView, id);
      if (lyCamera == null) {
        break missingId;
      }

      id = R.id.ly_photo;
      LinearLayout lyPhoto = ViewBindings.findChildViewById(rootView, id);
      if (lyPhoto == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // Only reached when all six views exist; rootView must be a ConstraintLayout or this cast
      // throws.
      return new FragmentPadAuthSettingBinding((ConstraintLayout) rootView, lyBluetooth, lyCamera,
          lyPhoto, view1, view2, view3);
    }
    // getResourceName yields the full package:type/entry name of whichever of the six ids was
    // being looked up when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
