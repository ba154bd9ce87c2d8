/*
 * Binds the views of the project screen layout to typed fields, so callers reach each one without
 * repeated lookups. Callers either inflate the layout through one of the two inflate methods,
 * which both end in bind, or call bind directly on a view that was already inflated. bind looks up
 * each required child by id in a fixed order and only builds the binding once every one is found;
 * otherwise it throws and names the first absent id. The in_title child is wrapped in its own
 * nested binding, so its inner views are reached through inTitle.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.ui.scene_preset.view.HandOverView;
import com.lorreto.ble.mesh.view2.ArrowUpView;
import com.lorreto.ble.mesh.view2.Bottom2UpSlideListenConstraintLayout;
import com.lorreto.ble.mesh.widget.LorretoLinearLayout;
import com.noober.background.view.BLLinearLayout;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RLinearLayout;

/**
 * Instances come only from bind, since the constructor is private, and every field is final and
 * set once there, so a binding keeps the same view objects for its whole life.
 */
public final class ActivityProjectBinding implements ViewBinding {
  /**
   * Kept private and typed as the custom root layout so getRoot can return it with that type
   * rather than as a plain View.
   */
  @NonNull
  private final Bottom2UpSlideListenConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final REditText etSearchDevices;

  @NonNull
  public final FrameLayout flHandWhiteUpTag;

  @NonNull
  public final HandOverView handOverView;

  @NonNull
  public final ArrowUpView handWhiteUpBar;

  /**
   * This is not a view but the binding of the included title layout, built in bind from the
   * in_title view.
   */
  @NonNull
  public final ItemHeadTilteBlackBinding inTitle;

  @NonNull
  public final ImageView ivAddLight;

  @NonNull
  public final ImageView ivSubLight;

  @NonNull
  public final ImageView ivTipProjectDrag;

  @NonNull
  public final BLLinearLayout llGuide;

  @NonNull
  public final LinearLayout lyDeviceList;

  @NonNull
  public final LorretoLinearLayout lyLightDiagrams;

  @NonNull
  public final LorretoLinearLayout lySceneControl;

  @NonNull
  public final RLinearLayout lySearchDevice;

  @NonNull
  public final ConstraintLayout mask;

  @NonNull
  public final RecyclerView rvLights;

  @NonNull
  public final ImageView searchDelete;

  @NonNull
  public final SeekBar seekbarLight;

  @NonNull
  public final TextView tvLightNum;

  private ActivityProjectBinding(@NonNull Bottom2UpSlideListenConstraintLayout rootView,
      @NonNull Button btnOk, @NonNull REditText etSearchDevices, @NonNull FrameLayout flHandWhiteUpTag,
      @NonNull HandOverView handOverView, @NonNull ArrowUpView handWhiteUpBar,
      @NonNull ItemHeadTilteBlackBinding inTitle, @NonNull ImageView ivAddLight,
      @NonNull ImageView ivSubLight, @NonNull ImageView ivTipProjectDrag,
      @NonNull BLLinearLayout llGuide, @NonNull LinearLayout lyDeviceList,
      @NonNull LorretoLinearLayout lyLightDiagrams, @NonNull LorretoLinearLayout lySceneControl,
      @NonNull RLinearLayout lySearchDevice, @NonNull ConstraintLayout mask,
      @NonNull RecyclerView rvLights, @NonNull ImageView searchDelete,
      @NonNull SeekBar seekbarLight, @NonNull TextView tvLightNum) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.etSearchDevices = etSearchDevices;
    this.flHandWhiteUpTag = flHandWhiteUpTag;
    this.handOverView = handOverView;
    this.handWhiteUpBar = handWhiteUpBar;
    this.inTitle = inTitle;
    this.ivAddLight = ivAddLight;
    this.ivSubLight = ivSubLight;
    this.ivTipProjectDrag = ivTipProjectDrag;
    this.llGuide = llGuide;
    this.lyDeviceList = lyDeviceList;
    this.lyLightDiagrams = lyLightDiagrams;
    this.lySceneControl = lySceneControl;
    this.lySearchDevice = lySearchDevice;
    this.mask = mask;
    this.rvLights = rvLights;
    this.searchDelete = searchDelete;
    this.seekbarLight = seekbarLight;
    this.tvLightNum = tvLightNum;
  }

  /**
   * Narrows the ViewBinding return type to the layout's root class, so callers can use that
   * class's own methods without a cast.
   */
  @Override
  @NonNull
  public Bottom2UpSlideListenConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the XML root's layout params are not resolved against any
   * container; the result suits setContentView.
   */
  @NonNull
  public static ActivityProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because parent.addView is called on it.
   */
  @NonNull
  public static ActivityProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterwards, because
    // LayoutInflater.inflate returns the parent rather than the inflated layout when it attaches,
    // and bind must receive the layout's own root.
    View root = inflater.inflate(R.layout.activity_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be an instance of Bottom2UpSlideListenConstraintLayout, or the cast in the final
   * constructor call throws ClassCastException after all lookups have passed.
   */
  @NonNull
  public static ActivityProjectBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    // id is assigned before each lookup, so when a break leaves the block it holds exactly the id
    // that was not found; for example, if btn_ok is found but et_search_devices is not, the
    // message names et_search_devices and no later lookup runs.
    missingId: {
      id = R.id.btn_ok;
      // The lookup is generic, so the cast to Button happens at this assignment; a view with this
      // id but of another type would throw ClassCastException here instead of returning null.
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.et_search_devices;
      REditText etSearchDevices = ViewBindings.findChildViewById(rootView, id);
      if (etSearchDevices == null) {
        break missingId;
      }

      id = R.id.fl_hand_white_up_tag;
      FrameLayout flHandWhiteUpTag = ViewBindings.findChildViewById(rootView, id);
      if (flHandWhiteUpTag == null) {
        break missingId;
      }

      id = R.id.hand_over_view;
      HandOverView handOverView = ViewBindings.findChildViewById(rootView, id);
      if (handOverView == null) {
        break missingId;
      }

      id = R.id.hand_white_up_bar;
      ArrowUpView handWhiteUpBar = ViewBindings.findChildViewById(rootView, id);
      if (handWhiteUpBar == null) {
        break missingId;
      }

      id = R.id.in_title;
      // This is fetched as a plain View because it is the root of an included layout; its typed
      // children are resolved by the nested binding, which is only built after the null check.
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
      ItemHeadTilteBlackBinding binding_inTitle = ItemHeadTilteBlackBinding.bind(inTitle);

      id = R.id.iv_add_light;
      ImageView ivAddLight = ViewBindings.findChildViewById(rootView, id);
      if (ivAddLight == null) {
        break missingId;
      }

      id = R.id.iv_sub_light;
      ImageView ivSubLight = ViewBindings.findChildViewById(rootView, id);
      if (ivSubLight == null) {
        break missingId;
      }

      id = R.id.iv_tip_project_drag;
      ImageView ivTipProjectDrag = ViewBindings.findChildViewById(rootView, id);
      if (ivTipProjectDrag == null) {
        break missingId;
      }

      id = R.id.ll_guide;
      BLLinearLayout llGuide = ViewBindings.findChildViewById(rootView, id);
      if (llGuide == null) {
        break missingId;
      }

      id = R.id.ly_device_list;
      LinearLayout lyDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (lyDeviceList == null) {
        break missingId;
      }

      id = R.id.ly_light_diagrams;
      LorretoLinearLayout lyLightDiagrams = ViewBindings.findChildViewById(rootView, id);
      if (lyLightDiagrams == null) {
        break missingId;
      }

      id = R.id.ly_scene_control;
      LorretoLinearLayout lySceneControl = ViewBindings.findChildViewById(rootView, id);
      if (lySceneControl == null) {
        break missingId;
      }

      id = R.id.ly_search_device;
      RLinearLayout lySearchDevice = ViewBindings.findChildViewById(rootView, id);
      if (lySearchDevice == null) {
        break missingId;
      }

      id = R.id.mask;
      ConstraintLayout mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.rv_lights;
      RecyclerView rvLights = ViewBindings.findChildViewById(rootView, id);
      if (rvLights == null) {
        break missingId;
      }

      id = R.id.search_delete;
      ImageView searchDelete = ViewBindings.findChildViewById(rootView, id);
      if (searchDelete == null) {
        break missingId;
      }

      id = R.id.seekbar_light;
      SeekBar seekbarLight = ViewBindings.findChildViewById(rootView, id);
      if (seekbarLight == null) {
        break missingId;
      }

      id = R.id.tv_light_num;
      TextView tvLightNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLightNum == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups have returned non-null views, so every @NonNull
      // field of the new binding holds a real view.
      return new ActivityProjectBinding((Bottom2UpSlideListenConstraintLayout) rootView, btnOk,
          etSearchDevices, flHandWhiteUpTag, handOverView, handWhiteUpBar, binding_inTitle,
          ivAddLight, ivSubLight, ivTipProjectDrag, llGuide, lyDeviceList, lyLightDiagrams,
          lySceneControl, lySearchDevice, mask, rvLights, searchDelete, seekbarLight, tvLightNum);
    }
    // getResourceName yields the full package, type and entry name of the id, so the message
    // points at the exact view; the exception is unchecked, so callers of bind and inflate need
    // not declare it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
