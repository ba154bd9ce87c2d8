/*
 * Hooks the back arrow in GroupFindLightActivity's layout up to pressBack through ButterKnife, and
 * unhooks it in unbind.
 */
package com.lorreto.ble.mesh.ui.light;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorreto.ble.mesh.R;

public final class GroupFindLightActivity_ViewBinding implements Unbinder {
  private GroupFindLightActivity target;

  private View ivActivityBack;

  /**
   * Takes the window decor view as the search root, which holds the views only after the content
   * view has been set.
   */
  public GroupFindLightActivity_ViewBinding(GroupFindLightActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupFindLightActivity_ViewBinding(final GroupFindLightActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_activity_back, "method 'pressBack'");
    ivActivityBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pressBack();
      }
    });
  }

  @Override
  public void unbind() {
    // Throws on a repeated unbind, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivActivityBack.setOnClickListener(null);
    ivActivityBack = null;
  }
}
