/*
 * Marks a frame as outgoing or as a device response.
 */
package com.lorreto.agm

internal enum class LorretoOrder(val type: Int) {
    Send(0xFC),
    Response(0xAC)
}
