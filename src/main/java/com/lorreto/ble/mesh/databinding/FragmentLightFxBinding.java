/*
 * Binds the fragment_light_fx layout, whose root must be a RelativeLayout, to a single
 * RecyclerView reference. Both inflate overloads inflate the layout and defer to bind, which looks
 * the list up by id and throws a NullPointerException naming the id when it is absent.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;

public final class FragmentLightFxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvLightFx;

  private FragmentLightFxBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView rvLightFx) {
    this.rootView = rootView;
    this.rvLightFx = rvLightFx;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLightFxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLightFxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; the root is added to the parent
    // afterwards only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_light_fx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLightFxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup searches the root's children and their descendants, so a root that itself
      // carried this id would not match.
      id = R.id.rv_light_fx;
      RecyclerView rvLightFx = ViewBindings.findChildViewById(rootView, id);
      if (rvLightFx == null) {
        break missingId;
      }

      return new FragmentLightFxBinding((RelativeLayout) rootView, rvLightFx);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
