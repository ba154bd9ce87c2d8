package com.lorreto.ble.mesh.recordlog.bean

/**
 * 事件追踪：基础数据
 */
interface BaseEventControlImpl {
    /**
     * 处理结果：成功/失败
     */
    var result: String

    /**
     * 操作时间戳
     */
    var operatingTime: Long

    /**
     * 操作错误码
     */
    var errorCode: String

    /**
     * 具体操作：名称
     */
    var operation: String
}
