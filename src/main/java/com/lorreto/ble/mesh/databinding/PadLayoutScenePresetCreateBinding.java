/*
 * Binds a preset-creation layout with an EditText, a RecyclerView and two TextViews under a
 * LinearLayout root. inflate creates the views and bind looks up the four ids in order. bind
 * either builds the holder or throws, naming the first id not found.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorreto.ble.mesh.R;

/**
 * Holds the views of pad_layout_scene_preset_create; every public field is non-null once bind returns.
 */
public final class PadLayoutScenePresetCreateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as EditText, so the view under et_input must be an EditText or a subclass.
   */
  @NonNull
  public final EditText etInput;

  @NonNull
  public final RecyclerView rvColors;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Private; bind passes the root and the four views once every lookup has succeeded.
   */
  private PadLayoutScenePresetCreateBinding(@NonNull LinearLayout rootView, @NonNull EditText etInput, @NonNull RecyclerView rvColors, @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.rvColors = rvColors;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PadLayoutScenePresetCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadLayoutScenePresetCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.pad_layout_scene_preset_create, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadLayoutScenePresetCreateBinding bind(@NonNull View rootView) {
    int id;
    // et_input is checked first and tv_confirm last; a break at any step leaves id set to that
    // step's id.
    missingId: {
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.rv_colors;
      RecyclerView rvColors = ViewBindings.findChildViewById(rootView, id);
      if (rvColors == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new PadLayoutScenePresetCreateBinding((LinearLayout) rootView, etInput, rvColors, tvCancel, tvConfirm);
    }
    // Example: if tv_cancel is absent, the message names tv_cancel, and tv_confirm is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
