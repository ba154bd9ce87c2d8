/*
 * View callback declaring the same two result methods as RegisterCallBack, on top of BaseCallback.
 */
package com.lorreto.ble.mesh.ui.uer.presenter.callback;

import com.lorreto.ble.mesh.ui.control.presenter.callback.BaseCallback;

public interface ForgetPasswordCallBack extends BaseCallback {
    public void onRegisterResult(String data);
    public void onValidateCodeResult(String data);
}
