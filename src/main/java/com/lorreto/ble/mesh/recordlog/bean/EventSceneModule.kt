/*
 * Records one scene: id, name, a type string defaulting to List, string lists of fixtures, groups
 * and presets, and creation time.
 */
package com.lorreto.ble.mesh.recordlog.bean

data class EventSceneModule(
    var sceneId: Long = 0L,
    var sceneName: String = "",
    var sceneType: String = "List",
    var fixtures: MutableList<String> = mutableListOf(),
    var groups: MutableList<String> = mutableListOf(),
    var presets: MutableList<String> = mutableListOf(),
    var operatingTime: Long = System.currentTimeMillis()
)
