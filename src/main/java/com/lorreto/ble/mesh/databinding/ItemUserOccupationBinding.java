/*
 * Binds the item_user_occupation layout, a BLLinearLayout containing a Lottie animation view and a
 * title text view. inflate creates the views and hands the root to bind, which resolves both
 * children by id or fails with a NullPointerException naming the missing one. Its shape and ids
 * match the industry item binding; only the inflated layout resource differs.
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

public final class ItemUserOccupationBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final LottieAnimationView lav;

  @NonNull
  public final BLTextView tvTitle;

  /**
   * Only bind calls this, once both lookups have succeeded, so neither field is ever null.
   */
  private ItemUserOccupationBinding(@NonNull BLLinearLayout rootView,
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
  public static ItemUserOccupationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserOccupationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is done by the addView
    // below, which needs parent to be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_user_occupation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserOccupationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed search breaks out of this block with id still set to the id just tried, so the
    // error path knows which view was missing; tv_title is not searched if lav is already missing.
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

      // The root cast throws ClassCastException if the layout's root is not a BLLinearLayout.
      return new ItemUserOccupationBinding((BLLinearLayout) rootView, lav, tvTitle);
    }
    // Converts the numeric id to its full resource name, so a missing animation view yields a
    // message ending in <package>:id/lav.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
