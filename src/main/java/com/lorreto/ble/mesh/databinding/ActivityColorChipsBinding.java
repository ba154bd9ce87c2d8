/*
 * Binds the views of the activity_color_chips layout into typed, final fields, so callers can
 * reach each one without repeated lookups. Callers get an instance in one of two ways: through
 * either inflate overload, which builds the view tree and hands it to bind, or by calling bind on
 * a tree that already exists. bind looks up every required child by id in a fixed order and calls
 * the private constructor only once all of them are found, so every public field of a returned
 * instance is non-null. The first absent child stops the lookup and is reported as a
 * NullPointerException naming that id.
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
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * All fields are final, so a binding keeps pointing at the views it found when it was built, even
 * if the tree is changed later.
 */
public final class ActivityColorChipsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding of an included layout rather than a View, so its own children are reached
   * through that binding's fields.
   */
  @NonNull
  public final ItemHeadTilteBlackBinding inTitle;

  @NonNull
  public final ImageView ivAddHue;

  @NonNull
  public final ImageView ivAddLight;

  @NonNull
  public final ImageView ivAddSaturation;

  @NonNull
  public final ImageView ivColor;

  @NonNull
  public final ImageView ivSubHue;

  @NonNull
  public final ImageView ivSubLight;

  @NonNull
  public final ImageView ivSubSaturation;

  @NonNull
  public final RLinearLayout lyTemp;

  @NonNull
  public final SeekBar sbHue;

  @NonNull
  public final SeekBar sbSaturation;

  @NonNull
  public final SeekBar seekbarLight;

  @NonNull
  public final RTextView tv3200;

  @NonNull
  public final RTextView tv5000;

  @NonNull
  public final TextView tvColorHue;

  @NonNull
  public final RTextView tvLightNum;

  @NonNull
  public final TextView tvSaturation;

  /**
   * Private so that instances only come from bind, which has already checked that every argument
   * is present.
   */
  private ActivityColorChipsBinding(@NonNull LinearLayout rootView,
      @NonNull ItemHeadTilteBlackBinding inTitle, @NonNull ImageView ivAddHue,
      @NonNull ImageView ivAddLight, @NonNull ImageView ivAddSaturation, @NonNull ImageView ivColor,
      @NonNull ImageView ivSubHue, @NonNull ImageView ivSubLight, @NonNull ImageView ivSubSaturation,
      @NonNull RLinearLayout lyTemp, @NonNull SeekBar sbHue, @NonNull SeekBar sbSaturation,
      @NonNull SeekBar seekbarLight, @NonNull RTextView tv3200, @NonNull RTextView tv5000,
      @NonNull TextView tvColorHue, @NonNull RTextView tvLightNum, @NonNull TextView tvSaturation) {
    this.rootView = rootView;
    this.inTitle = inTitle;
    this.ivAddHue = ivAddHue;
    this.ivAddLight = ivAddLight;
    this.ivAddSaturation = ivAddSaturation;
    this.ivColor = ivColor;
    this.ivSubHue = ivSubHue;
    this.ivSubLight = ivSubLight;
    this.ivSubSaturation = ivSubSaturation;
    this.lyTemp = lyTemp;
    this.sbHue = sbHue;
    this.sbSaturation = sbSaturation;
    this.seekbarLight = seekbarLight;
    this.tv3200 = tv3200;
    this.tv5000 = tv5000;
    this.tvColorHue = tvColorHue;
    this.tvLightNum = tvLightNum;
    this.tvSaturation = tvSaturation;
  }

  /**
   * Returns the exact view that bind was given, already cast to LinearLayout there.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's own layout attributes have no container to be resolved against
   * and nothing is attached.
   */
  @NonNull
  public static ActivityColorChipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityColorChipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but always with attach false, so parent can supply layout parameters while
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_color_chips, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, so when several views are absent only the first one checked is
   * named in the exception.
   */
  @NonNull
  public static ActivityColorChipsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the exception can name it.
    int id;
    missingId: {
      id = R.id.in_title;
      // The include is found as a plain View first, then bound by its own binding class, whose
      // bind can throw for that layout's missing children.
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
      ItemHeadTilteBlackBinding binding_inTitle = ItemHeadTilteBlackBinding.bind(inTitle);

      id = R.id.iv_add_hue;
      // findChildViewById returns a generic type, so a view of a different class under this id
      // fails here with a ClassCastException rather than the missing-view exception.
      ImageView ivAddHue = ViewBindings.findChildViewById(rootView, id);
      if (ivAddHue == null) {
        break missingId;
      }

      id = R.id.iv_add_light;
      ImageView ivAddLight = ViewBindings.findChildViewById(rootView, id);
      if (ivAddLight == null) {
        break missingId;
      }

      id = R.id.iv_add_saturation;
      ImageView ivAddSaturation = ViewBindings.findChildViewById(rootView, id);
      if (ivAddSaturation == null) {
        break missingId;
      }

      id = R.id.iv_color;
      ImageView ivColor = ViewBindings.findChildViewById(rootView, id);
      if (ivColor == null) {
        break missingId;
      }

      id = R.id.iv_sub_hue;
      ImageView ivSubHue = ViewBindings.findChildViewById(rootView, id);
      if (ivSubHue == null) {
        break missingId;
      }

      id = R.id.iv_sub_light;
      ImageView ivSubLight = ViewBindings.findChildViewById(rootView, id);
      if (ivSubLight == null) {
        break missingId;
      }

      id = R.id.iv_sub_saturation;
      ImageView ivSubSaturation = ViewBindings.findChildViewById(rootView, id);
      if (ivSubSaturation == null) {
        break missingId;
      }

      id = R.id.ly_temp;
      RLinearLayout lyTemp = ViewBindings.findChildViewById(rootView, id);
      if (lyTemp == null) {
        break missingId;
      }

      id = R.id.sb_hue;
      SeekBar sbHue = ViewBindings.findChildViewById(rootView, id);
      if (sbHue == null) {
        break missingId;
      }

      id = R.id.sb_saturation;
      SeekBar sbSaturation = ViewBindings.findChildViewById(rootView, id);
      if (sbSaturation == null) {
        break missingId;
      }

      id = R.id.seekbar_light;
      SeekBar seekbarLight = ViewBindings.findChildViewById(rootView, id);
      if (seekbarLight == null) {
        break missingId;
      }

      id = R.id.tv_3200;
      RTextView tv3200 = ViewBindings.findChildViewById(rootView, id);
      if (tv3200 == null) {
        break missingId;
      }

      id = R.id.tv_5000;
      RTextView tv5000 = ViewBindings.findChildViewById(rootView, id);
      if (tv5000 == null) {
        break missingId;
      }

      id = R.id.tv_color_hue;
      TextView tvColorHue = ViewBindings.findChildViewById(rootView, id);
      if (tvColorHue == null) {
        break missingId;
      }

      id = R.id.tv_light_num;
      RTextView tvLightNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLightNum == null) {
        break missingId;
      }

      id = R.id.tv_saturation;
      TextView tvSaturation = ViewBindings.findChildViewById(rootView, id);
      if (tvSaturation == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a LinearLayout, so any other root type fails
      // here even after every child was found.
      return new ActivityColorChipsBinding((LinearLayout) rootView, binding_inTitle, ivAddHue,
          ivAddLight, ivAddSaturation, ivColor, ivSubHue, ivSubLight, ivSubSaturation, lyTemp,
          sbHue, sbSaturation, seekbarLight, tv3200, tv5000, tvColorHue, tvLightNum, tvSaturation);
    }
    // Reached only through a break, with id holding the lookup that failed; getResourceName turns
    // it into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
