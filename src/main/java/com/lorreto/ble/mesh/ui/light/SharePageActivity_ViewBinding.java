/*
 * Fills the view fields of a SharePageActivity from its layout. The constructor looks up each view
 * by id under a root, checks its type and assigns it into the activity. No click listeners are set
 * here, so unbind only has to clear the activity reference and each field, and it rejects a second
 * call.
 */
package com.lorreto.ble.mesh.ui.light;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorreto.ble.mesh.R;

public class SharePageActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards, which marks the binding as spent.
   */
  private SharePageActivity target;

  /**
   * Binds against the whole window by passing its decor view as the root.
   */
  public SharePageActivity_ViewBinding(SharePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SharePageActivity_ViewBinding(SharePageActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view is not of the requested class.
    // The back arrow is bound as a plain field here, with no click handler attached.
    target.iv_activity_back = Utils.findRequiredViewAsType(source, R.id.iv_activity_back, "field 'iv_activity_back'", ImageView.class);
    // The title id comes from the country-picker library's resources, so the included header
    // layout must use that library id.
    target.tv_head_title = Utils.findRequiredViewAsType(source, com.sahooz.library.countrypicker.R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
    target.iv_user_avatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'iv_user_avatar'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_scene_name = Utils.findRequiredViewAsType(source, R.id.tv_scene_name, "field 'tv_scene_name'", TextView.class);
    target.tv_scene_time = Utils.findRequiredViewAsType(source, R.id.tv_scene_time, "field 'tv_scene_time'", TextView.class);
    target.tv_light_num = Utils.findRequiredViewAsType(source, R.id.tv_light_num, "field 'tv_light_num'", TextView.class);
    target.tv_group_num = Utils.findRequiredViewAsType(source, R.id.tv_group_num, "field 'tv_group_num'", TextView.class);
    target.iv_scan_code = Utils.findRequiredViewAsType(source, R.id.iv_scan_code, "field 'iv_scan_code'", ImageView.class);
    target.ly_share_weixin = Utils.findRequiredViewAsType(source, R.id.ly_share_weixin, "field 'ly_share_weixin'", LinearLayout.class);
    target.ly_share_qq = Utils.findRequiredViewAsType(source, R.id.ly_share_qq, "field 'ly_share_qq'", LinearLayout.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.ly_share_picture = Utils.findRequiredViewAsType(source, R.id.ly_share_picture, "field 'ly_share_picture'", LinearLayout.class);
    target.ly_save_to_photo = Utils.findRequiredViewAsType(source, R.id.ly_save_to_photo, "field 'ly_save_to_photo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the activity's fields can still be reached
    // below.
    SharePageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is set to null here, so the activity holds no view after
    // unbind.
    target.iv_activity_back = null;
    target.tv_head_title = null;
    target.iv_user_avatar = null;
    target.tv_user_name = null;
    target.tv_scene_name = null;
    target.tv_scene_time = null;
    target.tv_light_num = null;
    target.tv_group_num = null;
    target.iv_scan_code = null;
    target.ly_share_weixin = null;
    target.ly_share_qq = null;
    target.tv_cancel = null;
    target.ly_share_picture = null;
    target.ly_save_to_photo = null;
  }
}
