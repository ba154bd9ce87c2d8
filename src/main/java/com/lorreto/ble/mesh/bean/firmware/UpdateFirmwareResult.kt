/*
 * Holds one device's firmware update state: the node, its firmware category, an outcome from the
 * nested UpdateResult enum, and a progress value and error code that both default to 0. All fields
 * are var, so one instance can be changed in place as the update advances.
 */
package com.lorreto.ble.mesh.bean.firmware

import com.lorreto.ble.mesh.ui.firmware.vm.UpdateFirmwareViewModel
import com.lorreto.sdk.model.FDSNodeInfo

data class UpdateFirmwareResult(
    /**
     * 设备信息
     */
    var fdsNodeInfo: FDSNodeInfo,
    /**
     * 设备类型
     */
    var category: UpdateFirmwareViewModel.FirmwareCategory,

    /**
     * 更新固件结果
     */
    var updateResult: UpdateResult,

    /**
     * 更新进度
     */
    var progress: Int = 0,
    /**
     * 升级失败时设备搜索固件错误代码
     */
    var errorCode: Int = 0,
) {

    /**
     * Progress marks an update still running; each other value names success or a specific
     * failure.
     */
    enum class UpdateResult {
        /**
         * 固件更新中
         */
        Progress,

        /**
         * 固件更新成功
         */
        Success,

        /**
         * 固件更新网络不好
         */
        NetError,

        /**
         * 固件尺寸不匹配
         */
        SizeCheckFail,

        /**
         * 固件提交不全
         */
        DataIncomplete,

        /**
         * 数据解析产生异常
         */
        DataAnalysisError,

        /**
         * 升级失败
         */
        FailResult,

        /**
         * 设备离线
         */
        DeviceOffline
    }

}
