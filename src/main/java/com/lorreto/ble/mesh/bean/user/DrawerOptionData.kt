/*
 * Describes one drawer entry: its title, icon resource, top and bottom margins, and divider
 * placement.
 */
package com.lorreto.ble.mesh.bean.user

data class DrawerOptionData(
    val title: String,
    val marginTop: Int = 0,
    val marginBottom: Int = 0,
    val dividerPosition: DividerPosition = DividerPosition.NONE,
    val leftIconRes: Int
) {
    /**
     * NONE is the default, so an entry gets no divider unless one is set.
     */
    enum class DividerPosition {
        TOP,
        BOTTOM,
        NONE
    }
}
