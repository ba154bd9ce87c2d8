/*
 * Two remote session kinds; Support's name equals EventRemoteAssist's default sessionType text.
 */
package com.lorreto.ble.mesh.recordlog.bean

enum class EventRemoteResult {
    Support,
    Receive,
}
