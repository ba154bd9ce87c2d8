/*
 * Binds the new-password screen's two password inputs, their visibility toggles, the finish button
 * and the title to SettingPasswordActivity, and sends clicks to the activity's handlers through
 * debounced listeners. The constructor fills the activity fields and records each clicked view.
 * unbind, which may run only once, reverses both steps.
 */
package com.lorreto.ble.mesh.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RTextView;

public class SettingPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; the null is the already-unbound marker.
   */
  private SettingPasswordActivity target;

  private View hideShowClickView;

  private View hideShowAgainClickView;

  private View finishClickView;

  private View backClickView;

  /**
   * Searches from the window's decor view, so the layout must already be set on the activity.
   */
  public SettingPasswordActivity_ViewBinding(SettingPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingPasswordActivity_ViewBinding(final SettingPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.et_new_password = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'et_new_password'", EditText.class);
    target.et_confirm_password = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'et_confirm_password'", EditText.class);
    // The first toggle image drives controlPasswordHideOrShow; the view is cast for the field and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_hide_show, "field 'iv_hide_show' and method 'controlPasswordHideOrShow'");
    target.iv_hide_show = Utils.castView(view, R.id.iv_hide_show, "field 'iv_hide_show'", ImageView.class);
    hideShowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.controlPasswordHideOrShow();
      }
    });
    // The second toggle is independent of the first, so each password field can switch visibility
    // on its own.
    view = Utils.findRequiredView(source, R.id.iv_hide_show1, "field 'iv_hide_show1' and method 'controlAgainPasswordHideOrShow'");
    target.iv_hide_show1 = Utils.castView(view, R.id.iv_hide_show1, "field 'iv_hide_show1'", ImageView.class);
    hideShowAgainClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.controlAgainPasswordHideOrShow();
      }
    });
    // btn_finish must be an RTextView, or castView throws when the binding is built.
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btn_finish' and method 'finishSet'");
    target.btn_finish = Utils.castView(view, R.id.btn_finish, "field 'btn_finish'", RTextView.class);
    finishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishSet();
      }
    });
    // The title id comes from the country-picker library's R class, unlike the other ids here.
    target.tv_head_title = Utils.findRequiredViewAsType(source, com.sahooz.library.countrypicker.R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
    // The back image is bound only as a click source and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.iv_activity_back, "method 'pressBack'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pressBack();
      }
    });
  }

  @Override
  public void unbind() {
    SettingPasswordActivity target = this.target;
    // Throws on a second unbind instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_new_password = null;
    target.et_confirm_password = null;
    target.iv_hide_show = null;
    target.iv_hide_show1 = null;
    target.btn_finish = null;
    target.tv_head_title = null;

    // Listeners are cleared after the fields, using this object's own references, because the back
    // view has no activity field to reach it through.
    hideShowClickView.setOnClickListener(null);
    hideShowClickView = null;
    hideShowAgainClickView.setOnClickListener(null);
    hideShowAgainClickView = null;
    finishClickView.setOnClickListener(null);
    finishClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
