/*
 * Generic reply wrapper pairing a success flag, code and message with typed data.
 */
package com.lorreto.ble.mesh.bean

class ApiResponse<T>(
    var status: Boolean,
    var code: String,
    var msg: String,
    var data: T
)
