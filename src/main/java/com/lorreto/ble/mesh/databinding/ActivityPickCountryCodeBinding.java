/*
 * Binds the activity_pick_country_code layout: a LinearLayout root with an included title layout,
 * a search EditText and ImageView, and a RecyclerView. bind wraps the included title in its own
 * binding, then checks the remaining views in order. It returns a binding with all of them, or
 * throws a NullPointerException naming the first missing id.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;

public final class ActivityPickCountryCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of the included title layout, built by TitleCommonViewBinding.bind rather than held as
   * a raw view.
   */
  @NonNull
  public final TitleCommonViewBinding commonTitle;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RecyclerView rv;

  private ActivityPickCountryCodeBinding(@NonNull LinearLayout rootView,
      @NonNull TitleCommonViewBinding commonTitle, @NonNull EditText etSearch,
      @NonNull ImageView ivSearch, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.etSearch = etSearch;
    this.ivSearch = ivSearch;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPickCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPickCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. With attachToParent true and a null parent, the addView
    // call below fails.
    View root = inflater.inflate(R.layout.activity_pick_country_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPickCountryCodeBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the throw after the block reports exactly the one
    // that was not found.
    int id;
    missingId: {
      View commonTitle;
      id = R.id.commonTitle;
      commonTitle = ViewBindings.findChildViewById(rootView, id);
      // When commonTitle is null, this if is skipped and control leaves the block with id equal to
      // R.id.commonTitle, reaching the throw.
      if (commonTitle != null) {
        // Any exception from the nested bind propagates before et_search, iv_search and rv are
        // examined.
        TitleCommonViewBinding binding_commonTitle = TitleCommonViewBinding.bind(commonTitle);
        id = R.id.et_search;
        // The typed assignment casts the found view, so a non-EditText under et_search throws
        // ClassCastException.
        EditText etSearch = ViewBindings.findChildViewById(rootView, id);
        if (etSearch == null) {
          break missingId;
        }

        id = R.id.iv_search;
        ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
        if (ivSearch == null) {
          break missingId;
        }

        id = R.id.rv;
        RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
        if (rv == null) {
          break missingId;
        }

        // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
        return new ActivityPickCountryCodeBinding((LinearLayout) rootView, binding_commonTitle,
            etSearch, ivSearch, rv);
      }
    }
    // Gives the readable resource name, such as package:id/iv_search, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
