/*
 * Two scene creation modes; List matches EventSceneModule's default sceneType string.
 */
package com.lorreto.ble.mesh.recordlog.bean

enum class EventStudioCreateType {
    List,
    LightingMap,
}
