package com.lorreto.ble.mesh.net

/**
 * The server's reply envelope. code is the server's status code (200 and 202 succeed, 401 means
 * the login expired), timestamp the version of a catalogue reply; data is set by the callers that
 * rewrite a reply.
 */
data class BaseResponse<T>(
    var code: Int,
    var status: Boolean,
    var msg: String,
    var timestamp: Long,
    var data: T
)
