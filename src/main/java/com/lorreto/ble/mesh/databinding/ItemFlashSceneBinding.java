/*
 * Holds typed references to the views of the item_flash_scene layout, so callers can reach them
 * without repeated lookups. Either inflate overload builds the layout and hands its root to bind.
 * bind finds each of the six required children under an RLinearLayout root, then either returns a
 * binding holding them all or throws, naming the first one it could not find. Every reference is
 * final, so a binding stays tied to the one view tree it was built from.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class ItemFlashSceneBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which narrows the ViewBinding return type to
   * RLinearLayout.
   */
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final FrameLayout ivEditScene;

  @NonNull
  public final RLinearLayout lyImportScene;

  @NonNull
  public final TextView tvDeviceNum;

  @NonNull
  public final RTextView tvEdit;

  @NonNull
  public final TextView tvSceneName;

  @NonNull
  public final TextView tvSceneTime;

  /**
   * Private, so bind is the only way to get an instance, and every field has already been found
   * when this runs.
   */
  private ItemFlashSceneBinding(@NonNull RLinearLayout rootView, @NonNull FrameLayout ivEditScene,
      @NonNull RLinearLayout lyImportScene, @NonNull TextView tvDeviceNum,
      @NonNull RTextView tvEdit, @NonNull TextView tvSceneName, @NonNull TextView tvSceneTime) {
    this.rootView = rootView;
    this.ivEditScene = ivEditScene;
    this.lyImportScene = lyImportScene;
    this.tvDeviceNum = tvDeviceNum;
    this.tvEdit = tvEdit;
    this.tvSceneName = tvSceneName;
    this.tvSceneTime = tvSceneTime;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlashSceneBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from any container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlashSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true. The parent still supplies
    // layout params, but inflate returns the layout root rather than the parent, so bind always
    // receives the item's own root. addView below does the attaching, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_flash_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlashSceneBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error below.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several children are absent only the first is
      // named; iv_edit_scene would be reported before tv_edit.
      id = R.id.iv_edit_scene;
      FrameLayout ivEditScene = ViewBindings.findChildViewById(rootView, id);
      if (ivEditScene == null) {
        break missingId;
      }

      id = R.id.ly_import_scene;
      RLinearLayout lyImportScene = ViewBindings.findChildViewById(rootView, id);
      if (lyImportScene == null) {
        break missingId;
      }

      id = R.id.tv_device_num;
      TextView tvDeviceNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNum == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      RTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_scene_name;
      TextView tvSceneName = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneName == null) {
        break missingId;
      }

      id = R.id.tv_scene_time;
      TextView tvSceneTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneTime == null) {
        break missingId;
      }

      // The cast requires the layout root to be an RLinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemFlashSceneBinding((RLinearLayout) rootView, ivEditScene, lyImportScene,
          tvDeviceNum, tvEdit, tvSceneName, tvSceneTime);
    }
    // getResourceName gives the full package:type/entry name, so a missing tv_edit yields "Missing
    // required view with ID: <package>:id/tv_edit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
