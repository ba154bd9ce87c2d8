/*
 * Holds tunable mesh settings. configureSet installs this object as MeshService's configuration,
 * then clamps netPktSendInterval into 0..240 and copies it to d2.S.
 */
package com.base.mesh.api.main

import com.telink.ble.mesh.foundation.MeshService
import com.telink.mesh.d2

class MeshConfigure {

    var isPrivateMode = false

    /**
     * 连接超时时间
     */
    var provisionMaxConnectOutTime = 60

    /**
     * 设置配网后连接断开延迟进行下次连接的时间
     */
    var provisionDisconnectDelayed = 500L

    /**
     * 连接订阅失败重试次数
     */
    var periodMaxNumber = 3

    /**
     * 发送周期 单位 ms
     */
    var pubInterval = 15L * 1000L

    /**
     * APPKEY
     */
    var appKeyString = ""

    /**
     * 网络包发送间隔，取值范围 0 ~ 240
     */
    var netPktSendInterval = 240L

    /**
     * 节点是否支持发布
     */
    var nodePublishSupport = false

    var appKeyEncryption = false

    /**
     * Writes the clamped value back to the field before copying it. For example, 300 becomes 240
     * and -5 becomes 0.
     */
    private fun setPktSendInterval() {

        if (netPktSendInterval <= 0) {
            netPktSendInterval = 0
        }

        if (netPktSendInterval > 240) {
            netPktSendInterval = 240
        }

        d2.S = netPktSendInterval
    }

    fun configureSet() {
        MeshService.getInstance().meshConfigure = this
        setPktSendInterval()
    }

}
