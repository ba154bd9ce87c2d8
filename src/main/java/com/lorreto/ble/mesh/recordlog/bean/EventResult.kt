/*
 * Two event outcomes; Success matches the default result strings used by event records.
 */
package com.lorreto.ble.mesh.recordlog.bean

enum class EventResult {
    Success,
    Failed
}
