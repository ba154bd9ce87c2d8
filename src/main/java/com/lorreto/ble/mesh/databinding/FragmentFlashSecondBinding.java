/*
 * Holds typed references to nine views of the fragment_flash_second layout under a LinearLayout
 * root: four LinearLayouts, four ImageViews and one TextView. The inflate overloads inflate the
 * layout and hand the root to bind, which can also be called on a tree inflated elsewhere. bind
 * looks each view up by ID in a fixed order and builds the binding only if all are present.
 * Otherwise it throws a NullPointerException naming the first absent ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;

public final class FragmentFlashSecondBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout exportBox;

  @NonNull
  public final LinearLayout importBox;

  @NonNull
  public final ImageView ivExport;

  @NonNull
  public final ImageView ivImport;

  @NonNull
  public final ImageView multiImage;

  @NonNull
  public final LinearLayout standby;

  @NonNull
  public final ImageView standbyImg;

  @NonNull
  public final TextView standbyText;

  @NonNull
  public final LinearLayout strobo;

  private FragmentFlashSecondBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout exportBox, @NonNull LinearLayout importBox,
      @NonNull ImageView ivExport, @NonNull ImageView ivImport, @NonNull ImageView multiImage,
      @NonNull LinearLayout standby, @NonNull ImageView standbyImg, @NonNull TextView standbyText,
      @NonNull LinearLayout strobo) {
    this.rootView = rootView;
    this.exportBox = exportBox;
    this.importBox = importBox;
    this.ivExport = ivExport;
    this.ivImport = ivImport;
    this.multiImage = multiImage;
    this.standby = standby;
    this.standbyImg = standbyImg;
    this.standbyText = standbyText;
    this.strobo = strobo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlashSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached and without layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlashSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this layout's root. The parent, if any,
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_flash_second, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlashSecondBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      id = R.id.export_box;
      LinearLayout exportBox = ViewBindings.findChildViewById(rootView, id);
      if (exportBox == null) {
        break missingId;
      }

      id = R.id.import_box;
      LinearLayout importBox = ViewBindings.findChildViewById(rootView, id);
      if (importBox == null) {
        break missingId;
      }

      id = R.id.iv_export;
      ImageView ivExport = ViewBindings.findChildViewById(rootView, id);
      if (ivExport == null) {
        break missingId;
      }

      id = R.id.iv_import;
      ImageView ivImport = ViewBindings.findChildViewById(rootView, id);
      if (ivImport == null) {
        break missingId;
      }

      id = R.id.multi_image;
      ImageView multiImage = ViewBindings.findChildViewById(rootView, id);
      if (multiImage == null) {
        break missingId;
      }

      id = R.id.standby;
      LinearLayout standby = ViewBindings.findChildViewById(rootView, id);
      if (standby == null) {
        break missingId;
      }

      // If standby_img is absent, the block is left with id still set to it. The message then
      // names standby_img, and the two later lookups, standby_text and strobo, never run.
      id = R.id.standby_img;
      ImageView standbyImg = ViewBindings.findChildViewById(rootView, id);
      if (standbyImg == null) {
        break missingId;
      }

      id = R.id.standby_text;
      TextView standbyText = ViewBindings.findChildViewById(rootView, id);
      if (standbyText == null) {
        break missingId;
      }

      id = R.id.strobo;
      LinearLayout strobo = ViewBindings.findChildViewById(rootView, id);
      if (strobo == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's root is a LinearLayout.
      return new FragmentFlashSecondBinding((LinearLayout) rootView, exportBox, importBox, ivExport,
          ivImport, multiImage, standby, standbyImg, standbyText, strobo);
    }
    // getResourceName turns the int ID into its full resource name, so the exception message is
    // readable rather than numeric.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
