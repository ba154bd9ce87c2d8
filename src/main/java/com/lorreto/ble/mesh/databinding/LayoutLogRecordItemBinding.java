/*
 * Binds layout_log_record_item, an RFrameLayout root holding a single text view for the log name.
 * The inflate overloads create the view and pass it to bind. bind finds tv_log_name among the
 * root's children and builds the instance, or throws with that id's resource name when the view is
 * absent.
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
import com.ruffian.library.widget.RFrameLayout;

public final class LayoutLogRecordItemBinding implements ViewBinding {
  @NonNull
  private final RFrameLayout rootView;

  @NonNull
  public final TextView tvLogName;

  /**
   * Called only from bind, after the text view lookup has succeeded.
   */
  private LayoutLogRecordItemBinding(@NonNull RFrameLayout rootView, @NonNull TextView tvLogName) {
    this.rootView = rootView;
    this.tvLogName = tvLogName;
  }

  @Override
  @NonNull
  public RFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLogRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLogRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_log_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLogRecordItemBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the labeled block has one failure path: a null result breaks to the
    // throw, and otherwise the root is cast to RFrameLayout and returned.
    missingId: {
      id = R.id.tv_log_name;
      TextView tvLogName = ViewBindings.findChildViewById(rootView, id);
      if (tvLogName == null) {
        break missingId;
      }

      return new LayoutLogRecordItemBinding((RFrameLayout) rootView, tvLogName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
