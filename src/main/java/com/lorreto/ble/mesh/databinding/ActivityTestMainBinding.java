/*
 * Holds typed references to the ScrollView root of the activity_test_main layout and to its 23
 * children. These are two buttons, three RadioGroups each inside a LinearLayout with a TextView,
 * ten RadioButtons for mode, color and speed, a progress TextView and a WaveView. Both inflate
 * overloads inflate the layout and pass it to bind, which finds each child by id and builds the
 * instance; bind also accepts a view that was already inflated. All fields are final and set once
 * by the private constructor.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view.WaveView;

/**
 * getRoot returns the ScrollView, which is the view to pass to setContentView or add to a
 * container.
 */
public final class ActivityTestMainBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button button;

  /**
   * colorBlack, colorBlue, colorGreen and colorRed are four separate RadioButtons; bind checks
   * only that each id exists under the root, not that they sit inside radioGroupColor.
   */
  @NonNull
  public final RadioButton colorBlack;

  @NonNull
  public final RadioButton colorBlue;

  @NonNull
  public final RadioButton colorGreen;

  @NonNull
  public final RadioButton colorRed;

  /**
   * modeCircle, modeDrawable and modeRect are the mode RadioButtons, found by id like every other
   * field.
   */
  @NonNull
  public final RadioButton modeCircle;

  @NonNull
  public final RadioButton modeDrawable;

  @NonNull
  public final RadioButton modeRect;

  /**
   * modeTxt, modeTxtColor and modeTxtSpeed are the TextViews next to the mode, color and speed
   * groups, matching the ids mode_txt, mode_txt_color and mode_txt_speed.
   */
  @NonNull
  public final TextView modeTxt;

  @NonNull
  public final TextView modeTxtColor;

  @NonNull
  public final TextView modeTxtSpeed;

  @NonNull
  public final TextView pbShowTv;

  /**
   * radioGroup, radioGroupColor and radioGroupSpeed are the three group views; any RadioGroup
   * behaviour comes from the layout's nesting, not from this class.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioGroup radioGroupColor;

  @NonNull
  public final RadioGroup radioGroupSpeed;

  /**
   * radioView, radioViewColor and radioViewSpeed are the LinearLayouts holding the three groups,
   * kept as fields so callers can reach each whole section.
   */
  @NonNull
  public final LinearLayout radioView;

  @NonNull
  public final LinearLayout radioViewColor;

  @NonNull
  public final LinearLayout radioViewSpeed;

  @NonNull
  public final Button speed;

  @NonNull
  public final RadioButton speedFast;

  @NonNull
  public final RadioButton speedNormal;

  @NonNull
  public final RadioButton speedSlow;

  /**
   * waveview is typed as the app's own WaveView; bind fails if the view with id waveview is of
   * another type.
   */
  @NonNull
  public final WaveView waveview;

  /**
   * Private, so every instance comes from bind with 24 non-null views, and no field is ever null
   * afterwards.
   */
  private ActivityTestMainBinding(@NonNull ScrollView rootView, @NonNull Button button,
      @NonNull RadioButton colorBlack, @NonNull RadioButton colorBlue,
      @NonNull RadioButton colorGreen, @NonNull RadioButton colorRed,
      @NonNull RadioButton modeCircle, @NonNull RadioButton modeDrawable,
      @NonNull RadioButton modeRect, @NonNull TextView modeTxt, @NonNull TextView modeTxtColor,
      @NonNull TextView modeTxtSpeed, @NonNull TextView pbShowTv, @NonNull RadioGroup radioGroup,
      @NonNull RadioGroup radioGroupColor, @NonNull RadioGroup radioGroupSpeed,
      @NonNull LinearLayout radioView, @NonNull LinearLayout radioViewColor,
      @NonNull LinearLayout radioViewSpeed, @NonNull Button speed, @NonNull RadioButton speedFast,
      @NonNull RadioButton speedNormal, @NonNull RadioButton speedSlow,
      @NonNull WaveView waveview) {
    this.rootView = rootView;
    this.button = button;
    this.colorBlack = colorBlack;
    this.colorBlue = colorBlue;
    this.colorGreen = colorGreen;
    this.colorRed = colorRed;
    this.modeCircle = modeCircle;
    this.modeDrawable = modeDrawable;
    this.modeRect = modeRect;
    this.modeTxt = modeTxt;
    this.modeTxtColor = modeTxtColor;
    this.modeTxtSpeed = modeTxtSpeed;
    this.pbShowTv = pbShowTv;
    this.radioGroup = radioGroup;
    this.radioGroupColor = radioGroupColor;
    this.radioGroupSpeed = radioGroupSpeed;
    this.radioView = radioView;
    this.radioViewColor = radioViewColor;
    this.radioViewSpeed = radioViewSpeed;
    this.speed = speed;
    this.speedFast = speedFast;
    this.speedNormal = speedNormal;
    this.speedSlow = speedSlow;
    this.waveview = waveview;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated root itself and uses parent
    // only for its layout params; attaching, if asked for, is done by hand. With attachToParent
    // true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_test_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestMainBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // The lookups run in alphabetical order of their ids, and id keeps the last one tried. If both
    // mode_rect and speed_slow are absent, the break happens at mode_rect, so only that name
    // reaches the message.
    missingId: {
      id = R.id.button;
      // findChildViewById is generic, so the cast to Button happens at this assignment; a view
      // with this id of another type throws ClassCastException rather than returning null.
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.color_black;
      RadioButton colorBlack = ViewBindings.findChildViewById(rootView, id);
      if (colorBlack == null) {
        break missingId;
      }

      id = R.id.color_blue;
      RadioButton colorBlue = ViewBindings.findChildViewById(rootView, id);
      if (colorBlue == null) {
        break missingId;
      }

      id = R.id.color_green;
      RadioButton colorGreen = ViewBindings.findChildViewById(rootView, id);
      if (colorGreen == null) {
        break missingId;
      }

      id = R.id.color_red;
      RadioButton colorRed = ViewBindings.findChildViewById(rootView, id);
      if (colorRed == null) {
        break missingId;
      }

      id = R.id.mode_circle;
      RadioButton modeCircle = ViewBindings.findChildViewById(rootView, id);
      if (modeCircle == null) {
        break missingId;
      }

      id = R.id.mode_drawable;
      RadioButton modeDrawable = ViewBindings.findChildViewById(rootView, id);
      if (modeDrawable == null) {
        break missingId;
      }

      id = R.id.mode_rect;
      RadioButton modeRect = ViewBindings.findChildViewById(rootView, id);
      if (modeRect == null) {
        break missingId;
      }

      id = R.id.mode_txt;
      TextView modeTxt = ViewBindings.findChildViewById(rootView, id);
      if (modeTxt == null) {
        break missingId;
      }

      id = R.id.mode_txt_color;
      TextView modeTxtColor = ViewBindings.findChildViewById(rootView, id);
      if (modeTxtColor == null) {
        break missingId;
      }

      id = R.id.mode_txt_speed;
      TextView modeTxtSpeed = ViewBindings.findChildViewById(rootView, id);
      if (modeTxtSpeed == null) {
        break missingId;
      }

      id = R.id.pb_show_tv;
      TextView pbShowTv = ViewBindings.findChildViewById(rootView, id);
      if (pbShowTv == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_group_color;
      RadioGroup radioGroupColor = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupColor == null) {
        break missingId;
      }

      id = R.id.radio_group_speed;
      RadioGroup radioGroupSpeed = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupSpeed == null) {
        break missingId;
      }

      id = R.id.radio_view;
      LinearLayout radioView = ViewBindings.findChildViewById(rootView, id);
      if (radioView == null) {
        break missingId;
      }

      id = R.id.radio_view_color;
      LinearLayout radioViewColor = ViewBindings.findChildViewById(rootView, id);
      if (radioViewColor == null) {
        break missingId;
      }

      id = R.id.radio_view_speed;
      LinearLayout radioViewSpeed = ViewBindings.findChildViewById(rootView, id);
      if (radioViewSpeed == null) {
        break missingId;
      }

      id = R.id.speed;
      Button speed = ViewBindings.findChildViewById(rootView, id);
      if (speed == null) {
        break missingId;
      }

      id = R.id.speed_fast;
      RadioButton speedFast = ViewBindings.findChildViewById(rootView, id);
      if (speedFast == null) {
        break missingId;
      }

      id = R.id.speed_normal;
      RadioButton speedNormal = ViewBindings.findChildViewById(rootView, id);
      if (speedNormal == null) {
        break missingId;
      }

      id = R.id.speed_slow;
      RadioButton speedSlow = ViewBindings.findChildViewById(rootView, id);
      if (speedSlow == null) {
        break missingId;
      }

      id = R.id.waveview;
      WaveView waveview = ViewBindings.findChildViewById(rootView, id);
      if (waveview == null) {
        break missingId;
      }

      // Reached only after all 23 lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ScrollView.
      return new ActivityTestMainBinding((ScrollView) rootView, button, colorBlack, colorBlue,
          colorGreen, colorRed, modeCircle, modeDrawable, modeRect, modeTxt, modeTxtColor,
          modeTxtSpeed, pbShowTv, radioGroup, radioGroupColor, radioGroupSpeed, radioView,
          radioViewColor, radioViewSpeed, speed, speedFast, speedNormal, speedSlow, waveview);
    }
    // getResourceName turns the int id back into its full resource name, so the message is
    // readable; it throws if the id has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
