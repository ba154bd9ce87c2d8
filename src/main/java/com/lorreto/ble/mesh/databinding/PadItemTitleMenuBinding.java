/*
 * Binds a title-menu item layout: a LinearLayout root with one ImageView and one TextView. Callers
 * inflate it or pass an existing view to bind. bind looks up both children in order and throws on
 * the first that is absent.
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

/**
 * Holds the views of pad_item_title_menu; every public field is non-null once bind returns.
 */
public final class PadItemTitleMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the id iv; the ImageView type is enforced by the assignment in bind.
   */
  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tv;

  /**
   * Private; instances come only from bind once both children are found.
   */
  private PadItemTitleMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv, @NonNull TextView tv) {
    this.rootView = rootView;
    this.iv = iv;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PadItemTitleMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadItemTitleMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the item's own root.
    View root = inflater.inflate(R.layout.pad_item_title_menu, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when parent is null and attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadItemTitleMenuBinding bind(@NonNull View rootView) {
    int id;
    // iv is checked before tv, so if both are absent the message names iv.
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // A non-LinearLayout root throws ClassCastException here.
      return new PadItemTitleMenuBinding((LinearLayout) rootView, iv, tv);
    }
    // Builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
