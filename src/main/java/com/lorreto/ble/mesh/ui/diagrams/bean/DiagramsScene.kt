/*
 * Mutable scene settings where sceneType defaults to 1 and every other field starts at zero or
 * empty.
 */
package com.lorreto.ble.mesh.ui.diagrams.bean

class DiagramsScene(
    val layoutType: Int = 0,
    var sceneType: Int = 1,
    var uuid: String = "",
    var coverColorType: Int = 0,
    var name: String = "",
    var time: Int = 0,
    var createTime: Long = 0
)
