/*
 * Connects a VideoDetailsActivity to its layout: eleven views, among them a JzvdStd player,
 * labels, containers and a RecyclerView, are looked up by id and stored in the activity's fields.
 * Four clickable views are wired to pressBack, shareVideo, collectVideo and pressVideoBack. Each
 * handler is a debouncing listener that only forwards to the activity method. unbind reverses both
 * steps and throws if it runs twice.
 */
package com.lorreto.ble.mesh.ui.media;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.lorreto.ble.mesh.R;

public class VideoDetailsActivity_ViewBinding implements Unbinder {
  private VideoDetailsActivity target;

  /**
   * The clickable views are held here rather than in the activity, because unbind needs them to
   * remove their listeners.
   */
  private View ivActivityBack;

  private View ivShareVideo;

  private View ivVideoCollect;

  private View lyVideoBack;

  public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so that the anonymous listeners below can capture it.
   */
  public VideoDetailsActivity_ViewBinding(final VideoDetailsActivity target, View source) {
    this.target = target;

    // One local is reused for every clickable view; each result is copied into its field before
    // the next lookup overwrites it.
    View view;
    target.my_jzvd_std = Utils.findRequiredViewAsType(source, R.id.my_jzvd_std, "field 'my_jzvd_std'", JzvdStd.class);
    target.iv_light_guide = Utils.findRequiredViewAsType(source, R.id.iv_light_guide, "field 'iv_light_guide'", ImageView.class);
    target.ly_light_guide = Utils.findRequiredViewAsType(source, R.id.ly_light_guide, "field 'ly_light_guide'", LinearLayout.class);
    target.ly_video_other = Utils.findRequiredViewAsType(source, R.id.ly_video_other, "field 'ly_video_other'", LinearLayout.class);
    target.tv_video_other = Utils.findRequiredViewAsType(source, R.id.tv_video_other, "field 'tv_video_other'", TextView.class);
    target.ly_appendix = Utils.findRequiredViewAsType(source, R.id.ly_appendix, "field 'ly_appendix'", LinearLayout.class);
    target.tv_appendix = Utils.findRequiredViewAsType(source, R.id.tv_appendix, "field 'tv_appendix'", TextView.class);
    target.ly_video_light = Utils.findRequiredViewAsType(source, R.id.ly_video_light, "field 'ly_video_light'", LinearLayout.class);
    target.tv_video_light = Utils.findRequiredViewAsType(source, R.id.tv_video_light, "field 'tv_video_light'", TextView.class);
    target.tv_video_title = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tv_video_title'", TextView.class);
    target.rv_light_gudie = Utils.findRequiredViewAsType(source, R.id.rv_light_gudie, "field 'rv_light_gudie'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_activity_back, "method 'pressBack'");
    ivActivityBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pressBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_video, "method 'shareVideo'");
    ivShareVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_collect, "method 'collectVideo'");
    ivVideoCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collectVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_video_back, "method 'pressVideoBack'");
    lyVideoBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pressVideoBack();
      }
    });
  }

  @Override
  public void unbind() {
    VideoDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeat call fail at the check above, instead of failing on the
    // listener fields that are already null.
    this.target = null;

    target.my_jzvd_std = null;
    target.iv_light_guide = null;
    target.ly_light_guide = null;
    target.ly_video_other = null;
    target.tv_video_other = null;
    target.ly_appendix = null;
    target.tv_appendix = null;
    target.ly_video_light = null;
    target.tv_video_light = null;
    target.tv_video_title = null;
    target.rv_light_gudie = null;

    // Listeners are removed before the fields are cleared, since once a field is null its view can
    // no longer be reached to drop the handler that holds target.
    ivActivityBack.setOnClickListener(null);
    ivActivityBack = null;
    ivShareVideo.setOnClickListener(null);
    ivShareVideo = null;
    ivVideoCollect.setOnClickListener(null);
    ivVideoCollect = null;
    lyVideoBack.setOnClickListener(null);
    lyVideoBack = null;
  }
}
