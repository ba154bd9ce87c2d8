/*
 * Binds the views of the project favourites layout to typed fields. Both inflate methods create
 * the layout and pass its root to bind, which can also be called on an already inflated view. bind
 * resolves eight required children in a fixed order and throws, naming the first missing id, if
 * any is absent. The title row comes from an included layout and is exposed through its own nested
 * binding rather than as a view.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view2.FrameNoDataLayout;

/**
 * The constructor is private, so bind is the only place that creates instances, and it does so
 * only after every child has been found.
 */
public final class ActivityProjectFacoritesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flFunction;

  @NonNull
  public final FrameNoDataLayout flNoData;

  /**
   * This is the nested binding of the included title layout, created in bind from the in_title
   * view.
   */
  @NonNull
  public final ItemHeadTilteBlackBinding inTitle;

  @NonNull
  public final LinearLayout lyText;

  @NonNull
  public final RecyclerView rvProjectScene;

  @NonNull
  public final TextView tvAccept;

  @NonNull
  public final TextView tvMyCollect;

  @NonNull
  public final TextView tvShare;

  private ActivityProjectFacoritesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flFunction, @NonNull FrameNoDataLayout flNoData,
      @NonNull ItemHeadTilteBlackBinding inTitle, @NonNull LinearLayout lyText,
      @NonNull RecyclerView rvProjectScene, @NonNull TextView tvAccept,
      @NonNull TextView tvMyCollect, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.flFunction = flFunction;
    this.flNoData = flNoData;
    this.inTitle = inTitle;
    this.lyText = lyText;
    this.rvProjectScene = rvProjectScene;
    this.tvAccept = tvAccept;
    this.tvMyCollect = tvMyCollect;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProjectFacoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProjectFacoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating with false, because inflate would otherwise return
    // the parent, and bind needs the layout root; a true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_project_facorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout or the final cast throws ClassCastException.
   */
  @NonNull
  public static ActivityProjectFacoritesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    // Each lookup first stores its id, so a break leaves id on the first missing view; for
    // example, a layout lacking rv_project_scene reports that id even if tv_share is also absent.
    missingId: {
      id = R.id.fl_function;
      FrameLayout flFunction = ViewBindings.findChildViewById(rootView, id);
      if (flFunction == null) {
        break missingId;
      }

      id = R.id.fl_no_data;
      FrameNoDataLayout flNoData = ViewBindings.findChildViewById(rootView, id);
      if (flNoData == null) {
        break missingId;
      }

      id = R.id.in_title;
      // The included title is found as a plain View and handed to the nested bind only after the
      // null check, so that bind never receives null.
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
      ItemHeadTilteBlackBinding binding_inTitle = ItemHeadTilteBlackBinding.bind(inTitle);

      id = R.id.ly_text;
      LinearLayout lyText = ViewBindings.findChildViewById(rootView, id);
      if (lyText == null) {
        break missingId;
      }

      id = R.id.rv_project_scene;
      RecyclerView rvProjectScene = ViewBindings.findChildViewById(rootView, id);
      if (rvProjectScene == null) {
        break missingId;
      }

      id = R.id.tv_accept;
      TextView tvAccept = ViewBindings.findChildViewById(rootView, id);
      if (tvAccept == null) {
        break missingId;
      }

      id = R.id.tv_my_collect;
      TextView tvMyCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCollect == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // Reached only after all eight lookups have succeeded.
      return new ActivityProjectFacoritesBinding((ConstraintLayout) rootView, flFunction, flNoData,
          binding_inTitle, lyText, rvProjectScene, tvAccept, tvMyCollect, tvShare);
    }
    // The full resource name of the missing id goes into an unchecked NullPointerException, which
    // stops binding entirely rather than returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
