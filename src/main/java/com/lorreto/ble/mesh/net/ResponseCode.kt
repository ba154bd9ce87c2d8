/*
 * Integer reply codes kept as constants: 200 and 202 count as success, 401 as failure.
 */
package com.lorreto.ble.mesh.net

object ResponseCode {

    /**
     * 请求成功
     */
    const val C200 = 200

    /**
     * 请求成功
     */
    const val C202 = 202

    /**
     * 请求失败
     */
    const val C401 = 401
}
