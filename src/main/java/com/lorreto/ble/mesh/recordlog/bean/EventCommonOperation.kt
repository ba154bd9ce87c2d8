/*
 * A fixed set of five operation names for event-tracking data.
 */
package com.lorreto.ble.mesh.recordlog.bean

/**
 * 事件追踪：数据
 */
enum class EventCommonOperation {
    Adjust, Save, Load, Delete, Share;
}
