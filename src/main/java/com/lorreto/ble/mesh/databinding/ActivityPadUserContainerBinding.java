/*
 * Binds the activity_pad_user_container layout: a ConstraintLayout root with a title bar, back and
 * title texts, a menu container, a RecyclerView menu, two divider views and a ViewPager2. The
 * layout has no included layouts, so bind makes no nested bindings. It looks up all eight views in
 * one fixed sequence, and the first one missing stops it with a NullPointerException naming that
 * id. The inflate methods only inflate and hand the root to bind.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lorreto.ble.mesh.R;

public final class ActivityPadUserContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMenu;

  /**
   * Declared as a plain View, so any view class with this id passes the lookup. The same goes for
   * verticalLine.
   */
  @NonNull
  public final View horizontalLine;

  @NonNull
  public final RecyclerView rvLeftMenu;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView tvPressBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View verticalLine;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityPadUserContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMenu, @NonNull View horizontalLine,
      @NonNull RecyclerView rvLeftMenu, @NonNull ConstraintLayout titleBar,
      @NonNull TextView tvPressBack, @NonNull TextView tvTitle, @NonNull View verticalLine,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.clMenu = clMenu;
    this.horizontalLine = horizontalLine;
    this.rvLeftMenu = rvLeftMenu;
    this.titleBar = titleBar;
    this.tvPressBack = tvPressBack;
    this.tvTitle = tvTitle;
    this.verticalLine = verticalLine;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPadUserContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPadUserContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. A non-null parent is required when attachToParent is true, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_pad_user_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPadUserContainerBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that returned null.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null. For example, if tv_title and
      // viewPager are both missing, tv_title is checked first, the block breaks there, and only
      // tv_title appears in the message.
      id = R.id.cl_menu;
      // Assignment to a typed local casts the result, so a view of the wrong class under this id
      // throws ClassCastException rather than breaking out.
      ConstraintLayout clMenu = ViewBindings.findChildViewById(rootView, id);
      if (clMenu == null) {
        break missingId;
      }

      id = R.id.horizontalLine;
      View horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.rv_left_menu;
      RecyclerView rvLeftMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvLeftMenu == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vertical_line;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // Last check. Reaching the return means all eight lookups found a view.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if activity_pad_user_container's root is not a
      // ConstraintLayout.
      return new ActivityPadUserContainerBinding((ConstraintLayout) rootView, clMenu,
          horizontalLine, rvLeftMenu, titleBar, tvPressBack, tvTitle, verticalLine, viewPager);
    }
    // Converts the failing id into a full name of the form package:id/name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
