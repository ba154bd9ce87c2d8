/*
 * Bundles a code, a multilingual LanguageBean and an integer type, and is marked deprecated.
 */
package com.lorreto.ble.mesh.bean.diagrams

@Deprecated("没用到")
class DiagramComponentConfigBean(
    val code: String,
    val lang: LanguageBean,
    val type: Int,
)
