/*
 * Holds one menu entry's title and whether it is currently selected.
 */
package com.lorreto.ble.mesh.uipad.mine.bean

data class MineMenuBean(
    val titleName: String = "",
    var isSelect:Boolean = false
)
