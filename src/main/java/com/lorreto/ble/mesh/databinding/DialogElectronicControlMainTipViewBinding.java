/*
 * Holds the views of the electronic-control tip dialog layout: a ViewPager2, a LinearLayout with
 * two RView children, a tip text, a top line and a confirm text. Inflation and an existing tree
 * both go through bind, which checks the seven required ids in turn. It builds the object only
 * when every id resolves, and otherwise throws a NullPointerException naming the first id it could
 * not find.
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
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

public final class DialogElectronicControlMainTipViewBinding implements ViewBinding {
  /**
   * Returned by getRoot as an RConstraintLayout, so callers can use its own API without casting.
   */
  @NonNull
  private final RConstraintLayout rootView;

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
  public final RView vTopLine;

  @NonNull
  public final ViewPager2 vpMainImage;

  private DialogElectronicControlMainTipViewBinding(@NonNull RConstraintLayout rootView,
      @NonNull LinearLayout llCircleTab, @NonNull RView tabOne, @NonNull RView tabTwo,
      @NonNull RTextView tvConfirm, @NonNull TextView tvTip, @NonNull RView vTopLine,
      @NonNull ViewPager2 vpMainImage) {
    this.rootView = rootView;
    this.llCircleTab = llCircleTab;
    this.tabOne = tabOne;
    this.tabTwo = tabTwo;
    this.tvConfirm = tvConfirm;
    this.tvTip = tvTip;
    this.vTopLine = vTopLine;
    this.vpMainImage = vpMainImage;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogElectronicControlMainTipViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only supplies layout parameters for the root. With attachToParent true
   * the root is added by addView afterwards, so parent must then be non-null.
   */
  @NonNull
  public static DialogElectronicControlMainTipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_electronic_control_main_tip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogElectronicControlMainTipViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // Checks follow alphabetical id order. With ll_circle_tab and tab_one found but tab_two
    // missing, id ends as R.id.tab_two and the four later lookups are skipped.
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

      id = R.id.v_top_line;
      RView vTopLine = ViewBindings.findChildViewById(rootView, id);
      if (vTopLine == null) {
        break missingId;
      }

      id = R.id.vp_main_image;
      ViewPager2 vpMainImage = ViewBindings.findChildViewById(rootView, id);
      if (vpMainImage == null) {
        break missingId;
      }

      // The cast assumes the layout's root is an RConstraintLayout and throws ClassCastException
      // otherwise.
      return new DialogElectronicControlMainTipViewBinding((RConstraintLayout) rootView, llCircleTab,
          tabOne, tabTwo, tvConfirm, tvTip, vTopLine, vpMainImage);
    }
    // getResourceName gives the full package:id/name form of whichever id stopped the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
