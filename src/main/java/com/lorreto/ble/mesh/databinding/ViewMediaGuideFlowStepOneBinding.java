/*
 * Holds the view_media_guide_flow_step_one layout, rooted at a BubbleLayout, with two required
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

public final class ViewMediaGuideFlowStepOneBinding implements ViewBinding {
  private final BubbleLayout rootView;

  public final TextView tvTip;

  public final TextView tvTipTitle;

  private ViewMediaGuideFlowStepOneBinding(BubbleLayout rootView, TextView tvTip,
      TextView tvTipTitle) {
    this.rootView = rootView;
    this.tvTip = tvTip;
    this.tvTipTitle = tvTipTitle;
  }

  @Override
  public BubbleLayout getRoot() {
    return rootView;
  }

  public static ViewMediaGuideFlowStepOneBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewMediaGuideFlowStepOneBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so this returns the BubbleLayout itself; attaching happens below
    // only when asked.
    View root = inflater.inflate(R.layout.view_media_guide_flow_step_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewMediaGuideFlowStepOneBinding bind(View rootView) {
    int id;
    missingId: {
      // The ids tv_tip and tv_tip_title also appear in the other step bindings, but each search is
      // limited to this rootView's subtree, so the lookups do not reach into other trees.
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

      // Throws ClassCastException if rootView is not a BubbleLayout.
      return new ViewMediaGuideFlowStepOneBinding((BubbleLayout) rootView, tvTip, tvTipTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
