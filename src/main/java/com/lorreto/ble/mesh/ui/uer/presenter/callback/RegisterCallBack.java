/*
 * View callback the presenter casts to for registration, verification-code and password-reset
 * replies.
 */
package com.lorreto.ble.mesh.ui.uer.presenter.callback;

import com.lorreto.ble.mesh.ui.control.presenter.callback.BaseCallback;

public interface RegisterCallBack extends BaseCallback {
    public void onRegisterResult(String data);
    public void onValidateCodeResult(String data);
}
