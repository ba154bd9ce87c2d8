/*
 * Holds a URL with a Long timestamp, both fixed at construction.
 */
package com.lorreto.ble.mesh.bean.diagrams

class DiagramFileUrlBean(
    val url: String,
    val timestamp: Long,
)
