/*
 * Binds a project card layout whose root is a RatioFrameLayout and keeps references to one
 * LinearLayout, one ConstraintLayout and six TextViews under it. Both inflate methods inflate the
 * layout and call bind, and bind can also be used on a root the caller already has. bind looks
 * each id up in field order and, on the first miss, throws with that id's resource name. A layout
 * that matches only in part therefore never yields a binding object.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;

public final class PadItemProjectShowBinding implements ViewBinding {
  /**
   * Typed as RatioFrameLayout, so getRoot() hands callers that type without a cast.
   */
  @NonNull
  private final com.lorreto.ble.mesh.view2.RatioFrameLayout rootView;

  @NonNull
  public final LinearLayout ivEditProject;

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

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private PadItemProjectShowBinding(@NonNull com.lorreto.ble.mesh.view2.RatioFrameLayout rootView,
      @NonNull LinearLayout ivEditProject, @NonNull ConstraintLayout lyNotDemo,
      @NonNull TextView tvCreateTime, @NonNull TextView tvDemoTip, @NonNull TextView tvDiagramNum,
      @NonNull TextView tvGroupNum, @NonNull TextView tvLightNum, @NonNull TextView tvProjectName) {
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
  public com.lorreto.ble.mesh.view2.RatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PadItemProjectShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadItemProjectShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent-derived layout params on the
    // root; attaching, if wanted, comes next.
    View root = inflater.inflate(R.layout.pad_item_project_show, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when parent is null and attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadItemProjectShowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return and lands on the throw, with id still set to the
    // lookup that failed.
    missingId: {
      id = R.id.iv_edit_project;
      LinearLayout ivEditProject = ViewBindings.findChildViewById(rootView, id);
      if (ivEditProject == null) {
        break missingId;
      }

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

      // Last lookup; if only tv_project_name is missing, the message names it after all seven
      // earlier lookups passed.
      id = R.id.tv_project_name;
      TextView tvProjectName = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is some other view type, a check that comes
      // only after all eight children were found.
      return new PadItemProjectShowBinding((com.lorreto.ble.mesh.view2.RatioFrameLayout) rootView,
          ivEditProject, lyNotDemo, tvCreateTime, tvDemoTip, tvDiagramNum, tvGroupNum, tvLightNum,
          tvProjectName);
    }
    // Converts the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so the failure surfaces at the inflate or bind call site.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
