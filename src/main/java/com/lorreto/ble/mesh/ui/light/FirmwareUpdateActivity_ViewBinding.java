/*
 * Looks up the views of FirmwareUpdateActivity's firmware screen, writes them into the activity's
 * fields, and hooks the back arrow to pressBack. The fields fall into a set prefixed blue, a set
 * prefixed mcu (with rl_mcu), and shared views such as the title and device name. unbind nulls
 * each of the 25 fields it assigned, drops the click listener, and may run just once.
 */
package com.lorreto.ble.mesh.ui.light;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorreto.ble.mesh.R;

public class FirmwareUpdateActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; once it is null, the binding counts as cleared.
   */
  private FirmwareUpdateActivity target;

  /**
   * Kept only so unbind can remove the click listener from the back arrow.
   */
  private View ivActivityBack;

  /**
   * Searches from the window decor view, so the activity's content must be set first.
   */
  public FirmwareUpdateActivity_ViewBinding(FirmwareUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listener captures it.
   */
  public FirmwareUpdateActivity_ViewBinding(final FirmwareUpdateActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup below throws if the id is missing from source or the view is not of the
    // requested class. A layout change that drops or retypes one of these views therefore fails
    // here at bind time, rather than later as a null field.
    target.tv_blue_update = Utils.findRequiredViewAsType(source, R.id.tv_blue_update, "field 'tv_blue_update'", TextView.class);
    target.tv_blue_new_version = Utils.findRequiredViewAsType(source, R.id.tv_blue_new_version, "field 'tv_blue_new_version'", TextView.class);
    target.ly_blue_hidden = Utils.findRequiredViewAsType(source, R.id.ly_blue_hidden, "field 'ly_blue_hidden'", LinearLayout.class);
    target.tv_blue_create_date = Utils.findRequiredViewAsType(source, R.id.tv_blue_create_date, "field 'tv_blue_create_date'", TextView.class);
    target.tv_blue_download_times = Utils.findRequiredViewAsType(source, R.id.tv_blue_download_times, "field 'tv_blue_download_times'", TextView.class);
    target.tv_blue_key = Utils.findRequiredViewAsType(source, R.id.tv_blue_key, "field 'tv_blue_key'", TextView.class);
    target.tv_blue_install_size = Utils.findRequiredViewAsType(source, R.id.tv_blue_install_size, "field 'tv_blue_install_size'", TextView.class);
    target.ly_blue_info_hidden = Utils.findRequiredViewAsType(source, R.id.ly_blue_info_hidden, "field 'ly_blue_info_hidden'", LinearLayout.class);
    // rl_mcu is bound as a FrameLayout, so the layout element with that id must be a FrameLayout
    // or a subclass of it.
    target.rl_mcu = Utils.findRequiredViewAsType(source, R.id.rl_mcu, "field 'rl_mcu'", FrameLayout.class);
    target.tv_mcu_new_version = Utils.findRequiredViewAsType(source, R.id.tv_mcu_new_version, "field 'tv_mcu_new_version'", TextView.class);
    target.ly_mcu_hidden = Utils.findRequiredViewAsType(source, R.id.ly_mcu_hidden, "field 'ly_mcu_hidden'", LinearLayout.class);
    target.tv_mcu_create_date = Utils.findRequiredViewAsType(source, R.id.tv_mcu_create_date, "field 'tv_mcu_create_date'", TextView.class);
    target.tv_mcu_download_times = Utils.findRequiredViewAsType(source, R.id.tv_mcu_download_times, "field 'tv_mcu_download_times'", TextView.class);
    target.tv_mcu_key = Utils.findRequiredViewAsType(source, R.id.tv_mcu_key, "field 'tv_mcu_key'", TextView.class);
    target.tv_mcu_install_size = Utils.findRequiredViewAsType(source, R.id.tv_mcu_install_size, "field 'tv_mcu_install_size'", TextView.class);
    target.ly_mcu_info_hidden = Utils.findRequiredViewAsType(source, R.id.ly_mcu_info_hidden, "field 'ly_mcu_info_hidden'", LinearLayout.class);
    target.tv_mcu_update = Utils.findRequiredViewAsType(source, R.id.tv_mcu_update, "field 'tv_mcu_update'", TextView.class);
    target.tv_bluetooth_version = Utils.findRequiredViewAsType(source, R.id.tv_bluetooth_version, "field 'tv_bluetooth_version'", TextView.class);
    target.tv_mcu_version = Utils.findRequiredViewAsType(source, R.id.tv_mcu_version, "field 'tv_mcu_version'", TextView.class);
    // This id is taken from a different package's R class; all the other ids use the imported app
    // R.
    target.tv_head_title = Utils.findRequiredViewAsType(source, com.sahooz.library.countrypicker.R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
    target.tv_device_name = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
    target.tv_blue_hidden = Utils.findRequiredViewAsType(source, R.id.tv_blue_hidden, "field 'tv_blue_hidden'", TextView.class);
    target.iv_blue_hidden = Utils.findRequiredViewAsType(source, R.id.iv_blue_hidden, "field 'iv_blue_hidden'", ImageView.class);
    target.tv_mcu_hidden = Utils.findRequiredViewAsType(source, R.id.tv_mcu_hidden, "field 'tv_mcu_hidden'", TextView.class);
    target.iv_mcu_hidden = Utils.findRequiredViewAsType(source, R.id.iv_mcu_hidden, "field 'iv_mcu_hidden'", ImageView.class);
    // Only the back arrow gets a listener; the other views are just stored.
    view = Utils.findRequiredView(source, R.id.iv_activity_back, "method 'pressBack'");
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
    // Copied to a local so the activity's fields can still be reached after the member is nulled.
    FirmwareUpdateActivity target = this.target;
    // A second unbind throws instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the same 25 fields set in the constructor means the activity no longer holds its
    // views after unbind.
    target.tv_blue_update = null;
    target.tv_blue_new_version = null;
    target.ly_blue_hidden = null;
    target.tv_blue_create_date = null;
    target.tv_blue_download_times = null;
    target.tv_blue_key = null;
    target.tv_blue_install_size = null;
    target.ly_blue_info_hidden = null;
    target.rl_mcu = null;
    target.tv_mcu_new_version = null;
    target.ly_mcu_hidden = null;
    target.tv_mcu_create_date = null;
    target.tv_mcu_download_times = null;
    target.tv_mcu_key = null;
    target.tv_mcu_install_size = null;
    target.ly_mcu_info_hidden = null;
    target.tv_mcu_update = null;
    target.tv_bluetooth_version = null;
    target.tv_mcu_version = null;
    target.tv_head_title = null;
    target.tv_device_name = null;
    target.tv_blue_hidden = null;
    target.iv_blue_hidden = null;
    target.tv_mcu_hidden = null;
    target.iv_mcu_hidden = null;

    // Taking the listener off the back arrow releases the anonymous class that holds the activity.
    ivActivityBack.setOnClickListener(null);
    ivActivityBack = null;
  }
}
