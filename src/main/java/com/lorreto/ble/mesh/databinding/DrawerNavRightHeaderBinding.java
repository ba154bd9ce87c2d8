/*
 * Gives typed access to the views of the drawer_nav_right_header layout, whose root is a
 * LinearLayoutCompat. Callers either inflate the layout through an inflate overload, which hands
 * the new root to bind, or call bind on a view already inflated from that layout. bind looks up
 * fifteen child views by resource id in a fixed order and throws on the first one that is absent.
 * A binding that is returned therefore holds every view non-null.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.widget.LorretoImageView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.ruffian.library.widget.RImageView;

public final class DrawerNavRightHeaderBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private and reached only through getRoot, while the child
   * views below are public final fields set once by the constructor.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clUserInfo;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final RImageView ivAvatar;

  @NonNull
  public final LorretoImageView ivScan;

  @NonNull
  public final LorretoImageView ivSetting;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final LottieAnimationView lav;

  @NonNull
  public final BLConstraintLayout llUserIdentity;

  @NonNull
  public final BLConstraintLayout llUserIdentityDefault;

  @NonNull
  public final RecyclerView rvNavMenu;

  @NonNull
  public final BLTextView tvEditInfo;

  @NonNull
  public final TextView tvUnLogin;

  @NonNull
  public final TextView tvUserIdentity;

  @NonNull
  public final TextView tvUserIdentityDefault;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it stores the
   * arguments as given.
   */
  private DrawerNavRightHeaderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clUserInfo, @NonNull FrameLayout flTop, @NonNull RImageView ivAvatar,
      @NonNull LorretoImageView ivScan, @NonNull LorretoImageView ivSetting, @NonNull ImageView ivStar,
      @NonNull LottieAnimationView lav, @NonNull BLConstraintLayout llUserIdentity,
      @NonNull BLConstraintLayout llUserIdentityDefault, @NonNull RecyclerView rvNavMenu,
      @NonNull BLTextView tvEditInfo, @NonNull TextView tvUnLogin, @NonNull TextView tvUserIdentity,
      @NonNull TextView tvUserIdentityDefault, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.clUserInfo = clUserInfo;
    this.flTop = flTop;
    this.ivAvatar = ivAvatar;
    this.ivScan = ivScan;
    this.ivSetting = ivSetting;
    this.ivStar = ivStar;
    this.lav = lav;
    this.llUserIdentity = llUserIdentity;
    this.llUserIdentityDefault = llUserIdentityDefault;
    this.rvNavMenu = rvNavMenu;
    this.tvEditInfo = tvEditInfo;
    this.tvUnLogin = tvUnLogin;
    this.tvUserIdentity = tvUserIdentity;
    this.tvUserIdentityDefault = tvUserIdentityDefault;
    this.tvUserName = tvUserName;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayoutCompat, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerNavRightHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent to resolve against, the root's layout attributes are not turned into layout
    // params, and the caller must add the view to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerNavRightHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the new root rather than the parent, then attaches by
    // hand below. The parent is still passed so it can supply the root's layout params.
    // attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.drawer_nav_right_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id. A root that is not a
   * LinearLayoutCompat makes the final cast throw ClassCastException.
   */
  @NonNull
  public static DrawerNavRightHeaderBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the id that was not found.
    int id;
    // Labeled block: any failed lookup breaks past the return to the error path, and reaching the
    // return means all views were found.
    missingId: {
      id = R.id.cl_user_info;
      ConstraintLayout clUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (clUserInfo == null) {
        break missingId;
      }

      id = R.id.fl_top;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // Lookups run in this order. If both iv_scan and tv_user_name were absent, the break here
      // reports iv_scan, because later ids are never tried.
      id = R.id.iv_scan;
      LorretoImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      LorretoImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_star;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.lav;
      LottieAnimationView lav = ViewBindings.findChildViewById(rootView, id);
      if (lav == null) {
        break missingId;
      }

      id = R.id.ll_user_identity;
      BLConstraintLayout llUserIdentity = ViewBindings.findChildViewById(rootView, id);
      if (llUserIdentity == null) {
        break missingId;
      }

      id = R.id.ll_user_identity_default;
      BLConstraintLayout llUserIdentityDefault = ViewBindings.findChildViewById(rootView, id);
      if (llUserIdentityDefault == null) {
        break missingId;
      }

      id = R.id.rv_nav_menu;
      RecyclerView rvNavMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvNavMenu == null) {
        break missingId;
      }

      id = R.id.tv_edit_info;
      BLTextView tvEditInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvEditInfo == null) {
        break missingId;
      }

      id = R.id.tv_unLogin;
      TextView tvUnLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvUnLogin == null) {
        break missingId;
      }

      id = R.id.tv_user_identity;
      TextView tvUserIdentity = ViewBindings.findChildViewById(rootView, id);
      if (tvUserIdentity == null) {
        break missingId;
      }

      id = R.id.tv_user_identity_default;
      TextView tvUserIdentityDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvUserIdentityDefault == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Only reached when all fifteen lookups succeeded.
      return new DrawerNavRightHeaderBinding((LinearLayoutCompat) rootView, clUserInfo, flTop,
          ivAvatar, ivScan, ivSetting, ivStar, lav, llUserIdentity, llUserIdentityDefault,
          rvNavMenu, tvEditInfo, tvUnLogin, tvUserIdentity, tvUserIdentityDefault, tvUserName);
    }
    // getResourceName turns the numeric id into its full package:type/entry resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
