/*
 * Binds the views of the popup_diagram_new_add_scene layout to typed fields so callers reach them
 * without repeated lookups. Either inflate overload inflates the layout and hands its root to
 * bind. bind looks up twenty-two child views by id in a fixed order and builds the binding only
 * when all of them are found. A missing view ends bind with a NullPointerException naming the
 * first absent id, and the root must be a BLLinearLayout because bind casts it.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ui.XEditText;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLView;

public final class PopupDiagramNewAddSceneBinding implements ViewBinding {
  /**
   * Top of the inflated tree; it is private and returned by getRoot, which keeps its
   * BLLinearLayout type instead of widening it to View.
   */
  @NonNull
  private final BLLinearLayout rootView;

  /**
   * color1 through color8 are eight separate fields, each filled from the matching R.id.color1 to
   * R.id.color8 lookup in bind; nothing here groups them, so code that treats them as a set must
   * list all eight.
   */
  @NonNull
  public final BLView color1;

  @NonNull
  public final BLView color2;

  @NonNull
  public final BLView color3;

  @NonNull
  public final BLView color4;

  @NonNull
  public final BLView color5;

  @NonNull
  public final BLView color6;

  @NonNull
  public final BLView color7;

  @NonNull
  public final BLView color8;

  @NonNull
  public final XEditText etLocation;

  @NonNull
  public final XEditText etName;

  @NonNull
  public final XEditText etNote;

  /**
   * The radio buttons and the two RadioGroup fields are looked up independently; bind only needs
   * each id to exist somewhere under the root and does not check which group holds which button.
   */
  @NonNull
  public final RadioButton rbSet1;

  @NonNull
  public final RadioButton rbSet2;

  @NonNull
  public final RadioButton rbTime1;

  @NonNull
  public final RadioButton rbTime2;

  @NonNull
  public final RadioGroup rgSet;

  @NonNull
  public final RadioGroup rgTime;

  @NonNull
  public final TextView tvLocationTip;

  @NonNull
  public final TextView tvNameTip;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleRightText;

  private PopupDiagramNewAddSceneBinding(@NonNull BLLinearLayout rootView, @NonNull BLView color1,
                                         @NonNull BLView color2, @NonNull BLView color3,
                                         @NonNull BLView color4, @NonNull BLView color5,
                                         @NonNull BLView color6, @NonNull BLView color7,
                                         @NonNull BLView color8, @NonNull XEditText etLocation,
                                         @NonNull XEditText etName, @NonNull XEditText etNote,
                                         @NonNull RadioButton rbSet1, @NonNull RadioButton rbSet2,
                                         @NonNull RadioButton rbTime1, @NonNull RadioButton rbTime2,
                                         @NonNull RadioGroup rgSet, @NonNull RadioGroup rgTime,
                                         @NonNull TextView tvLocationTip, @NonNull TextView tvNameTip,
                                         @NonNull TextView tvSure, @NonNull TextView tvTitle,
                                         @NonNull TextView tvTitleRightText) {
    this.rootView = rootView;
    this.color1 = color1;
    this.color2 = color2;
    this.color3 = color3;
    this.color4 = color4;
    this.color5 = color5;
    this.color6 = color6;
    this.color7 = color7;
    this.color8 = color8;
    this.etLocation = etLocation;
    this.etName = etName;
    this.etNote = etNote;
    this.rbSet1 = rbSet1;
    this.rbSet2 = rbSet2;
    this.rbTime1 = rbTime1;
    this.rbTime2 = rbTime2;
    this.rgSet = rgSet;
    this.rgTime = rgTime;
    this.tvLocationTip = tvLocationTip;
    this.tvNameTip = tvNameTip;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.tvTitleRightText = tvTitleRightText;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDiagramNewAddSceneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached; the
    // caller must add it to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDiagramNewAddSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is never asked to attach, even when attachToParent is true, because an attaching
    // inflate returns the parent instead of the inflated root that bind needs. A non-null parent
    // still supplies layout params here. With attachToParent true the parent must not be null,
    // since parent.addView would then throw a NullPointerException.
    View root = inflater.inflate(R.layout.popup_diagram_new_add_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDiagramNewAddSceneBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup fails and control leaves the labeled block,
    // id still names the view that was not found.
    int id;
    // Each check breaks out of this block at the first null and skips all later lookups. Example:
    // if color1 and color2 are found but color3 is not, id equals R.id.color3 at the break and the
    // message names color3, even if views further down are also absent.
    missingId: {
      id = R.id.color1;
      // ViewBindings.findChildViewById searches beneath rootView and returns null when no view has
      // this id; a view with the id but of another class fails the assignment with a
      // ClassCastException instead.
      BLView color1 = ViewBindings.findChildViewById(rootView, id);
      if (color1 == null) {
        break missingId;
      }

      id = R.id.color2;
      BLView color2 = ViewBindings.findChildViewById(rootView, id);
      if (color2 == null) {
        break missingId;
      }

      id = R.id.color3;
      BLView color3 = ViewBindings.findChildViewById(rootView, id);
      if (color3 == null) {
        break missingId;
      }

      id = R.id.color4;
      BLView color4 = ViewBindings.findChildViewById(rootView, id);
      if (color4 == null) {
        break missingId;
      }

      id = R.id.color5;
      BLView color5 = ViewBindings.findChildViewById(rootView, id);
      if (color5 == null) {
        break missingId;
      }

      id = R.id.color6;
      BLView color6 = ViewBindings.findChildViewById(rootView, id);
      if (color6 == null) {
        break missingId;
      }

      id = R.id.color7;
      BLView color7 = ViewBindings.findChildViewById(rootView, id);
      if (color7 == null) {
        break missingId;
      }

      id = R.id.color8;
      BLView color8 = ViewBindings.findChildViewById(rootView, id);
      if (color8 == null) {
        break missingId;
      }

      id = R.id.et_location;
      XEditText etLocation = ViewBindings.findChildViewById(rootView, id);
      if (etLocation == null) {
        break missingId;
      }

      id = R.id.et_name;
      XEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_note;
      XEditText etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
        break missingId;
      }

      id = R.id.rb_set1;
      RadioButton rbSet1 = ViewBindings.findChildViewById(rootView, id);
      if (rbSet1 == null) {
        break missingId;
      }

      id = R.id.rb_set2;
      RadioButton rbSet2 = ViewBindings.findChildViewById(rootView, id);
      if (rbSet2 == null) {
        break missingId;
      }

      id = R.id.rb_time1;
      RadioButton rbTime1 = ViewBindings.findChildViewById(rootView, id);
      if (rbTime1 == null) {
        break missingId;
      }

      id = R.id.rb_time2;
      RadioButton rbTime2 = ViewBindings.findChildViewById(rootView, id);
      if (rbTime2 == null) {
        break missingId;
      }

      id = R.id.rg_set;
      RadioGroup rgSet = ViewBindings.findChildViewById(rootView, id);
      if (rgSet == null) {
        break missingId;
      }

      id = R.id.rg_time;
      RadioGroup rgTime = ViewBindings.findChildViewById(rootView, id);
      if (rgTime == null) {
        break missingId;
      }

      id = R.id.tv_location_tip;
      TextView tvLocationTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationTip == null) {
        break missingId;
      }

      id = R.id.tv_name_tip;
      TextView tvNameTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTip == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_right_text;
      TextView tvTitleRightText = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRightText == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeeded; if the layout's top element is not a
      // BLLinearLayout this cast throws ClassCastException even though every child was found.
      return new PopupDiagramNewAddSceneBinding((BLLinearLayout) rootView, color1, color2, color3,
          color4, color5, color6, color7, color8, etLocation, etName, etNote, rbSet1, rbSet2,
          rbTime1, rbTime2, rgSet, rgTime, tvLocationTip, tvNameTip, tvSure, tvTitle,
          tvTitleRightText);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name so the message identifies the view, and every id looked up above
    // must stay in the layout or bind fails here at runtime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
