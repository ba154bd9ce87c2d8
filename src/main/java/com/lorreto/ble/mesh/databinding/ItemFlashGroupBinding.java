/*
 * Holds typed references to the eight child views of the item_flash_group layout under a
 * RelativeLayout root: six TextViews, one ImageView and one LinearLayout. Both inflate overloads
 * inflate the layout and delegate to bind, and bind can also wrap a tree inflated elsewhere. bind
 * searches for each ID in field order and stops at the first that is absent, throwing a
 * NullPointerException with that ID's resource name. A returned binding therefore never has a null
 * field.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;

public final class ItemFlashGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView autoNum;

  @NonNull
  public final ImageView lamp;

  @NonNull
  public final TextView manualBigNum;

  @NonNull
  public final LinearLayout manualBox;

  @NonNull
  public final TextView manualSmallNum;

  @NonNull
  public final TextView mode;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView numerator;

  private ItemFlashGroupBinding(@NonNull RelativeLayout rootView, @NonNull TextView autoNum,
      @NonNull ImageView lamp, @NonNull TextView manualBigNum, @NonNull LinearLayout manualBox,
      @NonNull TextView manualSmallNum, @NonNull TextView mode, @NonNull TextView name,
      @NonNull TextView numerator) {
    this.rootView = rootView;
    this.autoNum = autoNum;
    this.lamp = lamp;
    this.manualBigNum = manualBigNum;
    this.manualBox = manualBox;
    this.manualSmallNum = manualSmallNum;
    this.mode = mode;
    this.name = name;
    this.numerator = numerator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlashGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlashGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns this layout's root, which bind expects.
    // The parent, if given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.item_flash_group, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlashGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      id = R.id.autoNum;
      TextView autoNum = ViewBindings.findChildViewById(rootView, id);
      if (autoNum == null) {
        break missingId;
      }

      id = R.id.lamp;
      ImageView lamp = ViewBindings.findChildViewById(rootView, id);
      if (lamp == null) {
        break missingId;
      }

      // Field order decides which ID is reported. With manualBigNum and name both missing, id
      // holds R.id.manualBigNum when the block is left, and manualBox through numerator are never
      // looked up.
      id = R.id.manualBigNum;
      TextView manualBigNum = ViewBindings.findChildViewById(rootView, id);
      if (manualBigNum == null) {
        break missingId;
      }

      id = R.id.manualBox;
      LinearLayout manualBox = ViewBindings.findChildViewById(rootView, id);
      if (manualBox == null) {
        break missingId;
      }

      id = R.id.manualSmallNum;
      TextView manualSmallNum = ViewBindings.findChildViewById(rootView, id);
      if (manualSmallNum == null) {
        break missingId;
      }

      id = R.id.mode;
      TextView mode = ViewBindings.findChildViewById(rootView, id);
      if (mode == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.numerator;
      TextView numerator = ViewBindings.findChildViewById(rootView, id);
      if (numerator == null) {
        break missingId;
      }

      // Unless the root is a RelativeLayout, the cast throws ClassCastException.
      return new ItemFlashGroupBinding((RelativeLayout) rootView, autoNum, lamp, manualBigNum,
          manualBox, manualSmallNum, mode, name, numerator);
    }
    // Runs only after a break, with id holding the ID of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
