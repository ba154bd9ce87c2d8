/*
 * Lists the success events that Cloudpresenter reports. Failures arrive through methods inherited
 * from BaseCallback.
 */
package com.lorreto.ble.mesh.ui.file.presenter.callback;

import com.lorreto.ble.mesh.model.CloundmeshInfoBean;
import com.lorreto.ble.mesh.ui.control.presenter.callback.BaseCallback;

import java.util.List;

/**
 * 在线文件
 */
public interface CloudCallback extends BaseCallback {

    /**
     * Gets the data list of a download reply whose status is 0.
     */
    void onDownloadCloudCallback(List<CloundmeshInfoBean.ItemInfo> cloundmeshInfo);

    void onUploadCloudCallback(String cloundid);

    void onDeleteCloudCallback(boolean result);

    void onGetConfigInfoCallback(String json);

}
