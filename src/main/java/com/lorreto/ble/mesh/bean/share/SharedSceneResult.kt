/*
 * Data class wrapping a scene id that must be given and cannot be null.
 */
package com.lorreto.ble.mesh.bean.share

data class SharedSceneResult(
    var sceneId: String
)
