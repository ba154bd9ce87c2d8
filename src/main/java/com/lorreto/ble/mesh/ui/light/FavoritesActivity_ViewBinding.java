/*
 * Fills FavoritesActivity's title text and color list fields from its layout and routes clicks on
 * the back arrow to pressBack. unbind clears the fields and the listener, and may run only once.
 */
package com.lorreto.ble.mesh.ui.light;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sahooz.library.countrypicker.R;

public class FavoritesActivity_ViewBinding implements Unbinder {
  private FavoritesActivity target;

  private View ivActivityBack;

  public FavoritesActivity_ViewBinding(FavoritesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FavoritesActivity_ViewBinding(final FavoritesActivity target, View source) {
    this.target = target;

    View view;
    // The title id comes from the imported R class, while the next two ids are written with the
    // app package's R.
    target.tv_head_title = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
    target.rv_color_picker = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.rv_color_picker, "field 'rv_color_picker'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.lorreto.ble.mesh.R.id.iv_activity_back, "method 'pressBack'");
    ivActivityBack = view;
    // The debouncing listener filters out clicks that arrive right after one it has just passed
    // on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pressBack();
      }
    });
  }

  @Override
  public void unbind() {
    FavoritesActivity target = this.target;
    // The local copy lets the fields be cleared after the member has been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_head_title = null;
    target.rv_color_picker = null;

    ivActivityBack.setOnClickListener(null);
    ivActivityBack = null;
  }
}
