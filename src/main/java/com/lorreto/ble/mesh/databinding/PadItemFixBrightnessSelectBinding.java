/*
 * Binds a layout whose RFrameLayout root contains an RTextView, and exposes both the text view and
 * the root itself. The inflate overloads build the tree and delegate to bind, which needs only one
 * ID lookup because the other field is the root.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

public final class PadItemFixBrightnessSelectBinding implements ViewBinding {
  @NonNull
  private final RFrameLayout rootView;

  /**
   * This is the same object that getRoot() returns; bind takes it from the root by cast, not by
   * lookup.
   */
  @NonNull
  public final RFrameLayout rfParent;

  @NonNull
  public final RTextView tvBrightness;

  private PadItemFixBrightnessSelectBinding(@NonNull RFrameLayout rootView,
      @NonNull RFrameLayout rfParent, @NonNull RTextView tvBrightness) {
    this.rootView = rootView;
    this.rfParent = rfParent;
    this.tvBrightness = tvBrightness;
  }

  @Override
  @NonNull
  public RFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PadItemFixBrightnessSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadItemFixBrightnessSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. The addView after it keeps attaching optional, while the
    // parent can still shape the layout params.
    View root = inflater.inflate(R.layout.pad_item_fix_brightness_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadItemFixBrightnessSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException even
      // when tv_brightness is present.
      RFrameLayout rfParent = (RFrameLayout) rootView;

      id = R.id.tv_brightness;
      RTextView tvBrightness = ViewBindings.findChildViewById(rootView, id);
      if (tvBrightness == null) {
        break missingId;
      }

      return new PadItemFixBrightnessSelectBinding((RFrameLayout) rootView, rfParent, tvBrightness);
    }
    // Reached only when tv_brightness is absent, since it is the only ID ever assigned to id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
