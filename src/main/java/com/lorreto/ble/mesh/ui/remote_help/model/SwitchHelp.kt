/*
 * Holds a mutable on/off flag and renders it as a digit string.
 */
package com.lorreto.ble.mesh.ui.remote_help.model

/**
 * @Description: 开关状态模型类
 */
data class SwitchHelp(
    var switch: Boolean
) {
    /**
     * For example, true gives "1" and false gives "0".
     */
    fun toNumberStr(): String {
        return if (switch) "1" else "0"
    }
}
