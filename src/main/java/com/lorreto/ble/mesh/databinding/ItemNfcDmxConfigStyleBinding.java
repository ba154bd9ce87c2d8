/*
 * Binds the views of the item_nfc_dmx_config_style layout to typed public fields so callers can
 * reach them without their own lookups. Either inflate overload inflates the layout and hands the
 * new root to bind. bind looks up each of seventeen child IDs in a fixed order and stops at the
 * first one it cannot find, throwing a NullPointerException that names that ID. When every lookup
 * succeeds, the private constructor stores the root, cast to LinearLayoutCompat, together with all
 * seventeen children. The references never change after construction, since every field is final.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view2.BoxSideAddMinusOrInputView;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Holds one final reference per bound view; an instance exists only after bind has found every
 * required child, so none of the public fields is ever null.
 */
public final class ItemNfcDmxConfigStyleBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final BoxSideAddMinusOrInputView dmxAddressControl;

  @NonNull
  public final FrameLayout flDmxAddressBlock;

  @NonNull
  public final RFrameLayout flDmxModeBlock;

  @NonNull
  public final FrameLayout flIntervalCountBlock;

  @NonNull
  public final RFrameLayout flLightNumberBlock;

  @NonNull
  public final RFrameLayout flResetCrmxSwitch;

  @NonNull
  public final BoxSideAddMinusOrInputView intervalNumberControl;

  @NonNull
  public final ImageView ivQuestionMark;

  @NonNull
  public final BoxSideAddMinusOrInputView lightNumberControl;

  @NonNull
  public final RLinearLayout llDmxAddressAndIntervalBlock;

  @NonNull
  public final LinearLayoutCompat llIntervalCountTitle;

  @NonNull
  public final TextView titleDmxAddress;

  @NonNull
  public final TextView titleDmxMode;

  @NonNull
  public final TextView titleIntervalCount;

  @NonNull
  public final TextView titleLightNumber;

  @NonNull
  public final TextView titleResetCrmx;

  @NonNull
  public final RTextView tvDmxModeNumber;

  /**
   * Private, so an instance can be had only through bind or the inflate overloads that call it; it
   * stores its arguments as given without checking them.
   */
  private ItemNfcDmxConfigStyleBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull BoxSideAddMinusOrInputView dmxAddressControl,
      @NonNull FrameLayout flDmxAddressBlock, @NonNull RFrameLayout flDmxModeBlock,
      @NonNull FrameLayout flIntervalCountBlock, @NonNull RFrameLayout flLightNumberBlock,
      @NonNull RFrameLayout flResetCrmxSwitch,
      @NonNull BoxSideAddMinusOrInputView intervalNumberControl, @NonNull ImageView ivQuestionMark,
      @NonNull BoxSideAddMinusOrInputView lightNumberControl,
      @NonNull RLinearLayout llDmxAddressAndIntervalBlock,
      @NonNull LinearLayoutCompat llIntervalCountTitle, @NonNull TextView titleDmxAddress,
      @NonNull TextView titleDmxMode, @NonNull TextView titleIntervalCount,
      @NonNull TextView titleLightNumber, @NonNull TextView titleResetCrmx,
      @NonNull RTextView tvDmxModeNumber) {
    this.rootView = rootView;
    this.dmxAddressControl = dmxAddressControl;
    this.flDmxAddressBlock = flDmxAddressBlock;
    this.flDmxModeBlock = flDmxModeBlock;
    this.flIntervalCountBlock = flIntervalCountBlock;
    this.flLightNumberBlock = flLightNumberBlock;
    this.flResetCrmxSwitch = flResetCrmxSwitch;
    this.intervalNumberControl = intervalNumberControl;
    this.ivQuestionMark = ivQuestionMark;
    this.lightNumberControl = lightNumberControl;
    this.llDmxAddressAndIntervalBlock = llDmxAddressAndIntervalBlock;
    this.llIntervalCountTitle = llIntervalCountTitle;
    this.titleDmxAddress = titleDmxAddress;
    this.titleDmxMode = titleDmxMode;
    this.titleIntervalCount = titleIntervalCount;
    this.titleLightNumber = titleLightNumber;
    this.titleResetCrmx = titleResetCrmx;
    this.tvDmxModeNumber = tvDmxModeNumber;
  }

  /**
   * Returns the root with its concrete LinearLayoutCompat type, narrowing the View return type
   * declared by the ViewBinding interface.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere; the caller must add it itself.
   */
  @NonNull
  public static ItemNfcDmxConfigStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNfcDmxConfigStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root;
    // attaching is always false here, so the returned view is the layout root itself and not the
    // parent.
    View root = inflater.inflate(R.layout.item_nfc_dmx_config_style, parent, false);
    // Attaching is done by hand after inflation; with attachToParent true, parent must be non-null
    // or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be the root of this layout; if all lookups pass but the root is not a
   * LinearLayoutCompat, the cast in the return statement throws ClassCastException.
   */
  @NonNull
  public static ItemNfcDmxConfigStyleBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      // Each step stores the ID in id before searching for it, so when a lookup returns null, id
      // already holds the ID to report; for example, if fl_dmx_mode_block is missing, the break
      // comes after the third lookup with id set to that ID, and the later checks are skipped.
      id = R.id.dmx_address_control;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view has the ID; the target type is inferred from the variable, so a view of
      // another type under this ID fails with ClassCastException rather than null.
      BoxSideAddMinusOrInputView dmxAddressControl = ViewBindings.findChildViewById(rootView, id);
      if (dmxAddressControl == null) {
        break missingId;
      }

      id = R.id.fl_dmx_address_block;
      FrameLayout flDmxAddressBlock = ViewBindings.findChildViewById(rootView, id);
      if (flDmxAddressBlock == null) {
        break missingId;
      }

      id = R.id.fl_dmx_mode_block;
      RFrameLayout flDmxModeBlock = ViewBindings.findChildViewById(rootView, id);
      if (flDmxModeBlock == null) {
        break missingId;
      }

      id = R.id.fl_interval_count_block;
      FrameLayout flIntervalCountBlock = ViewBindings.findChildViewById(rootView, id);
      if (flIntervalCountBlock == null) {
        break missingId;
      }

      id = R.id.fl_light_number_block;
      RFrameLayout flLightNumberBlock = ViewBindings.findChildViewById(rootView, id);
      if (flLightNumberBlock == null) {
        break missingId;
      }

      id = R.id.fl_reset_crmx_switch;
      RFrameLayout flResetCrmxSwitch = ViewBindings.findChildViewById(rootView, id);
      if (flResetCrmxSwitch == null) {
        break missingId;
      }

      id = R.id.interval_number_control;
      BoxSideAddMinusOrInputView intervalNumberControl = ViewBindings.findChildViewById(rootView, id);
      if (intervalNumberControl == null) {
        break missingId;
      }

      id = R.id.iv_question_mark;
      ImageView ivQuestionMark = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionMark == null) {
        break missingId;
      }

      id = R.id.light_number_control;
      BoxSideAddMinusOrInputView lightNumberControl = ViewBindings.findChildViewById(rootView, id);
      if (lightNumberControl == null) {
        break missingId;
      }

      id = R.id.ll_dmx_address_and_interval_block;
      RLinearLayout llDmxAddressAndIntervalBlock = ViewBindings.findChildViewById(rootView, id);
      if (llDmxAddressAndIntervalBlock == null) {
        break missingId;
      }

      id = R.id.ll_interval_count_title;
      LinearLayoutCompat llIntervalCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (llIntervalCountTitle == null) {
        break missingId;
      }

      id = R.id.title_dmx_address;
      TextView titleDmxAddress = ViewBindings.findChildViewById(rootView, id);
      if (titleDmxAddress == null) {
        break missingId;
      }

      id = R.id.title_dmx_mode;
      TextView titleDmxMode = ViewBindings.findChildViewById(rootView, id);
      if (titleDmxMode == null) {
        break missingId;
      }

      id = R.id.title_interval_count;
      TextView titleIntervalCount = ViewBindings.findChildViewById(rootView, id);
      if (titleIntervalCount == null) {
        break missingId;
      }

      id = R.id.title_light_number;
      TextView titleLightNumber = ViewBindings.findChildViewById(rootView, id);
      if (titleLightNumber == null) {
        break missingId;
      }

      id = R.id.title_reset_crmx;
      TextView titleResetCrmx = ViewBindings.findChildViewById(rootView, id);
      if (titleResetCrmx == null) {
        break missingId;
      }

      id = R.id.tv_dmx_mode_number;
      RTextView tvDmxModeNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvDmxModeNumber == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups have succeeded; the arguments must follow the
      // constructor's parameter order, and because several share a type, a swapped pair would
      // still compile.
      return new ItemNfcDmxConfigStyleBinding((LinearLayoutCompat) rootView, dmxAddressControl,
          flDmxAddressBlock, flDmxModeBlock, flIntervalCountBlock, flLightNumberBlock,
          flResetCrmxSwitch, intervalNumberControl, ivQuestionMark, lightNumberControl,
          llDmxAddressAndIntervalBlock, llIntervalCountTitle, titleDmxAddress, titleDmxMode,
          titleIntervalCount, titleLightNumber, titleResetCrmx, tvDmxModeNumber);
    }
    // getResourceName turns the numeric ID into its full resource name of the form
    // package:id/name, for example one ending in id/fl_dmx_mode_block; for an ID unknown to the
    // resources it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that does not match ends in this exception; no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
