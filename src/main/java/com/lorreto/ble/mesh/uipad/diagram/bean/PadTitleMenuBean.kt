/*
 * Holds one title menu entry: its fixed name and MenuType, primary and alternate icon resources,
 * end margin, and selected and enabled flags.
 */
package com.lorreto.ble.mesh.uipad.diagram.bean

import com.lorreto.ble.mesh.uipad.diagram.titlemenu.TitleMenuAdapter

data class PadTitleMenuBean(
    val name: String,
    val menuType: TitleMenuAdapter.MenuType,
    var iconResId: Int,  // 菜单项图标资源ID
    var marginEnd: Int = 0,
    var isSelected: Boolean = false,
    var isEnable: Boolean = false,
    var iconBResId: Int = 0,  // 菜单项图标资源B ID
)
