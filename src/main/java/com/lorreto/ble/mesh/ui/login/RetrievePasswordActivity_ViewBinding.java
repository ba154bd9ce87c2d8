/*
 * Binds the password-recovery screen's views to fields of RetrievePasswordActivity and routes
 * their clicks to its handler methods, as a ButterKnife Unbinder. The constructor finds each
 * required view under a source root, stores it in the activity field, and gives each clickable
 * view a DebouncingOnClickListener that calls the matching activity method. Clickable views are
 * also kept here, so unbind can later detach their listeners and null the activity's view fields;
 * unbind may run only once.
 */
package com.lorreto.ble.mesh.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RTextView;

public class RetrievePasswordActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind nulls it and treats that null as proof the bindings were already
   * cleared.
   */
  private RetrievePasswordActivity target;

  /**
   * Each click view is held only so unbind can remove its listener; it is the same instance stored
   * in the activity field, where one exists.
   */
  private View getCodeClickView;

  private View nextClickView;

  private View changeRegionClickView;

  private View changeLoginClickView;

  private View backClickView;

  /**
   * The window's decor view is the search root, so every id below must exist somewhere in the
   * activity's window hierarchy.
   */
  public RetrievePasswordActivity_ViewBinding(RetrievePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RetrievePasswordActivity_ViewBinding(final RetrievePasswordActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not the given class; the quoted text names the
    // field in that error message.
    target.et_user = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'et_user'", EditText.class);
    target.et_ver_code = Utils.findRequiredViewAsType(source, R.id.et_ver_code, "field 'et_ver_code'", EditText.class);
    // One lookup serves the field, the listener and the unbind reference, so all three always
    // point at the same view.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'getVerCode'");
    target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    getCodeClickView = view;
    // The debounce flag is shared by all DebouncingOnClickListener instances, so a quick second
    // tap on any bound view is dropped until the main looper re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getVerCode();
      }
    });
    // This title id is resolved through the country-picker library's R class, not the app's.
    target.tv_head_title = Utils.findRequiredViewAsType(source, com.sahooz.library.countrypicker.R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'goNext'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", RTextView.class);
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_account, "field 'tv_login_account' and method 'changeRegion'");
    target.tv_login_account = Utils.castView(view, R.id.tv_login_account, "field 'tv_login_account'", TextView.class);
    changeRegionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeRegion();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_login, "field 'tv_change_login' and method 'changeLogin'");
    target.tv_change_login = Utils.castView(view, R.id.tv_change_login, "field 'tv_change_login'", TextView.class);
    changeLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeLogin();
      }
    });
    target.tv_login_account_email = Utils.findRequiredViewAsType(source, R.id.tv_login_account_email, "field 'tv_login_account_email'", TextView.class);
    // The back button has no activity field and is bound only for its pressBack click.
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
    RetrievePasswordActivity target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_user = null;
    target.et_ver_code = null;
    target.tv_get_code = null;
    target.tv_head_title = null;
    target.btn_next = null;
    target.tv_login_account = null;
    target.tv_change_login = null;
    target.tv_login_account_email = null;

    // Removing each listener drops the anonymous class's captured reference to the activity.
    getCodeClickView.setOnClickListener(null);
    getCodeClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
    changeRegionClickView.setOnClickListener(null);
    changeRegionClickView = null;
    changeLoginClickView.setOnClickListener(null);
    changeLoginClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
