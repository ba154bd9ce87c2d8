/*
 * Gives typed access to the views of the activity_main layout. Either inflate overload inflates
 * the layout and hands its root to bind. bind finds each required child by id in a fixed order and
 * passes them to the private constructor, or throws when one is absent. Every field is final and
 * set once in that constructor, and getRoot returns the ConstraintLayout at the top of the tree.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RLinearLayout;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Private, so getRoot is the only way to reach the root, and it is typed as ConstraintLayout
   * rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flMain;

  @NonNull
  public final ImageView ivHomepage;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final RLinearLayout lyHomepage;

  @NonNull
  public final RLinearLayout lyMy;

  @NonNull
  public final TextView tvHomepage;

  @NonNull
  public final TextView tvUser;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flMain,
      @NonNull ImageView ivHomepage, @NonNull ImageView ivUser, @NonNull LinearLayout llMain,
      @NonNull RLinearLayout lyHomepage, @NonNull RLinearLayout lyMy,
      @NonNull TextView tvHomepage, @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.flMain = flMain;
    this.ivHomepage = ivHomepage;
    this.ivUser = ivUser;
    this.llMain = llMain;
    this.lyHomepage = lyHomepage;
    this.lyMy = lyMy;
    this.tvHomepage = tvHomepage;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a parent and stays
    // detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because inflate would otherwise return the
    // parent rather than the layout root that bind needs. The parent still supplies the root's
    // layout params. With attachToParent true, parent must be non-null because addView is called
    // on it.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed. For
    // example, if fl_main is found but iv_homepage is not, the error path reports R.id.iv_homepage
    // and the later ids go unchecked.
    missingId: {
      id = R.id.fl_main;
      FrameLayout flMain = ViewBindings.findChildViewById(rootView, id);
      if (flMain == null) {
        break missingId;
      }

      id = R.id.iv_homepage;
      ImageView ivHomepage = ViewBindings.findChildViewById(rootView, id);
      if (ivHomepage == null) {
        break missingId;
      }

      id = R.id.iv_user;
      ImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.ly_homepage;
      RLinearLayout lyHomepage = ViewBindings.findChildViewById(rootView, id);
      if (lyHomepage == null) {
        break missingId;
      }

      id = R.id.ly_my;
      RLinearLayout lyMy = ViewBindings.findChildViewById(rootView, id);
      if (lyMy == null) {
        break missingId;
      }

      id = R.id.tv_homepage;
      TextView tvHomepage = ViewBindings.findChildViewById(rootView, id);
      if (tvHomepage == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast requires the root passed to bind to
      // be a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, flMain, ivHomepage, ivUser,
          llMain, lyHomepage, lyMy, tvHomepage, tvUser);
    }
    // Converts the numeric id into its resource name, so the message identifies the missing view
    // instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
