/*
 * Binds header_video_guide_carousel, a ConstraintLayout that holds one RollPagerView, rollPage.
 * The inflate overloads inflate the layout and pass the root to bind. bind requires rollPage and
 * throws a NullPointerException with the resource name of roll_page when it is missing.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.jude.rollviewpager.RollPagerView;

public final class HeaderVideoGuideCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RollPagerView rollPage;

  private HeaderVideoGuideCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull RollPagerView rollPage) {
    this.rootView = rootView;
    this.rollPage = rollPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderVideoGuideCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout_ attributes get no LayoutParams until the view is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderVideoGuideCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then attaches with addView; parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.header_video_guide_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderVideoGuideCarouselBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is declared outside the labelled block so the code after it can turn the ID into a
      // readable name.
      id = R.id.roll_page;
      RollPagerView rollPage = ViewBindings.findChildViewById(rootView, id);
      if (rollPage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new HeaderVideoGuideCarouselBinding((ConstraintLayout) rootView, rollPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
