/*
 * Gives typed access to a layout whose root is a LinearLayoutCompat holding one required
 * SensitivityRecyclerView. Both inflate overloads load the layout and hand the root to bind. bind
 * looks the list up and either returns a holder or throws a NullPointerException naming the absent
 * id.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.common.view.SensitivityRecyclerView;

public final class FragmentRgbModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final SensitivityRecyclerView rvColorBlock;

  private FragmentRgbModeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull SensitivityRecyclerView rvColorBlock) {
    this.rootView = rootView;
    this.rvColorBlock = rvColorBlock;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRgbModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRgbModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses parent only for layout parameters. Attaching
    // happens below, so attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.fragment_rgb_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRgbModeBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id.
    int id;
    missingId: {
      id = R.id.rv_color_block;
      SensitivityRecyclerView rvColorBlock = ViewBindings.findChildViewById(rootView, id);
      if (rvColorBlock == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException.
      return new FragmentRgbModeBinding((LinearLayoutCompat) rootView, rvColorBlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
