/*
 * Holds a selectable slot for a color chip, where a null chip means the slot is empty.
 */
package com.lorreto.ble.mesh.ui.fixture_control.bean

import com.lorreto.ble.database.table.ColorChipBean

data class ColorChipBlockBean(var isSelected: Boolean = false, var colorChipBean: ColorChipBean? = null) {

    fun noneColorChip() = colorChipBean == null

    fun clearColorChip() {
        colorChipBean = null
    }
}
