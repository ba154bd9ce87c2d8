/*
 * Binds the views of the fragment_color_picker layout to typed public fields; its root is a
 * FrameLayout. inflate builds the view tree and passes its root to bind, which finds each required
 * child by ID in a fixed order. The first child it cannot find makes bind throw a
 * NullPointerException naming that ID; when all are found, the private constructor stores them.
 * Two fields are plain Views, one is a nested IncludeLightBrightnessBinding, and two use the app's
 * CustomLinearLayout.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view.CustomLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Each public field refers to a view inside the tree rooted at rootView, and all of them are fixed
 * when the binding is created.
 */
public final class FragmentColorPickerBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as FrameLayout because bind casts the root to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RTextView btnCapture;

  @NonNull
  public final FrameLayout cameraContainer;

  /**
   * Declared as a plain View, so any widget class with this ID satisfies the lookup; the same
   * holds for pointerRing.
   */
  @NonNull
  public final View colorPointer;

  @NonNull
  public final IncludeLightBrightnessBinding intBright;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final LinearLayout lyColorNum;

  /**
   * The lookup's generic result is cast to CustomLinearLayout on assignment, so a view of another
   * class under this ID makes bind throw ClassCastException instead of reporting a missing ID.
   */
  @NonNull
  public final CustomLinearLayout lyFunction;

  @NonNull
  public final LinearLayout lyLightSeekbar;

  @NonNull
  public final CustomLinearLayout lyMain;

  @NonNull
  public final LinearLayout lyMainMask;

  @NonNull
  public final LinearLayout lyMask;

  @NonNull
  public final View pointerRing;

  @NonNull
  public final RelativeLayout rlSave;

  @NonNull
  public final SeekBar sbHue;

  @NonNull
  public final SeekBar sbSaturation;

  @NonNull
  public final TextView tvAdjustHue;

  @NonNull
  public final TextView tvAdjustSaturation;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final RTextView tvHue;

  @NonNull
  public final RTextView tvLightNum;

  @NonNull
  public final RTextView tvSaturation;

  @NonNull
  public final TextView tvSave;

  /**
   * Private, so every instance passes through bind's null checks first; the constructor only
   * copies the arguments into the fields.
   */
  private FragmentColorPickerBinding(@NonNull FrameLayout rootView, @NonNull RTextView btnCapture,
      @NonNull FrameLayout cameraContainer, @NonNull View colorPointer,
      @NonNull IncludeLightBrightnessBinding intBright, @NonNull ImageView ivSwitch,
      @NonNull LinearLayout lyColorNum, @NonNull CustomLinearLayout lyFunction,
      @NonNull LinearLayout lyLightSeekbar, @NonNull CustomLinearLayout lyMain,
      @NonNull LinearLayout lyMainMask, @NonNull LinearLayout lyMask, @NonNull View pointerRing,
      @NonNull RelativeLayout rlSave, @NonNull SeekBar sbHue, @NonNull SeekBar sbSaturation,
      @NonNull TextView tvAdjustHue, @NonNull TextView tvAdjustSaturation,
      @NonNull TextView tvCollect, @NonNull RTextView tvHue, @NonNull RTextView tvLightNum,
      @NonNull RTextView tvSaturation, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.btnCapture = btnCapture;
    this.cameraContainer = cameraContainer;
    this.colorPointer = colorPointer;
    this.intBright = intBright;
    this.ivSwitch = ivSwitch;
    this.lyColorNum = lyColorNum;
    this.lyFunction = lyFunction;
    this.lyLightSeekbar = lyLightSeekbar;
    this.lyMain = lyMain;
    this.lyMainMask = lyMainMask;
    this.lyMask = lyMask;
    this.pointerRing = pointerRing;
    this.rlSave = rlSave;
    this.sbHue = sbHue;
    this.sbSaturation = sbSaturation;
    this.tvAdjustHue = tvAdjustHue;
    this.tvAdjustSaturation = tvAdjustSaturation;
    this.tvCollect = tvCollect;
    this.tvHue = tvHue;
    this.tvLightNum = tvLightNum;
    this.tvSaturation = tvSaturation;
    this.tvSave = tvSave;
  }

  /**
   * Gives back the root that bind received, with the narrower FrameLayout type.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching; the caller adds the root to a
   * hierarchy later.
   */
  @NonNull
  public static FragmentColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because parent.addView is called on it.
   */
  @NonNull
  public static FragmentColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; attaching is done below through addView.
    View root = inflater.inflate(R.layout.fragment_color_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fills each field by looking up its ID under rootView. The local id tracks the most recent ID
   * tried, so a failure can be reported by name after the block.
   */
  @NonNull
  public static FragmentColorPickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null result from any lookup breaks out of this block straight to the throw; the block is
    // left normally only through its return.
    missingId: {
      id = R.id.btn_capture;
      RTextView btnCapture = ViewBindings.findChildViewById(rootView, id);
      if (btnCapture == null) {
        break missingId;
      }

      id = R.id.camera_container;
      FrameLayout cameraContainer = ViewBindings.findChildViewById(rootView, id);
      if (cameraContainer == null) {
        break missingId;
      }

      id = R.id.color_pointer;
      View colorPointer = ViewBindings.findChildViewById(rootView, id);
      if (colorPointer == null) {
        break missingId;
      }

      // Found as a plain View and wrapped in its own binding on the next line, so the include's
      // inner views are bound by IncludeLightBrightnessBinding rather than here.
      id = R.id.int_bright;
      View intBright = ViewBindings.findChildViewById(rootView, id);
      if (intBright == null) {
        break missingId;
      }
      IncludeLightBrightnessBinding binding_intBright = IncludeLightBrightnessBinding.bind(intBright);

      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.ly_color_num;
      LinearLayout lyColorNum = ViewBindings.findChildViewById(rootView, id);
      if (lyColorNum == null) {
        break missingId;
      }

      id = R.id.ly_function;
      CustomLinearLayout lyFunction = ViewBindings.findChildViewById(rootView, id);
      if (lyFunction == null) {
        break missingId;
      }

      id = R.id.ly_light_seekbar;
      LinearLayout lyLightSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (lyLightSeekbar == null) {
        break missingId;
      }

      id = R.id.ly_main;
      CustomLinearLayout lyMain = ViewBindings.findChildViewById(rootView, id);
      if (lyMain == null) {
        break missingId;
      }

      id = R.id.ly_main_mask;
      LinearLayout lyMainMask = ViewBindings.findChildViewById(rootView, id);
      if (lyMainMask == null) {
        break missingId;
      }

      id = R.id.ly_mask;
      LinearLayout lyMask = ViewBindings.findChildViewById(rootView, id);
      if (lyMask == null) {
        break missingId;
      }

      id = R.id.pointer_ring;
      View pointerRing = ViewBindings.findChildViewById(rootView, id);
      if (pointerRing == null) {
        break missingId;
      }

      // Each lookup runs only if the one before it succeeded. For example, if rl_save and tv_save
      // were both missing, the check for rl_save comes first, so the error names rl_save and
      // tv_save is never looked up.
      id = R.id.rl_save;
      RelativeLayout rlSave = ViewBindings.findChildViewById(rootView, id);
      if (rlSave == null) {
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

      id = R.id.tv_adjust_hue;
      TextView tvAdjustHue = ViewBindings.findChildViewById(rootView, id);
      if (tvAdjustHue == null) {
        break missingId;
      }

      id = R.id.tv_adjust_saturation;
      TextView tvAdjustSaturation = ViewBindings.findChildViewById(rootView, id);
      if (tvAdjustSaturation == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_hue;
      RTextView tvHue = ViewBindings.findChildViewById(rootView, id);
      if (tvHue == null) {
        break missingId;
      }

      id = R.id.tv_light_num;
      RTextView tvLightNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLightNum == null) {
        break missingId;
      }

      id = R.id.tv_saturation;
      RTextView tvSaturation = ViewBindings.findChildViewById(rootView, id);
      if (tvSaturation == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the view passed to bind to be
      // a FrameLayout, and throws ClassCastException otherwise.
      return new FragmentColorPickerBinding((FrameLayout) rootView, btnCapture, cameraContainer,
          colorPointer, binding_intBright, ivSwitch, lyColorNum, lyFunction, lyLightSeekbar, lyMain,
          lyMainMask, lyMask, pointerRing, rlSave, sbHue, sbSaturation, tvAdjustHue,
          tvAdjustSaturation, tvCollect, tvHue, tvLightNum, tvSaturation, tvSave);
    }
    // getResourceName gives the full name, such as "com.lorreto.ble.mesh:id/tv_save", which is
    // clearer than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if tv_collect is the first missing view, id still holds R.id.tv_collect when
    // the block breaks, and the message ends with that resource's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
