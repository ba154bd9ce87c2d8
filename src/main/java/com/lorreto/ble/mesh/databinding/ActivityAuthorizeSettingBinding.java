/*
 * Gives typed access to the views of the permission settings layout: a title bar included as its
 * own binding, six row containers and six status texts. An instance comes only from bind, which
 * either inflate method reaches after inflating the layout. bind looks up each required view under
 * the given root, and the private constructor just stores them. The root must be a LinearLayout,
 * and the object keeps no state beyond these final references.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;

/**
 * Typed references for activity_authorize_setting: one row and status text per permission.
 */
public final class ActivityAuthorizeSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemHeadTilteBlackBinding inTitle;

  @NonNull
  public final LinearLayout lyAudioRecord;

  @NonNull
  public final LinearLayout lyBluetooth;

  @NonNull
  public final LinearLayout lyCamera;

  @NonNull
  public final LinearLayout lyFloatWindow;

  @NonNull
  public final LinearLayout lyNfcUse;

  @NonNull
  public final LinearLayout lyPhoto;

  @NonNull
  public final TextView tvAlbumStatus;

  @NonNull
  public final TextView tvAudioStatus;

  @NonNull
  public final TextView tvBlueStatus;

  @NonNull
  public final TextView tvCameraStatus;

  @NonNull
  public final TextView tvFloatWindowStatus;

  @NonNull
  public final TextView tvNfcStatus;

  /**
   * Called only from bind, after every lookup has succeeded, so none of the stored references is
   * null.
   */
  private ActivityAuthorizeSettingBinding(@NonNull LinearLayout rootView, @NonNull ItemHeadTilteBlackBinding inTitle, @NonNull LinearLayout lyAudioRecord, @NonNull LinearLayout lyBluetooth, @NonNull LinearLayout lyCamera, @NonNull LinearLayout lyFloatWindow, @NonNull LinearLayout lyNfcUse, @NonNull LinearLayout lyPhoto, @NonNull TextView tvAlbumStatus, @NonNull TextView tvAudioStatus, @NonNull TextView tvBlueStatus, @NonNull TextView tvCameraStatus, @NonNull TextView tvFloatWindowStatus, @NonNull TextView tvNfcStatus) {
    this.rootView = rootView;
    this.inTitle = inTitle;
    this.lyAudioRecord = lyAudioRecord;
    this.lyBluetooth = lyBluetooth;
    this.lyCamera = lyCamera;
    this.lyFloatWindow = lyFloatWindow;
    this.lyNfcUse = lyNfcUse;
    this.lyPhoto = lyPhoto;
    this.tvAlbumStatus = tvAlbumStatus;
    this.tvAudioStatus = tvAudioStatus;
    this.tvBlueStatus = tvBlueStatus;
    this.tvCameraStatus = tvCameraStatus;
    this.tvFloatWindowStatus = tvFloatWindowStatus;
    this.tvNfcStatus = tvNfcStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthorizeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthorizeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are made from it. Attaching is left to
    // the next step, which calls parent.addView and so needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_authorize_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthorizeSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below stores its resource id in id before searching, and any miss breaks out of
    // this block with that id still set. The lookups run in a fixed order, so if both ly_camera
    // and tv_nfc_status were absent, the error would name ly_camera.
    missingId: {
      id = R.id.in_title;
      // The title is an included layout, so it is found as a plain View and wrapped in its own
      // binding rather than kept as a widget.
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
      ItemHeadTilteBlackBinding binding_inTitle = ItemHeadTilteBlackBinding.bind(inTitle);

      id = R.id.ly_audio_record;
      LinearLayout lyAudioRecord = ViewBindings.findChildViewById(rootView, id);
      if (lyAudioRecord == null) {
        break missingId;
      }

      id = R.id.ly_bluetooth;
      LinearLayout lyBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (lyBluetooth == null) {
        break missingId;
      }

      id = R.id.ly_camera;
      LinearLayout lyCamera = ViewBindings.findChildViewById(rootView, id);
      if (lyCamera == null) {
        break missingId;
      }

      id = R.id.ly_float_window;
      LinearLayout lyFloatWindow = ViewBindings.findChildViewById(rootView, id);
      if (lyFloatWindow == null) {
        break missingId;
      }

      id = R.id.ly_nfc_use;
      LinearLayout lyNfcUse = ViewBindings.findChildViewById(rootView, id);
      if (lyNfcUse == null) {
        break missingId;
      }

      id = R.id.ly_photo;
      LinearLayout lyPhoto = ViewBindings.findChildViewById(rootView, id);
      if (lyPhoto == null) {
        break missingId;
      }

      id = R.id.tv_album_status;
      TextView tvAlbumStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumStatus == null) {
        break missingId;
      }

      id = R.id.tv_audio_status;
      TextView tvAudioStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioStatus == null) {
        break missingId;
      }

      id = R.id.tv_blue_status;
      TextView tvBlueStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBlueStatus == null) {
        break missingId;
      }

      id = R.id.tv_camera_status;
      TextView tvCameraStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraStatus == null) {
        break missingId;
      }

      id = R.id.tv_float_window_status;
      TextView tvFloatWindowStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatWindowStatus == null) {
        break missingId;
      }

      id = R.id.tv_nfc_status;
      TextView tvNfcStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvNfcStatus == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type would throw
      // ClassCastException here.
      return new ActivityAuthorizeSettingBinding((LinearLayout) rootView, binding_inTitle, lyAudioRecord, lyBluetooth, lyCamera, lyFloatWindow, lyNfcUse, lyPhoto, tvAlbumStatus, tvAudioStatus, tvBlueStatus, tvCameraStatus, tvFloatWindowStatus, tvNfcStatus);
    }
    // Reached only after a break. The id is turned into its full resource name for the message,
    // and the failure is reported as a NullPointerException instead of returning a binding with a
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
