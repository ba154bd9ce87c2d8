/*
 * Immutable value carrying a Long id, an Int device number and a scene name.
 */
package com.lorreto.ble.mesh.bean

data class OSSSceneUpdateReq(
    val id: Long,
    val deviceNum: Int,
    val sceneName: String
)
