/*
 * Binds the popup_xy_mode_name layout, whose root is a QShadowLayout, to five required child
 * views. inflate creates the tree and defers to bind. bind finds each child by id in a fixed order
 * and either returns a fully populated binding or throws a NullPointerException that names the
 * first missing id. Fields are final and never reassigned after construction.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ui.QShadowLayout;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

public final class PopupXyModeNameBinding implements ViewBinding {
  /**
   * The returned root type follows the cast in bind, so the layout file's root element must be a
   * QShadowLayout or a subclass of it.
   */
  @NonNull
  private final QShadowLayout rootView;

  @NonNull
  public final BLConstraintLayout llModeName;

  @NonNull
  public final BLTextView tv2020;

  @NonNull
  public final BLTextView tv709;

  @NonNull
  public final TextView tvModeName;

  @NonNull
  public final BLTextView tvP3;

  /**
   * Private; bind is the only caller, so a binding never holds a null required view.
   */
  private PopupXyModeNameBinding(@NonNull QShadowLayout rootView,
      @NonNull BLConstraintLayout llModeName, @NonNull BLTextView tv2020,
      @NonNull BLTextView tv709, @NonNull TextView tvModeName, @NonNull BLTextView tvP3) {
    this.rootView = rootView;
    this.llModeName = llModeName;
    this.tv2020 = tv2020;
    this.tv709 = tv709;
    this.tvModeName = tvModeName;
    this.tvP3 = tvP3;
  }

  @Override
  @NonNull
  public QShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupXyModeNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupXyModeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters here; attaching is done separately by addView, so
    // attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.popup_xy_mode_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupXyModeNameBinding bind(@NonNull View rootView) {
    // Because id is reassigned before each lookup, the break reports exactly the view that failed.
    // If tv_709 is missing, for instance, the message names the tv_709 id even if later views are
    // also absent.
    int id;
    missingId: {
      id = R.id.ll_mode_name;
      BLConstraintLayout llModeName = ViewBindings.findChildViewById(rootView, id);
      if (llModeName == null) {
        break missingId;
      }

      id = R.id.tv_2020;
      BLTextView tv2020 = ViewBindings.findChildViewById(rootView, id);
      if (tv2020 == null) {
        break missingId;
      }

      id = R.id.tv_709;
      BLTextView tv709 = ViewBindings.findChildViewById(rootView, id);
      if (tv709 == null) {
        break missingId;
      }

      id = R.id.tv_mode_name;
      TextView tvModeName = ViewBindings.findChildViewById(rootView, id);
      if (tvModeName == null) {
        break missingId;
      }

      id = R.id.tv_p3;
      BLTextView tvP3 = ViewBindings.findChildViewById(rootView, id);
      if (tvP3 == null) {
        break missingId;
      }

      // ClassCastException if the root is some other view type.
      return new PopupXyModeNameBinding((QShadowLayout) rootView, llModeName, tv2020, tv709,
          tvModeName, tvP3);
    }
    // getResourceName gives the package:type/entry name for the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
