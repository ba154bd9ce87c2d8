package com.lorreto.ble.mesh.api

object UrlConstant {
    /**
     * HTTP status code for an unauthorized (401) response.
     */
    const val NOT_AUTH_REQUEST = 401
}
