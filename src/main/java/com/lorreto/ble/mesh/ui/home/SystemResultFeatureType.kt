/*
 * Tells callers which follow-up step, if any, to run after a system authorization request or the
 * settings page returns.
 */
package com.lorreto.ble.mesh.ui.home

enum class SystemResultFeatureType {
    None,             //向系统申请授权完成后或者从设置返回后不进行后续逻辑
    StartScanDevice,  //从设置页面返回后继续网络扫描
    ResumeMeshNetWork //从设置页面返回后回到管理灯组界面
}
