/*
 * Holds the views of dialog_fragment_pad_user_module: a LinearLayout root with a fragment
 * container and two TextViews, tv_press_back and tv_title. bind looks up the three ids in that
 * fixed order and stops at the first one missing, so a layout lacking several views reports only
 * the earliest. The fields are final and set once in the private constructor, so an instance is
 * obtained only through inflate or bind.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;

public final class DialogFragmentPadUserModuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragmentUserModule;

  @NonNull
  public final TextView tvPressBack;

  @NonNull
  public final TextView tvTitle;

  private DialogFragmentPadUserModuleBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView navHostFragmentUserModule, @NonNull TextView tvPressBack,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.navHostFragmentUserModule = navHostFragmentUserModule;
    this.tvPressBack = tvPressBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentPadUserModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPadUserModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_pad_user_module, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it. The root
    // is added after inflation and before bind, so bind sees it already inside the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPadUserModuleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nav_host_fragment_user_module;
      FragmentContainerView navHostFragmentUserModule = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentUserModule == null) {
        break missingId;
      }

      // Order matters only for the error. If both tv_press_back and tv_title are absent, id is
      // still R.id.tv_press_back when the break happens.
      id = R.id.tv_press_back;
      TextView tvPressBack = ViewBindings.findChildViewById(rootView, id);
      if (tvPressBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a different root class throws ClassCastException at this
      // cast.
      return new DialogFragmentPadUserModuleBinding((LinearLayout) rootView,
          navHostFragmentUserModule, tvPressBack, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
