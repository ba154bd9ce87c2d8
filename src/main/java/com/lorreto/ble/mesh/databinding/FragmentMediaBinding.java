/*
 * Gives typed access to the views of the fragment_media layout, whose root is cast to
 * ConstraintLayout. Both inflate overloads end in bind, which resolves six child views by id one
 * after another and only then builds the binding. A lookup that finds nothing skips the remaining
 * ones and raises a NullPointerException carrying that view's resource name, so callers never
 * receive a half-filled binding.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGotoCollect;

  @NonNull
  public final ImageView ivHomeSwitchBack;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvVideoList;

  /**
   * Typed as SmartRefreshLayout, so the view with this id in the layout must be of that class or a
   * subclass.
   */
  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvHeadTitle;

  private FragmentMediaBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGotoCollect,
      @NonNull ImageView ivHomeSwitchBack, @NonNull RelativeLayout rlTop,
      @NonNull RecyclerView rvVideoList, @NonNull SmartRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvHeadTitle) {
    this.rootView = rootView;
    this.ivGotoCollect = ivGotoCollect;
    this.ivHomeSwitchBack = ivHomeSwitchBack;
    this.rlTop = rlTop;
    this.rvVideoList = rvVideoList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvHeadTitle = tvHeadTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the caller adds the root
    // wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_media, parent, false);
    // Attaching requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, after a break, it names the view that was not
    // found.
    missingId: {
      id = R.id.iv_goto_collect;
      ImageView ivGotoCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivGotoCollect == null) {
        break missingId;
      }

      id = R.id.iv_home_switch_back;
      ImageView ivHomeSwitchBack = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeSwitchBack == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rv_video_list;
      RecyclerView rvVideoList = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoList == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_head_title;
      TextView tvHeadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadTitle == null) {
        break missingId;
      }

      // The cast of the root fails with ClassCastException when the layout's root is not a
      // ConstraintLayout.
      return new FragmentMediaBinding((ConstraintLayout) rootView, ivGotoCollect,
          ivHomeSwitchBack, rlTop, rvVideoList, swipeRefreshLayout, tvHeadTitle);
    }
    // Resolves the numeric id to its resource name for the message; only the first absent view in
    // lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
