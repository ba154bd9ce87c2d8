/*
 * Pairs a language's display name with a mutable selected flag.
 */
package com.lorreto.ble.mesh.ui.user.bean

data class ShowLanguageBean(
    var name: String,//Language
    var isSelected: Boolean = false
)
