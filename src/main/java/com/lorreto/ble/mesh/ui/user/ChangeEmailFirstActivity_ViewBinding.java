/*
 * Binds the first email-change step to ChangeEmailFirstActivity: the verification code input, the
 * get-code and next controls, the email text, the title and the back button. Clicks go through
 * debounced listeners to getVerCode, goNext and pressBack. unbind may run only once and undoes
 * every field and listener.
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

public class ChangeEmailFirstActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; nulled by unbind to mark the binding as cleared.
   */
  private ChangeEmailFirstActivity target;

  /**
   * Held only for detaching listeners in unbind.
   */
  private View getCodeClickView;

  private View nextClickView;

  private View backClickView;

  /**
   * Looks up views from the window's decor view.
   */
  public ChangeEmailFirstActivity_ViewBinding(ChangeEmailFirstActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeEmailFirstActivity_ViewBinding(final ChangeEmailFirstActivity target, View source) {
    this.target = target;

    View view;
    target.et_ver_code = Utils.findRequiredViewAsType(source, R.id.et_ver_code, "field 'et_ver_code'", EditText.class);
    // The get-code text view doubles as a button, so one lookup feeds both the field and its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'getVerCode'");
    target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    getCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getVerCode();
      }
    });
    // tv_write_email is display-only and gets no listener.
    target.tv_write_email = Utils.findRequiredViewAsType(source, R.id.tv_write_email, "field 'tv_write_email'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'goNext'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", RTextView.class);
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goNext();
      }
    });
    // The title id is taken from the country-picker library's R class.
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
    ChangeEmailFirstActivity target = this.target;
    // Throws if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_ver_code = null;
    target.tv_get_code = null;
    target.tv_write_email = null;
    target.btn_next = null;
    target.tv_head_title = null;

    // Listeners are removed so the views stop calling into the activity.
    getCodeClickView.setOnClickListener(null);
    getCodeClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
