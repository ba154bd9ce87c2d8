package com.lorreto.ble.mesh.net.exception

/**
 * 错误处理
 */
object ErrorStatus {
    /**
     * 成功
     */
    const val SUCCESS = 0

    /**
     * 未知错误
     */
    const val UNKNOWN_ERROR = 1002

    /**
     * 服务器错误
     */
    const val SERVER_ERROR = 1003

    /**
     * 网络错误
     */
    const val NETWORK_ERROR = 1004

    /**
     * API错误
     */
    const val API_ERROR = 1005
}
