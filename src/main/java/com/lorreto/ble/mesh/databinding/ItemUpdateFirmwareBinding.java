/*
 * Binds the item_update_firmware layout: a BLConstraintLayout root with twenty-two required
 * descendants, among them two parallel groups of container, version, size and key-point text views
 * with an update button each, plus a header, an expand/collapse row, dividers and a glowing image
 * view. inflate builds the tree and passes it to bind, which finds each child by id in a fixed
 * order. It either returns a binding holding all of them or throws a NullPointerException naming
 * the first id it did not find.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.common.view.GlowShadowImageView;
import com.noober.background.view.BLConstraintLayout;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

public final class ItemUpdateFirmwareBinding implements ViewBinding {
  /**
   * Kept private; getRoot exposes it typed as BLConstraintLayout.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  /**
   * Each field holds one view found by its own id; several fields share a declared type, so mixing
   * two of them up is not caught by the compiler.
   */
  @NonNull
  public final ConstraintLayout clBleFirmwareInfo;

  @NonNull
  public final ConstraintLayout clExpandCollapse;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clMcuFirmwareInfo;

  @NonNull
  public final RFrameLayout flIconContainer;

  @NonNull
  public final ImageView ivExpandCollapse;

  /**
   * Declared with the project's GlowShadowImageView class rather than ImageView, so the layout
   * must use that class at iv_image.
   */
  @NonNull
  public final GlowShadowImageView ivImage;

  @NonNull
  public final LinearLayout llFirmwareInfo;

  /**
   * The BLE and MCU views form matching sets of size, version and key points; bind resolves them
   * in alphabetical order of id, not grouped by section.
   */
  @NonNull
  public final TextView tvBleFirmwareSize;

  @NonNull
  public final TextView tvBleFirmwareVersion;

  @NonNull
  public final TextView tvBleFirmwareVersionKeyPoints;

  @NonNull
  public final TextView tvExpandCollapse;

  @NonNull
  public final TextView tvFirmwareVersionDescription;

  @NonNull
  public final TextView tvFixtureName;

  @NonNull
  public final TextView tvMcuFirmwareSize;

  @NonNull
  public final TextView tvMcuFirmwareVersion;

  @NonNull
  public final TextView tvMcuFirmwareVersionKeyPoints;

  @NonNull
  public final RTextView tvUpdateAll;

  @NonNull
  public final RTextView tvUpdateBleFirmware;

  @NonNull
  public final RTextView tvUpdateMcuFirmware;

  /**
   * Declared as plain View, so any view class at v_divider1 satisfies the lookup.
   */
  @NonNull
  public final View vDivider1;

  @NonNull
  public final View vDivider2;

  /**
   * Twenty-three arguments in field order; only bind calls it, after every lookup succeeded, so no
   * field ends up null.
   */
  private ItemUpdateFirmwareBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ConstraintLayout clBleFirmwareInfo, @NonNull ConstraintLayout clExpandCollapse,
      @NonNull ConstraintLayout clHeader, @NonNull ConstraintLayout clMcuFirmwareInfo,
      @NonNull RFrameLayout flIconContainer, @NonNull ImageView ivExpandCollapse,
      @NonNull GlowShadowImageView ivImage, @NonNull LinearLayout llFirmwareInfo,
      @NonNull TextView tvBleFirmwareSize, @NonNull TextView tvBleFirmwareVersion,
      @NonNull TextView tvBleFirmwareVersionKeyPoints, @NonNull TextView tvExpandCollapse,
      @NonNull TextView tvFirmwareVersionDescription, @NonNull TextView tvFixtureName,
      @NonNull TextView tvMcuFirmwareSize, @NonNull TextView tvMcuFirmwareVersion,
      @NonNull TextView tvMcuFirmwareVersionKeyPoints, @NonNull RTextView tvUpdateAll,
      @NonNull RTextView tvUpdateBleFirmware, @NonNull RTextView tvUpdateMcuFirmware,
      @NonNull View vDivider1, @NonNull View vDivider2) {
    this.rootView = rootView;
    this.clBleFirmwareInfo = clBleFirmwareInfo;
    this.clExpandCollapse = clExpandCollapse;
    this.clHeader = clHeader;
    this.clMcuFirmwareInfo = clMcuFirmwareInfo;
    this.flIconContainer = flIconContainer;
    this.ivExpandCollapse = ivExpandCollapse;
    this.ivImage = ivImage;
    this.llFirmwareInfo = llFirmwareInfo;
    this.tvBleFirmwareSize = tvBleFirmwareSize;
    this.tvBleFirmwareVersion = tvBleFirmwareVersion;
    this.tvBleFirmwareVersionKeyPoints = tvBleFirmwareVersionKeyPoints;
    this.tvExpandCollapse = tvExpandCollapse;
    this.tvFirmwareVersionDescription = tvFirmwareVersionDescription;
    this.tvFixtureName = tvFixtureName;
    this.tvMcuFirmwareSize = tvMcuFirmwareSize;
    this.tvMcuFirmwareVersion = tvMcuFirmwareVersion;
    this.tvMcuFirmwareVersionKeyPoints = tvMcuFirmwareVersionKeyPoints;
    this.tvUpdateAll = tvUpdateAll;
    this.tvUpdateBleFirmware = tvUpdateBleFirmware;
    this.tvUpdateMcuFirmware = tvUpdateMcuFirmware;
    this.vDivider1 = vDivider1;
    this.vDivider2 = vDivider2;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    // Returns the root already typed as BLConstraintLayout, so callers can reach its API without a
    // cast.
    return rootView;
  }

  @NonNull
  public static ItemUpdateFirmwareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params until a caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpdateFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent, so the parent only shapes layout params; the
    // addView below does the attaching and needs parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_update_firmware, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpdateFirmwareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every failed lookup breaks out of this labelled block straight to the error path, skipping
    // the remaining lookups and the constructor while id still holds the id just searched.
    missingId: {
      // First in the order, so if several ids are missing, for example cl_ble_firmware_info and
      // tv_update_all, the message names cl_ble_firmware_info.
      id = R.id.cl_ble_firmware_info;
      ConstraintLayout clBleFirmwareInfo = ViewBindings.findChildViewById(rootView, id);
      if (clBleFirmwareInfo == null) {
        break missingId;
      }

      id = R.id.cl_expand_collapse;
      ConstraintLayout clExpandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (clExpandCollapse == null) {
        break missingId;
      }

      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.cl_mcu_firmware_info;
      ConstraintLayout clMcuFirmwareInfo = ViewBindings.findChildViewById(rootView, id);
      if (clMcuFirmwareInfo == null) {
        break missingId;
      }

      id = R.id.fl_icon_container;
      RFrameLayout flIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (flIconContainer == null) {
        break missingId;
      }

      id = R.id.iv_expand_collapse;
      ImageView ivExpandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandCollapse == null) {
        break missingId;
      }

      id = R.id.iv_image;
      // The result is cast to GlowShadowImageView on assignment, so a plain ImageView at this id
      // throws ClassCastException here instead of reaching the missing-view message.
      GlowShadowImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_firmware_info;
      LinearLayout llFirmwareInfo = ViewBindings.findChildViewById(rootView, id);
      if (llFirmwareInfo == null) {
        break missingId;
      }

      id = R.id.tv_ble_firmware_size;
      TextView tvBleFirmwareSize = ViewBindings.findChildViewById(rootView, id);
      if (tvBleFirmwareSize == null) {
        break missingId;
      }

      id = R.id.tv_ble_firmware_version;
      TextView tvBleFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvBleFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.tv_ble_firmware_version_key_points;
      TextView tvBleFirmwareVersionKeyPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvBleFirmwareVersionKeyPoints == null) {
        break missingId;
      }

      id = R.id.tv_expand_collapse;
      TextView tvExpandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandCollapse == null) {
        break missingId;
      }

      id = R.id.tv_firmware_version_description;
      TextView tvFirmwareVersionDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareVersionDescription == null) {
        break missingId;
      }

      id = R.id.tv_fixture_name;
      TextView tvFixtureName = ViewBindings.findChildViewById(rootView, id);
      if (tvFixtureName == null) {
        break missingId;
      }

      id = R.id.tv_mcu_firmware_size;
      TextView tvMcuFirmwareSize = ViewBindings.findChildViewById(rootView, id);
      if (tvMcuFirmwareSize == null) {
        break missingId;
      }

      id = R.id.tv_mcu_firmware_version;
      TextView tvMcuFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvMcuFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.tv_mcu_firmware_version_key_points;
      TextView tvMcuFirmwareVersionKeyPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvMcuFirmwareVersionKeyPoints == null) {
        break missingId;
      }

      id = R.id.tv_update_all;
      // The three update buttons share the RTextView type, so only the id decides which field
      // receives which view.
      RTextView tvUpdateAll = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateAll == null) {
        break missingId;
      }

      id = R.id.tv_update_ble_firmware;
      RTextView tvUpdateBleFirmware = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateBleFirmware == null) {
        break missingId;
      }

      id = R.id.tv_update_mcu_firmware;
      RTextView tvUpdateMcuFirmware = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateMcuFirmware == null) {
        break missingId;
      }

      id = R.id.v_divider1;
      // The dividers are looked up last, so their absence is reported only after all twenty other
      // views were found.
      View vDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider1 == null) {
        break missingId;
      }

      id = R.id.v_divider2;
      View vDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider2 == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list; swapping two same-typed
      // TextView or ConstraintLayout arguments would still compile. The root cast throws
      // ClassCastException for a root that is not a BLConstraintLayout.
      return new ItemUpdateFirmwareBinding((BLConstraintLayout) rootView, clBleFirmwareInfo,
          clExpandCollapse, clHeader, clMcuFirmwareInfo, flIconContainer, ivExpandCollapse, ivImage,
          llFirmwareInfo, tvBleFirmwareSize, tvBleFirmwareVersion, tvBleFirmwareVersionKeyPoints,
          tvExpandCollapse, tvFirmwareVersionDescription, tvFixtureName, tvMcuFirmwareSize,
          tvMcuFirmwareVersion, tvMcuFirmwareVersionKeyPoints, tvUpdateAll, tvUpdateBleFirmware,
          tvUpdateMcuFirmware, vDivider1, vDivider2);
    }
    // Reached only through a break; getResourceName turns id into its full name, so a missing
    // second divider yields a message ending in <package>:id/v_divider2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
