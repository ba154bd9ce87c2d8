/*
 * Mutable string fields for a shared scene, each defaulting to empty.
 */
package com.lorreto.ble.mesh.bean

data class OSSShareSceneBean(
    var sceneDataPath: String = "",
    var sceneName: String = "",
    var sceneTime: String = ""
)
