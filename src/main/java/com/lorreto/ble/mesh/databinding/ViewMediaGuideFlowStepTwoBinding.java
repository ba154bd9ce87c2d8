/*
 * Holds the view_media_guide_flow_step_two layout, rooted at a BubbleLayout, with two required
 * TextViews, tvTip and tvTipTitle. inflate builds the tree and passes its root to bind, which
 * finds both views by id or throws a NullPointerException naming the first one missing.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view2.bubbleview.BubbleLayout;

public final class ViewMediaGuideFlowStepTwoBinding implements ViewBinding {
  private final BubbleLayout rootView;

  public final TextView tvTip;

  public final TextView tvTipTitle;

  private ViewMediaGuideFlowStepTwoBinding(BubbleLayout rootView, TextView tvTip,
      TextView tvTipTitle) {
    this.rootView = rootView;
    this.tvTip = tvTip;
    this.tvTipTitle = tvTipTitle;
  }

  @Override
  public BubbleLayout getRoot() {
    return rootView;
  }

  public static ViewMediaGuideFlowStepTwoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewMediaGuideFlowStepTwoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_media_guide_flow_step_two, parent, false);
    // attachToParent true requires a non-null parent; the view is added before bind, so it stays
    // attached if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewMediaGuideFlowStepTwoBinding bind(View rootView) {
    int id;
    missingId: {
      // Searches only within rootView, so passing the root of another step's layout would find
      // these ids too and fail later at the BubbleLayout cast only if that root is not one.
      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_tip_title;
      TextView tvTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTitle == null) {
        break missingId;
      }

      return new ViewMediaGuideFlowStepTwoBinding((BubbleLayout) rootView, tvTip, tvTipTitle);
    }
    // getResourceName gives the package:type/entry form, ending in id/tv_tip or id/tv_tip_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
