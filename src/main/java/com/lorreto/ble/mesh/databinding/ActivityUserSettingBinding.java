/*
 * Binds the activity_user_setting layout to typed view references. Either inflate builds the view
 * tree and hands it to bind, or a caller passes an already-inflated root straight to bind. bind
 * looks up each required child by id, wraps the included title header in its own
 * ItemHeadTilteBlackBinding, and builds the object only if every lookup succeeds. getRoot then
 * returns the top ConstraintLayout of that tree.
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
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Only bind creates instances, through the private constructor, so every field is non-null and
 * fixed for the life of the binding.
 */
public final class ActivityUserSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemHeadTilteBlackBinding inTitle;

  @NonNull
  public final LorretoLinearLayout lyAuthSetting;

  @NonNull
  public final LorretoLinearLayout lyDataReset;

  @NonNull
  public final LorretoLinearLayout lyOpateraFunction;

  @NonNull
  public final LorretoLinearLayout lySelectLanguage;

  @NonNull
  public final LorretoLinearLayout lyShare;

  @NonNull
  public final LorretoLinearLayout lyUpdate;

  @NonNull
  public final LorretoLinearLayout lyUser;

  @NonNull
  public final RLinearLayout rlOperate;

  @NonNull
  public final RTextView tvAppUpdate;

  @NonNull
  public final RTextView tvExit;

  @NonNull
  public final TextView tvNewApp;

  private ActivityUserSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemHeadTilteBlackBinding inTitle, @NonNull LorretoLinearLayout lyAuthSetting,
      @NonNull LorretoLinearLayout lyDataReset, @NonNull LorretoLinearLayout lyOpateraFunction,
      @NonNull LorretoLinearLayout lySelectLanguage, @NonNull LorretoLinearLayout lyShare,
      @NonNull LorretoLinearLayout lyUpdate, @NonNull LorretoLinearLayout lyUser,
      @NonNull RLinearLayout rlOperate, @NonNull RTextView tvAppUpdate, @NonNull RTextView tvExit,
      @NonNull TextView tvNewApp) {
    this.rootView = rootView;
    this.inTitle = inTitle;
    this.lyAuthSetting = lyAuthSetting;
    this.lyDataReset = lyDataReset;
    this.lyOpateraFunction = lyOpateraFunction;
    this.lySelectLanguage = lySelectLanguage;
    this.lyShare = lyShare;
    this.lyUpdate = lyUpdate;
    this.lyUser = lyUser;
    this.rlOperate = rlOperate;
    this.tvAppUpdate = tvAppUpdate;
    this.tvExit = tvExit;
    this.tvNewApp = tvNewApp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is attached to nothing and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the parent shape the root's layout
    // parameters and leaves attaching to the next step. When attachToParent is true, parent must
    // be non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_user_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserSettingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block, leaving its id in "id" for the error message.
    int id;
    // Ids are checked in the order written, so only the first missing one is reported. For
    // example, if in_title and ly_auth_setting resolve but ly_data_reset does not, id still holds
    // R.id.ly_data_reset when the block is left.
    missingId: {
      id = R.id.in_title;
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
      // The header's bind runs at once, so a view missing inside the included layout fails there,
      // before the later ids of this layout are checked.
      ItemHeadTilteBlackBinding binding_inTitle = ItemHeadTilteBlackBinding.bind(inTitle);

      id = R.id.ly_auth_setting;
      LorretoLinearLayout lyAuthSetting = ViewBindings.findChildViewById(rootView, id);
      if (lyAuthSetting == null) {
        break missingId;
      }

      id = R.id.ly_data_reset;
      LorretoLinearLayout lyDataReset = ViewBindings.findChildViewById(rootView, id);
      if (lyDataReset == null) {
        break missingId;
      }

      id = R.id.ly_opatera_function;
      LorretoLinearLayout lyOpateraFunction = ViewBindings.findChildViewById(rootView, id);
      if (lyOpateraFunction == null) {
        break missingId;
      }

      id = R.id.ly_select_language;
      LorretoLinearLayout lySelectLanguage = ViewBindings.findChildViewById(rootView, id);
      if (lySelectLanguage == null) {
        break missingId;
      }

      id = R.id.ly_share;
      LorretoLinearLayout lyShare = ViewBindings.findChildViewById(rootView, id);
      if (lyShare == null) {
        break missingId;
      }

      id = R.id.ly_update;
      LorretoLinearLayout lyUpdate = ViewBindings.findChildViewById(rootView, id);
      if (lyUpdate == null) {
        break missingId;
      }

      id = R.id.ly_user;
      LorretoLinearLayout lyUser = ViewBindings.findChildViewById(rootView, id);
      if (lyUser == null) {
        break missingId;
      }

      id = R.id.rl_operate;
      RLinearLayout rlOperate = ViewBindings.findChildViewById(rootView, id);
      if (rlOperate == null) {
        break missingId;
      }

      id = R.id.tv_app_update;
      RTextView tvAppUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvAppUpdate == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      RTextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_new_app;
      TextView tvNewApp = ViewBindings.findChildViewById(rootView, id);
      if (tvNewApp == null) {
        break missingId;
      }

      return new ActivityUserSettingBinding((ConstraintLayout) rootView, binding_inTitle,
          lyAuthSetting, lyDataReset, lyOpateraFunction, lySelectLanguage, lyShare, lyUpdate,
          lyUser, rlOperate, tvAppUpdate, tvExit, tvNewApp);
    }
    // getResourceName turns the numeric id into its full resource name, ending in id/ly_data_reset
    // in the example above, so the message names the view instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
