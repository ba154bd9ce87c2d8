/*
 * Binds the views of the popup_diagram_scene_mark layout to typed fields. inflate builds the view
 * tree and passes its root to bind. bind resolves twenty child views by id in declaration order
 * and calls the private constructor only if every one is present. The first id not found ends bind
 * with a NullPointerException carrying that id's resource name, and the top element must be a
 * BLLinearLayout, since bind casts the root to that type.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ui.XEditText;
import com.noober.background.view.BLCheckBox;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLView;

public final class PopupDiagramSceneMarkBinding implements ViewBinding {
  /**
   * Held privately and handed out by getRoot; it is the same view that was passed to bind.
   */
  @NonNull
  private final BLLinearLayout rootView;

  /**
   * cbSpecialReminder and tvSpecialReminder are bound as two independent fields; any link between
   * the checkbox state and that text has to be wired by the caller.
   */
  @NonNull
  public final BLCheckBox cbSpecialReminder;

  /**
   * clFont is itself only a looked-up view: every lookup in bind starts from rootView, never from
   * clFont, so views inside it are found the same way as the rest.
   */
  @NonNull
  public final ConstraintLayout clFont;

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
  public final XEditText etName;

  @NonNull
  public final ImageView ivMore;

  /**
   * sbAlpha and tvAlpha are separate fields; nothing here copies the SeekBar progress into the
   * TextView, so any display of that value must be written by the caller.
   */
  @NonNull
  public final SeekBar sbAlpha;

  @NonNull
  public final TextView tvAlpha;

  @NonNull
  public final TextView tvFont;

  @NonNull
  public final TextView tvFontTip;

  @NonNull
  public final TextView tvNameTip;

  @NonNull
  public final TextView tvSpecialReminder;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleRightText;

  /**
   * Only bind calls this, once all twenty lookups have returned views, so no field is ever left
   * null.
   */
  private PopupDiagramSceneMarkBinding(@NonNull BLLinearLayout rootView,
                                       @NonNull BLCheckBox cbSpecialReminder,
                                       @NonNull ConstraintLayout clFont, @NonNull BLView color1,
                                       @NonNull BLView color2, @NonNull BLView color3,
                                       @NonNull BLView color4, @NonNull BLView color5,
                                       @NonNull BLView color6, @NonNull BLView color7,
                                       @NonNull BLView color8, @NonNull XEditText etName,
                                       @NonNull ImageView ivMore, @NonNull SeekBar sbAlpha,
                                       @NonNull TextView tvAlpha, @NonNull TextView tvFont,
                                       @NonNull TextView tvFontTip, @NonNull TextView tvNameTip,
                                       @NonNull TextView tvSpecialReminder, @NonNull TextView tvTitle,
                                       @NonNull TextView tvTitleRightText) {
    this.rootView = rootView;
    this.cbSpecialReminder = cbSpecialReminder;
    this.clFont = clFont;
    this.color1 = color1;
    this.color2 = color2;
    this.color3 = color3;
    this.color4 = color4;
    this.color5 = color5;
    this.color6 = color6;
    this.color7 = color7;
    this.color8 = color8;
    this.etName = etName;
    this.ivMore = ivMore;
    this.sbAlpha = sbAlpha;
    this.tvAlpha = tvAlpha;
    this.tvFont = tvFont;
    this.tvFontTip = tvFontTip;
    this.tvNameTip = tvNameTip;
    this.tvSpecialReminder = tvSpecialReminder;
    this.tvTitle = tvTitle;
    this.tvTitleRightText = tvTitleRightText;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDiagramSceneMarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDiagramSceneMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; a given parent only shapes layout params, and
    // attaching happens in the next step so bind still gets the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.popup_diagram_scene_mark, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDiagramSceneMarkBinding bind(@NonNull View rootView) {
    // Holds the id currently being resolved; after a break it is the id reported in the exception.
    int id;
    // The lookups run in field order and the first null jumps past the return. Example: with every
    // view present except sb_alpha and tv_font, the break happens at sb_alpha and only that name
    // is reported; tv_font is never tried.
    missingId: {
      id = R.id.cb_special_reminder;
      // findChildViewById returns null when nothing under rootView has the id; the result is cast
      // to BLCheckBox on assignment, so a view of another class under this id throws
      // ClassCastException instead of reaching the null check.
      BLCheckBox cbSpecialReminder = ViewBindings.findChildViewById(rootView, id);
      if (cbSpecialReminder == null) {
        break missingId;
      }

      id = R.id.cl_font;
      ConstraintLayout clFont = ViewBindings.findChildViewById(rootView, id);
      if (clFont == null) {
        break missingId;
      }

      id = R.id.color1;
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

      id = R.id.et_name;
      XEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.sb_alpha;
      SeekBar sbAlpha = ViewBindings.findChildViewById(rootView, id);
      if (sbAlpha == null) {
        break missingId;
      }

      id = R.id.tv_alpha;
      TextView tvAlpha = ViewBindings.findChildViewById(rootView, id);
      if (tvAlpha == null) {
        break missingId;
      }

      id = R.id.tv_font;
      TextView tvFont = ViewBindings.findChildViewById(rootView, id);
      if (tvFont == null) {
        break missingId;
      }

      id = R.id.tv_font_tip;
      TextView tvFontTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFontTip == null) {
        break missingId;
      }

      id = R.id.tv_name_tip;
      TextView tvNameTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTip == null) {
        break missingId;
      }

      id = R.id.tv_special_reminder;
      TextView tvSpecialReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialReminder == null) {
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

      // Reached only when all twenty views were found; the cast of rootView still fails if the
      // layout's top element is not a BLLinearLayout.
      return new PopupDiagramSceneMarkBinding((BLLinearLayout) rootView, cbSpecialReminder, clFont,
          color1, color2, color3, color4, color5, color6, color7, color8, etName, ivMore, sbAlpha,
          tvAlpha, tvFont, tvFontTip, tvNameTip, tvSpecialReminder, tvTitle, tvTitleRightText);
    }
    // getResourceName maps the numeric id back to its package:type/entry name for the message, so
    // removing or renaming any id bound above makes bind fail here at runtime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
