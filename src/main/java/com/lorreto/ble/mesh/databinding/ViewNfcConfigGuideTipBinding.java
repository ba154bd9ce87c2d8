/*
 * Binds the view_nfc_config_guide_tip layout, a BubbleLayout root holding one TextView found by
 * id. inflate builds the tree and passes its root to bind. bind either wraps both views or throws
 * naming tv_content when the lookup returns null.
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
import com.lorreto.ble.mesh.view2.bubbleview.BubbleLayout;

public final class ViewNfcConfigGuideTipBinding implements ViewBinding {
  @NonNull
  private final BubbleLayout rootView;

  @NonNull
  public final TextView tvContent;

  private ViewNfcConfigGuideTipBinding(@NonNull BubbleLayout rootView,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public BubbleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNfcConfigGuideTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNfcConfigGuideTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root, which is what bind expects; parent
    // affects only the layout params.
    View root = inflater.inflate(R.layout.view_nfc_config_guide_tip, parent, false);
    if (attachToParent) {
      // Runs only for attachToParent true, where parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNfcConfigGuideTipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.tv_content;
      // tv_content is the sole lookup, so it is the only id a failure can name.
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // An unchecked cast; any root other than a BubbleLayout fails with ClassCastException.
      return new ViewNfcConfigGuideTipBinding((BubbleLayout) rootView, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
