/*
 * Binds the about screen's title, protocol and privacy rows, two plain views, and the back,
 * rate-us and share controls to AboutActivity. Clicks go through debounced listeners to the
 * activity's navigation methods. The imported R is the country-picker library's, so app ids are
 * written with the full com.lorreto.ble.mesh.R name. unbind clears the fields and listeners and
 * fails if called again.
 */
package com.lorreto.ble.mesh.ui.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sahooz.library.countrypicker.R;

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; unbind sets it to null.
   */
  private AboutActivity target;

  private View protocolClickView;

  private View privacyClickView;

  private View backClickView;

  private View rateUsClickView;

  private View shareClickView;

  /**
   * Uses the window decor view, so this constructor works only after the content view is set.
   */
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // This R is the imported country-picker R, so the title id resolves from that library.
    target.tv_head_title = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
    // App-level ids need the fully qualified R because the short name R is taken by the imported
    // library class.
    view = Utils.findRequiredView(source, com.lorreto.ble.mesh.R.id.ly_user_protocol, "field 'ly_user_protocol' and method 'gotoProtocol'");
    target.ly_user_protocol = Utils.castView(view, com.lorreto.ble.mesh.R.id.ly_user_protocol, "field 'ly_user_protocol'", LinearLayout.class);
    protocolClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoProtocol();
      }
    });
    view = Utils.findRequiredView(source, com.lorreto.ble.mesh.R.id.ly_user_privacy, "field 'ly_user_privacy' and method 'gotoPrivacy'");
    target.ly_user_privacy = Utils.castView(view, com.lorreto.ble.mesh.R.id.ly_user_privacy, "field 'ly_user_privacy'", LinearLayout.class);
    privacyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoPrivacy();
      }
    });
    // view1 and view2 are kept as plain View, so no cast is done and any view type with that id is
    // accepted.
    target.view1 = Utils.findRequiredView(source, com.lorreto.ble.mesh.R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, com.lorreto.ble.mesh.R.id.view2, "field 'view2'");
    view = Utils.findRequiredView(source, com.lorreto.ble.mesh.R.id.iv_activity_back, "method 'pressBack'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pressBack();
      }
    });
    // The rate-us row has no field and is looked up only to attach its gotoRateus click.
    view = Utils.findRequiredView(source, com.lorreto.ble.mesh.R.id.ly_rate_us, "method 'gotoRateus'");
    rateUsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoRateus();
      }
    });
    // The share row is bound the same way, click only.
    view = Utils.findRequiredView(source, com.lorreto.ble.mesh.R.id.ly_share, "method 'shareApp'");
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareApp();
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // Reaching here twice throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_head_title = null;
    target.ly_user_protocol = null;
    target.ly_user_privacy = null;
    target.view1 = null;
    target.view2 = null;

    // Five click views are detached, including the three that the activity never held as fields.
    protocolClickView.setOnClickListener(null);
    protocolClickView = null;
    privacyClickView.setOnClickListener(null);
    privacyClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    rateUsClickView.setOnClickListener(null);
    rateUsClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
  }
}
