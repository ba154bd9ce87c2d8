/*
 * Looks up fifteen views of MyFragment's layout by resource id and stores them in the fragment's
 * fields, then clears those fields again in unbind. The constructor fills every field from the
 * given root view and fails fast if an id is missing or its view has the wrong class. unbind may
 * then run at most once, after which the fragment holds none of these views.
 */
package com.lorreto.ble.mesh.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorreto.ble.mesh.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here marks this binding as already
   * released.
   */
  private MyFragment target;

  /**
   * source is the root view searched for each id; findRequiredViewAsType throws
   * IllegalStateException when the id is absent or its view is not of the given class, and the
   * quoted field text is used only in that message.
   */
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    target.iv_setting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'iv_setting'", ImageView.class);
    // LinearLayout ids such as ly_user_edit are cast checked like the others, so changing one to
    // another layout class in the XML makes this constructor throw.
    target.ly_user_edit = Utils.findRequiredViewAsType(source, R.id.ly_user_edit, "field 'ly_user_edit'", LinearLayout.class);
    target.iv_user_avatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'iv_user_avatar'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.iv_goto_login = Utils.findRequiredViewAsType(source, R.id.iv_goto_login, "field 'iv_goto_login'", ImageView.class);
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.tv_edit_info = Utils.findRequiredViewAsType(source, R.id.tv_edit_info, "field 'tv_edit_info'", TextView.class);
    target.iv_scan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'iv_scan'", ImageView.class);
    target.ly_message = Utils.findRequiredViewAsType(source, R.id.ly_message, "field 'ly_message'", LinearLayout.class);
    target.ly_help = Utils.findRequiredViewAsType(source, R.id.ly_help, "field 'ly_help'", LinearLayout.class);
    target.ly_user_server = Utils.findRequiredViewAsType(source, R.id.ly_user_server, "field 'ly_user_server'", LinearLayout.class);
    target.ly_my_device = Utils.findRequiredViewAsType(source, R.id.ly_my_device, "field 'ly_my_device'", LinearLayout.class);
    target.ly_my_group = Utils.findRequiredViewAsType(source, R.id.ly_my_group, "field 'ly_my_group'", LinearLayout.class);
    target.tv_device_count = Utils.findRequiredViewAsType(source, R.id.tv_device_count, "field 'tv_device_count'", TextView.class);
    target.tv_group_count = Utils.findRequiredViewAsType(source, R.id.tv_group_count, "field 'tv_group_count'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies target into a local and clears the field before nulling the views, so a second call
    // sees null and throws instead of running again.
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset here, so the fragment keeps no reference to
    // these views after unbind; a field added above needs a matching reset.
    target.iv_setting = null;
    target.ly_user_edit = null;
    target.iv_user_avatar = null;
    target.tv_user_name = null;
    target.iv_goto_login = null;
    target.iv_sex = null;
    target.tv_edit_info = null;
    target.iv_scan = null;
    target.ly_message = null;
    target.ly_help = null;
    target.ly_user_server = null;
    target.ly_my_device = null;
    target.ly_my_group = null;
    target.tv_device_count = null;
    target.tv_group_count = null;
  }
}
