/*
 * Binds the frag_setting layout: a ConstraintLayout root holding an included title bound as
 * TitleCommonViewBinding, a RecyclerView and a BLTextView with id tv_exit_login. Either inflate
 * overload inflates without attaching and passes the root to bind. bind checks the three children
 * in order and throws on the first one absent, naming its resource.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.noober.background.view.BLTextView;

public final class FragSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleCommonViewBinding commonTitle;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final BLTextView tvExitLogin;

  private FragSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleCommonViewBinding commonTitle, @NonNull RecyclerView rv,
      @NonNull BLTextView tvExitLogin) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.rv = rv;
    this.tvExitLogin = tvExitLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this layout's root, which bind requires.
    // attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Every lookup assigns id first. This shared variable is what the error path after the block
      // reads to build its message.
      id = R.id.commonTitle;
      View commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }
      // The title view is bound here, between its own lookup and the rv lookup, so the nested
      // binding is created even if a later view turns out to be missing.
      TitleCommonViewBinding binding_commonTitle = TitleCommonViewBinding.bind(commonTitle);

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_exit_login;
      BLTextView tvExitLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvExitLogin == null) {
        break missingId;
      }

      return new FragSettingBinding((ConstraintLayout) rootView, binding_commonTitle, rv,
          tvExitLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
