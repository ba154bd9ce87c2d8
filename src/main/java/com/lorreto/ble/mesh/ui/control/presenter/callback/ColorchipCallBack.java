/*
 * Extends BaseCallback with the success callback that receives parsed ColorchipInfoBean data.
 */
package com.lorreto.ble.mesh.ui.control.presenter.callback;

import com.lorreto.ble.mesh.model.ColorchipInfoBean;

public interface ColorchipCallBack extends BaseCallback {

    void onGetColorchipResult(ColorchipInfoBean result);
}
