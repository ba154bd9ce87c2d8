/*
 * Holds typed references to the views of the activity_about layout. inflate builds the view tree
 * from that layout and hands its root to bind. bind looks up ten children by ID and wraps the
 * included title in its own binding. It returns an instance only when every lookup succeeds;
 * otherwise it throws, naming the first ID it could not find. getRoot returns the ConstraintLayout
 * at the top of the layout.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RTextView;

/**
 * The constructor is private, so bind, and the inflate methods that call it, are the only ways to
 * get an instance.
 */
public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is a nested binding for the included title header, not a raw View, and the header's
   * own children are reached through it.
   */
  @NonNull
  public final ItemHeadTilteBlackBinding inTitle;

  @NonNull
  public final ImageView ivLogoSmall;

  /**
   * The ly* and view* entries are held as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View lyRateUs;

  @NonNull
  public final View lyShare;

  @NonNull
  public final View lyUserPrivacy;

  @NonNull
  public final View lyUserProtocol;

  @NonNull
  public final RTextView tvIcp;

  @NonNull
  public final View view0;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  private ActivityAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemHeadTilteBlackBinding inTitle, @NonNull ImageView ivLogoSmall,
      @NonNull View lyRateUs, @NonNull View lyShare, @NonNull View lyUserPrivacy,
      @NonNull View lyUserProtocol, @NonNull RTextView tvIcp, @NonNull View view0,
      @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.inTitle = inTitle;
    this.ivLogoSmall = ivLogoSmall;
    this.lyRateUs = lyRateUs;
    this.lyShare = lyShare;
    this.lyUserPrivacy = lyUserPrivacy;
    this.lyUserProtocol = lyUserProtocol;
    this.tvIcp = tvIcp;
    this.view0 = view0;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the LayoutInflater has no parent from which to build LayoutParams, so
    // the root's layout_ attributes go unapplied and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root itself. With true it would return parent,
    // and bind would then search the wrong tree, which is why attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // id is set before each lookup, so after a break it still holds the ID that was not found. The
    // order of the checks therefore decides which ID is reported when several are absent.
    missingId: {
      id = R.id.in_title;
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
      ItemHeadTilteBlackBinding binding_inTitle = ItemHeadTilteBlackBinding.bind(inTitle);

      id = R.id.iv_logo_small;
      ImageView ivLogoSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoSmall == null) {
        break missingId;
      }

      id = R.id.ly_rate_us;
      View lyRateUs = ViewBindings.findChildViewById(rootView, id);
      if (lyRateUs == null) {
        break missingId;
      }

      id = R.id.ly_share;
      View lyShare = ViewBindings.findChildViewById(rootView, id);
      if (lyShare == null) {
        break missingId;
      }

      id = R.id.ly_user_privacy;
      View lyUserPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (lyUserPrivacy == null) {
        break missingId;
      }

      id = R.id.ly_user_protocol;
      View lyUserProtocol = ViewBindings.findChildViewById(rootView, id);
      if (lyUserProtocol == null) {
        break missingId;
      }

      id = R.id.tv_icp;
      RTextView tvIcp = ViewBindings.findChildViewById(rootView, id);
      if (tvIcp == null) {
        break missingId;
      }

      id = R.id.view0;
      View view0 = ViewBindings.findChildViewById(rootView, id);
      if (view0 == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root class throws
      // ClassCastException here.
      return new ActivityAboutBinding((ConstraintLayout) rootView, binding_inTitle, ivLogoSmall,
          lyRateUs, lyShare, lyUserPrivacy, lyUserProtocol, tvIcp, view0, view1, view2);
    }
    // getResourceName yields a package:type/entry name, so a missing tv_icp is reported with a
    // message ending in id/tv_icp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
