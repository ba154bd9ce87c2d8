/*
 * Gives typed access to the activity_music layout: three included layouts, each held as its own
 * binding, plus two ImageViews, a SeekBar, two RTextViews and a TextView. inflate inflates the
 * layout and calls bind. bind looks up the nine children by id in a fixed order, wraps each
 * included root in its nested binding, and builds the immutable instance. If a child is absent it
 * throws, naming the first id it could not find. getRoot returns the LinearLayout root.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RTextView;

public final class ActivityMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This and the next two fields are nested bindings. Views inside those included layouts are
   * reached through them, not through separate fields here.
   */
  @NonNull
  public final ItemHeadTilteBlackBinding inTitle;

  @NonNull
  public final ItemBottomBlackBinding intBottomControl;

  @NonNull
  public final ItemImagePlayBinding intItemPlay;

  @NonNull
  public final ImageView ivAddLight;

  @NonNull
  public final ImageView ivSubLight;

  @NonNull
  public final SeekBar seekbarLight;

  @NonNull
  public final RTextView tvGear1;

  @NonNull
  public final RTextView tvGear2;

  @NonNull
  public final TextView tvLightNum;

  private ActivityMusicBinding(@NonNull LinearLayout rootView,
      @NonNull ItemHeadTilteBlackBinding inTitle,
      @NonNull ItemBottomBlackBinding intBottomControl,
      @NonNull ItemImagePlayBinding intItemPlay, @NonNull ImageView ivAddLight,
      @NonNull ImageView ivSubLight, @NonNull SeekBar seekbarLight, @NonNull RTextView tvGear1,
      @NonNull RTextView tvGear2, @NonNull TextView tvLightNum) {
    this.rootView = rootView;
    this.inTitle = inTitle;
    this.intBottomControl = intBottomControl;
    this.intItemPlay = intItemPlay;
    this.ivAddLight = ivAddLight;
    this.ivSubLight = ivSubLight;
    this.seekbarLight = seekbarLight;
    this.tvGear1 = tvGear1;
    this.tvGear2 = tvGear2;
    this.tvLightNum = tvLightNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent without attaching, so the returned View is the layout root and
    // not the parent. addView follows only when attachToParent is true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Lookups run in declaration order and stop at the first null. For example, if in_title and
    // int_bottom_control exist but int_item_play does not, id is R.id.int_item_play on exit and
    // the six later views are never looked for.
    missingId: {
      id = R.id.in_title;
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
      // Each included root is wrapped right after its own null check and before the next lookup,
      // so every nested bind here receives a found view.
      ItemHeadTilteBlackBinding binding_inTitle = ItemHeadTilteBlackBinding.bind(inTitle);

      id = R.id.int_bottom_control;
      View intBottomControl = ViewBindings.findChildViewById(rootView, id);
      if (intBottomControl == null) {
        break missingId;
      }
      ItemBottomBlackBinding binding_intBottomControl = ItemBottomBlackBinding.bind(intBottomControl);

      id = R.id.int_item_play;
      View intItemPlay = ViewBindings.findChildViewById(rootView, id);
      if (intItemPlay == null) {
        break missingId;
      }
      ItemImagePlayBinding binding_intItemPlay = ItemImagePlayBinding.bind(intItemPlay);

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

      id = R.id.seekbar_light;
      SeekBar seekbarLight = ViewBindings.findChildViewById(rootView, id);
      if (seekbarLight == null) {
        break missingId;
      }

      id = R.id.tv_gear1;
      RTextView tvGear1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGear1 == null) {
        break missingId;
      }

      id = R.id.tv_gear2;
      RTextView tvGear2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGear2 == null) {
        break missingId;
      }

      id = R.id.tv_light_num;
      TextView tvLightNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLightNum == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast requires the root passed to bind to
      // be a LinearLayout.
      return new ActivityMusicBinding((LinearLayout) rootView, binding_inTitle,
          binding_intBottomControl, binding_intItemPlay, ivAddLight, ivSubLight, seekbarLight,
          tvGear1, tvGear2, tvLightNum);
    }
    // Turns the failing numeric id into its resource name, so the exception message identifies
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
