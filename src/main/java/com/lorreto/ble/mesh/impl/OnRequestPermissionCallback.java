package com.lorreto.ble.mesh.impl;

import java.util.List;

public interface OnRequestPermissionCallback {

    /**
     * 权限申请成功后回调
     *
     * @param permissions 已授予的权限集合
     * @param all         是否全部授予
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * The default does nothing, so implementers need only onGranted.
     */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
