/*
 * Binds the eight id-bearing children of the item_project_show layout to final public fields: two
 * containers and six text views. Callers get an instance from inflate, which inflates the layout
 * detached, optionally adds it to the parent, and then calls bind. bind resolves each id in order
 * and throws a NullPointerException naming the first absent one, so a built instance has no null
 * fields. The instance holds no other state and never re-reads the tree after construction.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.widget.LorretoLinearLayout;
import com.ruffian.library.widget.RFrameLayout;

/**
 * Holds the views of item_project_show. The root is an RFrameLayout. ivEditProject is a
 * LorretoLinearLayout and lyNotDemo a ConstraintLayout, so layout changes to either type must match
 * these declarations.
 */
public final class ItemProjectShowBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object that inflate created or that was passed to bind,
   * only cast.
   */
  @NonNull
  private final RFrameLayout rootView;

  @NonNull
  public final LorretoLinearLayout ivEditProject;

  /**
   * Like every other child, this one is required. Removing it from the layout makes bind throw
   * even if no code reads the field.
   */
  @NonNull
  public final ConstraintLayout lyNotDemo;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvDemoTip;

  @NonNull
  public final TextView tvDiagramNum;

  @NonNull
  public final TextView tvGroupNum;

  @NonNull
  public final TextView tvLightNum;

  @NonNull
  public final TextView tvProjectName;

  private ItemProjectShowBinding(@NonNull RFrameLayout rootView,
      @NonNull LorretoLinearLayout ivEditProject, @NonNull ConstraintLayout lyNotDemo,
      @NonNull TextView tvCreateTime, @NonNull TextView tvDemoTip, @NonNull TextView tvDiagramNum,
      @NonNull TextView tvGroupNum, @NonNull TextView tvLightNum,
      @NonNull TextView tvProjectName) {
    this.rootView = rootView;
    this.ivEditProject = ivEditProject;
    this.lyNotDemo = lyNotDemo;
    this.tvCreateTime = tvCreateTime;
    this.tvDemoTip = tvDemoTip;
    this.tvDiagramNum = tvDiagramNum;
    this.tvGroupNum = tvGroupNum;
    this.tvLightNum = tvLightNum;
    this.tvProjectName = tvProjectName;
  }

  @Override
  @NonNull
  public RFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProjectShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and the caller must add getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProjectShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_project_show, parent, false);
    if (attachToParent) {
      // The root is added after inflation, so it keeps the LayoutParams built from parent above. A
      // null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProjectShowBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.iv_edit_project;
      // The result is cast to LorretoLinearLayout. A view of another class under this id throws
      // ClassCastException here, not the missing-view exception.
      LorretoLinearLayout ivEditProject = ViewBindings.findChildViewById(rootView, id);
      if (ivEditProject == null) {
        break missingId;
      }

      // Each lookup assigns id before searching, so after a break id names exactly the view that
      // was missing.
      id = R.id.ly_not_demo;
      ConstraintLayout lyNotDemo = ViewBindings.findChildViewById(rootView, id);
      if (lyNotDemo == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_demo_tip;
      TextView tvDemoTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDemoTip == null) {
        break missingId;
      }

      id = R.id.tv_diagram_num;
      TextView tvDiagramNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDiagramNum == null) {
        break missingId;
      }

      id = R.id.tv_group_num;
      TextView tvGroupNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupNum == null) {
        break missingId;
      }

      id = R.id.tv_light_num;
      TextView tvLightNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLightNum == null) {
        break missingId;
      }

      id = R.id.tv_project_name;
      TextView tvProjectName = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectName == null) {
        break missingId;
      }

      // Example: with all eight children present, this line returns. If tv_demo_tip were removed
      // from the layout, id would stay at R.id.tv_demo_tip and the code below would throw.
      return new ItemProjectShowBinding((RFrameLayout) rootView, ivEditProject, lyNotDemo,
          tvCreateTime, tvDemoTip, tvDiagramNum, tvGroupNum, tvLightNum, tvProjectName);
    }
    // getResourceName gives the package:type/entry form, so the message reads "Missing required
    // view with ID:" followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
