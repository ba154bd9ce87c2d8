package com.lorreto.ble.mesh.bean

/**
 * HTTP请求返回状态码常量类
 */
object ApiStatusCode {
    // 请求成功
    const val C200 = "200"

    // 授权异常、Token 认证失败
    const val C401 = "401"
}
