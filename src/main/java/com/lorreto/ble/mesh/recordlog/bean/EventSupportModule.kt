/*
 * Collects remote assist and share scene records, plus an optional lighting guide that starts
 * null.
 */
package com.lorreto.ble.mesh.recordlog.bean

data class EventSupportModule(
    var remoteAssist: MutableList<EventRemoteAssist> = mutableListOf(),
    var shareScene: MutableList<EventShareScene> = mutableListOf(),
    var lightingGuide: EventLightGuide? = null,
)
