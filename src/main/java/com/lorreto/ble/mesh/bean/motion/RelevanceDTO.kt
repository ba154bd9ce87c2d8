/*
 * Serializable data class; every property has a default, so it can be built with no arguments.
 */
package com.lorreto.ble.mesh.bean.motion

import java.io.Serializable

data class RelevanceDTO(
    var id: Long = 0L,
    var productName: String? = null,
    var radioId: String? = null,
    var category: Int = 0
) : Serializable
