/*
 * Two track actions, marking whether an item was added or deleted.
 */
package com.lorreto.ble.mesh.recordlog.bean

enum class EventTrackType {
    Add,
    Delete,
}
