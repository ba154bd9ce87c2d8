/*
 * Binds a LightingGuideActivity's tabLayout and viewPager2 fields to the views with ids tab_layout
 * and view_page, and sets them back to null on unbind. After one unbind, target is null, so a
 * second call throws IllegalStateException.
 */
package com.lorreto.ble.mesh.ui.media;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorreto.ble.mesh.R;
import com.google.android.material.tabs.TabLayout;

public class LightingGuideActivity_ViewBinding implements Unbinder {
  private LightingGuideActivity target;

  public LightingGuideActivity_ViewBinding(LightingGuideActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LightingGuideActivity_ViewBinding(LightingGuideActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPager2'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    LightingGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager2 = null;
  }
}
