/*
 * Binds the eight required views of the activity_diagrams_scene_list layout, whose root must be a
 * ConstraintLayout, to final fields. The inflate overloads inflate that layout and call bind. bind
 * looks up each id below the root in order of id name and throws a NullPointerException naming the
 * first one absent; otherwise the private constructor stores them all.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ui.XEditText;
import com.noober.background.view.BLConstraintLayout;

public final class ActivityDiagramsSceneListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout clSearchPanel;

  @NonNull
  public final ConstraintLayout clTitleBar;

  @NonNull
  public final XEditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSearchBtn;

  /**
   * A MotionLayout below the root; in this layout the root itself is a ConstraintLayout, unlike
   * the MotionLayout root of the scene screen.
   */
  @NonNull
  public final MotionLayout mlSearch;

  @NonNull
  public final RecyclerView rvScene;

  private ActivityDiagramsSceneListBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout clSearchPanel, @NonNull ConstraintLayout clTitleBar,
      @NonNull XEditText etSearch, @NonNull ImageView ivBack, @NonNull ImageView ivSearch,
      @NonNull ImageView ivSearchBtn, @NonNull MotionLayout mlSearch,
      @NonNull RecyclerView rvScene) {
    this.rootView = rootView;
    this.clSearchPanel = clSearchPanel;
    this.clTitleBar = clTitleBar;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivSearch = ivSearch;
    this.ivSearchBtn = ivSearchBtn;
    this.mlSearch = mlSearch;
    this.rvScene = rvScene;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiagramsSceneListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are ignored until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiagramsSceneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root and not parent; attaching, when
    // requested, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_diagrams_scene_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiagramsSceneListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Any break lands after the block with id naming the missing view; for example, an absent
    // et_search is reported even if rv_scene is also absent, because et_search is checked first.
    missingId: {
      id = R.id.cl_search_panel;
      BLConstraintLayout clSearchPanel = ViewBindings.findChildViewById(rootView, id);
      if (clSearchPanel == null) {
        break missingId;
      }

      id = R.id.cl_title_bar;
      ConstraintLayout clTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (clTitleBar == null) {
        break missingId;
      }

      id = R.id.et_search;
      // The generic lookup result is assigned as XEditText, so a view of another class under
      // et_search fails with a ClassCastException.
      XEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_search_btn;
      ImageView ivSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchBtn == null) {
        break missingId;
      }

      id = R.id.ml_search;
      MotionLayout mlSearch = ViewBindings.findChildViewById(rootView, id);
      if (mlSearch == null) {
        break missingId;
      }

      id = R.id.rv_scene;
      RecyclerView rvScene = ViewBindings.findChildViewById(rootView, id);
      if (rvScene == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null, so every field of the new binding
      // is set.
      return new ActivityDiagramsSceneListBinding((ConstraintLayout) rootView, clSearchPanel,
          clTitleBar, etSearch, ivBack, ivSearch, ivSearchBtn, mlSearch, rvScene);
    }
    // The message uses the resource name of the first missing id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
