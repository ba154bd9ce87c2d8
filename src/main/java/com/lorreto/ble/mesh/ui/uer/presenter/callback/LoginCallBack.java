/*
 * View callback that receives the data string of a successful login.
 */
package com.lorreto.ble.mesh.ui.uer.presenter.callback;

import com.lorreto.ble.mesh.ui.control.presenter.callback.BaseCallback;

public interface LoginCallBack extends BaseCallback{
    public void onLoginResult(String data);
}
