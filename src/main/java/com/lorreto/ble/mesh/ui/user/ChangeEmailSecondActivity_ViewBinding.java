/*
 * Binds the second email-change step to ChangeEmailSecondActivity: the new-email and code inputs,
 * a get-code control, a finish button, the title and back. Debounced listeners call getCaptcha,
 * clickFinish and pressBack on the activity. unbind reverses the bindings once and throws on a
 * repeat call.
 */
package com.lorreto.ble.mesh.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RTextView;

public class ChangeEmailSecondActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; null once unbind has run.
   */
  private ChangeEmailSecondActivity target;

  private View getCodeClickView;

  private View finishClickView;

  private View backClickView;

  /**
   * The decor view is the lookup root, so the content layout must already be inflated.
   */
  public ChangeEmailSecondActivity_ViewBinding(ChangeEmailSecondActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeEmailSecondActivity_ViewBinding(final ChangeEmailSecondActivity target, View source) {
    this.target = target;

    View view;
    // Both inputs must exist as EditText views, or binding fails at once.
    target.et_new_email = Utils.findRequiredViewAsType(source, R.id.et_new_email, "field 'et_new_email'", EditText.class);
    target.et_ver_code = Utils.findRequiredViewAsType(source, R.id.et_ver_code, "field 'et_ver_code'", EditText.class);
    // The get-code view here triggers getCaptcha, not getVerCode as on the first step.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'getCaptcha'");
    target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    getCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getCaptcha();
      }
    });
    // The finish button must be an RTextView for the cast to pass.
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btn_finish' and method 'clickFinish'");
    target.btn_finish = Utils.castView(view, R.id.btn_finish, "field 'btn_finish'", RTextView.class);
    finishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFinish();
      }
    });
    // The title id resolves from the country-picker library's R class.
    target.tv_head_title = Utils.findRequiredViewAsType(source, com.sahooz.library.countrypicker.R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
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
    ChangeEmailSecondActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_new_email = null;
    target.et_ver_code = null;
    target.tv_get_code = null;
    target.btn_finish = null;
    target.tv_head_title = null;

    // Each listener is cleared before its reference is dropped.
    getCodeClickView.setOnClickListener(null);
    getCodeClickView = null;
    finishClickView.setOnClickListener(null);
    finishClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
