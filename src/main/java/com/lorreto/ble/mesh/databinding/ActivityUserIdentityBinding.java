/*
 * Binds the activity_user_identity layout: a ConstraintLayout root with a LottieAnimationView, a
 * FragmentContainerView, a title bar ConstraintLayout and a back TextView. The layout has no
 * included layouts, so bind makes no nested bindings. It looks up the four views in a fixed order
 * and returns a binding only if all are found. Otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lorreto.ble.mesh.R;

public final class ActivityUserIdentityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lav;

  /**
   * The container view found under nav_host_fragment; this binding only locates it and does
   * nothing else with it.
   */
  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView tvPressBack;

  private ActivityUserIdentityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lav, @NonNull FragmentContainerView navHostFragment,
      @NonNull ConstraintLayout titleBar, @NonNull TextView tvPressBack) {
    this.rootView = rootView;
    this.lav = lav;
    this.navHostFragment = navHostFragment;
    this.titleBar = titleBar;
    this.tvPressBack = tvPressBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the manual addView below requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_user_identity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserIdentityBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so a break leaves it naming the view that was null.
    int id;
    missingId: {
      // Order of checks is lav, nav_host_fragment, title_bar, tv_press_back. For example, if lav
      // exists but title_bar and tv_press_back do not, the message names title_bar.
      id = R.id.lav;
      // The assignment casts to LottieAnimationView, so a different class under lav throws
      // ClassCastException instead of breaking out.
      LottieAnimationView lav = ViewBindings.findChildViewById(rootView, id);
      if (lav == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_press_back;
      TextView tvPressBack = ViewBindings.findChildViewById(rootView, id);
      if (tvPressBack == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityUserIdentityBinding((ConstraintLayout) rootView, lav, navHostFragment,
          titleBar, tvPressBack);
    }
    // Resolves the failing id to its package:id/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
