/*
 * Holds a selectable color block, where a color of 0 means the block has no color.
 */
package com.lorreto.ble.mesh.ui.fixture_control.bean

data class ColorBlockBean(var isSelected: Boolean = false, var color: Int = 0, var viewType: Int = 0, var appFixtureData: Any? = null) {

    fun noneColor() = color == 0

    fun clearColor() {
        color = 0
    }
}
