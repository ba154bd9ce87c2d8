/*
 * Gives typed access to four child views of the fragment_pad_about layout. inflate builds the tree
 * and delegates to bind, which looks each child up in a fixed order. bind either returns the
 * filled binding or throws on the first missing id.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.noober.background.view.BLTextView;

public final class FragmentPadAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout lyIcon;

  /**
   * Typed as BLTextView, so the layout must declare that class or a subclass for this id; a plain
   * TextView there fails the typed assignment in bind with ClassCastException.
   */
  @NonNull
  public final BLTextView sbCheckVersion;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvIcp;

  private FragmentPadAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout lyIcon, @NonNull BLTextView sbCheckVersion,
      @NonNull TextView tvAppVersion, @NonNull TextView tvIcp) {
    this.rootView = rootView;
    this.lyIcon = lyIcon;
    this.sbCheckVersion = sbCheckVersion;
    this.tvAppVersion = tvAppVersion;
    this.tvIcp = tvIcp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPadAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout_ attributes on the layout's top element are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPadAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root is always the layout's own top element and never the parent, because any attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.fragment_pad_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPadAboutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ly_icon;
      LinearLayout lyIcon = ViewBindings.findChildViewById(rootView, id);
      if (lyIcon == null) {
        break missingId;
      }

      id = R.id.sb_check_version;
      BLTextView sbCheckVersion = ViewBindings.findChildViewById(rootView, id);
      if (sbCheckVersion == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_icp;
      TextView tvIcp = ViewBindings.findChildViewById(rootView, id);
      if (tvIcp == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-view error.
      return new FragmentPadAboutBinding((ConstraintLayout) rootView, lyIcon, sbCheckVersion,
          tvAppVersion, tvIcp);
    }
    // If only tv_icp is missing, three lookups pass, id is left at R.id.tv_icp and the message
    // ends in id/tv_icp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
