/*
 * Turns the activity_pad_mine layout into a typed holder. inflate parses the layout and hands its
 * root to bind, which looks up an ImageView, a RecyclerView and a ViewPager2 by id and stores them
 * with the LinearLayout root. A binding exists only when all three views were found.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.lorreto.ble.mesh.R;

/**
 * Holds the views of activity_pad_mine; every public field is non-null once bind returns.
 */
public final class ActivityPadMineBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to it, so a layout whose root is another
   * ViewGroup throws ClassCastException in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivActivityBack;

  @NonNull
  public final RecyclerView rvLeftMenu;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityPadMineBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivActivityBack, @NonNull RecyclerView rvLeftMenu, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivActivityBack = ivActivityBack;
    this.rvLeftMenu = rvLeftMenu;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPadMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPadMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because LayoutInflater would otherwise return parent instead of the
    // new root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_pad_mine, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPadMineBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id before searching, so a break leaves id on the view that failed.
    // Ids are tried in alphabetical order, so if rv_left_menu and view_pager are both absent, only
    // rv_left_menu is named.
    missingId: {
      id = R.id.iv_activity_back;
      ImageView ivActivityBack = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityBack == null) {
        break missingId;
      }

      id = R.id.rv_left_menu;
      RecyclerView rvLeftMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvLeftMenu == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityPadMineBinding((LinearLayout) rootView, ivActivityBack, rvLeftMenu, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
