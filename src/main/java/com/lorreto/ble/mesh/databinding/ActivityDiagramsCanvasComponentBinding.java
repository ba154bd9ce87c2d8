/*
 * Holds typed references to the views of the activity_diagrams_canvas_component layout: a
 * ConstraintLayout root, a close icon, a title bar with its title text, a TabLayout and a
 * ViewPager2. Either inflate overload builds the view tree from the layout resource and passes it
 * to bind. bind looks up each child by id and stops at the first one it cannot find. Only when
 * every lookup succeeds does it call the private constructor, so a returned instance never has a
 * null field.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lorreto.ble.mesh.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityDiagramsCanvasComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClosePage;

  @NonNull
  public final LinearLayout llTitleBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so bind is the only caller, and it runs only after every view has been found. The
   * fields are assigned once and never change.
   */
  private ActivityDiagramsCanvasComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClosePage, @NonNull LinearLayout llTitleBar,
      @NonNull TabLayout tabLayout, @NonNull TextView tvPageTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivClosePage = ivClosePage;
    this.llTitleBar = llTitleBar;
    this.tabLayout = tabLayout;
    this.tvPageTitle = tvPageTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiagramsCanvasComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiagramsCanvasComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing parent still lets it build layout params
    // for the root. Attaching is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_diagrams_canvas_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiagramsCanvasComponentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Lookups run in the order below, so the first view missing in that order is the one reported.
    // For example, if iv_close_page and ll_title_bar resolve but tabLayout does not, id is left as
    // R.id.tabLayout and the remaining lookups are skipped.
    missingId: {
      id = R.id.iv_close_page;
      ImageView ivClosePage = ViewBindings.findChildViewById(rootView, id);
      if (ivClosePage == null) {
        break missingId;
      }

      id = R.id.ll_title_bar;
      LinearLayout llTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (llTitleBar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityDiagramsCanvasComponentBinding((ConstraintLayout) rootView, ivClosePage,
          llTitleBar, tabLayout, tvPageTitle, viewPager);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
