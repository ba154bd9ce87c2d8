/*
 * Binds activity_pad_main to six typed views: a RecyclerView, three ImageViews, a LinearLayout and
 * a TextView. inflate builds the tree and passes its root to bind, which finds each id below that
 * root and constructs the binding once all six resolve. The first missing id is reported by name
 * in a NullPointerException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorreto.ble.mesh.R;

/**
 * Holds the views of activity_pad_main; every public field is non-null once bind returns.
 */
public final class ActivityPadMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind only finds this view and sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvProject;

  @NonNull
  public final ImageView ivAddProject;

  @NonNull
  public final ImageView ivHomeRemoteHelp;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final LinearLayout llUserBlock;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so bind is the only caller.
   */
  private ActivityPadMainBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvProject, @NonNull ImageView ivAddProject, @NonNull ImageView ivHomeRemoteHelp, @NonNull ImageView ivUserAvatar, @NonNull LinearLayout llUserBlock, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.rvProject = rvProject;
    this.ivAddProject = ivAddProject;
    this.ivHomeRemoteHelp = ivHomeRemoteHelp;
    this.ivUserAvatar = ivUserAvatar;
    this.llUserBlock = llUserBlock;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPadMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPadMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, which bind then searches;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_pad_main, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPadMainBinding bind(@NonNull View rootView) {
    int id;
    // For example, if only tv_user_name is absent, five lookups succeed, id ends at
    // R.id.tv_user_name, and the exception names it.
    missingId: {
      id = R.id.rv_project;
      RecyclerView rvProject = ViewBindings.findChildViewById(rootView, id);
      if (rvProject == null) {
        break missingId;
      }

      id = R.id.iv_add_project;
      ImageView ivAddProject = ViewBindings.findChildViewById(rootView, id);
      if (ivAddProject == null) {
        break missingId;
      }

      id = R.id.iv_home_remote_help;
      ImageView ivHomeRemoteHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeRemoteHelp == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.ll_user_block;
      LinearLayout llUserBlock = ViewBindings.findChildViewById(rootView, id);
      if (llUserBlock == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; otherwise it throws ClassCastException.
      return new ActivityPadMainBinding((LinearLayout) rootView, rvProject, ivAddProject, ivHomeRemoteHelp, ivUserAvatar, llUserBlock, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
