/*
 * Gives typed access to the views of the fragment_cct_selfie_mode layout, rooted in a
 * LinearLayout. inflate produces the root, and bind checks the required children and builds the
 * instance only when all of them are present.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.widget2.CommonSlideControlView;

public final class FragmentCctSelfieModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvTempIcon;

  /**
   * Must be a CommonSlideControlView in the layout; any other class under seekbar_temp causes a
   * ClassCastException in bind.
   */
  @NonNull
  public final CommonSlideControlView seekbarTemp;

  @NonNull
  public final TextView tvNoParam;

  private FragmentCctSelfieModeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvTempIcon, @NonNull CommonSlideControlView seekbarTemp,
      @NonNull TextView tvNoParam) {
    this.rootView = rootView;
    this.rvTempIcon = rvTempIcon;
    this.seekbarTemp = seekbarTemp;
    this.tvNoParam = tvNoParam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCctSelfieModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCctSelfieModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself, which bind needs. Attaching to
    // the parent, if requested, is done separately on the next line.
    View root = inflater.inflate(R.layout.fragment_cct_selfie_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCctSelfieModeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.rv_temp_icon;
      RecyclerView rvTempIcon = ViewBindings.findChildViewById(rootView, id);
      if (rvTempIcon == null) {
        break missingId;
      }

      id = R.id.seekbar_temp;
      CommonSlideControlView seekbarTemp = ViewBindings.findChildViewById(rootView, id);
      if (seekbarTemp == null) {
        break missingId;
      }

      id = R.id.tv_no_param;
      TextView tvNoParam = ViewBindings.findChildViewById(rootView, id);
      if (tvNoParam == null) {
        break missingId;
      }

      // Each lookup succeeded by this point. Casting the root throws ClassCastException if the
      // layout's top element is not a LinearLayout.
      return new FragmentCctSelfieModeBinding((LinearLayout) rootView, rvTempIcon, seekbarTemp,
          tvNoParam);
    }
    // Reports only the first missing id, resolved to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
