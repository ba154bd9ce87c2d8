/*
 * Collects typed references to the twenty-one child views of the fragment_mine layout under a
 * ConstraintLayout root. inflate builds the tree from the layout and forwards it to bind. bind
 * resolves the children by id in the same order as the fields and constructor parameters, then
 * creates the binding in one call. If any id matches no view, the remaining lookups are skipped
 * and a NullPointerException naming that id is thrown instead. Fields are final and public, so
 * callers read views directly and cannot replace them after binding.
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

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.widget.LorretoLinearLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Implements ViewBinding; getRoot returns the root narrowed to ConstraintLayout.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * Not exposed as a public field; getRoot is its only accessor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGotoLogin;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final RImageView ivUserAvatar;

  @NonNull
  public final LinearLayout lyFunction;

  @NonNull
  public final LorretoLinearLayout lyHelp;

  @NonNull
  public final LinearLayout lyMessage;

  @NonNull
  public final RLinearLayout lyMyDevice;

  @NonNull
  public final RLinearLayout lyMyGroup;

  @NonNull
  public final LinearLayout lyProject;

  @NonNull
  public final LorretoLinearLayout lyText;

  @NonNull
  public final LinearLayout lyUser;

  @NonNull
  public final LinearLayout lyUserEdit;

  @NonNull
  public final LorretoLinearLayout lyUserServer;

  @NonNull
  public final TextView tvDeviceCount;

  @NonNull
  public final RTextView tvEditInfo;

  @NonNull
  public final TextView tvGroupCount;

  @NonNull
  public final TextView tvUserName;

  /**
   * Bound only as a plain View, so type-specific methods need a cast by the caller.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Takes every view already resolved and non-null and does no checks of its own, so bind is the
   * only path that guarantees that.
   */
  private FragmentMineBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGotoLogin,
      @NonNull ImageView ivScan, @NonNull ImageView ivSetting, @NonNull ImageView ivSex,
      @NonNull RImageView ivUserAvatar, @NonNull LinearLayout lyFunction,
      @NonNull LorretoLinearLayout lyHelp, @NonNull LinearLayout lyMessage,
      @NonNull RLinearLayout lyMyDevice, @NonNull RLinearLayout lyMyGroup,
      @NonNull LinearLayout lyProject, @NonNull LorretoLinearLayout lyText,
      @NonNull LinearLayout lyUser, @NonNull LinearLayout lyUserEdit,
      @NonNull LorretoLinearLayout lyUserServer, @NonNull TextView tvDeviceCount,
      @NonNull RTextView tvEditInfo, @NonNull TextView tvGroupCount, @NonNull TextView tvUserName,
      @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.ivGotoLogin = ivGotoLogin;
    this.ivScan = ivScan;
    this.ivSetting = ivSetting;
    this.ivSex = ivSex;
    this.ivUserAvatar = ivUserAvatar;
    this.lyFunction = lyFunction;
    this.lyHelp = lyHelp;
    this.lyMessage = lyMessage;
    this.lyMyDevice = lyMyDevice;
    this.lyMyGroup = lyMyGroup;
    this.lyProject = lyProject;
    this.lyText = lyText;
    this.lyUser = lyUser;
    this.lyUserEdit = lyUserEdit;
    this.lyUserServer = lyUserServer;
    this.tvDeviceCount = tvDeviceCount;
    this.tvEditInfo = tvEditInfo;
    this.tvGroupCount = tvGroupCount;
    this.tvUserName = tvUserName;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned view is the layout's
    // own root rather than the parent; addView below then attaches it.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // When true, parent must be non-null or the addView call fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block with id set to the last id tried, which is the one whose view
    // was absent.
    missingId: {
      // Lookups run in field order; reordering them changes which id is reported when several are
      // missing, but not the result when all exist.
      id = R.id.iv_goto_login;
      ImageView ivGotoLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivGotoLogin == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_sex;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      RImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.ly_function;
      LinearLayout lyFunction = ViewBindings.findChildViewById(rootView, id);
      if (lyFunction == null) {
        break missingId;
      }

      id = R.id.ly_help;
      // The lookup result is cast to LorretoLinearLayout. A view of another type with this id fails
      // with ClassCastException rather than the missing-view error. The same holds for every typed
      // lookup here.
      LorretoLinearLayout lyHelp = ViewBindings.findChildViewById(rootView, id);
      if (lyHelp == null) {
        break missingId;
      }

      id = R.id.ly_message;
      LinearLayout lyMessage = ViewBindings.findChildViewById(rootView, id);
      if (lyMessage == null) {
        break missingId;
      }

      // lyMyDevice and lyMyGroup are typed RLinearLayout; the view with each id in the layout must
      // be that type or a subtype.
      id = R.id.ly_my_device;
      RLinearLayout lyMyDevice = ViewBindings.findChildViewById(rootView, id);
      if (lyMyDevice == null) {
        break missingId;
      }

      id = R.id.ly_my_group;
      RLinearLayout lyMyGroup = ViewBindings.findChildViewById(rootView, id);
      if (lyMyGroup == null) {
        break missingId;
      }

      id = R.id.ly_project;
      LinearLayout lyProject = ViewBindings.findChildViewById(rootView, id);
      if (lyProject == null) {
        break missingId;
      }

      id = R.id.ly_text;
      LorretoLinearLayout lyText = ViewBindings.findChildViewById(rootView, id);
      if (lyText == null) {
        break missingId;
      }

      id = R.id.ly_user;
      LinearLayout lyUser = ViewBindings.findChildViewById(rootView, id);
      if (lyUser == null) {
        break missingId;
      }

      id = R.id.ly_user_edit;
      LinearLayout lyUserEdit = ViewBindings.findChildViewById(rootView, id);
      if (lyUserEdit == null) {
        break missingId;
      }

      id = R.id.ly_user_server;
      LorretoLinearLayout lyUserServer = ViewBindings.findChildViewById(rootView, id);
      if (lyUserServer == null) {
        break missingId;
      }

      // tvDeviceCount and tvGroupCount are plain TextView lookups, so any TextView subtype with
      // those ids passes.
      id = R.id.tv_device_count;
      TextView tvDeviceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceCount == null) {
        break missingId;
      }

      id = R.id.tv_edit_info;
      RTextView tvEditInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvEditInfo == null) {
        break missingId;
      }

      id = R.id.tv_group_count;
      TextView tvGroupCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupCount == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // view1 and view2 are looked up as plain View, so a view of any type with these ids
      // satisfies the check.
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

      // Reached only after all twenty-one lookups succeed; the root cast requires a
      // ConstraintLayout root.
      return new FragmentMineBinding((ConstraintLayout) rootView, ivGotoLogin, ivScan, ivSetting,
          ivSex, ivUserAvatar, lyFunction, lyHelp, lyMessage, lyMyDevice, lyMyGroup, lyProject,
          lyText, lyUser, lyUserEdit, lyUserServer, tvDeviceCount, tvEditInfo, tvGroupCount,
          tvUserName, view1, view2);
    }
    // Turns the failed numeric id into its resource name, so the message says which view the
    // layout lacks; only the first missing one in lookup order appears.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException, so callers that want to catch a missing view must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
