/*
 * Connects HomePageFragment's view fields to the views in its inflated layout and clears them
 * again. The constructor fills the four fields from the given root view; unbind sets them back to
 * null and can succeed only once.
 */
package com.lorreto.ble.mesh.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorreto.ble.mesh.R;

public class HomePageFragment_ViewBinding implements Unbinder {
  private HomePageFragment target;

  public HomePageFragment_ViewBinding(HomePageFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type. The
    // quoted text names the field in that error.
    target.iv_add_project = Utils.findRequiredViewAsType(source, R.id.iv_add_project, "field 'iv_add_project'", ImageView.class);
    target.rl_demo_project = Utils.findRequiredViewAsType(source, R.id.rl_demo_project, "field 'rl_demo_project'", RelativeLayout.class);
    target.rv_project = Utils.findRequiredViewAsType(source, R.id.rv_project, "field 'rv_project'", RecyclerView.class);
    target.tv_scene = Utils.findRequiredViewAsType(source, R.id.tv_scene, "field 'tv_scene'", TextView.class);
  }

  @Override
  public void unbind() {
    HomePageFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_add_project = null;
    target.rl_demo_project = null;
    target.rv_project = null;
    target.tv_scene = null;
  }
}
