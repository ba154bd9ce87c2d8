/*
 * Binds a row layout whose LinearLayoutCompat root holds two ImageViews, a SeekBar, a name
 * TextView and an RTextView. inflate inflates the row and calls bind, which finds the five
 * children by id in field order and throws, naming the first one missing. The binding only holds
 * the references; it attaches no listeners and keeps no values of its own.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RTextView;

public final class PadItemRgbViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivSub;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final RTextView tvNum;

  private PadItemRgbViewBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView ivAdd,
      @NonNull ImageView ivSub, @NonNull SeekBar seekbar, @NonNull TextView tvName,
      @NonNull RTextView tvNum) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivSub = ivSub;
    this.seekbar = seekbar;
    this.tvName = tvName;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PadItemRgbViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadItemRgbViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent if one is given; adding the root to parent is a separate,
    // optional step.
    View root = inflater.inflate(R.layout.pad_item_rgb_view, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadItemRgbViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out to the throw after this block, with id naming the view that was not
    // found.
    missingId: {
      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_sub;
      ImageView ivSub = ViewBindings.findChildViewById(rootView, id);
      if (ivSub == null) {
        break missingId;
      }

      // The seekbar is the third lookup, so it is reported missing only when both ImageViews were
      // found.
      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      RTextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat; a different root type throws ClassCastException
      // here.
      return new PadItemRgbViewBinding((LinearLayoutCompat) rootView, ivAdd, ivSub, seekbar, tvName,
          tvNum);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
