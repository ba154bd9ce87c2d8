/*
 * Binds the dialog_electronic_control_view layout to typed final fields. The layout is an
 * RFrameLayout root holding a LinearLayout, two RViews, an RTextView, a TextView and a ViewPager2.
 * Either inflate overload builds the tree and passes its root to bind, which can also wrap a tree
 * built elsewhere. bind looks the six views up by id in a fixed order and returns an instance only
 * if all are found. Otherwise it throws naming the first one missing.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

public final class DialogElectronicControlViewBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as an RFrameLayout.
   */
  @NonNull
  private final RFrameLayout rootView;

  @NonNull
  public final LinearLayout llCircleTab;

  @NonNull
  public final RView tabOne;

  @NonNull
  public final RView tabTwo;

  @NonNull
  public final RTextView tvConfirm;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final ViewPager2 vpMainImage;

  private DialogElectronicControlViewBinding(@NonNull RFrameLayout rootView,
      @NonNull LinearLayout llCircleTab, @NonNull RView tabOne, @NonNull RView tabTwo,
      @NonNull RTextView tvConfirm, @NonNull TextView tvTip, @NonNull ViewPager2 vpMainImage) {
    this.rootView = rootView;
    this.llCircleTab = llCircleTab;
    this.tabOne = tabOne;
    this.tabTwo = tabTwo;
    this.tvConfirm = tvConfirm;
    this.tvTip = tvTip;
    this.vpMainImage = vpMainImage;
  }

  @Override
  @NonNull
  public RFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogElectronicControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogElectronicControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. When attachToParent is true the addView below does it,
    // so parent must not be null then.
    View root = inflater.inflate(R.layout.dialog_electronic_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogElectronicControlViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so after a break id names the missing view. For example, if
    // ll_circle_tab, tab_one and tab_two are found but tv_confirm is not, tv_confirm is reported
    // and tv_tip and vp_main_image are skipped.
    missingId: {
      id = R.id.ll_circle_tab;
      LinearLayout llCircleTab = ViewBindings.findChildViewById(rootView, id);
      if (llCircleTab == null) {
        break missingId;
      }

      id = R.id.tab_one;
      RView tabOne = ViewBindings.findChildViewById(rootView, id);
      if (tabOne == null) {
        break missingId;
      }

      id = R.id.tab_two;
      RView tabTwo = ViewBindings.findChildViewById(rootView, id);
      if (tabTwo == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      RTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.vp_main_image;
      ViewPager2 vpMainImage = ViewBindings.findChildViewById(rootView, id);
      if (vpMainImage == null) {
        break missingId;
      }

      // Reached only when all six views were found. The cast needs the layout root to be an
      // RFrameLayout.
      return new DialogElectronicControlViewBinding((RFrameLayout) rootView, llCircleTab, tabOne,
          tabTwo, tvConfirm, tvTip, vpMainImage);
    }
    // Turns the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
