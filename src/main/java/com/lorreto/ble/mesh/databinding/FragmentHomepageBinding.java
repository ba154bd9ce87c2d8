/*
 * Gives typed access to the nine required child views of the fragment_homepage layout under a
 * FrameLayout root. inflate creates the tree and passes its root to bind. bind looks up each view
 * by id in field order and calls the private constructor only after all are found, so a returned
 * binding has every field set. Several fields use the app's LorretoImageView and LorretoTextView
 * classes, and the layout must declare those classes under the matching ids.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.widget.LorretoImageView;
import com.lorreto.ble.mesh.widget.LorretoTextView;

public final class FragmentHomepageBinding implements ViewBinding {
  /**
   * The view given to bind, cast to FrameLayout; getRoot hands this same object back.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LorretoImageView ivAddProject;

  @NonNull
  public final ImageView ivBackToMain;

  @NonNull
  public final LorretoTextView ivHomeColorTemp;

  @NonNull
  public final LorretoTextView ivHomeLightParamCal;

  @NonNull
  public final LorretoTextView ivHomeRemoteHelp;

  @NonNull
  public final LorretoTextView ivHomeSwitch;

  @NonNull
  public final LorretoTextView ivNfcControl;

  @NonNull
  public final RecyclerView rvProject;

  @NonNull
  public final TextView tvScene;

  /**
   * Private, so bind is the only path to an instance and the only place the views are checked.
   */
  private FragmentHomepageBinding(@NonNull FrameLayout rootView,
      @NonNull LorretoImageView ivAddProject, @NonNull ImageView ivBackToMain,
      @NonNull LorretoTextView ivHomeColorTemp, @NonNull LorretoTextView ivHomeLightParamCal,
      @NonNull LorretoTextView ivHomeRemoteHelp, @NonNull LorretoTextView ivHomeSwitch,
      @NonNull LorretoTextView ivNfcControl, @NonNull RecyclerView rvProject,
      @NonNull TextView tvScene) {
    this.rootView = rootView;
    this.ivAddProject = ivAddProject;
    this.ivBackToMain = ivBackToMain;
    this.ivHomeColorTemp = ivHomeColorTemp;
    this.ivHomeLightParamCal = ivHomeLightParamCal;
    this.ivHomeRemoteHelp = ivHomeRemoteHelp;
    this.ivHomeSwitch = ivHomeSwitch;
    this.ivNfcControl = ivNfcControl;
    this.rvProject = rvProject;
    this.tvScene = tvScene;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent and no attach, so the inflated root has no LayoutParams from a
   * container.
   */
  @NonNull
  public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies LayoutParams; when attachToParent is
    // true the add happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_homepage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first id with no view beneath rootView; e.g. if iv_add_project exists but
   * iv_back_to_main does not, id still holds R.id.iv_back_to_main when the block is left, and that
   * name goes into the exception.
   */
  @NonNull
  public static FragmentHomepageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_add_project;
      LorretoImageView ivAddProject = ViewBindings.findChildViewById(rootView, id);
      if (ivAddProject == null) {
        break missingId;
      }

      id = R.id.iv_back_to_main;
      ImageView ivBackToMain = ViewBindings.findChildViewById(rootView, id);
      if (ivBackToMain == null) {
        break missingId;
      }

      id = R.id.iv_home_color_temp;
      // The lookup result is cast to LorretoTextView at this assignment. A different view class
      // under this id throws a ClassCastException rather than the missing-view error.
      LorretoTextView ivHomeColorTemp = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeColorTemp == null) {
        break missingId;
      }

      id = R.id.iv_home_light_param_cal;
      LorretoTextView ivHomeLightParamCal = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeLightParamCal == null) {
        break missingId;
      }

      id = R.id.iv_home_remote_help;
      LorretoTextView ivHomeRemoteHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeRemoteHelp == null) {
        break missingId;
      }

      id = R.id.iv_home_switch;
      LorretoTextView ivHomeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeSwitch == null) {
        break missingId;
      }

      id = R.id.iv_nfc_control;
      LorretoTextView ivNfcControl = ViewBindings.findChildViewById(rootView, id);
      if (ivNfcControl == null) {
        break missingId;
      }

      id = R.id.rv_project;
      RecyclerView rvProject = ViewBindings.findChildViewById(rootView, id);
      if (rvProject == null) {
        break missingId;
      }

      id = R.id.tv_scene;
      TextView tvScene = ViewBindings.findChildViewById(rootView, id);
      if (tvScene == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view; the FrameLayout cast assumes the
      // layout's root element is one.
      return new FragmentHomepageBinding((FrameLayout) rootView, ivAddProject, ivBackToMain,
          ivHomeColorTemp, ivHomeLightParamCal, ivHomeRemoteHelp, ivHomeSwitch, ivNfcControl,
          rvProject, tvScene);
    }
    // Converts the failed id into its package:type/entry resource name for the message; only the
    // first missing view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
