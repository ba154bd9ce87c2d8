/*
 * Binds the account-security screen's root ConstraintLayout to its two required children: an
 * included title, wrapped in its own TitleCommonViewBinding, and a RecyclerView. Both inflate
 * methods end in bind. bind checks the title first and the list second, and throws a
 * NullPointerException naming the first id it cannot find beneath the root.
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

public final class FragmentAccountSecurityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleCommonViewBinding commonTitle;

  @NonNull
  public final RecyclerView rv;

  private FragmentAccountSecurityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleCommonViewBinding commonTitle, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.rv = rv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the inflated root itself. When attachToParent is
    // true, the root is added by hand, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_account_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountSecurityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.commonTitle;
      View commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }
      TitleCommonViewBinding binding_commonTitle = TitleCommonViewBinding.bind(commonTitle);

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type fails here with
      // ClassCastException after both children were found.
      return new FragmentAccountSecurityBinding((ConstraintLayout) rootView, binding_commonTitle,
          rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
