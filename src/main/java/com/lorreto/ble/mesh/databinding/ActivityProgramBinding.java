/*
 * Binds the activity_program layout, rooted in a ConstraintLayout, to a title include, a list, a
 * seek bar and two text views. inflate reads the layout and passes its root to bind, which
 * resolves the five ids in order and wraps the title include in its own binding. A missing id ends
 * bind with a NullPointerException naming it, so a built object never holds a null field.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RTextView;

public final class ActivityProgramBinding implements ViewBinding {
  /**
   * ConstraintLayout because bind casts the root to that class; any other root type fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemHeadTilteBlackBinding inTitle;

  @NonNull
  public final RecyclerView rvLightGroup;

  @NonNull
  public final SeekBar sbSpeed;

  @NonNull
  public final RTextView tvFindLight;

  @NonNull
  public final TextView tvGroupName;

  /**
   * Private; bind is the only caller, and it has already rejected nulls.
   */
  private ActivityProgramBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemHeadTilteBlackBinding inTitle, @NonNull RecyclerView rvLightGroup,
      @NonNull SeekBar sbSpeed, @NonNull RTextView tvFindLight, @NonNull TextView tvGroupName) {
    this.rootView = rootView;
    this.inTitle = inTitle;
    this.rvLightGroup = rvLightGroup;
    this.sbSpeed = sbSpeed;
    this.tvFindLight = tvFindLight;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back for bind, while parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_program, parent, false);
    // attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProgramBinding bind(@NonNull View rootView) {
    // Stays set to the last id tried, which is the missing one once a break leaves the block.
    int id;
    missingId: {
      id = R.id.in_title;
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
      // Binding the include here means views missing inside the title layout fail in that class's
      // bind before rv_light_group is checked.
      ItemHeadTilteBlackBinding binding_inTitle = ItemHeadTilteBlackBinding.bind(inTitle);

      id = R.id.rv_light_group;
      RecyclerView rvLightGroup = ViewBindings.findChildViewById(rootView, id);
      if (rvLightGroup == null) {
        break missingId;
      }

      id = R.id.sb_speed;
      SeekBar sbSpeed = ViewBindings.findChildViewById(rootView, id);
      if (sbSpeed == null) {
        break missingId;
      }

      id = R.id.tv_find_light;
      RTextView tvFindLight = ViewBindings.findChildViewById(rootView, id);
      if (tvFindLight == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      return new ActivityProgramBinding((ConstraintLayout) rootView, binding_inTitle, rvLightGroup,
          sbSpeed, tvFindLight, tvGroupName);
    }
    // Example: if rv_light_group is absent, id still equals R.id.rv_light_group, and the message
    // carries its name in the form package:id/rv_light_group.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
