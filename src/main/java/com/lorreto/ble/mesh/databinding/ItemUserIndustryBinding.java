/*
 * Binds the item_user_industry layout, a BLLinearLayout holding a Lottie animation view and a
 * title text view. inflate builds the tree and passes it to bind, which finds both children by id
 * and throws a NullPointerException naming whichever is missing first. It uses the same ids, lav
 * and tv_title, as the occupation item binding, but inflates its own layout resource.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lorreto.ble.mesh.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class ItemUserIndustryBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final LottieAnimationView lav;

  @NonNull
  public final BLTextView tvTitle;

  /**
   * Private, so bind is the only way to construct it and every field is non-null.
   */
  private ItemUserIndustryBinding(@NonNull BLLinearLayout rootView,
      @NonNull LottieAnimationView lav, @NonNull BLTextView tvTitle) {
    this.rootView = rootView;
    this.lav = lav;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserIndustryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserIndustryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the addView below does the attaching, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_user_industry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserIndustryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // lav is searched before tv_title, so if both are absent the message names lav; id is
    // reassigned before each search, so a break leaves it holding the failed one.
    missingId: {
      id = R.id.lav;
      LottieAnimationView lav = ViewBindings.findChildViewById(rootView, id);
      if (lav == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BLTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast throws ClassCastException if the layout
      // root is not a BLLinearLayout.
      return new ItemUserIndustryBinding((BLLinearLayout) rootView, lav, tvTitle);
    }
    // getResourceName yields the full name, so a missing title gives Missing required view with
    // ID: <package>:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
