/*
 * Binds the account-security screen to AccountSecurityActivity: the title, phone and email rows,
 * labels for phone, email, password and other accounts, and the WeChat and QQ bind and unbind
 * labels. Six controls receive debounced click listeners that call the activity's handlers: change
 * phone, change email, back, change password, exit login and logout. The constructor assigns every
 * field before returning, so the activity can use them right after binding. unbind nulls the
 * fourteen view fields and detaches the six listeners, and it throws if run a second time.
 */
package com.lorreto.ble.mesh.ui.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sahooz.library.countrypicker.R;

public class AccountSecurityActivity_ViewBinding implements Unbinder {
  private AccountSecurityActivity target;

  /**
   * Click views are kept here so unbind can detach their listeners; three of them are never stored
   * on the activity.
   */
  private View changePhoneClickView;

  private View changeEmailClickView;

  private View backClickView;

  private View changePasswordClickView;

  private View exitClickView;

  private View logoutClickView;

  /**
   * Delegates to the two-argument constructor with the decor view as the lookup root.
   */
  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
    this.target = target;

    View view;
    // The short R here is the country-picker library's R, so the title id comes from that library.
    target.tv_head_title = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
    // Fully qualified app R ids are used for everything except the title, because the short name
    // refers to the imported library class.
    view = Utils.findRequiredView(source, com.lorreto.ble.mesh.R.id.ly_change_phone, "field 'ly_change_phone' and method 'changePhone'");
    target.ly_change_phone = Utils.castView(view, com.lorreto.ble.mesh.R.id.ly_change_phone, "field 'ly_change_phone'", LinearLayout.class);
    changePhoneClickView = view;
    // Debounced, so a fast double tap does not open the phone change flow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changePhone();
      }
    });
    view = Utils.findRequiredView(source, com.lorreto.ble.mesh.R.id.ly_change_email, "field 'ly_change_email' and method 'changeEmail'");
    target.ly_change_email = Utils.castView(view, com.lorreto.ble.mesh.R.id.ly_change_email, "field 'ly_change_email'", LinearLayout.class);
    changeEmailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeEmail();
      }
    });
    // These labels and the ly_bind container only receive field assignments; no click handling is
    // attached, so any clicks on them are handled elsewhere.
    target.tv_phone = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_phone_text = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.tv_phone_text, "field 'tv_phone_text'", TextView.class);
    target.tv_email_text = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.tv_email_text, "field 'tv_email_text'", TextView.class);
    target.tv_password = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.tv_password, "field 'tv_password'", TextView.class);
    target.tv_email = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.tv_email, "field 'tv_email'", TextView.class);
    target.tv_other_account = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.tv_other_account, "field 'tv_other_account'", TextView.class);
    target.ly_bind = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.ly_bind, "field 'ly_bind'", LinearLayout.class);
    // The bind and unbind labels for each account type are bound as separate TextViews.
    target.tv_bind_wechat = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.tv_bind_wechat, "field 'tv_bind_wechat'", TextView.class);
    target.tv_unbind_wechat = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.tv_unbind_wechat, "field 'tv_unbind_wechat'", TextView.class);
    target.tv_bind_qq = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.tv_bind_qq, "field 'tv_bind_qq'", TextView.class);
    target.tv_unbind_qq = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.tv_unbind_qq, "field 'tv_unbind_qq'", TextView.class);
    // Back, change-password, exit and logout controls are click-only bindings with no activity
    // field.
    view = Utils.findRequiredView(source, com.lorreto.ble.mesh.R.id.iv_activity_back, "method 'pressBack'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pressBack();
      }
    });
    view = Utils.findRequiredView(source, com.lorreto.ble.mesh.R.id.ly_change_password, "method 'changePassword'");
    changePasswordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changePassword();
      }
    });
    // tv_exit routes to exitLogin, which is a different handler from logout below.
    view = Utils.findRequiredView(source, com.lorreto.ble.mesh.R.id.tv_exit, "method 'exitLogin'");
    exitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exitLogin();
      }
    });
    // The logout row calls logout.
    view = Utils.findRequiredView(source, com.lorreto.ble.mesh.R.id.ly_logout, "method 'logout'");
    logoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logout();
      }
    });
  }

  @Override
  public void unbind() {
    AccountSecurityActivity target = this.target;
    // The null check turns a double unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding views after teardown.
    target.tv_head_title = null;
    target.ly_change_phone = null;
    target.ly_change_email = null;
    target.tv_phone = null;
    target.tv_phone_text = null;
    target.tv_email_text = null;
    target.tv_password = null;
    target.tv_email = null;
    target.tv_other_account = null;
    target.ly_bind = null;
    target.tv_bind_wechat = null;
    target.tv_unbind_wechat = null;
    target.tv_bind_qq = null;
    target.tv_unbind_qq = null;

    // Detaching each listener removes the anonymous listeners' captured reference to the activity.
    changePhoneClickView.setOnClickListener(null);
    changePhoneClickView = null;
    changeEmailClickView.setOnClickListener(null);
    changeEmailClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    changePasswordClickView.setOnClickListener(null);
    changePasswordClickView = null;
    exitClickView.setOnClickListener(null);
    exitClickView = null;
    logoutClickView.setOnClickListener(null);
    logoutClickView = null;
  }
}
