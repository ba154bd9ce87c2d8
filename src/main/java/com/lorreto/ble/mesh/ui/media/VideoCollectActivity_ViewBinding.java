/*
 * Wires a VideoCollectActivity's RecyclerView and title TextView to views by id, and sends clicks
 * on the back icon to pressBack through a debouncing listener. The back view is kept in a field so
 * that unbind can detach its listener. Unbind then nulls the activity's fields and throws if it is
 * called a second time.
 */
package com.lorreto.ble.mesh.ui.media;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorreto.ble.mesh.R;

public class VideoCollectActivity_ViewBinding implements Unbinder {
  private VideoCollectActivity target;

  private View ivActivityBack;

  public VideoCollectActivity_ViewBinding(VideoCollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoCollectActivity_ViewBinding(final VideoCollectActivity target, View source) {
    this.target = target;

    View view;
    target.rv_video_collect = Utils.findRequiredViewAsType(source, R.id.rv_video_collect, "field 'rv_video_collect'", RecyclerView.class);
    // The title is looked up with an id from the countrypicker library's R class rather than the
    // app's own R.
    target.tv_head_title = Utils.findRequiredViewAsType(source, com.sahooz.library.countrypicker.R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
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
    VideoCollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_video_collect = null;
    target.tv_head_title = null;

    // Removing the listener drops the anonymous class's captured reference to target, so the view
    // no longer keeps the activity reachable.
    ivActivityBack.setOnClickListener(null);
    ivActivityBack = null;
  }
}
