/*
 * Gives typed access to the views of the fragment_cct_library layout. Both inflate overloads
 * produce the layout root and pass it to bind. bind resolves each required child by id, wraps the
 * included block in an IncludeLightBrightnessBinding, and only then calls the private constructor.
 * Because of that order, no instance ever holds a null field; a missing view makes bind throw a
 * NullPointerException instead.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view2.FixSeekBar;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class FragmentCctLibraryBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot. bind casts the view it receives to NestedScrollView, so
   * the layout's top element must have that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Holds a nested binding object, not a view, for the block found under int_brightness. Views
   * inside that include are reached through this object, not through fields of this class.
   */
  @NonNull
  public final IncludeLightBrightnessBinding intBrightness;

  @NonNull
  public final ImageView ivAddGm;

  @NonNull
  public final ImageView ivAddTemp;

  @NonNull
  public final ImageView ivColor;

  @NonNull
  public final ImageView ivMode1;

  @NonNull
  public final ImageView ivMode2;

  @NonNull
  public final ImageView ivMode3;

  @NonNull
  public final ImageView ivMode4;

  @NonNull
  public final ImageView ivSubGm;

  @NonNull
  public final ImageView ivSubTemp;

  @NonNull
  public final LinearLayout lyColorNum;

  @NonNull
  public final LinearLayout lyDimmingCurve;

  @NonNull
  public final LinearLayout lyGm;

  @NonNull
  public final LinearLayout lyLightSeekbar;

  /**
   * The RLinearLayout, RTextView and FixSeekBar fields use specific widget classes. bind assigns
   * each lookup to a variable of the declared type, so a view with the right id but a different
   * class fails with ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final RLinearLayout lyMode1;

  @NonNull
  public final RLinearLayout lyMode2;

  @NonNull
  public final RLinearLayout lyMode3;

  @NonNull
  public final RLinearLayout lyMode4;

  @NonNull
  public final RecyclerView rvLightSource;

  @NonNull
  public final SeekBar sbGm;

  @NonNull
  public final FixSeekBar sbTemp;

  @NonNull
  public final TextView tvCurveMode;

  @NonNull
  public final RTextView tvGm;

  @NonNull
  public final RTextView tvLightNum;

  @NonNull
  public final TextView tvTemp;

  /**
   * Private, so bind is the only way to create an instance. It stores the views without checking
   * them, relying on bind to have already rejected nulls.
   */
  private FragmentCctLibraryBinding(@NonNull NestedScrollView rootView,
      @NonNull IncludeLightBrightnessBinding intBrightness, @NonNull ImageView ivAddGm,
      @NonNull ImageView ivAddTemp, @NonNull ImageView ivColor, @NonNull ImageView ivMode1,
      @NonNull ImageView ivMode2, @NonNull ImageView ivMode3, @NonNull ImageView ivMode4,
      @NonNull ImageView ivSubGm, @NonNull ImageView ivSubTemp, @NonNull LinearLayout lyColorNum,
      @NonNull LinearLayout lyDimmingCurve, @NonNull LinearLayout lyGm,
      @NonNull LinearLayout lyLightSeekbar, @NonNull RLinearLayout lyMode1,
      @NonNull RLinearLayout lyMode2, @NonNull RLinearLayout lyMode3, @NonNull RLinearLayout lyMode4,
      @NonNull RecyclerView rvLightSource, @NonNull SeekBar sbGm, @NonNull FixSeekBar sbTemp,
      @NonNull TextView tvCurveMode, @NonNull RTextView tvGm, @NonNull RTextView tvLightNum,
      @NonNull TextView tvTemp) {
    this.rootView = rootView;
    this.intBrightness = intBrightness;
    this.ivAddGm = ivAddGm;
    this.ivAddTemp = ivAddTemp;
    this.ivColor = ivColor;
    this.ivMode1 = ivMode1;
    this.ivMode2 = ivMode2;
    this.ivMode3 = ivMode3;
    this.ivMode4 = ivMode4;
    this.ivSubGm = ivSubGm;
    this.ivSubTemp = ivSubTemp;
    this.lyColorNum = lyColorNum;
    this.lyDimmingCurve = lyDimmingCurve;
    this.lyGm = lyGm;
    this.lyLightSeekbar = lyLightSeekbar;
    this.lyMode1 = lyMode1;
    this.lyMode2 = lyMode2;
    this.lyMode3 = lyMode3;
    this.lyMode4 = lyMode4;
    this.rvLightSource = rvLightSource;
    this.sbGm = sbGm;
    this.sbTemp = sbTemp;
    this.tvCurveMode = tvCurveMode;
    this.tvGm = tvGm;
    this.tvLightNum = tvLightNum;
    this.tvTemp = tvTemp;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has nothing to build layout params for the root from.
   */
  @NonNull
  public static FragmentCctLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCctLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so matching layout params can be created. attachToRoot stays false
    // because inflating with true would return the parent, while bind needs the layout root
    // itself.
    View root = inflater.inflate(R.layout.fragment_cct_library, parent, false);
    if (attachToParent) {
      // Attaching is done here instead. Passing attachToParent true with a null parent throws
      // NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view tree that already holds this layout, searching beneath rootView for each id in
   * the fixed order below.
   */
  @NonNull
  public static FragmentCctLibraryBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id.
    int id;
    // The block can only complete normally through its final return, so the statements after it
    // run only after a break.
    missingId: {
      id = R.id.int_brightness;
      View intBrightness = ViewBindings.findChildViewById(rootView, id);
      if (intBrightness == null) {
        break missingId;
      }
      // The include's root goes to IncludeLightBrightnessBinding.bind before the later lookups, so
      // anything that call throws surfaces ahead of a missing id further down.
      IncludeLightBrightnessBinding binding_intBrightness = IncludeLightBrightnessBinding.bind(intBrightness);

      id = R.id.iv_add_gm;
      ImageView ivAddGm = ViewBindings.findChildViewById(rootView, id);
      if (ivAddGm == null) {
        break missingId;
      }

      id = R.id.iv_add_temp;
      ImageView ivAddTemp = ViewBindings.findChildViewById(rootView, id);
      if (ivAddTemp == null) {
        break missingId;
      }

      id = R.id.iv_color;
      ImageView ivColor = ViewBindings.findChildViewById(rootView, id);
      if (ivColor == null) {
        break missingId;
      }

      id = R.id.iv_mode1;
      ImageView ivMode1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMode1 == null) {
        break missingId;
      }

      id = R.id.iv_mode2;
      ImageView ivMode2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMode2 == null) {
        break missingId;
      }

      id = R.id.iv_mode3;
      ImageView ivMode3 = ViewBindings.findChildViewById(rootView, id);
      if (ivMode3 == null) {
        break missingId;
      }

      id = R.id.iv_mode4;
      ImageView ivMode4 = ViewBindings.findChildViewById(rootView, id);
      if (ivMode4 == null) {
        break missingId;
      }

      id = R.id.iv_sub_gm;
      ImageView ivSubGm = ViewBindings.findChildViewById(rootView, id);
      if (ivSubGm == null) {
        break missingId;
      }

      id = R.id.iv_sub_temp;
      ImageView ivSubTemp = ViewBindings.findChildViewById(rootView, id);
      if (ivSubTemp == null) {
        break missingId;
      }

      id = R.id.ly_color_num;
      LinearLayout lyColorNum = ViewBindings.findChildViewById(rootView, id);
      if (lyColorNum == null) {
        break missingId;
      }

      id = R.id.ly_dimmingCurve;
      LinearLayout lyDimmingCurve = ViewBindings.findChildViewById(rootView, id);
      if (lyDimmingCurve == null) {
        break missingId;
      }

      id = R.id.ly_gm;
      LinearLayout lyGm = ViewBindings.findChildViewById(rootView, id);
      if (lyGm == null) {
        break missingId;
      }

      id = R.id.ly_light_seekbar;
      LinearLayout lyLightSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (lyLightSeekbar == null) {
        break missingId;
      }

      id = R.id.ly_mode1;
      RLinearLayout lyMode1 = ViewBindings.findChildViewById(rootView, id);
      if (lyMode1 == null) {
        break missingId;
      }

      id = R.id.ly_mode2;
      RLinearLayout lyMode2 = ViewBindings.findChildViewById(rootView, id);
      if (lyMode2 == null) {
        break missingId;
      }

      id = R.id.ly_mode3;
      RLinearLayout lyMode3 = ViewBindings.findChildViewById(rootView, id);
      if (lyMode3 == null) {
        break missingId;
      }

      id = R.id.ly_mode4;
      RLinearLayout lyMode4 = ViewBindings.findChildViewById(rootView, id);
      if (lyMode4 == null) {
        break missingId;
      }

      id = R.id.rv_light_source;
      RecyclerView rvLightSource = ViewBindings.findChildViewById(rootView, id);
      if (rvLightSource == null) {
        break missingId;
      }

      id = R.id.sb_gm;
      SeekBar sbGm = ViewBindings.findChildViewById(rootView, id);
      if (sbGm == null) {
        break missingId;
      }

      id = R.id.sb_temp;
      FixSeekBar sbTemp = ViewBindings.findChildViewById(rootView, id);
      if (sbTemp == null) {
        break missingId;
      }

      id = R.id.tv_curve_mode;
      TextView tvCurveMode = ViewBindings.findChildViewById(rootView, id);
      if (tvCurveMode == null) {
        break missingId;
      }

      id = R.id.tv_gm;
      RTextView tvGm = ViewBindings.findChildViewById(rootView, id);
      if (tvGm == null) {
        break missingId;
      }

      id = R.id.tv_light_num;
      RTextView tvLightNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLightNum == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast is the final check and throws
      // ClassCastException if the layout root is another type.
      return new FragmentCctLibraryBinding((NestedScrollView) rootView, binding_intBrightness,
          ivAddGm, ivAddTemp, ivColor, ivMode1, ivMode2, ivMode3, ivMode4, ivSubGm, ivSubTemp,
          lyColorNum, lyDimmingCurve, lyGm, lyLightSeekbar, lyMode1, lyMode2, lyMode3, lyMode4,
          rvLightSource, sbGm, sbTemp, tvCurveMode, tvGm, tvLightNum, tvTemp);
    }
    // Only the first absent view in lookup order is reported. For example, if iv_mode3 is the
    // first missing view, getResourceName returns a name of the form package:id/iv_mode3 and the
    // message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
